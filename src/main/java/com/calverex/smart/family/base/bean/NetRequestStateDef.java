/*
 * Holds int codes for network request states, from 0 to 6: loading within a page or over the full
 * page, success with no data, error shown as a dialog, a layout or a toast, and plain success. The
 * nested Companion class repeats every value, so both access paths yield the same numbers.
 */
package com.calverex.smart.family.base.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * Retention is SOURCE for both Java and Kotlin, so the annotation itself is dropped at compile
 * time and only the int constants remain.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface NetRequestStateDef {
    int LOADING_IN_PAGE = 0x000;
    int LOADING_FULL_PAGE = 0x001;
    int SUCCESS_EMPTY = 0x002;
    int ERROR_DIALOG = 0x003;
    int ERROR_LAYOUT = 0x004;
    int ERROR_TOAST = 0x005;
    int SUCCESS = 0x006;

    // Qualified name avoids a self-reference in the initializer; the static instance is read.
    @NotNull
    Companion Companion = NetRequestStateDef.Companion.$$INSTANCE;

    /**
     * These constants must stay equal to the interface constants above; if one set changes without
     * the other, the two access paths disagree.
     */
    final class Companion {
        private Companion() {
        }

        /**
         * Single instance read by the Companion field of the interface.
         */
        public static final Companion $$INSTANCE = new Companion();

        public static final int LOADING_IN_PAGE = 0x000;
        public static final int LOADING_FULL_PAGE = 0x001;
        public static final int SUCCESS_EMPTY = 0x002;
        public static final int ERROR_DIALOG = 0x003;
        public static final int ERROR_LAYOUT = 0x004;
        public static final int ERROR_TOAST = 0x005;
        public static final int SUCCESS = 0x006;
    }
}
