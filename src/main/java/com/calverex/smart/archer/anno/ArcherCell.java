package com.calverex.smart.archer.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names an archer cell class, the name page configs use for it, and how it is drawn. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ArcherCell {
    String name();

    CellType type() default CellType.DEFAULT;
}
