/*
 * Exposes the family-list popup as a registered service, keeping one HomeFuncManager for the
 * activity it was last shown from. show() builds a new manager when none exists or the activity
 * differs, tearing down the old one first. It also hooks the new activity's lifecycle so that its
 * destruction tears the manager down.
 */
package com.calverex.smart.familylist.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.familylist.api.AbsFamilyListService;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService(value = "com.calverex.smart.familylist.api.AbsFamilyListService")
public class FamilyListServiceImpl extends AbsFamilyListService {
    private HomeFuncManager mHomeFuncManager;

    private void createIfNull(Activity activity) {
        // Identity check: showing again from the same activity reuses the manager and registers no
        // second observer.
        if (mHomeFuncManager == null || mHomeFuncManager.attachedActivityChanged(activity)) {
            if (activity instanceof LifecycleOwner) {

                ((LifecycleOwner) activity).getLifecycle().addObserver(new SimpleLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        FamilyListServiceImpl.this.onDestroy();
                    }
                });
            }
            // The old manager is destroyed before its replacement is created.
            onDestroy();
            mHomeFuncManager = new HomeFuncManager(activity);
        }
    }

    @Override
    public void onDestroy() {
        if (mHomeFuncManager != null) {
            mHomeFuncManager.onDestroy();
            mHomeFuncManager = null;
        }
    }

    @Override
    public void show(Activity activity, View anchorView) {
        L.i("HomeFuncManager", "try show");
        createIfNull(activity);
        // createIfNull leaves a manager in place, so this call never finds the field null.
        mHomeFuncManager.show(anchorView);
    }

}
