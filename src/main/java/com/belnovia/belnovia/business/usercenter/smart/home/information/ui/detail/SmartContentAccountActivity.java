/*
 * Lists the content-platform accounts fetched through the IFlyHome SDK. Each fetch shows the
 * common loading state, and SmartContentAccountCallback then hides it. On a non-empty result the
 * callback calls showAccounts, which drops accounts whose bind type is "liusheng", builds a
 * vertical list and attaches click handling. onResume starts a fresh fetch, so the list is rebuilt
 * each time the page comes back to the foreground.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.home.sdk.IFlyHome;
import com.calverex.smart.ipc.localphotovideo.utils.ContentAccountBindClickListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartHomeContentAccountBinding;

import java.util.Iterator;
import java.util.List;

/**
 * 内容平台接入页面
 */
@Route(path = "/view/smartHomeContentAccount")
public class SmartContentAccountActivity extends AppBaseActivity<ActivitySmartHomeContentAccountBinding> {
    public static final int DEFAULT_FLAG = 0;

    /**
     * 适配器
     */
    public SmartContentAccountListAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_home_content_account;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_home_content_account;
    }

    @Override
    public final ActivitySmartHomeContentAccountBinding createBinding() {
        return ActivitySmartHomeContentAccountBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public final void reloadData() {
        showCommonLoading();
        IFlyHome.INSTANCE.getWebAccounts(new SmartContentAccountCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        showCommonLoading();
        IFlyHome.INSTANCE.getWebAccounts(new SmartContentAccountCallback(this));
    }

    /**
     * Static so that the callback can reach it. It removes entries from the given list in place,
     * and that same filtered list backs both the adapter and the click listener. As a result, item
     * positions seen by the listener match the rows shown. Each call replaces any earlier adapter.
     */
    public static void showAccounts(SmartContentAccountActivity activity, List<SmartContentAccountBean.AccountsBean> accounts) {
        Iterator<SmartContentAccountBean.AccountsBean> iterator = accounts.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals("liusheng", iterator.next().getBindType())) {
                iterator.remove();
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        activity.binding.accountList.setLayoutManager(layoutManager);
        activity.adapter = new SmartContentAccountListAdapter(accounts);
        activity.binding.accountList.setAdapter(activity.adapter);
        activity.adapter.onItemChildClickListener = new ContentAccountBindClickListener(accounts);
    }
}
