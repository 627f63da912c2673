package com.calverex.smart.api.service;

import android.content.Context;
import android.os.Bundle;

/** Opens a web address in the app's web container; looked up by this class's name. */
public abstract class H5Service extends MicroService {

    public abstract void execute(Context context, String url);

    /** As execute(context, url), with extras for the web container (title, toolbar ...). */
    public abstract void execute(Context context, String url, Bundle bundle);
}
