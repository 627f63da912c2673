/*
 * Forwards view clicks, together with the stored activity, to static handlers on
 * ConstructGuideActivity. A selector of 0 calls handleGuideViewClick and any other value calls
 * handleGuideOtherViewClick.
 */
package com.calverex.smart.scene.construct.guide;

import android.view.View;

public final class ConstructGuideClickListener
        implements View.OnClickListener {
                public final int selector;
                public final ConstructGuideActivity activity;
                @Override
                public final void onClick(View view) {
                        switch (this.selector) {
                          case 0 :
                            ConstructGuideActivity.handleGuideViewClick(activity, view);
                            break;
                          default:
                            ConstructGuideActivity.handleGuideOtherViewClick(activity, view);
                            break;
                        }
                    }
                    /**
                     * The listener holds a strong reference to the activity for as long as the
                     * view keeps the listener.
                     */
                    public ConstructGuideClickListener(ConstructGuideActivity constructguideactivity, int selector) {
                        this.selector = selector;
                        this.activity = constructguideactivity;
                    }
            }
