package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.HashMap;
import java.util.Map;

/** The camera's video layout page (CameraVideoLayoutActivity, camera_video_layout): how a camera with two lenses lays out its pictures. */
public class CameraVideoLayoutPresenter extends DpEnumListPresenter {
    public static final String DP_VIDEO_LAYOUT = "video_layout";
    private static final Map<String, Integer> NAMES = new HashMap<>();

    static {
        NAMES.put("0", R.string.ipc_video_layout_single);
        NAMES.put("1", R.string.ipc_video_layout_pip);
        NAMES.put("2", R.string.ipc_video_layout_split);
    }

    public CameraVideoLayoutPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, DP_VIDEO_LAYOUT, NAMES);
    }
}
