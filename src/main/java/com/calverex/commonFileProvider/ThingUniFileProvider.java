package com.calverex.commonFileProvider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's file provider: hands other apps content:// addresses for its own files (those under
 * the folders of xml/thing_uni_provider_paths), under the authority packageName + ".thing.fileprovider".
 */
public class ThingUniFileProvider extends FileProvider {
    public static final String AUTHORITY_SUFFIX = ".thing.fileprovider";

    public ThingUniFileProvider() {
        super(R.xml.thing_uni_provider_paths);
    }

    public static Uri getUriForFileWithDefaultAuthor(Context context, File file) {
        return getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
    }
}
