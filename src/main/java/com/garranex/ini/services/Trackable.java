package com.garranex.ini.services;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks fields whose values Tracker sends as event parameters. Runtime retention lets reflection
 * read the annotation, and an empty name means the field's own name is used as the key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Trackable {
    String name() default "";
}
