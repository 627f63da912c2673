package com.calverex.stencil.base.activity;

/**
 * How a screen shows on a pad. A screen hands one out from
 * {@link BaseActivity#getCustomPadStyleAdapter()}; none (null) keeps the phone layout.
 */
public interface PadStyleAdapter {
}
