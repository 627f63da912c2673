/*
 * Binds each control-panel entry into a grid cell. The title is set at once; the icon bitmap loads
 * asynchronously and, when it arrives, resizes the ImageView and may tint it by position. Each
 * cell's click listener sends a BannerClick tracking event and then opens the entry's jump URL
 * through ActivityJumpProxy. The caller sets maxIconHeight, colorFilterEnabled and activity after
 * construction. colorFilterEnabled turns on both the tint and a login check on click, and activity
 * is dereferenced for that check and for the NFC warning dialog.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeIconBean;
import com.belnovia.belnovia.business.icstore.ui.IcStoreWarnDialog;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import java.util.List;

public class HomeControlPanelAdapter extends BaseQuickAdapter<HomeIconBean.ListBean.ChildBean,
        BaseViewHolder> {
    public String pageType;
    public int maxIconHeight;
    public boolean colorFilterEnabled = false;
    public FragmentActivity activity;
    /**
     * Tint colors picked by adapter position modulo 3, so positions 0, 3, 6 share the first entry
     * and position 4 uses the second.
     */
    public int[] filterColors = {
            Color.parseColor("#3dc351"),
            Color.parseColor("#2495fb"),
            Color.parseColor("#ff9e1f")
    };

    public HomeControlPanelAdapter(@Nullable List<HomeIconBean.ListBean.ChildBean> data, String pageType) {
        super(R.layout.app_item_home_control_panel_content, data);
        this.pageType = pageType;
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeIconBean.ListBean.ChildBean item) {
        holder.setText(R.id.tv_app_home_title_control, item.getTitle());
        ImageView view = holder.getView(R.id.iv_app_home_icon_control);

        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.url = item.getIcon();
        ImageLoaderOptions options = builder.build();
        // The item is stored as a tag before the load starts so the asynchronous callback can tell
        // whether this view still shows the same item.
        view.setTag(R.id.iv_app_home_icon_control, item);
        options.loadBitmap(new LoadImageBitmap() {
            @Override
            public void onBitmapLoaded2(Bitmap bitmap) {
                // Recycled holders may be rebound to another item before the bitmap arrives;
                // comparing the tag by reference drops results meant for an earlier binding.
                if (view.getTag(R.id.iv_app_home_icon_control) != item) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The cast requires the icon's parent to be a ConstraintLayout; any other parent
                // would throw ClassCastException here.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams;
                lp.width = UiUtil.dp2px(n, bitmap.getWidth() / 2);
                //如果大于图片最大高度，设置为最大高度
                if (lp.width > maxIconHeight) {
                    lp.height = maxIconHeight;
                } else {
                    lp.height = UiUtil.dp2px(n, bitmap.getWidth() / 2);
                }
                view.setImageBitmap(bitmap);
                view.setLayoutParams(lp);
                if (colorFilterEnabled) {
                    // 按位置轮流使用三种颜色着色
                    int colorIndex = holder.getBindingAdapterPosition() % 3;
                    // getBindingAdapterPosition returns -1 when the holder is no longer bound, and
                    // -1 % 3 is -1 in Java, so this range check skips tinting instead of indexing
                    // out of bounds.
                    if (colorIndex >= 0 && colorIndex < filterColors.length) {
                        view.setColorFilter(filterColors[colorIndex]);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty jump URL makes the click do nothing, with no tracking and no
                // navigation.
                if (!TextUtils.isEmpty(item.getJumpUrl())) {
                    //需要登录时，未登录则不处理点击
                    if (colorFilterEnabled) {
                        // When colorFilterEnabled is true, a failed login check stops the click
                        // before anything is tracked.
                        if (!CheckLoginUtil.checkLogin(activity)) {
                            return;
                        }
                    }
                    // The tracking event is sent before the NFC check, so a blocked IC-store click
                    // is still recorded.
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("page_type", pageType);
                    sensorsHelper.add("banner_area", n.getString(R.string.banner_clcik_area_navigation));
                    sensorsHelper.add("banner_type", n.getString(R.string.banner_clcik_type_navigation));
                    sensorsHelper.add("banner_name", item.getTitle());
                    // Both id and rank are the one-based layout position; the first cell (position
                    // 0) reports 1.
                    sensorsHelper.add("banner_id", holder.getLayoutPosition() + 1);
                    sensorsHelper.add("banner_rank", holder.getLayoutPosition() + 1);
                    sensorsHelper.track2("BannerClick");

                    String jumpUrl = item.getJumpUrl();
                    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(n);
                    // getDefaultAdapter returns null on devices without NFC, so URLs containing
                    // gas_ICStore show a warning dialog there instead of navigating.
                    if (jumpUrl.contains("gas_ICStore") && adapter == null) {
                        new IcStoreWarnDialog().show(activity.getSupportFragmentManager(), "");
                        return;
                    }
                    // The checks run in order and each passing one overwrites the name, so the
                    // last passing check decides; if none passes, an empty page name is passed on.
                    String sensPageName = "";
                    if (com.google.firebase.components.e_2.z(n, R.string.sens_platform_home_name, pageType)) {
                        sensPageName = "plat_home";
                    }
                    if (com.google.firebase.components.e_2.z(n, R.string.sens_home_name, pageType)) {
                        sensPageName = "home";
                    }
                    if (com.google.firebase.components.e_2.z(n, R.string.sens_service_tab_title, pageType)) {
                        sensPageName = "service";
                    }
                    if (com.google.firebase.components.e_2.z(n, R.string.banner_clcik_page_shop, pageType)) {
                        sensPageName = "plat_home";
                    }
                    ActivityJumpProxy.startActivityByUrl(n, jumpUrl, sensPageName);
                }
            }
        });
    }
}
