/*
 * Static helpers shared by several screens. They append bean or fragment fields to a StringBuilder
 * the caller passes in, write log lines through L, BLog or Logger, bind text and slices to views,
 * unwrap API responses and navigate to pages. Many methods only forward their arguments unchanged
 * to another helper, so groups of differently named methods behave the same. Helpers that take a
 * builder change it in place, so a caller that reuses one builder keeps adding text across calls.
 * The class also implements ShareItemClickListener with an empty handler, and it exposes a single
 * shared instance.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.syverio.networklib.entity.GeneralEntity;
import com.syverio.networklib.network.GeneralResponseFunc;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.orhanobut.logger.Logger;
import com.calverex.sdk.ble.utils.BLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.business.home.ui.HomeDeviceListFragment;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ZiJingDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.DeviceListFragment;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.ChildTabClickListener;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.RangeHoodSelectListActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.umeng.commonsdk.debug.UMLogUtils;

import io.reactivex.Observable;

/**
 * 各模块共用的静态辅助方法。
 */
public final class AfterMarketUtils implements ShareItemClickListener {
    /**
     * instance and INSTANCE refer to the same object.
     */
    public static final AfterMarketUtils instance = new AfterMarketUtils();
    public static final AfterMarketUtils INSTANCE = instance;

    /**
     * Share item clicks are ignored; neither view nor id is read.
     */
    @Override
    public void onItemClick(View view, int id) {
    }

    /**
     * tabIndex goes only to the click listener and viewId only to the lookup. The result is null when the
     * activity has no view with id viewId.
     */
    public static View setClickAndFindView(RangeHoodSelectListActivity activity, int tabIndex, CardView cardView, int viewId) {
        // The click listener is attached before the lookup, so it is set even when findViewById
        // returns null.
        cardView.setOnClickListener(new ChildTabClickListener(activity, tabIndex));
        return activity.findViewById(viewId);
    }

    /**
     * These append helpers write into the caller's builder and leave it holding the result. The
     * field value is appended first, then suffix.
     */
    public static void appendRoomName(ZiJingDeviceListBean.ZiJingDeviceBean ziJingDeviceBean, StringBuilder builder, String suffix) {
        // StringBuilder appends a null room name as the text "null". The same holds for every
        // field appended by the helpers below.
        builder.append(ziJingDeviceBean.getRoomName());
        builder.append(suffix);
    }

    /**
     * Unwraps the API's GeneralEntity to its data (a non-zero code fails). Threads and disposal are the
     * caller's job.
     */
    public static <T> Observable<T> applyGeneralResponse(Observable<? extends GeneralEntity<T>> observable) {
        // GeneralResponseFunc runs once per emitted item. Errors from upstream pass through map
        // unchanged.
        return observable.map(new GeneralResponseFunc<T>());
    }

    /**
     * Raw-typed alias of applyGeneralResponse. The compiler sees the emitted values only as
     * Object.
     */
    public static Observable handleResult(Observable observable) {
        return applyGeneralResponse(observable);
    }

