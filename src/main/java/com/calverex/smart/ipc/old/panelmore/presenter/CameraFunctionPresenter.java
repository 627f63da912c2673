package com.calverex.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.NightStatusMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.old.panelmore.func.FuncBaseNightMode;
import com.calverex.smart.ipc.old.panelmore.utils.WidgetUtil;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.stencil.bean.PanelMenuBean;

import java.util.List;

/**
 * The older basic features page (CameraFunctionActivity): the infrared night vision row, whose tap
 * offers the night modes (WidgetUtil's menu); the one chosen goes to the camera.
 */
public class CameraFunctionPresenter extends OldFuncListPresenter {
    private static final int MSG_NIGHT_MODE = 0x3f2;

    public CameraFunctionPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId);
        mFuncs.add(new FuncBaseNightMode(mModel.mMQTTCamera, MSG_NIGHT_MODE));
        updateSettingList();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_NIGHT_MODE) {
            showNightModes();
        }
        return super.handleMessage(msg);
    }

    private void showNightModes() {
        List<PanelMenuBean> menus = WidgetUtil.getCameraSetNightModeMenu();
        String[] names = new String[menus.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mContext.getString(menus.get(i).getStringId());
        }
        IDialog dialog = CameraDialogUtil.getInstance().getSingleChooseDialog(mContext, mContext.getString(R.string.ipc_basic_night_vision),
                "", names, true, false, new DialogBuilder.DialogItemClick<String>() {
                    @Override
                    public boolean onItemClick(DialogBuilder<String> builder, DialogBuilder.CLICK type, int position, String item) {
                        mModel.mMQTTCamera.setNightMode(nightModeOf(menus.get(position).getId()));
                        return true;
                    }

                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                        return true;
                    }
                });
        if (dialog != null) {
            dialog.show();
        }
    }

    private static NightStatusMode nightModeOf(int menuId) {
        switch (menuId) {
            case WidgetUtil.SET_NIGHT_MODE_OPEN:
                return NightStatusMode.OPEN;
            case WidgetUtil.SET_NIGHT_MODE_CLOSE:
                return NightStatusMode.CLOSE;
            default:
                return NightStatusMode.AUTO;
        }
    }
}
