/*
 * Applies successful responses to the range hood control page, and kind chooses how the value is
 * read. Kind 0 renders a RangeHoodBean status: online or offline, working or standby, air volume,
 * mode and lighting. Kind 1 stores an AirChangeInfoBean and shows the button only for the active
 * air-change job. Kinds 2, 3, 4 and the default read nothing from the response; they update views
 * from the activity's own state or request objects. Kind 2 with a nonzero state, kind 4 and the
 * default then call loadData.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.AirChangeInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodBean;

/**
 * 油烟机控制页面请求结果的观察者
 */
public final class LampblackMachineObserver implements Observer {

    public final LampblackMachineControlActivity activity;
    public final int kind;

    public LampblackMachineObserver(LampblackMachineControlActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                LampblackMachineControlActivity act0 = (LampblackMachineControlActivity) activity;
                // A null bean only hides the loading indicator, and every layout stays as it was.
                RangeHoodBean rangeHoodBean = (RangeHoodBean) o;
                act0.hideCommonLoading();
                if (rangeHoodBean != null) {
                    // Device status 1 means online. Any other value shows the offline container
                    // and hides the standby, working and air-change layouts.
                    if (rangeHoodBean.getDeviceStatus() == 1) { //在线
                        act0.offLineContainer.setVisibility(View.GONE);
                        act0.bottomChangeAirLayout.setVisibility(View.VISIBLE);
                        // ChouYanJiState "1" shows the working layout; any other value, including
                        // null, shows the standby layout, since equals is called on the literal.
                        if ("1".equals(rangeHoodBean.getChouYanJiState())) { //抽油烟机工作中
                            act0.statusOpenLayout.setVisibility(View.VISIBLE);
                            act0.awaitContainer.setVisibility(View.GONE);
                        } else { //抽油烟机待机中
                            act0.statusOpenLayout.setVisibility(View.GONE);
                            act0.awaitContainer.setVisibility(View.VISIBLE);
                        }

                        // All speed buttons are cleared and state is reset to 0 first, so a
                        // FengLiang value outside "1" to "4" leaves no button selected and the
                        // progress bar at 0.
                        act0.lowSpeedButton.setSelected(false);
                        act0.midSpeedButton.setSelected(false);
                        act0.highSpeedButton.setSelected(false);
                        act0.state = 0;

                        // state is the progress value: "1" gives 0, "2" gives 50, and "3" or "4"
                        // both give 100 and select the high button.
                        if ("1".equals(rangeHoodBean.getFengLiang())) { //风量小
                            act0.lowSpeedButton.setSelected(true);
                            act0.state = 0;
                        } else if ("2".equals(rangeHoodBean.getFengLiang())) { //风量中
                            act0.midSpeedButton.setSelected(true);
                            act0.state = 50;
                        } else if ("3".equals(rangeHoodBean.getFengLiang()) || "4".equals(
                                rangeHoodBean.getFengLiang())) { //风量大
                            act0.highSpeedButton.setSelected(true);
                            act0.state = 100;
                        }

                        act0.progressBar2.setProgress(act0.state);

                        // The mode buttons are cleared first as well, so an unknown MoShi leaves
                        // all three unselected.
                        act0.breathButton.setSelected(false);
                        act0.cruiseButton.setSelected(false);
                        act0.fireButton.setSelected(false);
                        if ("1".equals(rangeHoodBean.getMoShi())) { //巡航
                            act0.cruiseButton.setSelected(true);
                        } else if ("2".equals(rangeHoodBean.getMoShi())) { //爆炒
                            act0.fireButton.setSelected(true);
                        } else if ("3".equals(rangeHoodBean.getMoShi())) { //呼吸
                            act0.breathButton.setSelected(true);
                        }

                        // Lighting is on only for the exact string "1"; null or any other value
                        // clears the button.
                        if ("1".equals(rangeHoodBean.getZhaoMingState())) { //照明打开
                            act0.lightingButton.setSelected(true);
                        } else {
                            act0.lightingButton.setSelected(false);
                        }
                    } else { //离线
                        act0.offLineContainer.setVisibility(View.VISIBLE);
                        act0.awaitContainer.setVisibility(View.GONE);
                        act0.statusOpenLayout.setVisibility(View.GONE);
                        act0.bottomChangeAirLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                LampblackMachineControlActivity act1 = (LampblackMachineControlActivity) activity;
                AirChangeInfoBean infoBean = (AirChangeInfoBean) o;
                // The bean is stored even when null, so the air-change pages opened later receive
                // whatever arrived last.
                act1.airChangeInfoBean = infoBean;

                // Every mode starts with its status shown and its button hidden, and the switch
                // below swaps that pair only for the active job.
                act1.holidayChangeAirStatus.setVisibility(View.VISIBLE);
                act1.holidayChangeAirButton.setVisibility(View.GONE);
                act1.newHouseChangeAirStatus.setVisibility(View.VISIBLE);
                act1.newHouseChangeAirButton.setVisibility(View.GONE);
                act1.cookieChangeAirStatus.setVisibility(View.VISIBLE);
                act1.cookieChangeAirButton.setVisibility(View.GONE);
                act1.oneKeyChangeAirStatus.setVisibility(View.VISIBLE);
                act1.oneKeyChangeAirButton.setVisibility(View.GONE);
                if (infoBean != null) {
                    // fanState is kept for the click listener, which compares it with 1, 3, 2 and
                    // 4 to tell each air-change page whether its mode is on. A null bean leaves
                    // fanState at its previous value.
                    act1.fanState = infoBean.getJobType();
                    switch (act1.fanState) {
                        case 1: //假日
                            act1.holidayChangeAirStatus.setVisibility(View.GONE);
                            act1.holidayChangeAirButton.setVisibility(View.VISIBLE);
                            break;
                        case 2: //烹饪
                            act1.cookieChangeAirStatus.setVisibility(View.GONE);
                            act1.cookieChangeAirButton.setVisibility(View.VISIBLE);
                            break;
                        case 3: //新居
                            act1.newHouseChangeAirStatus.setVisibility(View.GONE);
                            act1.newHouseChangeAirButton.setVisibility(View.VISIBLE);
                            break;
                        case 4: //一键换气
                            act1.oneKeyChangeAirStatus.setVisibility(View.GONE);
                            act1.oneKeyChangeAirButton.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 2:
                LampblackMachineControlActivity act2 = (LampblackMachineControlActivity) activity;
                BaseBean baseBean2 = (BaseBean) o;
                act2.hideCommonLoading();
                // The layout follows smokeExtractState, which the tap set before the request, not
                // the response: 0 shows standby, and any other value shows the working layout and
                // calls loadData.
                if (act2.smokeExtractState == 0) { //停止
                    act2.statusOpenLayout.setVisibility(View.GONE);
                    act2.awaitContainer.setVisibility(View.VISIBLE);
                } else {
                    act2.statusOpenLayout.setVisibility(View.VISIBLE);
                    act2.awaitContainer.setVisibility(View.GONE);
                    act2.loadData();
                }
                break;
            case 3:
                LampblackMachineControlActivity act3 = (LampblackMachineControlActivity) activity;
                BaseBean baseBean3 = (BaseBean) o;
                act3.hideCommonLoading();
                // The lighting button follows the requested lightingState: 1 selects it and
                // anything else clears it.
                act3.lightingButton.setSelected(act3.lightingState == 1);
                break;
            case 4:
                LampblackMachineControlActivity act4 = (LampblackMachineControlActivity) activity;
                BaseBean baseBean4 = (BaseBean) o;
                act4.hideCommonLoading();
                act4.breathButton.setSelected(false);
                act4.cruiseButton.setSelected(false);
                act4.fireButton.setSelected(false);
                // The mode shown comes from airChangeRequest, the request just sent. An unknown
                // mode leaves all three buttons clear, and loadData is called afterwards in every
                // case.
                switch (act4.airChangeRequest.getMoShi()) {
                    case 1: //巡航
                        act4.cruiseButton.setSelected(true);
                        break;
                    case 2: //爆炒
                        act4.fireButton.setSelected(true);
                        break;
                    case 3: //呼吸
                        act4.breathButton.setSelected(true);
                        break;
                    default:
                        break;
                }
                act4.loadData();
                break;
            default:
                LampblackMachineControlActivity act5 = (LampblackMachineControlActivity) activity;
                BaseBean baseBean5 = (BaseBean) o;
                act5.hideCommonLoading();
                act5.lowSpeedButton.setSelected(false);
                act5.midSpeedButton.setSelected(false);
                act5.highSpeedButton.setSelected(false);
                // Air volume comes from airVolumeRequest: 1 sets state to 0, 2 to 50, and 3 or 4
                // to 100. For any other value no button is selected and state keeps its previous
                // value.
                switch (act5.airVolumeRequest.getFengLiang()) {
                    case 1: //风量小
                        act5.lowSpeedButton.setSelected(true);
                        act5.state = 0;
                        break;
                    case 2: //风量中
                        act5.midSpeedButton.setSelected(true);
                        act5.state = 50;
                        break;
                    case 3: //风量大
                    case 4:
                        act5.highSpeedButton.setSelected(true);
                        act5.state = 100;
                        break;
                }
                // The progress bar shows state even when no case matched, so it repeats the last
                // known volume.
                act5.progressBar2.setProgress(act5.state);
                act5.loadData();
                break;
        }
    }
}
