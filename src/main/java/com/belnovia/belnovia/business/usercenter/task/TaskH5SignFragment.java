/*
 * Hosts the task sign-in H5 page inside a web view and connects that page to native features.
 * createViewBinding inflates the layout and checks that its three required children exist,
 * throwing with the name of the first missing one. initView2 then reads the resulting binding,
 * attaches listeners and an AppWebViewClient, registers named JavaScript bridge handlers and
 * finally loads H5Path.TASK_SIGN. initView2 depends on the binding having been created first,
 * since every line in it casts the inherited binding field to FragmentTaskWebviewSignBinding. The
 * webViewClient field is the only value this class itself assigns at run time.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.webview.BaseWebView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MultiActionClickListener;
import com.belnovia.belnovia.databinding.FragmentTaskWebviewSignBinding;
import com.belnovia.belnovia.web.AppWebViewClient;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.jsapi.AppCommonShare;
import com.belnovia.belnovia.web.jsapi.AppShareWeChat;
import com.belnovia.belnovia.web.jsapi.ApplicationSettingBridge;
import com.belnovia.belnovia.web.jsapi.CallPhone;
import com.belnovia.belnovia.web.jsapi.FinishWeb;
import com.belnovia.belnovia.web.jsapi.GetAppId;
import com.belnovia.belnovia.web.jsapi.GetCameraPermission;
import com.belnovia.belnovia.web.jsapi.GetLocationPermission;
import com.belnovia.belnovia.web.jsapi.GetMapInfo;
import com.belnovia.belnovia.web.jsapi.GetNetWorkStatusBridge;
import com.belnovia.belnovia.web.jsapi.GetPushStatusBridge;
import com.belnovia.belnovia.web.jsapi.GetSiteInfo;
import com.belnovia.belnovia.web.jsapi.GetStatusBarHeight;
import com.belnovia.belnovia.web.jsapi.GetStoragePermission;
import com.belnovia.belnovia.web.jsapi.GetUserInfo;
import com.belnovia.belnovia.web.jsapi.IsPushOpenBridge;
import com.belnovia.belnovia.web.jsapi.NfcSupport;
import com.belnovia.belnovia.web.jsapi.OrderPayBridge;
import com.belnovia.belnovia.web.jsapi.PopToHome;
import com.belnovia.belnovia.web.jsapi.PopToUser;
import com.belnovia.belnovia.web.jsapi.PushUpgrade;
import com.belnovia.belnovia.web.jsapi.ReportNotifyBridge;
import com.belnovia.belnovia.web.jsapi.SavePhotoBridge;
import com.belnovia.belnovia.web.jsapi.ShareActivityBridge;
import com.belnovia.belnovia.web.jsapi.ShareCommunityBridge;
import com.belnovia.belnovia.web.jsapi.ShareCourseBridge;
import com.belnovia.belnovia.web.jsapi.ShareGoodsBridge;
import com.belnovia.belnovia.web.jsapi.ShareHealthBridge;
import com.belnovia.belnovia.web.jsapi.ShareRecruitBridge;
import com.belnovia.belnovia.web.jsapi.ShareVipProfitsBridge;
import com.belnovia.belnovia.web.jsapi.SignInCompleteBridge;
import com.belnovia.belnovia.web.jsapi.ToGroupMedicineBridge;
import com.belnovia.belnovia.web.jsapi.ToWxPay;
import com.belnovia.belnovia.web.jsapi.UpdateStatusBar;
import com.belnovia.belnovia.web.jsapi.VibrationFeedback;

/**
 * Fragment whose whole content is one web page; it relies on the binding and activity fields
 * inherited from BaseFragment, and both are read in initView2.
 */
