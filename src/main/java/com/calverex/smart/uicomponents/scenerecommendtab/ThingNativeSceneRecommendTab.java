package com.calverex.smart.uicomponents.scenerecommendtab;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.uicomponents.scenerecommendtab.api.IThingSceneRecommendTab;
import com.facebook.drawee.view.SimpleDraweeView;

/** The app's own recommendation card: the scene icon, then title over content, then a delete mark. */
public class ThingNativeSceneRecommendTab extends LinearLayout implements IThingSceneRecommendTab {
    private final SimpleDraweeView ivIcon;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvDelete;

    public ThingNativeSceneRecommendTab(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(12), dp(8), dp(12), dp(8));
        ivIcon = new SimpleDraweeView(context);
        addView(ivIcon, new LayoutParams(dp(32), dp(32)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(tvTitle);
        texts.addView(tvContent);
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textParams.setMarginStart(dp(8));
        addView(texts, textParams);
        tvDelete = new TextView(context);
        tvDelete.setText("×");
        tvDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvDelete.setPadding(dp(8), 0, 0, 0);
        addView(tvDelete);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    @Override
    public void setSceneIconImageURI(Uri uri) {
        ivIcon.setImageURI(uri);
    }

    @Override
    public void setSceneTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setSceneContent(String content) {
        tvContent.setText(content);
    }

    @Override
    public void setScenceDeleteOnClickListener(View.OnClickListener listener) {
        tvDelete.setOnClickListener(listener);
    }
}
