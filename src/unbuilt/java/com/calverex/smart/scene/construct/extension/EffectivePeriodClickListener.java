/*
 * Routes view clicks to one of two static handlers on EffectivePeriodActivity, chosen by selector.
 * A selector of 0 goes to handlePeriodViewClick and any other value to handlePeriodOtherViewClick.
 * The clicked view and the stored activity are passed through unchanged.
 */
package com.calverex.smart.scene.construct.extension;

import android.view.View;

public final class EffectivePeriodClickListener implements View.OnClickListener {
                public final int selector;
                public final EffectivePeriodActivity activity;
                @Override
                public final void onClick(View view) {
                        switch (this.selector) {
                          case 0 :
                            EffectivePeriodActivity.handlePeriodViewClick(activity, view);
                            break;
                          default:
                            EffectivePeriodActivity.handlePeriodOtherViewClick(activity, view);
                            break;
                        }
                    }
                    public EffectivePeriodClickListener(EffectivePeriodActivity effectiveperiodactivity, int selector) {
                        this.selector = selector;
                        this.activity = effectiveperiodactivity;
                    }
            }
