/*
 * A runtime-visible method marker naming a command class, which defaults to the base Command
 * class.
 */
package com.garranex.ini.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnCommand {

    Class<?> value() default Command.class;

}
