/*
 * Reads the device id from the launching intent, builds a CameraPanelModel that shares this
 * presenter's handler, and forwards device-name queries to that model.
 */
package com.calverex.smart.ipc.camera.tocopanel.presenter;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.ipc.camera.tocopanel.model.CameraPanelModel;
import com.calverex.smart.ipc.camera.tocopanel.model.ICameraPanelModel;
import com.calverex.smart.ipc.camera.tocopanel.view.ICameraPanelView;

public class CameraPanelPresenter extends BasePresenter {

    private ICameraPanelModel mModel;

    public String mDevid;

    public CameraPanelPresenter(Context context, Intent intent, ICameraPanelView ui) {
        super(context);
        // The model uses this id to look up its device record.
        mDevid = intent.getStringExtra("extra_camera_uuid");
        mModel = new CameraPanelModel(context, mHandler, mDevid);
    }


    @Override
    public void onDestroy() {
        // Passing null clears every pending callback and message on the shared handler, including
        // any the model posted, before the base teardown runs.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
  
    }


    public void onResume() {

    }

    public void onRestart() {
    }

    public void onPause() {
       

    }


    public String getDeviceName() {
        return mModel.getDeviceName();
    }

}
