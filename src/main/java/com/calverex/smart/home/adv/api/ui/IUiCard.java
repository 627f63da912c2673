/*
 * Contract for one kind of home card. It reports its type and supported styles, creates a
 * ViewController for a view style, and may create a data source tied to a LifecycleOwner. The type
 * and style constants appear twice, on the interface and on the nested Companion, with identical
 * values. The Companion singleton also offers getNameByType for readable names. The Style
 * annotation marks ints that carry STYLE_ values.
 */
package com.calverex.smart.home.adv.api.ui;

import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.home.adv.api.datasource.ICardDataSource;
import com.calverex.smart.home.adv.api.service.ViewController;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IUiCard {

    /**
     * The same numbers as HomeCardData's DATA_TYPE_ constants, so a card type read from
     * HomeCardData can be compared with these directly.
     */
    public static final int WEATHER = 1;
    public static final int DEVICES_ENTRY = 2;
    public static final int ROOMS_ENTRY = 3;
    public static final int SCENE = 4;
    public static final int MINI_PROGRAM = 5;
    public static final int ROOM = 6;
    public static final int DEVICE = 7;
    public static final int GROUP = 8;
    public static final int DP_DASHBOARD = 9;
    public static final int HEAD = 96;
    public static final int LOADING = 97;
    public static final int ERROR = 98;
    public static final int EMPTY = 99;
    public static final int FOOTER = 100;
    public static final int MESSAGE = 101;
    public static final int EMPTY_SPACE = 102;

    /**
     * Distinct single-bit values (1, 2, 4, 8), all below 100, so IUiCardKt can pack any of them
     * into a view type and recover it with % 100.
     */
    public static final int STYLE_SMALL = 4;
    public static final int STYLE_MEDIUM = 2;
    public static final int STYLE_LARGE = 1;
    public static final int STYLE_SUPER = 8;

    // Qualified access: the simple name would refer to this field itself
    @NotNull
    public static final Companion Companion = IUiCard.Companion.$$INSTANCE;

    public int getCardType();

    @Style
    int getStyles();

    /**
     * Unlike AbsHomeAdvCardService.createViewController, this is annotated to return a non-null
     * controller.
     */
    @NotNull
    ViewController createController(int viewStyle, @NotNull ICardActionController callback, boolean showNeedle);

    /**
     * SOURCE retention in both Java and Kotlin means the annotation exists only for compile-time
     * checks and is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @kotlin.annotation.Target(
            allowedTargets = {AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION}
    )
    public @interface Style {
    }

    /**
     * May return null, so a card type need not supply any data source.
     */
    @Nullable
    ICardDataSource createDataSource(@NotNull LifecycleOwner lifecycleOwner);

    /**
     * Holds a second copy of the interface constants; if a value changes, both copies must change
     * together.
     */
    public static final class Companion {
        public static final int WEATHER = 1;
        public static final int DEVICES_ENTRY = 2;
        public static final int ROOMS_ENTRY = 3;
        public static final int SCENE = 4;
        public static final int MINI_PROGRAM = 5;
        public static final int ROOM = 6;
        public static final int DEVICE = 7;
        public static final int GROUP = 8;
        public static final int DP_DASHBOARD = 9;
        public static final int HEAD = 96;
        public static final int LOADING = 97;
        public static final int ERROR = 98;
        public static final int EMPTY = 99;
        public static final int FOOTER = 100;
        public static final int MESSAGE = 101;
        public static final int EMPTY_SPACE = 102;

        public static final int STYLE_SMALL = 4;
        public static final int STYLE_MEDIUM = 2;
        public static final int STYLE_LARGE = 1;
        public static final int STYLE_SUPER = 8;

        /**
         * The only instance, since the constructor is private; the interface's Companion field
         * points here.
         */
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}

        /**
         * Returns lowercase names for the listed types; HEAD (96) and EMPTY_SPACE (102) have no
         * case, so they, like any unlisted value, return "unknown".
         */
        @NotNull
        public final String getNameByType(int type) {
            switch (type) {
                case DEVICES_ENTRY:
                    return "devices_entry";
                case ROOMS_ENTRY:
                    return "rooms_entry";
                case SCENE:
                    return "scene";
                case WEATHER:
                    return "weather";
                case ROOM:
                    return "room";
                case DEVICE:
                    return "device";
                case MINI_PROGRAM:
                    return "mini_program";
                case GROUP:
                    return "group";
                case DP_DASHBOARD:
                    return "dp_dashboard";
                case LOADING:
                    return "loading";
                case FOOTER:
                    return "footer";
                case ERROR:
                    return "error";
                case EMPTY:
                    return "empty";
                case MESSAGE:
                    return "message";
            }
            return "unknown";
        }
    }
}
