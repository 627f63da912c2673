/*
 * Shows a full-screen, non-cancelable dialog built from an UpdateBean: a title, a message, an
 * update button that opens the bean's url in an external viewer, and a guide button that routes to
 * an in-app page. The constructor sets up the window and content, then initView looks up views and
 * wires the close icon, then initData fills the texts and decides which controls show. Levels 5
 * and 6 use one set of strings and levels 7 and 8 another. For levels 7 and 8, closing the dialog
 * also passes the bean and the tip text to the UpdateService listeners.
 */
package com.calverex.smart.upgrade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.uispecs.component.util.DisplayUtil;
import com.calverex.smart.uispecs.component.util.Utils;
import com.calverex.smart.upgrade.R;
import com.calverex.smart.upgrade.bean.UpdateBean;
import com.calverex.smart.upgrade.service.UpdateService;
import com.calverex.stencil.utils.PadUtil;

public class NewUpdateDialog extends Dialog {

    private ImageView mIvClose;

    private ConstraintLayout mLayoutUpdate;

    private TextView mTvTitle;

    private TextView mTvContent;

    private Button mBtnUpdate;

    private Button mBtnGuide;

    private UpdateBean mUpdateBean;

    private Context mContext;

    private String mTipContent;

    /**
     * Back presses and outside taps are disabled, so the close icon is the only control in this
     * class that dismisses the dialog, and that icon is hidden for some levels.
     */
    public NewUpdateDialog(@NonNull Context context, UpdateBean bean, DialogInterface.OnDismissListener onDismissListener) {
        super(context, R.style.FamilyDialog);
        this.mUpdateBean = bean;
        this.mContext = context;
        setOnDismissListener(onDismissListener);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The layout must be set before initView, because findViewById only finds views in the
        // inflated content.
        setContentView(R.layout.dialog_update_new);
        setMatchWidthDialog(this);
        initView();
        initData();
    }

    private void initData() {
        if (mUpdateBean == null) return;
        // Levels 5 and 7 show the close icon and 6 and 8 hide it. Any other level, such as the
        // default 0, keeps whatever visibility the layout declares.
        if (mUpdateBean.getUpgradeLevel() == 5 || mUpdateBean.getUpgradeLevel() == 7) {
            mIvClose.setVisibility(View.VISIBLE);
        } else if (mUpdateBean.getUpgradeLevel() == 6 || mUpdateBean.getUpgradeLevel() == 8) {
            mIvClose.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing title hides the view instead of
        // leaving a blank line.
        if (!TextUtils.isEmpty(mUpdateBean.getTitle())) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mUpdateBean.getTitle());
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mUpdateBean.getMessage())) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(mUpdateBean.getMessage());
        } else {
            mTvContent.setVisibility(View.GONE);
        }

        // With no url the update button is hidden. Its text is still set below for levels 5 to 8,
        // but it stays invisible.
        if (!TextUtils.isEmpty(mUpdateBean.getUrl())) {
            mBtnUpdate.setVisibility(View.VISIBLE);
            mBtnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The url is read from the bean at click time. The resolveActivity check
                    // avoids starting an intent no app can handle; in that case the click does
                    // nothing but is still tracked.
                    Uri uri = Uri.parse(mUpdateBean.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (v.getContext() != null && intent.resolveActivity(v.getContext().getPackageManager()) != null) {
                        v.getContext().startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            mBtnUpdate.setVisibility(View.GONE);
        }

        int upgradeLevel = mUpdateBean.getUpgradeLevel();
        // Stays empty unless the level is 5 to 8, and it decides whether the guide button shows.
        // It only controls visibility, because the click handlers read the url resource
        // themselves.
        String guidInfoUrl = "";
        // Reset here and read later by the close icon's listener, which initView registered before
        // this value was filled. A level outside 5 to 8 leaves it empty.
        mTipContent = "";
        switch (upgradeLevel) {
            case 5:
            case 6:
                mTipContent = MicroContext.getApplication().getString(R.string.thing_new_guide_tip);
                mBtnUpdate.setText(MicroContext.getApplication().getString(R.string.thing_new_update_now));
                mBtnGuide.setText(MicroContext.getApplication().getString(R.string.thing_new_update_info));
                guidInfoUrl = MicroContext.getApplication().getString(R.string.thing_new_guide_info_url_android);
                mBtnGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (v.getContext() != null) {
                            // The Title extra passes the same label the guide button shows to the
                            // routed page.
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", MicroContext.getApplication().getString(R.string.thing_new_update_info));
                            UrlRouter.execute(v.getContext(), MicroContext.getApplication().getString(R.string.thing_new_guide_info_url_android), bundle);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 7: // 敏感地区自升级
            case 8: // 敏感地区强制升级
                mTipContent = MicroContext.getApplication().getString(R.string.thing_sensitive_region_update_main_page_tip);
                mBtnUpdate.setText(MicroContext.getApplication().getString(R.string.thing_sensitive_region_upgrade_update_title));
                mBtnGuide.setText(MicroContext.getApplication().getString(R.string.thing_sensitive_region_upgrade_guide_title));
                guidInfoUrl = MicroContext.getApplication().getString(R.string.thing_sensitive_region_upgrade_guide_url_android);
                mBtnGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (v.getContext() != null) {
                            // Same routing as the level 5 and 6 branch, but it uses the alternate
                            // guide title and url resources.
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", MicroContext.getApplication().getString(R.string.thing_sensitive_region_upgrade_guide_title));
                            UrlRouter.execute(v.getContext(), MicroContext.getApplication().getString(R.string.thing_sensitive_region_upgrade_guide_url_android), bundle);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }
        // Example: level 6 with a non-empty guide url resource shows the guide button, while level
        // 0 never sets guidInfoUrl and hides it. An empty string resource would also hide it.
        if (!TextUtils.isEmpty(guidInfoUrl)) {
            mBtnGuide.setVisibility(View.VISIBLE);
        } else {
            mBtnGuide.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mLayoutUpdate = findViewById(R.id.layout_update);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mBtnUpdate = findViewById(R.id.btn_update);
        mBtnGuide = findViewById(R.id.btn_update_guide);

        // On a pad in landscape, the card width comes from the first value of the pad popup size
        // spec and replaces the width from the layout.
        boolean isPadDevice = PadUtil.isPad();
        if (isPadDevice && DisplayUtil.isLandscape(mContext)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLayoutUpdate.getLayoutParams();
            params.width = PadUtil.getPadPopupSizeSpec(mContext)[0];
            mLayoutUpdate.setLayoutParams(params);
        }
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismiss is requested first. The tip is then sent only for levels 7 and 8,
                // carrying the text initData chose; for a null bean the click is only tracked.
                dismiss();
                if (mUpdateBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mUpdateBean.getUpgradeLevel() == 7 || mUpdateBean.getUpgradeLevel() == 8) {
                    UpdateService.notifyAllListener(mUpdateBean, mTipContent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sizes the window to the full screen width and height. If the dialog has no window there is
     * nothing to size, and the method returns without changes.
     */
    private void setMatchWidthDialog(Dialog dialog) {
        if (null == dialog.getWindow()) {
            return;
        }
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = Utils.getScreenWidth(dialog.getContext());
        lp.height = Utils.getScreenHeight(dialog.getContext());
        dialog.getWindow().setAttributes(lp);
    }
}
