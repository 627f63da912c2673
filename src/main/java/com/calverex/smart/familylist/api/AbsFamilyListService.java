package com.calverex.smart.familylist.api;

import android.app.Activity;
import android.view.View;

import com.calverex.smart.api.service.MicroService;

/**
 * The family list micro service, found through MicroContext by this class's name: shows the list
 * of the user's homes under an anchor view, to switch or manage them.
 */
public abstract class AbsFamilyListService extends MicroService {

    public abstract void show(Activity activity, View anchorView);
}
