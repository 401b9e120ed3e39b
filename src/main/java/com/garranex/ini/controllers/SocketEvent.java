/*
 * Marks a method as a socket event handler. An empty value means the event is named after the
 * method, and ui=true posts the call to the UI handler.
 */
package com.garranex.ini.controllers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SocketEvent {
    String value() default "";
    boolean ui() default false;
}
