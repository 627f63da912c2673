package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnovia.belnovia.R;

/** The tool bar over the video in full screen: back, mute and clarity. */
public class CameraFullToolBar extends LinearLayout {

    public CameraFullToolBar(Context context) {
        this(context, null);
    }

    public CameraFullToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        ImageView back = new ImageView(context);
        back.setId(R.id.camera_toolbar_back);
        back.setImageResource(R.drawable.thingsmart_back_white);
        addView(back, new LayoutParams(size, size));
        View space = new View(context);
        addView(space, new LayoutParams(0, 1, 1));
        ImageView mute = new ImageView(context);
        mute.setId(R.id.camera_full_mute);
        addView(mute, new LayoutParams(size, size));
        ImageView clarity = new ImageView(context);
        clarity.setId(R.id.camera_full_clarity);
        addView(clarity, new LayoutParams(size, size));
    }

    public View getChildView(int id) {
        return findViewById(id);
    }
}
