/*
 * Drives the three tabs of CustomerManagementTabFragment: the mode fixed at construction picks tab
 * 0 or 1, and any other value picks tab 2. On a change it stores the tab in the fragment, sets the
 * type of the shared CustomerRequestDataHandler form to the same number, resets the form's page to
 * 1 and calls updateTabState.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.view.View;

public final class CustomerManagementTabClickListener implements View.OnClickListener {


    public final CustomerManagementTabFragment fragment;
    public final int mode;

    public CustomerManagementTabClickListener(CustomerManagementTabFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // The guard keeps a repeat tap on the current tab from resetting the form's page.
                if (fragment.currentTab != 0) {
                    CustomerRequestDataHandler.getInstance().requestForm.setType(0);
                    // The new type's list starts over at page 1; load-more then adds one to the
                    // page from here.
                    CustomerRequestDataHandler.getInstance().requestForm.setPage(1);
                    fragment.currentTab = 0;
                    fragment.updateTabState(0);
                }
                break;
            }
            case 1: {
                if (fragment.currentTab != 1) {
                    fragment.currentTab = 1;
                    CustomerRequestDataHandler.getInstance().requestForm.setType(1);
                    CustomerRequestDataHandler.getInstance().requestForm.setPage(1);
                    fragment.updateTabState(1);
                }
                break;
            }
            default: {
                if (fragment.currentTab != 2) {
                    fragment.currentTab = 2;
                    CustomerRequestDataHandler.getInstance().requestForm.setType(2);
                    CustomerRequestDataHandler.getInstance().requestForm.setPage(1);
                    fragment.updateTabState(2);
                }
                break;
            }
        }
    }
}
