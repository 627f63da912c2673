package com.calverex.smart.uispecs.component.loadingButton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Confirm button with a loading state: while loading it takes no clicks, so a second confirm
 * cannot start.
 */
public class LoadingButton extends AppCompatButton {

    private boolean loading;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        setClickable(!loading);
    }

    /** 1 loading, 0 ready. */
    public void setState(int state) {
        setLoading(state == 1);
    }

    @Override
    public boolean performClick() {
        if (loading) {
            return false;
        }
        return super.performClick();
    }
}
