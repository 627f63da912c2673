/*
 * Click listener that binds a ConstructConditionViewHolder and a ConditionItem, then forwards each
 * click with both of them to a static handler on the holder class. A selector of 0 calls
 * handleConditionClick and every other value calls handleConditionOtherClick.
 */
package com.calverex.smart.scene.construct.guide;

import android.view.View;

import com.calverex.smart.scene.model.condition.ConditionItem;

public final class ConstructConditionClickListener
        implements View.OnClickListener {
                public final int selector;
                public final ConstructConditionViewHolder holder;
                /**
                 * Captured when the listener is built, so a click passes this item rather than
                 * reading one from the holder at click time.
                 */
                public final ConditionItem item;
                @Override
                public final void onClick(View view) {
                        switch (this.selector) {
                          case 0 :
                            ConstructConditionViewHolder.handleConditionClick(holder, item, view);
                            break;
                          default:
                            ConstructConditionViewHolder.handleConditionOtherClick(holder, item, view);
                            break;
                        }
                    }
                    public ConstructConditionClickListener(ConstructConditionViewHolder constructconditionviewholder, ConditionItem conditionitem, int selector) {
                        this.selector = selector;
                        this.holder = constructconditionviewholder;
                        this.item = conditionitem;
                    }
            }
