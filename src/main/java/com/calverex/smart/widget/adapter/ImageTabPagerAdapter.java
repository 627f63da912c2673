package com.calverex.smart.widget.adapter;

import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages whose tabs may show an icon-font glyph or an image instead of, or next to, a title. Pages
 * are views added to the pager by instantiateItem and removed again here.
 */
public abstract class ImageTabPagerAdapter extends PagerAdapter {

    /** The tab's icon-font glyph, null for a tab without one. */
    @Nullable
    public Spanned getPageImage(int position) {
        return null;
    }

    /** The tab's image, null for a tab without one. */
    @Nullable
    public Uri getPageImageUri(int position) {
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }
}
