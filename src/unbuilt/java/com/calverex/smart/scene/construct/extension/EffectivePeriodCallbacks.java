/*
 * Single callback object that adapts map-data, time-limit, time-picker, confirm-click and
 * activity-result callbacks onto static handlers of EffectivePeriodActivity. Each interface method
 * forwards its arguments together with the stored activity. Only onActivityResult consults
 * selector, so one class can serve more than one activity-result registration.
 */
package com.calverex.smart.scene.construct.extension;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calverex.smart.permission.ui.callback.LimitTimeCallBack;
import com.calverex.smart.scene.ext.api.bridge.MapDataCallback;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

public final class EffectivePeriodCallbacks
        implements MapDataCallback, LimitTimeCallBack, OnTimePickerChangeListener, FamilyDialogUtils.ConfirmListener, ActivityResultCallback {
                /**
                 * Set by the creator and read only in onActivityResult.
                 */
                public final int selector;
                public final EffectivePeriodActivity activity;
                @Override
                public final void ifHitTimeLimit(boolean z) {
                                EffectivePeriodActivity.handleTimeLimitResult(activity, z);
                            }
                @Override
                public final void invoke(double d, double d2, String s, String s2) {
                                EffectivePeriodActivity.handleMapData(activity, d, d2, s, s2);
                            }
                @Override
                public final void onActivityResult(Object obj) {
                        // Selector 4 routes to handleActivityResult, and every other value,
                        // including 0, falls through to handleDefaultActivityResult. Both casts
                        // assume obj is an ActivityResult, so any other type throws
                        // ClassCastException.
                        switch (this.selector) {
                          case 4 :
                            EffectivePeriodActivity.handleActivityResult(activity, (ActivityResult) obj);
                            break;
                          default:
                            EffectivePeriodActivity.handleDefaultActivityResult(activity, (ActivityResult) obj);
                            break;
                        }
                    }
                @Override
                public final void onChange(String s, String s2) {
                                EffectivePeriodActivity.handleTimePickerChange(activity, s, s2);
                            }
                @Override
                public final void onConfirmClick() {
                                EffectivePeriodActivity.handleConfirmClick(activity);
                            }
                    /**
                     * The activity reference is kept for as long as this callback object is held.
                     */
                    public EffectivePeriodCallbacks(EffectivePeriodActivity effectiveperiodactivity, int selector) {
                        this.selector = selector;
                        this.activity = effectiveperiodactivity;
                    }
            }
