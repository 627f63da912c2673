/*
 * A dialog cancel listener with four shared preset instances, one for each screen. Each instance
 * carries a kind, and on cancel it reads a static value from the activity class that matches its
 * kind and then returns; the dialog itself is not touched.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.content.DialogInterface;

import com.belnovia.belnovia.business.usercenter.smart.add.ui.AddSmartHomeActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.AddSmartBurglarAlarmActivity;

public final class DialogCancelListener
        implements DialogInterface.OnCancelListener {
    public static final DialogCancelListener healthFingerCheck;
    public static final DialogCancelListener healthFingerCheckPre;
    public static final DialogCancelListener addSmartHome;
    public static final DialogCancelListener addSmartBurglarAlarm;
    /**
     * Picks the branch in onCancel: 0, 1 and 2 match the first three presets, while 3 and any
     * other value fall to the default branch.
     */
    public final int kind;

    static {
        healthFingerCheck = new DialogCancelListener(0);
        healthFingerCheckPre = new DialogCancelListener(1);
        addSmartHome = new DialogCancelListener(2);
        addSmartBurglarAlarm = new DialogCancelListener(3);
    }

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                int index = HealthFingerCheckActivity.DEFAULT_INDEX;
                return;
            }
            case 1: {
                int index = HealthFingerCheckPreActivity.defaultIndex;
                return;
            }
            case 2: {
                int value = AddSmartHomeActivity.defaultValue;
                return;
            }
            // Kind 3 (addSmartBurglarAlarm) lands here, as does any kind value outside 0 to 2.
            default: {
                int flag = AddSmartBurglarAlarmActivity.defaultFlag;
                return;
            }
        }
    }
}
