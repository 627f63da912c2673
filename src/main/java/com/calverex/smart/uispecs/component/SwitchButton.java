package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import android.widget.Switch;
import androidx.core.content.ContextCompat;

/**
 * The UI specs' on/off switch. Besides setChecked it can change state without telling its
 * OnCheckedChangeListener (the NoEvent forms), for states that come from the device or cloud.
 */
public class SwitchButton extends Switch {

    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }

    /** Changes state at once, without the thumb's animation. */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
        jumpDrawablesToCurrentState();
    }

    public void setCheckedImmediatelyNoEvent(boolean checked) {
        setCheckedNoEvent(checked);
        jumpDrawablesToCurrentState();
    }

    public void setThumbColor(ColorStateList color) {
        setThumbTintList(color);
    }

    public void setBackDrawable(Drawable drawable) {
        setTrackDrawable(drawable);
    }

    public void setBackDrawableRes(int drawableRes) {
        setBackDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
    }
}
