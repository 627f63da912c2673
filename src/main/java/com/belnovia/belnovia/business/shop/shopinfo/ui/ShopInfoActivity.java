/*
 * Shows a shop's details from strings passed in the launching intent, with no network call.
 * reloadData binds the views, fills the name, phone and description, and loads the logo with a
 * default-portrait placeholder. When a license URL is present it reveals a row that opens the
 * license screen with that URL. The link row only closes this screen.
 */
package com.belnovia.belnovia.business.shop.shopinfo.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * ##### 商铺详情
 */
@Route(path = "/view/shop_info")
public class ShopInfoActivity extends AppBaseActivity {

    /**
     * Filled from the extra of the same key by the generated injector; it stays null when the
     * extra is absent.
     */
    @Autowired(name = "key_shop_name")
    public String shopName;

    @Autowired(name = "key_shop_logo")
    public String shopLogoUrl;

    @Autowired(name = "key_shop_desc")
    public String shopDesc;
    
    @Autowired(name = "key_shop_license")
    public String shopLicenseUrl;

    @Autowired(name = "key_shop_phone")
    public String shopPhone;

    /**
     * View references are assigned in reloadData and are null before it runs.
     */
    public ImageView logoView;
    public TextView nameView;
    public TextView introView;
    public View toHomeView;
    public View licenseView;
    public TextView phoneView;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_shop_info;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_shop_info;
    }

    /**
     * Looks every view up again on each call, so repeated reloads rebind the same views.
     */
    @Override
    public final void reloadData() {
        //初始化界面数据
        logoView = findViewById(R.id.iv_shop_logo);
        nameView = findViewById(R.id.tv_shop_name);
        nameView = findViewById(R.id.tv_shop_name);
        introView = findViewById(R.id.tv_shop_info_intro);
        toHomeView = findViewById(R.id.view_to_shop_home);
        licenseView = findViewById(R.id.rl_shop_info_license);
        phoneView = findViewById(R.id.tv_shop_info_phone);

        // Only finishes this activity, returning to whichever screen opened it.
        toHomeView.setOnClickListener(v -> finish());
        UiUtil.setTextOrEmpty(nameView, shopName);
        UiUtil.setTextOrEmpty(phoneView, shopPhone);
        UiUtil.setTextOrEmpty(introView, shopDesc);

        //logo
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = logoView;
        builder.url = shopLogoUrl;
        // Shown in the logo view while loading, and for a null or empty logo URL if the loader
        // falls back to it.
        builder.placeholderResId = R.drawable.app_head_portrait_default;
        builder.build().load();


        // With a null or empty URL the row keeps the visibility set in the layout and gets no
        // click listener.
        if (!TextUtils.isEmpty(shopLicenseUrl)) {
            licenseView.setVisibility(View.VISIBLE);
            licenseView.setOnClickListener(v -> {
                // The URL goes under "key_shop_license", the key ShopLicenseActivity's injector
                // reads.
                ARouter.getInstance()
                        .build("/view/license")
                        .withString("key_shop_license", shopLicenseUrl)
                        .navigation();
            });
        }
    }
}