public class TaskH5SignFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Has no initializer, so it holds null until initView2 assigns it; once set, it is the same
     * client object installed on this fragment's web view.
     */
    public AppWebViewClient webViewClient;
    public static final int initWebView = 0;

    /**
     * Builds the binding by hand. Each required child is looked up in turn, and the binding is
     * returned only when all three are found; otherwise control falls through to the throw. For
     * example, if the icon is found but the title bar is not, missingId was last set to
     * task_profit_title_bar, so that name appears in the message.
     */
    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so root is the layout's own top view rather than container; the
        // later cast to LinearLayout means the layout must keep a LinearLayout as its root.
        View root = inflater.inflate(R.layout.fragment_task_webview_sign, container, false);
        // id of the first required child that is missing, reported in the exception below
        int missingId = R.id.task_profit_left_icon;
        // findChildViewById returns null when no descendant has the id, and that null is what
        // stops the nesting and leads to the exception.
        IconFontTextView iconText = (IconFontTextView) ViewBindings.findChildViewById(root, R.id.task_profit_left_icon);
        if (iconText != null) {
            missingId = R.id.task_profit_title_bar;
            // The title bar is checked only for presence; it is not kept or passed into the
            // binding.
            if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.task_profit_title_bar) != null) {
                missingId = R.id.web_app_task_profit;
                BaseWebView webView = (BaseWebView) ViewBindings.findChildViewById(root, R.id.web_app_task_profit);
                if (webView != null) {
                    // Reached only when all three lookups succeed; the binding holds the root, the
                    // icon text view and the web view.
                    return new FragmentTaskWebviewSignBinding((LinearLayout) root, iconText, webView);
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view instead of showing a bare number.
        String resourceName = root.getResources().getResourceName(missingId);
        // Only the fall-through path gets here; any run in which all three views are found has
        // already returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs against the binding made by createViewBinding. The client is created before it is
     * installed, and every handler is registered before loadUrl, so the page can call them as soon
     * as its scripts run. Each handler is keyed by the string name the page's JavaScript uses to
     * reach it, so renaming either side breaks that call. Some handlers receive the Context from
     * getContext(), others the inherited activity, and GetAppId, PopToHome and PopToUser take no
     * argument. The icon and progress listeners get this fragment plus a fixed number.
     */
    @Override
    public final void initView2(View root) {
        ((FragmentTaskWebviewSignBinding) binding).iconText
                .setOnClickListener(new MultiActionClickListener(this, 6));
        ((FragmentTaskWebviewSignBinding) binding).webView
                .setOnProgressChangedListener(new com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher(this, 18));
        // The client is built around the same web view it is then installed on, and the reference
        // is also kept in the public field for other code to reach.
        webViewClient = new AppWebViewClient(((FragmentTaskWebviewSignBinding) binding).webView);
        ((FragmentTaskWebviewSignBinding) binding).webView.setOnReceivedTitleListener(IndexedCallback.INSTANCE_10);
        ((FragmentTaskWebviewSignBinding) binding).webView.setWebViewClient(webViewClient);
        ((FragmentTaskWebviewSignBinding) binding).webView.requestFocus(View.FOCUS_DOWN);
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("getUserInfo", new GetUserInfo(getContext()));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("getSiteInfo", new GetSiteInfo(getContext()));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("callPhone", new CallPhone(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("getStatusBarHeight",new GetStatusBarHeight(getContext()));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("share", new AppCommonShare(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("shareWx", new AppShareWeChat(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("pop", new FinishWeb(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("getLocationPermission", new GetLocationPermission(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("getCameraPermission", new GetCameraPermission(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("getStoragePermission", new GetStoragePermission(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("getNativeMapInfo", new GetMapInfo(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("toWxPay", new ToWxPay(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("getAppId", new GetAppId());
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("popToHome", new PopToHome());
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("popToUser", new PopToUser());
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("pushUpgrade", new PushUpgrade(getContext()));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("updateStatusBarStyle", new UpdateStatusBar(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("tapImpactFeedback", new VibrationFeedback(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("userCheckInCompletion", new SignInCompleteBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("isPushOpen", new IsPushOpenBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("applicationSetting", new ApplicationSettingBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("orderPay", new OrderPayBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("shareGoods", new ShareGoodsBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("shareActivity",new ShareActivityBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("shareRecruit", new ShareRecruitBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("reportNotify",new ReportNotifyBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("getPushStatus",new GetPushStatusBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("shareVipProfits", new ShareVipProfitsBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("shareHealthActivity",new ShareHealthBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("shareHealthCourse",new ShareCourseBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("supportNfc",new NfcSupport(getContext()));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("shareCommunity",new ShareCommunityBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("getNetworkStatus", new GetNetWorkStatusBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("toGroupMedicine", new ToGroupMedicineBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.registerHandler("savePhoto",new SavePhotoBridge(activity));
        ((FragmentTaskWebviewSignBinding) binding).webView.loadUrl(H5Path.TASK_SIGN);
    }

    /**
     * The layout is inflated directly in createViewBinding, so this returns 0 instead of a layout
     * resource id.
     */
    @Override
    public final int getLayoutId() {
        return 0;
    }
}
