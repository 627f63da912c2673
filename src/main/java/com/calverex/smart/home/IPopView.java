/*
 * Describes a queued pop-up. It shows itself and is handed a callback for when it is dismissed,
 * names itself by tag, and exposes an order made of category plus priority, a show condition, and
 * flags for multi-show and interruption. DefaultImpls gives static fallbacks for the optional
 * methods. Companion repeats the category constants and maps a category to a readable name.
 */
package com.calverex.smart.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface IPopView {

    /**
     * Categories step by 65536, from DIY_GUIDE at 0 up to RECOMMEND_SCENE at 327680. With the
     * default order, GUIDE plus priority 10 gives 65546, which is still below PERMISSION at
     * 131072.
     */
    int POP_C_AD = 196608;

    int POP_C_DIY_GUIDE = 0;

    int POP_C_GUIDE = 65536;

    int POP_C_PERMISSION = 131072;

    int POP_C_RECOMMEND_SCENE = 327680;

    int POP_C_SCAN = 262144;

    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    void show(@NotNull Function0<Unit> onDismissCallback);

    @NotNull
    String tag();

    /**
     * 弹窗排序
     *
     * @return order = {@link #category()} + {@link #priority()}
     */
    int order();

    /**
     * 分类
     *
     * @return 分类结果，使用默认类型更方便，POP_C_*。
     */
    int category();

    /**
     * 同分类（category）优先级排序
     *
     * @return 同分类下优先级排序
     */
    int priority();

    /**
     * 弹窗条件，每次弹窗前会检测这个弹窗是否可显示
     *
     * @return 是否可以显示这个弹窗
     */
    boolean isCanShow();

    /**
     * 是否是支持多弹窗展示，如果支持多弹窗，则每次isCanShow检测会一次性显示所有弹窗。否则只显示一个
     *
     * @return 是否支持多弹窗展示，返回true时，一次性显示所有pop
     */
    boolean isCanMuliShow();

    /**
     * @return 当弹窗且移除中断类型，则按照category sort在循环到相同category时，直接退出并将queuePop移除，退出循环。
     */
    boolean isInterruptType();

    /**
     * 当弹窗且移除中断类型，按照order sort循环结束后将queuePop移除，退出循环。
     * @return 是否中断后续弹窗显示
     */
    boolean isInterruptEndStepPopView();

    /**
     * Fallbacks: order sums category and priority, showing and multi-show are both allowed,
     * isInterruptType is false, and isInterruptEndStepPopView is true.
     */
    public static final class DefaultImpls {
        public static int order(@NotNull IPopView view) {
            return view.category() + view.priority();
        }

        public static boolean isInterruptType(@NotNull IPopView view) {
            return false;
        }

        public static boolean isCanMuliShow(@NotNull IPopView view) {
            return true;
        }

        public static boolean isCanShow(@NotNull IPopView view) {
            return true;
        }
        public static boolean isInterruptEndStepPopView(@NotNull IPopView view) {
            return true;
        }
    }

    final class Companion{

        public static final int POP_C_AD = 196608;

        public static final int POP_C_DIY_GUIDE = 0;

        public static final int POP_C_GUIDE = 65536;

        public static final int POP_C_PERMISSION = 131072;

        public static final int POP_C_SCAN = 262144;

        public static final int POP_C_RECOMMEND_SCENE = 327680;

        /**
         * This single instance is exposed as COMPANION, and the private constructor blocks any
         * others.
         */
        public static final Companion $$INSTANCE = new Companion();

        private Companion(){}

        /**
         * Matches the exact category value and falls back to UNKNOWN for anything else, so pass
         * category(), not order(). For example, an order of 65546 yields UNKNOWN.
         */
        @NotNull
        public final String category2Desc(int category) {
            int category2 = category;
            String str;
            if (category2 == 0) {
                str = "DIY_GUIDE";
            } else if (category2 == 65536) {
                str = "GUIDE";
            } else if (category2 == 131072) {
                str = "PERMISSION";
            } else if (category2 == 196608) {
                str = "AD";
            } else if (category2 == 262144) {
                str = "SCAN";
            } else if (category2 != 327680) {
                str = "UNKNOWN";
            } else {
                str = "RECOMMEND_SCENE";
            }

            return str;
        }
    }
}
