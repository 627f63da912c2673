package com.calverex.smart.advertisement.api;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.advertisement.api.view.IADDialog;
import com.calverex.smart.api.service.MicroService;

/**
 * The advertisement module, found through MicroContext by this class's name: gives the banner or
 * the dialog of an advertisement placement (such as "smartScene" or "ty_user_center"); null when
 * the placement has nothing to show.
 */
public abstract class AbsAdvertisementService extends MicroService {

    @Nullable
    public abstract View getADBannerView(Context context, String placement);

    @Nullable
    public abstract IADDialog getADDialogView(Context context, String placement);
}
