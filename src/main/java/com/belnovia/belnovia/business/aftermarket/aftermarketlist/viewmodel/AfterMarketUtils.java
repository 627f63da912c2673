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
     * Shared instance for callers that need a ShareItemClickListener; onItemClick does nothing.
     */
    public static final AfterMarketUtils instance = new AfterMarketUtils();
    public static final AfterMarketUtils INSTANCE = instance;

    @Override
    public void onItemClick(View view, int id) {
    }

    /**
     * i goes only to the click listener and i2 only to the lookup. The result is null when the
     * activity has no view with id i2.
     */
    public static View setClickAndFindView(RangeHoodSelectListActivity activity, int i, CardView cardView, int i2) {
        cardView.setOnClickListener(new ChildTabClickListener(activity, i));
        return activity.findViewById(i2);
    }

    /**
     * These append helpers write into the caller's builder and leave it holding the result. The
     * field value is appended first, then str.
     */
    public static void appendRoomName(ZiJingDeviceListBean.ZiJingDeviceBean ziJingDeviceBean, StringBuilder sb, String str) {
        sb.append(ziJingDeviceBean.getRoomName());
        sb.append(str);
    }

    /**
     * Unwraps the API's GeneralEntity to its data (a non-zero code fails). Threads and disposal are the
     * caller's job.
     */
    public static <T> Observable<T> applyGeneralResponse(Observable<? extends GeneralEntity<T>> observable) {
        return observable.map(new GeneralResponseFunc<T>());
    }

    public static Observable handleResult(Observable observable) {
        return applyGeneralResponse(observable);
    }

    /**
     * Appends str[start, end) and then suffix, and returns the whole builder, including earlier
     * content. Example: "abcdef", 1, 4, "-" appends "bcd-". If start > end or end > str.length(),
     * substring throws before anything is appended.
     */
    public static String appendSubstring(String str, int start, int end, StringBuilder sb, String suffix) {
        sb.append(str.substring(start, end));
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns the full builder contents, not just the URL.
     */
    public static String appendUrl(String url, StringBuilder sb) {
        sb.append(UMLogUtils.makeUrl(url));
        return sb.toString();
    }

    public static void appendDeviceId(ZiJingDeviceListBean.ZiJingDeviceBean ziJingDeviceBean, StringBuilder sb, String str) {
        sb.append(ziJingDeviceBean.getDeviceId());
        sb.append(str);
    }

    public static void appendAssetModel(ZiJingDeviceListBean.ZiJingDeviceBean ziJingDeviceBean, StringBuilder sb, String str) {
        sb.append(ziJingDeviceBean.getAssetModel());
        sb.append(str);
    }

    public static void appendHomeId(HomeDeviceListFragment deviceListFragment, StringBuilder sb, String str) {
        sb.append(deviceListFragment.homeId);
        sb.append(str);
    }

    public static void appendDeviceListField(DeviceListFragment deviceListFragment, StringBuilder sb, String str) {
        sb.append(deviceListFragment.keyword);
        sb.append(str);
    }

    /**
     * i is a color resource resolved against context. i2 is the view whose color changes and i3
     * the view whose text is set; they need not be the same view.
     */
    public static void bindColoredText(Context context, int i, BaseViewHolder baseViewHolder, int i2, int i3, String str) {
        baseViewHolder.setTextColor(i2, ContextCompat.getColor(context, i));
        baseViewHolder.setText(i3, str);
    }

    public static void setSlice(Slice.Builder builder, SpannableTextView spannableTextView) {
        spannableTextView.addSlice(new Slice(builder));
    }

    public static void addSlice(Slice.Builder builder, SpannableTextView spannableTextView) {
        setSlice(builder, spannableTextView);
    }

    /**
     * Message parts are joined in argument order; the last argument is always the log tag. The
     * same holds for the log helpers below.
     */
    public static void logInfoConcat(String str, String str2, String str3, String str4) {
        L.i(str4, str + str2 + str3);
    }

    public static void appendEquName(ZiJingDeviceListBean.ZiJingDeviceBean ziJingDeviceBean, StringBuilder sb, String str) {
        sb.append(ziJingDeviceBean.getEquName());
        sb.append(str);
    }

    public static void appendEquType(ZiJingDeviceListBean.ZiJingDeviceBean ziJingDeviceBean, StringBuilder sb, String str) {
        sb.append(ziJingDeviceBean.getEquType());
        sb.append(str);
    }

    /**
     * A null exception message is appended as the text "null".
     */
    public static void logExceptionMessage(Exception exception, StringBuilder sb, String str) {
        sb.append(exception.getMessage());
        L.e(str, sb.toString());
    }

    public static void logExceptionBLog(Exception exc, StringBuilder sb, String str) {
        sb.append(exc.getMessage());
        BLog.e(str, sb.toString());
    }

    /**
     * The int is appended in decimal, e.g. a builder holding "code=" plus 5 logs "code=5".
     */
    public static void logIntInfo(StringBuilder sb, int i, String str) {
        sb.append(i);
        L.i(str, sb.toString());
    }

    public static void logConcatInfo(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        L.i(str3, sb.toString());
    }

    public static void logI(StringBuilder sb, String str, String str2, String str3) {
        logConcatInfo(sb, str, str2, str3);
    }

    public static void logAppended(StringBuilder sb, String str, String str2, String str3) {
        logConcatInfo(sb, str, str2, str3);
    }

    /**
     * Layout is error code, then the separator str, then the error message; str2 is the tag.
     */
    public static void logResponseError(BusinessResponse response, StringBuilder sb, String str, String str2) {
        sb.append(response.getErrorCode());
        sb.append(str);
        sb.append(response.getErrorMsg());
        L.e(str2, sb.toString());
    }

    public static void logErrorWithCode(String str, int i, String str2) {
        L.e(str2, str + i);
    }

    public static void logInfo(String str, String str2, String str3) {
        L.i(str3, str + str2);
    }

    public static void logConcat(String str, String str2, String str3) {
        logInfo(str, str2, str3);
    }

    public static void logStringInfo(String str, String str2, String str3) {
        logInfo(str, str2, str3);
    }

    public static void logJoined(String str, String str2, String str3) {
        logInfo(str, str2, str3);
    }

    public static void logWithTag(String str, String str2, String str3) {
        logInfo(str, str2, str3);
    }

    public static void printLog(String str, String str2, String str3) {
        logInfo(str, str2, str3);
    }

    public static void logWarn(String str, String str2, String str3) {
        L.w(str3, str + str2);
    }

    public static void logIntError(StringBuilder sb, int i, String str) {
        sb.append(i);
        L.e(str, sb.toString());
    }

    public static void logErrorConcat(String str, String str2, String str3, String str4, String str5) {
        L.e(str5, str + str2 + str3 + str4);
    }

    public static void logConcat(String str, String str2, String str3, String str4, String str5) {
        logErrorConcat(str, str2, str3, str4, str5);
    }

    /**
     * Logs first, then navigates to route str2 with one int extra keyed str3.
     */
    public static void navigateWithLog(String str, Object[] objArr, String str2, String str3, int i) {
        Logger.e(str, objArr);
        ARouter.getInstance().build(str2).withInt(str3, i).navigation();
    }

    public static void log(String str, Object[] objArr, String str2, String str3, int i) {
        navigateWithLog(str, objArr, str2, str3, i);
    }

    public static void switchToMainPage(String str, Object[] objArr, String str2, String str3, int i) {
        navigateWithLog(str, objArr, str2, str3, i);
    }

    public static void autoNavigateWithLog(String str, Object[] objArr, String str2, String str3, int i) {
        navigateWithLog(str, objArr, str2, str3, i);
    }

    /**
     * i is appended to the caller's builder before it is used as the URL, e.g. "page=" with 12
     * gives "page=12".
     */
    public static void jumpToActivity(StringBuilder sb, int i, FragmentActivity fragmentActivity, String str) {
        sb.append(i);
        ActivityJumpProxy.startActivityByUrl(fragmentActivity, sb.toString(), str);
    }

    public static void appendRoleAndJump(StringBuilder sb, int i, FragmentActivity fragmentActivity, String str) {
        jumpToActivity(sb, i, fragmentActivity, str);
    }
}
