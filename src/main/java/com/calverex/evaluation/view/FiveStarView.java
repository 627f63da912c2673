/*
 * Implements a five-star rating control. It inflates a layout holding five star images, sizes each
 * one to a square of the styled star width, and tints the stars to show a rating. When the view is
 * enabled, tapping a star sets the rating to that star's 1-based position, notifies the listener,
 * and then reports the click to the Sensors Data tracking helper. Calling setLikeLevel directly
 * only changes the tint and never notifies the listener.
 */
package com.calverex.evaluation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.evaluation.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FiveStarView extends LinearLayout {

    //星星的宽度
    private float starWidth = 20;

    //星星集合
    private List<ImageView> stars;

    /**
     * Number of lit stars, from 0 to 5, changed only through setLikeLevel.
     */
    private int currentIndex = 0;

    /**
     * When false, clicks are still tracked but leave the rating and listener untouched.
     */
    private boolean enable = true;

    private FiveStarListener listener;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setFiveStarListener(FiveStarListener listener) {
        this.listener = listener;
    }

    public interface FiveStarListener{
        /**
         * Receives the tapped star's position, from 1 to 5.
         */
        void onClickStar(int rateValue);
    }

    public FiveStarView(Context context) {
        this(context, null);
    }

    public FiveStarView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveStarView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before init, because init finds the stars by id inside this inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.evaluation_view_five_star, this);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FiveStarView, defStyleAttr,0);
        // Read in pixels, with 20 pixels if the attribute is absent; the int cast later truncates,
        // so 20.7 becomes 20.
        starWidth = typedArray.getDimension(R.styleable.FiveStarView_starWidth, 20);
        typedArray.recycle();
        init();
    }

    private void init() {
        // 初始化 星星集合
        ImageView s1 = findViewById(R.id.iv_star1);
        ImageView s2 = findViewById(R.id.iv_star2);
        ImageView s3 = findViewById(R.id.iv_star3);
        ImageView s4 = findViewById(R.id.iv_star4);
        ImageView s5 = findViewById(R.id.iv_star5);
        stars = new ArrayList<>(Arrays.asList(s1, s2, s3, s4, s5));

        // 设置 宽、高
        for (int i = 0; i < stars.size(); i++) {
            ImageView imageView = stars.get(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = (int) starWidth;
            params.height = (int) starWidth;
            imageView.setLayoutParams(params);

            // Final copy for the anonymous listener, so the star at index i reports rating i+1.
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (!enable) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    // 设置选中的下标
                    setLikeLevel(index+1);
                    if (listener != null) {
                        listener.onClickStar(index + 1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * 设置选中内容
     * @param index 选中的数量
     */
    public void setLikeLevel(int index) {
        // Values outside 0 to 5 are ignored and keep the current tint, while 0 dims every star.
        if (index < 0 || index > 5) {
            return;
        }
        currentIndex = index;

        for (int i = 0; i < stars.size(); i++) {

            // Stars before currentIndex are lit: level 3 highlights indices 0, 1 and 2 and dims 3
            // and 4.
            if (currentIndex > i) {
                stars.get(i).setColorFilter(getContext().getResources().getColor(R.color.color_FFBD28));
            } else {
                stars.get(i).setColorFilter(getContext().getResources().getColor(R.color.thing_theme_color_b4_n7));
            }
        }
    }
}
