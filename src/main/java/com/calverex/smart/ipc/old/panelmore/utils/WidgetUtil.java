/*
 * Builds the three-entry night-mode menu. Two parallel arrays pair entry i's label string resource
 * with its mode code, and the mode code is stored as the PanelMenuBean id.
 */
package com.calverex.smart.ipc.old.panelmore.utils;

import com.calverex.smart.camera.ui.old.R;
import com.calverex.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

public final class WidgetUtil {

    private WidgetUtil(){}


    /**
     * The mode codes are not sequential (auto 0, on 4, off 2). Because they become menu ids, a
     * chosen entry maps back to a mode by comparing its id with these constants.
     */
    public static final int SET_NIGHT_MODE_AUTO = 0;
    public static final int SET_NIGHT_MODE_OPEN = 4;
    public static final int SET_NIGHT_MODE_CLOSE = 2;

    public static ArrayList<PanelMenuBean> getCameraSetNightModeMenu(){
        ArrayList<PanelMenuBean> menuList = new ArrayList<>();
        int[] descList = new int[]{R.string.ipc_basic_night_vision_auto, R.string.ipc_basic_night_vision_on, R.string.ipc_basic_night_vision_off};
        int[] modeList = new int[]{SET_NIGHT_MODE_AUTO, SET_NIGHT_MODE_OPEN, SET_NIGHT_MODE_CLOSE};
        // The loop runs over descList's length, so both arrays must stay the same size and in the
        // same order. The result is always auto, on, off.
        for (int i = 0; i < descList.length; i++) {
            PanelMenuBean panelMenuBean = new PanelMenuBean();
            panelMenuBean.setId(modeList[i]);
            panelMenuBean.setStringId(descList[i]);
            menuList.add(panelMenuBean);
        }
        return menuList;
    }
}
