/*
 * Click listener that closes a CommunityTagPopWindow, handled as a PopupWindow. Each type value, 0
 * or otherwise, calls dismiss on the same held window.
 */
package com.belnovia.belnovia.business.community;

import android.view.View;
import android.widget.PopupWindow;

public final class TagPopDismissListener implements View.OnClickListener {
    public final CommunityTagPopWindow window;
    public final int type;

    public TagPopDismissListener(CommunityTagPopWindow communityTagPopWindow, int type) {
        this.type = type;
        this.window = communityTagPopWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                PopupWindow popupWindow = this.window;
                popupWindow.dismiss();
                return;
            }
            default: {
                PopupWindow popupWindow = this.window;
                popupWindow.dismiss();
                return;
            }
        }
    }
}
