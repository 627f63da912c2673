/*
 * SDK list-result callback: onSuccess casts the result to a List and reads its size if it is
 * non-empty, and onError does nothing.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

class SceneListFragment$4 implements IThingResultCallback {
    @Override
    public final void onSuccess(Object o) {
        List result = (List) o;
        if (!result.isEmpty()) {
            int  size=  result.size();
        }
    }

    @Override
    public final void onError(String errorCode, String errorMessage) {
    }
}
