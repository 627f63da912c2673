package com.calverex.smart.modular.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Declares the service APIs a class needs to find through the service manager. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ThingRequireApi {
    Class<?>[] types();
}
