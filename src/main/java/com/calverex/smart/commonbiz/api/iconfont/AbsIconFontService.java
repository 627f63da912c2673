package com.calverex.smart.commonbiz.api.iconfont;

import android.content.Context;
import android.graphics.Typeface;

import com.calverex.smart.api.service.MicroService;

/** The app's icon font: the downloaded one when present, else the one in the app's assets. */
public abstract class AbsIconFontService extends MicroService {

    public abstract Typeface loadIconFont();

    /** Asks the cloud for the icon font's version and downloads the font when it changed. */
    public abstract void requestIconFontUpdate(Context context);

    /** The glyph of an icon by its name, "" when the font has none of that name. */
    public abstract String getIconFontContent(String nameOfIconFontEnum);

    /** The icon names with their glyphs, as the cloud gave them (JSON). */
    public abstract String getIconFontMap();
}
