package com.belnovia.belnovia.widget.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change animations of {@link Banner}.
 */
public class Transformer {

    /** Pages slide in and out side by side. */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
        }
    };

    /** The leaving page fades out in place while the next one fades in over it. */
    public static final ViewPager.PageTransformer FadingPage = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            if (position <= -1f || position >= 1f) {
                page.setAlpha(0f);
                page.setTranslationX(0f);
            } else {
                page.setAlpha(1f - Math.abs(position));
                page.setTranslationX(-position * page.getWidth());
            }
        }
    };
}
