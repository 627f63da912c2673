/*
 * Defines the single navigate call each map-specific operator implements to hand a route to its
 * app.
 */
package com.belnovia.belnovia.business.map.other.operator;

import android.app.Activity;

import com.belnovia.belnovia.business.map.other.bean.StartAndEndInfo;

public abstract class BaseMapOperator {

    public interface OnFailListener {
    }

    public abstract void navigate(Activity activity, StartAndEndInfo startAndEndInfo);
}
