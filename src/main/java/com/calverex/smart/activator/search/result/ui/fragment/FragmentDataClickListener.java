/*
 * Handles two kinds of fragment click, each carrying one extra argument. Type 0 treats the
 * argument as a String and opens step help for it with the fragment's context. Any other type
 * treats the fragment as a SearchDeviceListFragment and the argument as a
 * SuccessDeviceMoreInfoBean and shows the product-use view. The argument and fragment types must
 * therefore match the chosen type, or the casts throw.
 */
package com.calverex.smart.activator.search.result.ui.fragment;

import android.view.View;

import com.calverex.smart.activator.ui.kit.utils.UrlUtil;

import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean;
import com.calverex.stencil.base.fragment.BaseFragment;

public final class FragmentDataClickListener implements View.OnClickListener {
  public final int clickType;

  public final Object argument;

  public final BaseFragment fragment;

  public FragmentDataClickListener(BaseFragment baseFragment, Object obj, int i) {
    this.clickType = i;
    this.fragment = baseFragment;
    this.argument = obj;
  }

  @Override
  public final void onClick(View view) {
    int i = this.clickType;
    Object obj = this.argument;
    BaseFragment baseFragment = this.fragment;
    switch (i) {
      case 0:
        UrlUtil.gotoStepHelp(baseFragment.getContext(), (String) obj, "", false);
        return;
      default:
        ((SearchDeviceListFragment) baseFragment).showProductUse((SuccessDeviceMoreInfoBean) obj);
        return;
    }
  }
}
