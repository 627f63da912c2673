/*
 * Shows one full-width help image with a matching title, both chosen by ruleType: 1 gives the
 * point rules image and title, and any other value gives the how-to-use image with the share
 * red-packet title. reloadData decodes the chosen drawable, sizes the ImageView to the screen
 * width with a height that keeps the bitmap's aspect ratio, then sets the bitmap. initTitleBar
 * makes the same ruleType test, so the title always matches the image.
 */
package com.belnovia.belnovia.business.usercenter.point.help.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/pointRulerHelp")
public class PointRuleHelpActivity extends AppBaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_point_rule_help;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_point_help;
    }

    /**
     * Filled from the point_rule_type extra and stays 0 when the extra is absent. A value of 0
     * shows the how-to-use image with the share red-packet title, so the two checks below agree.
     */
    @Autowired(name = "point_rule_type")
    public int ruleType;

    /**
     * Assigned in reloadData and null until then.
     */
    public ImageView imageView;

    @Override
    public final void reloadData() {

        int width;

        imageView = findViewById(R.id.iv_point_rule_img);
        Bitmap bitmap;
        // Only 1 shows the rule image; every other value shows the how-to-use image.
        if (ruleType == 1) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_point_rule_help_img);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_point_how_to_use_img);
        }
        // Read before the null check, but the params are changed and applied only when decoding
        // succeeded.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // If decoding returns null the view keeps its layout size and no bitmap is set.
        if (bitmap != null) {
            int imgWide = bitmap.getWidth();
            int imgHigh = bitmap.getHeight();
            // Height over width; a 1200 x 3000 px bitmap gives 2.5.
            float ratio = (float) imgHigh / (float) imgWide;
            WindowManager wm = this.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Full display width in pixels, taken from the default display's metrics.
            width = dm.widthPixels;
            layoutParams.width = width;
            // Example: width 1080 and ratio 2.5 give 2700 px; the cast drops any fraction.
            layoutParams.height = (int) (width * ratio);
            // The view box already has the bitmap's proportions, so CENTER_CROP fills it and crops
            // at most the pixel lost to rounding the height.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(bitmap);
        }

    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // The cast requires the factory to return a NormalTitleBar for 513.
        NormalTitleBar titleBar = (NormalTitleBar) factory.create(513);
        if (ruleType == 1) {
            titleBar.setTitle(getResources().getString(R.string.point_ruler_text));
        } else {
            titleBar.setTitle(getResources().getString(R.string.point_how_to_share_point_red_packet_text));
        }
        return titleBar.rootView;
    }

}
