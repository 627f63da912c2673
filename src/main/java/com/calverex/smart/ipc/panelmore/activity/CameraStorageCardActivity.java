/*
 * Storage card settings screen. On create it builds StoragePresenter and asks it whether a card is
 * present, then hides the list. The presenter, given this activity as its IStorageCardView, drives
 * what follows: it either shows the list or opens one of several dialogs. These cover no card, an
 * abnormal card, low capacity, a format notice and a network timeout. Most of them end by
 * finishing the activity or by asking the presenter to format the card. mDialog keeps the last
 * stored dialog so that dismissSDCardNoneDialog can close it.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.panelmore.presenter.StoragePresenter;
import com.calverex.smart.ipc.panelmore.view.IStorageCardView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

@ThingPageRoute(path = "camera_storage")
public class CameraStorageCardActivity extends BaseListActivity implements IStorageCardView {

    /**
     * Set in initPresenter. The dialog click handlers reach it through
     * CameraStorageCardActivity.this.
     */
    public StoragePresenter mStoragePresenter;
    /**
     * Holds the dialog most recently stored by showSDCardFormat, showSDCardErrorDialog,
     * showSDCardNoneDialog or showSDCardMerroylessDialog. Each call replaces the reference. The
     * format confirmation and timeout dialogs are never stored here.
     */
    public IDialog mDialog;

    public static Intent getStorageCardActivityIntent(String devId, Context context) {
        return com.baidu.a.l.a(context, CameraStorageCardActivity.class, "extra_camera_uuid", devId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sdcard_settings);
    }

    /**
     * Unlike most screens in this package, checkbox changes are handled and passed to the
     * presenter.
     */
    @Override
    public void onChecked(String item, boolean isChecked) {
        this.mStoragePresenter.onChecked(item, isChecked);
    }

    /**
     * Switch toggles go to the presenter method named onSwitch, not onSwitched.
     */
    @Override
    public void onSwitched(String item, boolean isChecked) {
        this.mStoragePresenter.onSwitch(item, isChecked);
    }

    @Override
    public void onClick(String item) {
        this.mStoragePresenter.onClick(item);
    }

    /**
     * The card check starts as soon as the presenter exists. The presenter can report the result
     * through the IStorageCardView methods this activity implements.
     */
    public void initPresenter() {
        this.mStoragePresenter = new StoragePresenter(this, this, this.mDevId);
        this.mStoragePresenter.requestIsExistSDcard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        // The list is hidden after the check is requested. It becomes visible again only through
        // showRecycleView, dismissSDCardNoneDialog or showSDCardMerroylessDialog.
        this.rv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Order on teardown: the presenter stops, the dialog reference is cleared, then the base
        // class finishes.
        this.mStoragePresenter.onDestroy();
        this.mDialog = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.mStoragePresenter != null) {
            this.mStoragePresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (this.mStoragePresenter != null) {
            this.mStoragePresenter.onResume();
        }
        super.onResume();
    }

    @Override
    public void confirmSDCardFormatDialog() {
        // Confirmation before formatting. Confirm asks the presenter to format the card, and every
        // other button only returns true. The dialog is shown at once and not kept in mDialog.
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this, getResources().getString(R.string.ipc_sdcard_format), "", getResources().getString(R.string.thing_confirm), getResources().getString(R.string.thing_cancel), true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                switch (click) {
                    case TYPE_CONFIRM:
                        CameraStorageCardActivity.this.mStoragePresenter.formatSDcard();
                        return true;
                    default:
                        return true;
                }
            }
        }).show();
    }

    @Override
    public void showSDCardFormat() {
        // Confirming this format notice finishes the whole activity, not just the dialog.
        this.mDialog = CameraDialogUtil.getInstance().getConfirmDialog(this, "", getResources().getString(R.string.ipc_status_sdcard_format), getString(R.string.thing_confirm), true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                switch (click) {
                    case TYPE_CONFIRM:
                        CameraStorageCardActivity.this.finish();
                        return true;
                    default:
                        return true;
                }
            }
        });
        this.mDialog.show();
    }

    @Override
    public void showSDCardErrorDialog() {
        // Abnormal card state. Confirm starts a format through the presenter, cancel leaves the
        // screen, and any other click just returns true.
        this.mDialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this, "", getResources().getString(R.string.ipc_sdcard_state_abnormal_tip), getString(R.string.thing_confirm), getString(R.string.thing_cancel), true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                switch (click) {
                    case TYPE_CONFIRM:
                        CameraStorageCardActivity.this.mStoragePresenter.formatSDcard();
                        return true;
                    case TYPE_CANCEL:
                        CameraStorageCardActivity.this.finish();
                        return true;
                    default:
                        return true;
                }
            }
        });
        this.mDialog.show();
    }

    @Override
    public void showSDCardNoneDialog() {
        // No card present. The single confirm button finishes the activity, so the hidden list is
        // never shown from this path.
        this.mDialog = CameraDialogUtil.getInstance().getConfirmDialog(this, "", getResources().getString(R.string.pps_no_sdcard), getString(R.string.thing_confirm), false, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                switch (click) {
                    case TYPE_CONFIRM:
                        CameraStorageCardActivity.this.finish();
                        return true;
                    default:
                        return true;
                }
            }
        });
        this.mDialog.show();
    }

    @Override
    public void dismissSDCardNoneDialog() {
        // Closes whatever mDialog currently holds, not only the no-card dialog, and clears it
        // before revealing the list.
        if (this.mDialog != null) {
            this.mDialog.dismiss();
            this.mDialog = null;
        }
        this.rv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecycleView() {
        this.rv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTimeOutDialog() {
        // The timeout notice is not stored in mDialog, so dismissSDCardNoneDialog cannot close it.
        // Confirming it finishes the activity.
        CameraDialogUtil.getInstance().getConfirmDialog(this, "", getString(R.string.network_time_out), getString(R.string.thing_confirm), false, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                switch (click) {
                    case TYPE_CONFIRM:
                        CameraStorageCardActivity.this.finish();
                        return true;
                    default:
                        return true;
                }
            }
        }).show();
    }

    @Override
    public void showSDCardMerroylessDialog() {
        // The low-capacity warning passes a null click handler, and the list is made visible
        // behind it rather than the screen being closed.
        this.mDialog = CameraDialogUtil.getInstance().getConfirmDialog(this, "", getString(R.string.ipc_sdcard_state_capacity_insufficient_tip), getString(R.string.thing_confirm), false, false, null);
        this.mDialog.show();
        this.rv.setVisibility(View.VISIBLE);
    }
}
