/*
 * Shares one focus-change listener class among four target types, with selector picking both the
 * static handler and the type that target is cast to. Selector 0 expects a
 * SceneExtensionInfoFragment, 1 a ThingCommonClearEditText, 2 a ThingCommonMaterialClearEditText,
 * and any other value a ThingCommonSearchView. The view and focus flag are forwarded unchanged.
 */
package com.calverex.smart.scene.construct.extension;

import android.view.View;

import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;
import com.calverex.smart.widget.common.materialclearedittext.ThingCommonMaterialClearEditText;
import com.calverex.smart.widget.common.searchview.ThingCommonSearchView;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
                public final int selector;
                /**
                 * Typed as Object because its real type depends on selector. Pairing the wrong
                 * target with a selector throws ClassCastException on the first focus change.
                 */
                public final Object target;
                @Override
                public final void onFocusChange(View view, boolean z) {
                        switch (this.selector) {
                          case 0 :
                            SceneExtensionInfoFragment.onExtensionInfoFocusChange((SceneExtensionInfoFragment) target, view, z);
                            break;
                          case 1 :
                            ThingCommonClearEditText.onClearEditFocusChange((ThingCommonClearEditText) target, view, z);
                            break;
                          case 2 :
                            ThingCommonMaterialClearEditText.onMaterialClearEditFocusChange((ThingCommonMaterialClearEditText) target, view, z);
                            break;
                          default:
                            ThingCommonSearchView.onSearchViewFocusChange((ThingCommonSearchView) target, view, z);
                            break;
                        }
                    }
                    public FocusChangeDispatcher(Object obj, int selector) {
                        this.selector = selector;
                        this.target = obj;
                    }
            }