    /**
     * Appends text[start, end) and then suffix, and returns the whole builder, including earlier
     * content. Example: "abcdef", 1, 4, "-" appends "bcd-". If start > end or end > text.length(),
     * substring throws before anything is appended.
     */
    public static String appendSubstring(String text, int start, int end, StringBuilder builder, String suffix) {
        builder.append(text.substring(start, end));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The URL goes through UMLogUtils.makeUrl before it is appended. The whole builder text is
     * returned, including anything the builder already held.
     */
    public static String appendUrl(String url, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();
    }

    public static void appendDeviceId(ZiJingDeviceListBean.ZiJingDeviceBean ziJingDeviceBean, StringBuilder builder, String suffix) {
        builder.append(ziJingDeviceBean.getDeviceId());
        builder.append(suffix);
    }

    public static void appendAssetModel(ZiJingDeviceListBean.ZiJingDeviceBean ziJingDeviceBean, StringBuilder builder, String suffix) {
        builder.append(ziJingDeviceBean.getAssetModel());
        builder.append(suffix);
    }

    /**
     * Appends the fragment's homeId field in the form StringBuilder.append gives for that field's
     * type.
     */
    public static void appendHomeId(HomeDeviceListFragment deviceListFragment, StringBuilder builder, String suffix) {
        builder.append(deviceListFragment.homeId);
        builder.append(suffix);
    }

    /**
     * Despite the name, this appends the fragment's keyword field.
     */
    public static void appendDeviceListField(DeviceListFragment deviceListFragment, StringBuilder builder, String suffix) {
        builder.append(deviceListFragment.keyword);
        builder.append(suffix);
    }

    /**
     * colorRes is a color resource resolved against context. colorViewId is the view whose color changes and textViewId
     * the view whose text is set; they need not be the same view.
     */
    public static void bindColoredText(Context context, int colorRes, BaseViewHolder holder, int colorViewId, int textViewId, String text) {
        // The color resource is resolved through ContextCompat on each call, then applied before
        // the text is set.
        holder.setTextColor(colorViewId, ContextCompat.getColor(context, colorRes));
        holder.setText(textViewId, text);
    }

    public static void setSlice(Slice.Builder builder, SpannableTextView spannableTextView) {
        // A new Slice is built from the builder on each call, so calling twice with the same
        // builder adds two slices.
        spannableTextView.addSlice(new Slice(builder));
    }

    /**
     * Same as setSlice.
     */
    public static void addSlice(Slice.Builder builder, SpannableTextView spannableTextView) {
        setSlice(builder, spannableTextView);
    }

    /**
     * The three strings are joined in order with no separator, so "a", "b", "c" logs "abc"; a null
     * piece becomes "null".
     */
    public static void logInfoConcat(String first, String second, String third, String tag) {
        L.i(tag, first + second + third);
    }

    public static void appendEquName(ZiJingDeviceListBean.ZiJingDeviceBean ziJingDeviceBean, StringBuilder builder, String suffix) {
        builder.append(ziJingDeviceBean.getEquName());
        builder.append(suffix);
    }

    public static void appendEquType(ZiJingDeviceListBean.ZiJingDeviceBean ziJingDeviceBean, StringBuilder builder, String suffix) {
        builder.append(ziJingDeviceBean.getEquType());
        builder.append(suffix);
    }

    /**
     * Writes through L.e. logExceptionBLog gives the same message through BLog.e. A null exception
     * message is appended as "null".
     */
    public static void logExceptionMessage(Exception exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        L.e(tag, builder.toString());
    }

    public static void logExceptionBLog(Exception exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        BLog.e(tag, builder.toString());
    }

    /**
     * The int is appended as decimal digits. For example, a builder holding "count=" and value 3
     * logs "count=3", and the builder keeps that text afterwards.
     */
    public static void logIntInfo(StringBuilder builder, int value, String tag) {
        builder.append(value);
        L.i(tag, builder.toString());
    }

    /**
     * first and then second are appended, so a builder "a:" with "x" and "y" logs "a:xy". logI and
     * logAppended forward here unchanged.
     */
    public static void logConcatInfo(StringBuilder builder, String first, String second, String tag) {
        builder.append(first);
        builder.append(second);
        L.i(tag, builder.toString());
    }

    public static void logI(StringBuilder builder, String first, String second, String tag) {
        logConcatInfo(builder, first, second, tag);
    }

    public static void logAppended(StringBuilder builder, String first, String second, String tag) {
        logConcatInfo(builder, first, second, tag);
    }

    /**
     * Layout is error code, then separator, then the error message; tag is the log tag.
     */
    public static void logResponseError(BusinessResponse response, StringBuilder builder, String separator, String tag) {
        // Example: code 500, separator " " and message "busy" append "500 busy" after whatever the
        // builder already held.
        builder.append(response.getErrorCode());
        builder.append(separator);
        builder.append(response.getErrorMsg());
        L.e(tag, builder.toString());
    }

    /**
     * message and code are joined with no separator, so "err" and 404 log "err404".
     */
    public static void logErrorWithCode(String message, int code, String tag) {
        L.e(tag, message + code);
    }

    /**
     * Joins first and second with no separator at info level. The three-string logConcat,
     * logStringInfo, logJoined, logWithTag and printLog all forward here.
     */
    public static void logInfo(String first, String second, String tag) {
        L.i(tag, first + second);
    }

    public static void logConcat(String first, String second, String tag) {
        logInfo(first, second, tag);
    }

    public static void logStringInfo(String first, String second, String tag) {
        logInfo(first, second, tag);
    }

    public static void logJoined(String first, String second, String tag) {
        logInfo(first, second, tag);
    }

    public static void logWithTag(String first, String second, String tag) {
        logInfo(first, second, tag);
    }

    public static void printLog(String first, String second, String tag) {
        logInfo(first, second, tag);
    }

    /**
     * Same joining as logInfo, but at warning level.
     */
    public static void logWarn(String first, String second, String tag) {
        L.w(tag, first + second);
    }

    /**
     * Error-level twin of logIntInfo; the builder keeps the appended value.
     */
    public static void logIntError(StringBuilder builder, int value, String tag) {
        builder.append(value);
        L.e(tag, builder.toString());
    }

    /**
     * The four pieces are joined in order at error level. The five-argument logConcat forwards
     * here, so despite its name it logs an error.
     */
    public static void logErrorConcat(String first, String second, String third, String fourth, String tag) {
        L.e(tag, first + second + third + fourth);
    }

    public static void logConcat(String first, String second, String third, String fourth, String tag) {
        logErrorConcat(first, second, third, fourth, tag);
    }

    /**
     * Logs first, then navigates to route with one int extra keyed key.
     */
    public static void navigateWithLog(String message, Object[] args, String route, String key, int value) {
        // Logging runs first, so the line is written whatever happens to the navigation after it.
        Logger.e(message, args);
        // ARouter builds the request for route, attaches value under key and navigates without a
        // context argument.
        ARouter.getInstance().build(route).withInt(key, value).navigation();
    }

    /**
     * log, switchToMainPage and autoNavigateWithLog all forward here unchanged, so each one both
     * logs and navigates.
     */
    public static void log(String message, Object[] args, String route, String key, int value) {
        navigateWithLog(message, args, route, key, value);
    }

    public static void switchToMainPage(String message, Object[] args, String route, String key, int value) {
        navigateWithLog(message, args, route, key, value);
    }

    public static void autoNavigateWithLog(String message, Object[] args, String route, String key, int value) {
        navigateWithLog(message, args, route, key, value);
    }

    /**
     * value is appended to the caller's builder before it is used as the URL, e.g. "page=" with 12
     * gives "page=12".
     */
    public static void jumpToActivity(StringBuilder builder, int value, FragmentActivity activity, String triggerPage) {
        builder.append(value);
        // triggerPage is passed straight to ActivityJumpProxy, and the builder still holds the
        // appended value after the jump.
        ActivityJumpProxy.startActivityByUrl(activity, builder.toString(), triggerPage);
    }

    /**
     * Forwards unchanged to jumpToActivity; no role is read, only value is appended.
     */
    public static void appendRoleAndJump(StringBuilder builder, int value, FragmentActivity activity, String triggerPage) {
        jumpToActivity(builder, value, activity, triggerPage);
    }
}
