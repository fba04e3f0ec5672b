/*
 * Wraps every method marked with LoginCheck in around advice. It checks AppLoginControl.isLogin
 * before the method body runs. A logged-in user gets the normal call. Otherwise a toast is shown,
 * NewLoginActivity is opened and the body is skipped.
 */
package com.brasaren.gameapp.aop;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.game.sdk.log.T;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 拦截带有 {@link LoginCheck} 注解的方法，未登录时跳转到登录页
 */
@Aspect
public class LoginCheckAspect {
    @Pointcut("execution(@com.brasaren.gameapp.aop.LoginCheck * *(..))")
   public void method(){};

    @Around("method()")
    public Object joinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // The object that owns the advised method must be a Context, such as an activity, or this
        // cast fails.
        Context mContext = (Context) joinPoint.getThis();
        if (!AppLoginControl.isLogin()) {
            T.s(mContext, "请先登录在进行操作");
            ActivityUtils.startActivity(new Intent(mContext, NewLoginActivity.class));
            // The marked method never runs, and its caller receives null as the result.
            return null;
        } else {
            return joinPoint.proceed();

        }
    }
}
