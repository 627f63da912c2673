/*
 * Builds a centered loading overlay entirely in code: a translucent dark rounded square, an
 * indeterminate spinner near its top, and a white label under the spinner. Every constructor calls
 * init. init gives the three children fixed resource ids so later RelativeLayout rules can
 * position them relative to one another.
 */
package com.calverex.stencil.component.webview.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.browser.R;

/**
 * 默认的Loading进度条
 */
public class WebWaitingView extends RelativeLayout {

    public WebWaitingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void init(Context context) {
        // Sizes are dp values scaled by screen density. At density 2.0 the corner radius is 40px
        // and the square is 240px per side.
        float density = context.getResources().getDisplayMetrics().density;
        float radius = 20 * density;

        View bgView = new View(context);
        int viewBgId = R.id.thing_hb_loading_bg;
        bgView.setId(viewBgId);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(Color.DKGRAY);
        // An alpha of 150 out of 255 leaves the gray backdrop about 59 percent opaque, so the page
        // shows through.
        gradientDrawable.setAlpha(150);
        bgView.setBackground(gradientDrawable);
        int bgWidth = (int) (120 * density);
        int bgHeight = bgWidth;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bgWidth, bgHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(bgView, layoutParams);


        ProgressBar progressBar = new ProgressBar(context);
        int progressId = R.id.thing_hb_loading_progress;
        progressBar.setId(progressId);
        Drawable wd = context.getResources().getDrawable(R.drawable.thing_hb_circle_progress);
        progressBar.setIndeterminateDrawable(wd);
        // bgWidth and bgHeight are reused as WRAP_CONTENT from here on. The label's params below
        // rely on these reassigned values, not on the 120dp size.
        bgWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        bgHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(bgWidth, bgHeight);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // ALIGN_TOP ties the spinner to the backdrop by id, so the backdrop must already carry
        // that id. The margin then moves the spinner down by the corner radius plus 10px, for
        // example 50px at density 2.0.
        layoutParams2.addRule(RelativeLayout.ALIGN_TOP, viewBgId);
        layoutParams2.topMargin = (int) radius + 10;
        this.addView(progressBar, layoutParams2);


        TextView textView = new TextView(context);
        int textViewId = R.id.thing_hb_loading_text;
        textView.setId(textViewId);
        textView.setText(R.string.thing_loading);
        textView.setTextColor(Color.WHITE);
        layoutParams2 = new RelativeLayout.LayoutParams(bgWidth, bgHeight);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The label is placed below the spinner's id, so it stacks under the spinner whatever size
        // the spinner's drawable has.
        layoutParams2.addRule(RelativeLayout.BELOW, progressId);
        this.addView(textView, layoutParams2);
    }

    public WebWaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebWaitingView(Context context) {
        super(context);
        init(context);
    }
}
