/*
 * Marks a method as a bridge handler and gives the name used to reach it; runtime retention keeps
 * that name readable by reflection.
 */
package com.dallenia.chatroomweb.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsBridge {
    /**
     * Empty by default; every handler shown sets it explicitly.
     */
    String name() default "";
}
