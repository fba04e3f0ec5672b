/*
 * Runtime method marker that carries one long setting.
 */
package com.brasaren.gameapp.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {

    /**
     * Defaults to 3000 when the annotation gives no value.
     */
    long value() default 3000;
}
