/*
 * Shows the coupon dialog's OK row only while the first ViewPager page is selected. On any other
 * page the row is set to GONE, so it takes no space. Scroll progress and scroll state are ignored.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class CouponSelectPageChangeListener implements ViewPager.OnPageChangeListener {
        public final CouponSelectListDialog dialog;

        public CouponSelectPageChangeListener(CouponSelectListDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public final void onPageSelected(int position) {
            // Position 0 is the same value as CouponSelectListDialog.DEFAULT_TAB. Every other
            // index hides the row.
            if (position == 0) {
                dialog.okLayout.setVisibility(View.VISIBLE);
            } else {
                dialog.okLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {

        }
    }
