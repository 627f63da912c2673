package com.calverex.smart.modular.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class that uses these services when they are there and works without them. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ThingOptionalApi {
    Class<?>[] types();
}
