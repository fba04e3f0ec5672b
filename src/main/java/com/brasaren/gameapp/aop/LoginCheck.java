/*
 * Runtime method marker that LoginCheckAspect matches, so the method runs only after a login
 * check.
 */
package com.brasaren.gameapp.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LoginCheck {
}
