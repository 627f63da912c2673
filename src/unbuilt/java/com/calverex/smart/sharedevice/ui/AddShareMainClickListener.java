/*
 * Routes clicks from several views of AddShareMainActivity through a single listener class. The
 * integer fixed at construction picks which static handler of the activity receives the click.
 * Each handler gets the stored activity and the clicked view.
 */
package com.calverex.smart.sharedevice.ui;

import android.view.View;

public final /* synthetic */ class AddShareMainClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ AddShareMainActivity activity;

    public /* synthetic */ AddShareMainClickListener(AddShareMainActivity addShareMainActivity , int i) {
        this.action = i;
        this.activity = addShareMainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 map to their own handlers; any other code, such as 4 or -1, falls through
        // to onMoreContactClick.
        switch (this.action) {
            case 0:
                AddShareMainActivity.openShareManager(this.activity, view);
                return;
            case 1:
                AddShareMainActivity.gotoMatterShare(this.activity, view);
                return;
            case 2:
                AddShareMainActivity.openShareManagerFromMatter(this.activity, view);
                return;
            case 3:
                AddShareMainActivity.onAddPersonClick(this.activity, view);
                return;
            default:
                AddShareMainActivity.onMoreContactClick(this.activity, view);
                return;
        }
    }
}
