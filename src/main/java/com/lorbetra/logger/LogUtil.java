/*
 * Logging entry points at verbose, debug, info, warn and error levels, plus ex for exceptions, all
 * static. Each public method builds a tag naming the code that called it through generateTag,
 * which reads one fixed frame of the current thread's stack. Because that frame is found by
 * position, generateTag must be called directly from a public method here, and that method
 * directly from the code being logged.
 */
package com.lorbetra.logger;

import java.util.Locale;

public class LogUtil {

    public static String customTagPrefix = "x_log";

    public static boolean isOpenAliLog;

    /**
     * A private constructor stops instances from being made, so the class is used only through its
     * static methods.
     */
    private LogUtil() {
    }

    public static void v(String log) {
        String tag = generateTag();
    }

    public static void v(String tag, String log) {
        String currentTag = generateTag();
    }

    public static void v(String tag, Throwable tr) {
        String currentTag = generateTag();
    }

    public static void d(String log) {
        String tag = generateTag();
    }

    public static void d(String tag, String log) {
        String currentTag = generateTag();
    }

    public static void d(String tag, Throwable tr) {
        String currentTag = generateTag();
    }

    public static void i(String log) {
        String tag = generateTag();
    }

    public static void i(String tag, String log) {
        String currentTag = generateTag();
    }

    public static void i(String tag, Throwable tr) {
        String currentTag = generateTag();
    }

    public static void w(String log) {
        String tag = generateTag();
    }

    public static void w(Throwable tr) {
        // A null throwable returns before generateTag, so no stack walk is done for it.
        if (tr == null) {
            return;
        }
        String tag = generateTag();
    }

    public static void w(String tag, String log) {
        String currentTag = generateTag();
    }

    public static void w(String tag, Throwable tr) {
        String currentTag = generateTag();
    }

    public static void e(String log) {
        String tag = generateTag();
    }

    public static void e(String tag, String log) {
        String currentTag = generateTag();
    }

    public static void e(String tag, Throwable tr) {
        String currentTag = generateTag();
    }

    public static void e(String tag, String log, Throwable tr) {
        String currentTag = generateTag();
    }

    private static String generateTag() {
        // Index 4 is the code that called the public logging method
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String callerClazzName = caller.getClassName();
        // Keeps the text after the last dot, e.g. "com.lorbetra.ui.MainActivity" gives "MainActivity";
        // with no dot, lastIndexOf gives -1 and the whole name stays.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        String methodName = caller.getMethodName();
        // StackTraceElement gives a negative number when the line is unknown, and that number is
        // printed as is.
        int lineNum = caller.getLineNumber();

        String tag = String.format(Locale.CHINESE, "%s-%s(L:%d)", callerClazzName, methodName, lineNum);
        return tag;
    }

    public static void ex(Exception e) {

        // A null exception returns early, as in w(Throwable).
        if (e == null) {
            return;
        }
        String tag = generateTag();

    }
}
