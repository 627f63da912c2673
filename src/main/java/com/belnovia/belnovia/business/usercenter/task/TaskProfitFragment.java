/*
 * Shows a web page for the profit tab inside a BaseWebView. createViewBinding checks three
 * required views and builds a binding with the back icon and the web view. initView2 wires the
 * back click and a page-progress listener, installs an AppWebViewClient, and registers the
 * getUserInfo and getSiteInfo bridge handlers. Only then does it load H5Path.myBenefitUrl, so the
 * handlers exist before the page starts running.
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
import com.belnovia.belnovia.databinding.FragmentTaskProfitBinding;
import com.belnovia.belnovia.web.AppWebViewClient;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.jsapi.GetSiteInfo;
import com.belnovia.belnovia.web.jsapi.GetUserInfo;

/**
 * 任务赚钱——收益
 *
 */
public class TaskProfitFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;

    public AppWebViewClient webViewClient;

    public static final int initialTab = 0;


    /**
     * Returns 0; the layout is inflated in createViewBinding instead.
     */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    /**
     * id is set to each view before its lookup, so a missing view leaves id pointing at it for the
     * exception message. The title bar is only checked for presence and is not kept in the
     * binding.
     */
    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_task_profit, parent, false);
        int id = R.id.task_profit_left_icon;
        IconFontTextView leftIcon = ViewBindings.findChildViewById(view, R.id.task_profit_left_icon);
        if (leftIcon != null) {
            id = R.id.task_profit_title_bar;
            if (ViewBindings.findChildViewById(view, R.id.task_profit_title_bar) != null) {
                id = R.id.web_app_task_profit;
                BaseWebView webView = ViewBindings.findChildViewById(view, R.id.web_app_task_profit);
                if (webView != null) {
                    // The root is cast to LinearLayout, so the fragment_task_profit root must be
                    // one or this cast throws.
                    return new FragmentTaskProfitBinding((LinearLayout) view, leftIcon, webView);
                }
            }
        }
        // For example, if the web view is missing, id is web_app_task_profit and the message names
        // that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The client is built with the web view and then set on it. Bridge handlers are registered
     * before loadUrl, so the page can call them from its first load.
     */
    @Override
    public final void initView2(View view) {
        ((FragmentTaskProfitBinding) binding).taskProfitLeftIcon.setOnClickListener(new MultiActionClickListener(this, 7));

        //页面加载进度监听
        ((FragmentTaskProfitBinding) binding).webView.setOnProgressChangedListener(new com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher(this, 19));
        //网页跳转监听器
        webViewClient = new AppWebViewClient(((FragmentTaskProfitBinding) binding).webView);
        ((FragmentTaskProfitBinding) binding).webView.setOnReceivedTitleListener((webView1, title) -> {
        });
        //设置页面跳转监听
        ((FragmentTaskProfitBinding) binding).webView.setWebViewClient(webViewClient);
        //获取焦点
        ((FragmentTaskProfitBinding) binding).webView.requestFocus(View.FOCUS_DOWN);

        //初始化Jsbridge
        ((FragmentTaskProfitBinding) binding).webView.registerHandler("getUserInfo", new GetUserInfo(getContext()));
        ((FragmentTaskProfitBinding) binding).webView.registerHandler("getSiteInfo", new GetSiteInfo(getContext()));

        ((FragmentTaskProfitBinding) binding).webView.loadUrl(H5Path.myBenefitUrl);
    }
}
