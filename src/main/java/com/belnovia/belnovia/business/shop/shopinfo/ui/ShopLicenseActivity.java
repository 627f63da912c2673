/*
 * Shows a shop's business license as a single image loaded from the URL in the launching intent.
 * reloadData finds the image view and hands it the URL through the image loader builder.
 */
package com.belnovia.belnovia.business.shop.shopinfo.ui;

import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * ##### 营业执照
 */
@Route(path = "/view/license")
public class ShopLicenseActivity extends AppBaseActivity {

    /**
     * Null when the intent carries no "key_shop_license" extra.
     */
    @Autowired(name = "key_shop_license")
    public String licenseUrl;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_license;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_shop_license;
    }

    @Override
    public final void reloadData() {
        //图片
        ImageView licenseView = findViewById(R.id.iv_license);
        // No placeholder is set, unlike the shop logo, so the view stays empty while loading.
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = licenseView;
        builder.url = licenseUrl;
        builder.build().load();
    }
}
