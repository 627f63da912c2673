package com.calverex.smart.scene.action.push;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ShoppingServiceFragment injects ShoppingServiceFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = ShoppingServiceFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShoppingServiceFragment_GeneratedInjector {
    void injectShoppingServiceFragment(ShoppingServiceFragment shoppingServiceFragment);
}
