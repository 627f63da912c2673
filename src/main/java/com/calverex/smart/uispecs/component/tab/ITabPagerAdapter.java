package com.calverex.smart.uispecs.component.tab;

import android.net.Uri;
import android.text.Spanned;

/** A pager adapter whose tabs may show an image instead of, or beside, their title. */
public interface ITabPagerAdapter {
    /** The tab's image as styled text, or null. */
    Spanned getPageImage(int position);

    /** The tab's image as an address, or null. */
    Uri getPageImageUri(int position);
}
