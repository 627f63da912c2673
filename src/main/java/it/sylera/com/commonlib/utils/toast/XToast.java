/*
 * A Toast whose show is deferred and coalesced: show drops any pending post and reposts this
 * object to a main-looper Handler 300 ms later, and run then copies the stored text into the
 * located TextView and calls the real Toast.show. setView must have been given a layout containing
 * a TextView before run executes, because run writes to that view.
 */
package it.sylera.com.commonlib.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quaretor.hk.member.sdk.R;

 public final class XToast extends Toast implements Runnable {

    private Handler mHandler;
    private TextView mTextView;
    private CharSequence mText;


    public XToast(Context context) {
        super(context);
        // Bound to the main looper, so the delayed run always executes on the UI thread whichever
        // thread calls show.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void cancel() {
        super.cancel();

        // Also removes a show still waiting out its 300 ms delay, so cancelling inside that window
        // stops it from appearing.
        mHandler.removeCallbacks(this);
    }

    @Override
    public void show() {
        // 先把之前的消息移除掉
        mHandler.removeCallbacks(this);
        // 显示这一条消息
        mHandler.postDelayed(this, 300);
    }

    @Override
    public final void setText(CharSequence s) {
        // Only stored here; calling setText twice within the 300 ms delay shows just the second
        // text.
        mText = s;
    }

    @Override
    public final void setView(View view) {
        super.setView(view);

        // The TextView is found by a fixed id first, then the view itself, then a depth-first
        // search; anything else throws.
        mTextView = view.findViewById(R.id.toast_main_text_view_id);
        if (mTextView != null) {
            return;
        }
        if (view instanceof TextView) {
            mTextView = (TextView) view;
            return;
        }

        if (view instanceof ViewGroup) {
            mTextView = getTextView((ViewGroup) view);
            if (mTextView != null) {
                return;
            }
        }

        throw new IllegalArgumentException("The layout must contain a TextView");
    }

    @Override
    public void run() {
        mTextView.setText(mText);
        super.show();
    }

    /**
     * To find the TextView in layout.
     */
    private static TextView getTextView(ViewGroup parent) {
        // Depth-first in child order: a nested ViewGroup is searched fully before its later
        // siblings, and null means no TextView anywhere below.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView) {
                return (TextView) child;
            }

            if (child instanceof ViewGroup) {
                TextView textView = getTextView((ViewGroup) child);
                if (textView != null) {
                    return textView;
                }
            }
        }

        return null;
    }

}
