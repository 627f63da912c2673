/*
 * Shows a web page for the cash task tab inside a BaseWebView. createViewBinding looks up the back
 * icon, the title bar and the web view. initView2 attaches listeners, a web view client and three
 * named JS handlers, and only then loads the page URL. The click listener receives this fragment
 * and the code 5, and the progress listener receives this fragment.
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
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MultiActionClickListener;
import com.belnovia.belnovia.databinding.FragmentTaskCashBinding;
import com.belnovia.belnovia.web.AppWebViewClient;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.jsapi.AppShareWeChat;
import com.belnovia.belnovia.web.jsapi.GetSiteInfo;
import com.belnovia.belnovia.web.jsapi.GetUserInfo;

/**
 * 赚钱任务
 */
public class TaskCashFragment extends BaseFragment {

    public static final int DEFAULT_TAB = 0;

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container){
        View rootView = inflater.inflate(R.layout.fragment_task_cash, container, false);
        int id;
        // id is set before every lookup, so a break leaves the missing view's id for the
        // exception. The title bar is only checked, not kept in the binding, and the root must be
        // a LinearLayout.
        missingId: {
            id = R.id.task_profit_left_icon;
            IconFontTextView iconText = ViewBindings.findChildViewById(rootView, id);
            if (iconText == null) {
                break missingId;
            }
            id = R.id.task_profit_title_bar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.web_app_task_cash;
            BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            return new FragmentTaskCashBinding((LinearLayout) rootView, iconText, webView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void initView2(View view) {

        FragmentTaskCashBinding cashBinding = (FragmentTaskCashBinding) binding;

        cashBinding.iconText.setOnClickListener(new MultiActionClickListener(this, 5));

        cashBinding.webView.setOnProgressChangedListener(new TaskCashFragmentListener(this));

        AppWebViewClient webViewClient = new AppWebViewClient(cashBinding.webView);

        // Titles reported by the page are received and ignored.
        cashBinding.webView.setOnReceivedTitleListener((webView,title) -> {
        });

        cashBinding.webView.setWebViewClient(webViewClient);

        cashBinding.webView.requestFocus(View.FOCUS_DOWN); // 动态请求焦点

        // 注册 JS 接口
        cashBinding.webView.registerHandler("getUserInfo",new GetUserInfo(getContext()));
        cashBinding.webView.registerHandler("getSiteInfo",new GetSiteInfo(getContext()));
        // Unlike the other two handlers, shareWx is given the host activity rather than a context.
        cashBinding.webView.registerHandler("shareWx",new AppShareWeChat(activity));

        // The page loads after the handlers are registered, so scripts running during page load
        // can already reach getUserInfo, getSiteInfo and shareWx.
        cashBinding.webView.loadUrl(H5Path.taskCashUrl);
    }
}
