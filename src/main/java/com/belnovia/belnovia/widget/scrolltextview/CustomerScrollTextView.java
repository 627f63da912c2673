package com.belnovia.belnovia.widget.scrolltextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice board: shows the texts of {@link #setTextList} one after another, each sliding
 * up into view every {@link #interval} ms once {@link #startAutoScroll} is called. The switch
 * listener hears the index of each text shown, the click listener the index of the text tapped.
 */
public class CustomerScrollTextView extends TextSwitcher {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public interface SwitchListener {
        void onSwitch(int index);
    }

    public final List<String> textList = new ArrayList<>();
    public int currentIndex = -1;
    public long interval = 3000;
    public int textColor = 0xFF333333;
    public float textSizeSp = 13;
    public OnItemClickListener onItemClickListener;
    public SwitchListener switchListener;
    private boolean scrolling;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNextText();
            if (scrolling && textList.size() > 1) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public CustomerScrollTextView(Context context) {
        this(context, null);
    }

    public CustomerScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                return textView;
            }
        });
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && currentIndex >= 0 && currentIndex < textList.size()) {
                    onItemClickListener.onItemClick(currentIndex);
                }
            }
        });
    }

    public void setTextColor(int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    /** Shows the first text at once; the rest follow once scrolling starts. */
    public void setTextList(List<String> texts) {
        stopAutoScroll();
        textList.clear();
        if (texts != null) {
            textList.addAll(texts);
        }
        currentIndex = -1;
        if (!textList.isEmpty()) {
            currentIndex = 0;
            setCurrentText(textList.get(0));
            if (switchListener != null) {
                switchListener.onSwitch(0);
            }
        } else {
            setCurrentText("");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnSwitchListener(SwitchListener listener) {
        switchListener = listener;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(next);
        scrolling = true;
        if (textList.size() > 1) {
            handler.postDelayed(next, interval);
        }
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    private void showNextText() {
        if (textList.isEmpty()) {
            return;
        }
        currentIndex = (currentIndex + 1) % textList.size();
        setText(textList.get(currentIndex));
        if (switchListener != null) {
            switchListener.onSwitch(currentIndex);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startAutoScroll();
        }
    }
}
