package com.zenlanex.smart.gzlminiapp.open.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.calverex.smart.api.service.MicroService;
import com.zenlanex.smart.gzlminiapp.open.callback.IMiniAppResultCallback;

/** Shows a mini-app widget (a "godzilla://appId/page?..." address) in a dialog; looked up by this class's name. */
public abstract class AbsMiniWidgetService extends MicroService {

    public abstract void showMiniWidgetDialog(Activity activity, String url, IMiniAppResultCallback<Dialog> callback);

    /** The same, as a sheet placed by the gravity given (Gravity.BOTTOM for a bottom sheet). */
    public abstract void showMiniWidgetDialog(Context context, String url, int gravity);
}
