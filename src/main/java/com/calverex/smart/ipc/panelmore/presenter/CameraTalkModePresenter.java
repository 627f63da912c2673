package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.HashMap;
import java.util.Map;

/** The camera's talk mode page (CameraTalkModeActivity, camera_talk_mode): one-way or two-way talk. */
public class CameraTalkModePresenter extends DpEnumListPresenter {
    public static final String DP_TALK_MODE = "basic_talkmode";
    private static final Map<String, Integer> NAMES = new HashMap<>();

    static {
        NAMES.put("0", R.string.ipc_talk_mode_one_way);
        NAMES.put("1", R.string.ipc_talk_mode_two_way);
    }

    public CameraTalkModePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, DP_TALK_MODE, NAMES);
    }
}
