/*
 * Applies server responses to the water heater control screen, with the constructor's type telling
 * what kind of response arrives. Type 0 receives a full WaterHeaterInfoBean and redraws
 * everything: readouts, progress bars, wheel indexes on first load, and one of three layouts for
 * on, off, or offline/disabled. It also sets activity.deviceOn, which the click listener checks
 * before sending commands. The other types receive command results: a power change reloads device
 * info and flips the open and closed pages at once. Temperature and volume results update the
 * stored pending values and the summary text.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.ui;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterInfoBean;

/**
 * 控制智能热水器
 */
public final class WaterHeaterDataObserver implements Observer {

    /**
     * Picks the branch in onChanged; type 0 casts the payload to WaterHeaterInfoBean and every
     * other type to BaseBean, so a mismatched payload throws ClassCastException.
     */
    public final int type;
    public final WaterHeaterControlActivity activity;

    public WaterHeaterDataObserver(WaterHeaterControlActivity activity,
                                   int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (type) {
            case 0:
                WaterHeaterInfoBean bean = (WaterHeaterInfoBean) object;
                activity.hideCommonLoading();
                // A null payload clears the loading indicator and then leaves every view as it
                // was.
                if (null != bean) {
                    // 设置温度显示
                    activity.circleTemperature.setText(bean.getWenDu());
                    activity.lineTemperature.setText(bean.getWenDu() + "℃");
                    // Both strings are parsed inside one try, so a non-numeric temperature or
                    // volume skips the wheel index sync. A bad volume also leaves
                    // pendingTemperature unchanged, although the temperature is already stored.
                    try {
                        activity.currentTemperature = Integer.parseInt(bean.getWenDu());
                        // pendingValue holds the parsed temperature and pendingTemperature the
                        // parsed volume; the summary text later receives them as volume, then
                        // temperature.
                        activity.pendingValue = activity.currentTemperature;
                        activity.pendingTemperature = Integer.parseInt(bean.getShuiLiang());
                        // Both indexes at 0 is taken as the wheels not yet set, so only then are
                        // they matched to the device's values. Once the user picks anything other
                        // than the first items, later refreshes keep the user's indexes.
                        if (0 == activity.circleIndex && 0 == activity.lineIndex) {
                            int circleCurrentValue = activity.pendingValue;
                            int circleIndex = 0;
                            // 热水温度
                            if (null != activity.circleTemperatureItems && activity.circleTemperatureItems.size() > 0) {
                                for (int i = 0; i < activity.circleTemperatureItems.size(); i++) {
                                    if (circleCurrentValue == activity.circleTemperatureItems.get(i).getId()) {
                                        circleIndex = i;
                                        break;
                                    }
                                }
                            }
                            activity.circleIndex = circleIndex;
                            int lineCurrentValue = activity.pendingTemperature;
                            int lineIndex = 0;
                            // 热水量
                            if (null != activity.lineTemperatureItems && activity.lineTemperatureItems.size() > 0) {
                                // Same search for the volume against lineTemperatureItems, falling
                                // back to 0 when nothing matches.
                                for (int i = 0; i < activity.lineTemperatureItems.size(); i++) {
                                    if (lineCurrentValue == activity.lineTemperatureItems.get(i).getId()) {
                                        lineIndex = i;
                                        break;
                                    }
                                }
                            }
                            activity.lineIndex = lineIndex;
                        }
                    } catch (Exception ignore) {
                    }
                    // Progress maps 35 degrees to 0 and adds 4 per degree, so 50 gives (50 - 35) *
                    // 4 = 60. This runs even if parsing failed and then uses the previous
                    // temperature.
                    activity.semicircleProgress.setProgress((activity.currentTemperature - 35) * 4);
                    activity.lineProgress.setCurrentCount((activity.currentTemperature - 35) * 4);
                    // The summary takes the raw strings with volume first, the same argument order
                    // WaterHeaterCallback and the later branches use.
                    activity.waterInfo.setText(activity.getResources()
                            .getString(R.string.app_zi_jing_current_water_temperature_info,
                                    bean.getShuiLiang(), bean.getWenDu()));

                    // 0->不在线，1->在线
                    if (1 == bean.getDeviceStatus() && "0".equals(bean.getDisableAll())) {
                        // deviceOn is the flag every command branch of the click listener checks
                        // before acting.
                        activity.deviceOn = true;
                        activity.semicircleProgressLayout.setVisibility(View.VISIBLE);
                        activity.offlineSemicircleLayout.setVisibility(View.GONE);
                        activity.noConnectWifiTips.setVisibility(View.GONE);
                        // The gradient is cleared and the bar redrawn only when the colors
                        // actually change, so repeated refreshes in the same state leave the bar
                        // as it is.
                        if (activity.lineProgress.startColor != R.color.color_ffca00 ||
                                activity.lineProgress.endColor != R.color.color_FFA200) {
                            activity.lineProgress.startColor = R.color.color_ffca00;
                            activity.lineProgress.endColor = R.color.color_FFA200;
                            activity.lineProgress.gradient = null;
                            activity.lineProgress.invalidate();
                        }
                        // Text colors are reset to the enabled color on every online refresh,
                        // undoing the grey set by the disabled branch.
                        activity.lineTemperature.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        activity.temperatureAdd.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        activity.temperatureSubtract.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        activity.onOffText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        activity.safeText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        activity.prepareText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        activity.morningAfternoonText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        activity.wholeDayText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        activity.singleLoopText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        activity.loopText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        activity.energyText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                        // 0->关，1->开
                        if ("1".equals(bean.getReShuiQiState())) {
                            activity.openContainer.setVisibility(View.VISIBLE);
                            activity.closePageLayout.setVisibility(View.GONE);
                            activity.onOffButton.setSelected(true);
                            activity.waterHeaterSwitch.setEnabled(true);
                            activity.deviceStatus.setText("运行中");
                            activity.putWaterSettingTitle.setTextColor(activity.getResources().getColor(R.color.color_333333));
                            // Backgrounds are restored to the active selectors because the
                            // disabled branch replaces them with other drawables.
                            activity.safeButton.setBackgroundResource(R.drawable.wisdom_hot_water_safe_button_selector);
                            activity.prepareButton.setBackgroundResource(R.drawable.wisdom_hot_water_prepare_button_selector);
                            activity.morningAfternoonButton.setBackgroundResource(R.drawable.wisdom_hot_water_morning_afternoon_button_selector);
                            activity.wholeDayButton.setBackgroundResource(R.drawable.wisdom_hot_water_whole_day_button_selector);
                            activity.singleLoopButton.setBackgroundResource(R.drawable.wisdom_hot_water_single_loop_button_selector);
                            activity.loopButton.setBackgroundResource(R.drawable.wisdom_hot_water_single_loop_button_selector);
                            activity.energyButton.setBackgroundResource(R.drawable.wisdom_hot_water_energy_button_selector);
                            // 安全墩(1->开启， 0->禁用)
                            activity.safeButton.setSelected("1".equals(bean.getAnQuanDunState()));
                            // 预约
                            activity.prepareButton.setSelected("1".equals(bean.getYuYueState()));
                            // 上下午循环
                            activity.morningAfternoonButton.setSelected(!"00".equals(bean.getmECyc()));
                            // 全天循环
                            activity.wholeDayButton.setSelected(!"00".equals(bean.getAllDayCyc()));
                            // Unlike the cycle flags above, which count as active for anything but
                            // "00", the loop and energy toggles need exactly "1". Both loop
                            // buttons mirror the same DanXunHuanState flag.
                            activity.singleLoopButton.setSelected("1".equals(bean.getDanXunHuanState()));
                            activity.loopButton.setSelected("1".equals(bean.getDanXunHuanState()));
                            activity.energyButton.setSelected("1".equals(bean.getJieNengState()));
                            // 按热水器类型显示功能区
                            if ("07".equals(bean.getHeaterType())) {
                                activity.prepareButtonLayout.setVisibility(View.GONE);
                                activity.secondFunctionLayout.setVisibility(View.GONE);
                                activity.thirdFunctionLayout.setVisibility(View.GONE);
                                activity.bottomPutWaterSetLayout.setVisibility(View.GONE);
                            } else if ("08".equals(bean.getHeaterType())) {
                                activity.prepareButtonLayout.setVisibility(View.VISIBLE);
                                activity.secondFunctionLayout.setVisibility(View.VISIBLE);
                                activity.thirdFunctionLayout.setVisibility(View.GONE);
                                activity.bottomPutWaterSetLayout.setVisibility(View.GONE);
                            } else {
                                activity.prepareButtonLayout.setVisibility(View.VISIBLE);
                                activity.secondFunctionLayout.setVisibility(View.GONE);
                                activity.thirdFunctionLayout.setVisibility(View.VISIBLE);
                                activity.bottomPutWaterSetLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Online but powered off: only the closed page is shown, and its dial
                            // is recoloured grey before the temperature is applied.
                            activity.openContainer.setVisibility(View.GONE);
                            activity.closePageLayout.setVisibility(View.VISIBLE);
                            int backgroundColor = activity.getResources().getColor(R.color.color_f8f8f8);
                            int temperatureTextColor = activity.getResources().getColor(R.color.color_666666);
                            int temperatureTipsTextColor = activity.getResources().getColor(R.color.color_999999);
                            int temperatureLeftColor = activity.getResources().getColor(R.color.color_cccccc);
                            int temperatureRightColor = activity.getResources().getColor(R.color.color_e0e0e0);
                            // The temperature is parsed again so the closed dial shows the latest
                            // reading; on a parse failure it keeps the earlier value.
                            try {
                                activity.currentTemperature = Integer.parseInt(bean.getWenDu());
                            } catch (Exception ignore) {
                            }
                            SemicircleWaterHeaterProgress closeProgress = activity.closeSemicircleProgress;
                            closeProgress.backgroundColor = backgroundColor;
                            closeProgress.temperatureTextColor = temperatureTextColor;
                            closeProgress.temperatureTipsTextColor = temperatureTipsTextColor;
                            closeProgress.temperatureLeftColor = temperatureLeftColor;
                            closeProgress.temperatureRightColor = temperatureRightColor;
                            closeProgress.invalidate();
                            // Same scale as the main dial: a reading of 40 gives (40 - 35) * 4 =
                            // 20.
                            activity.closeSemicircleProgress.setProgress((activity.currentTemperature - 35) * 4);
                            activity.closeCircleTemperature.setText(activity.currentTemperature + "");
                        }
                    } else {
                        // Offline or disabled: the bar switches to grey colors and deviceOn is
                        // cleared, so the click listener ignores taps that send commands or open
                        // the picker.
                        if (activity.lineProgress.startColor != R.color.color_e0e0e0 ||
                                activity.lineProgress.endColor != R.color.color_cacaca) {
                            activity.lineProgress.startColor = R.color.color_e0e0e0;
                            activity.lineProgress.endColor = R.color.color_cacaca;
                            activity.lineProgress.gradient = null;
                            activity.lineProgress.invalidate();
                        }
                        // 无法控制
                        activity.deviceOn = false;
                        activity.onOffButton.setSelected(false);
                        activity.waterHeaterSwitch.setEnabled(false);
                        activity.lineTemperature.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        activity.temperatureAdd.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        activity.temperatureSubtract.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        activity.onOffText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        activity.safeText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        activity.prepareText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        activity.morningAfternoonText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        activity.wholeDayText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        activity.singleLoopText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        activity.loopText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        activity.energyText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        activity.putWaterSettingTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                        // 设置按钮背景为不可用状态
                        activity.safeButton.setBackgroundResource(R.drawable.app_hot_water_safe_button_enable);
                        activity.prepareButton.setBackgroundResource(R.drawable.app_hot_water_prepare_button_enable);
                        activity.morningAfternoonButton.setBackgroundResource(R.drawable.app_hot_water_morning_afternoon_button_enable);
                        activity.wholeDayButton.setBackgroundResource(R.drawable.app_hot_water_whole_day_button_enable);
                        activity.singleLoopButton.setBackgroundResource(R.drawable.app_hot_water_single_loop_button_enable);
                        activity.loopButton.setBackgroundResource(R.drawable.app_hot_water_single_loop_button_enable);
                        activity.energyButton.setBackgroundResource(R.drawable.app_hot_water_energy_button_enable);
                        // Status 0 means offline and swaps in the offline dial and the Wi-Fi tip.
                        // Any other status here means online but disabled, which keeps the normal
                        // dial visible with greyed controls.
                        if (0 == bean.getDeviceStatus()) {
                            activity.offlineSemicircleLayout.setVisibility(View.VISIBLE);
                            activity.semicircleProgressLayout.setVisibility(View.GONE);
                            activity.noConnectWifiTips.setVisibility(View.VISIBLE);
                            // The offline dial shows the raw temperature string and receives only
                            // the grey palette; its progress is not set in this branch.
                            activity.offlineCircleTemperature.setText(bean.getWenDu());
                            int backgroundColor = activity.getResources().getColor(R.color.color_f8f8f8);
                            int temperatureTextColor = activity.getResources().getColor(R.color.color_666666);
                            int temperatureTipsTextColor = activity.getResources().getColor(R.color.color_999999);
                            int temperatureLeftColor = activity.getResources().getColor(R.color.color_cccccc);
                            int temperatureRightColor = activity.getResources().getColor(R.color.color_e0e0e0);
                            SemicircleWaterHeaterProgress offlineProgress = activity.offlineSemicircleProgress;
                            offlineProgress.backgroundColor = backgroundColor;
                            offlineProgress.temperatureTextColor = temperatureTextColor;
                            offlineProgress.temperatureTipsTextColor = temperatureTipsTextColor;
                            offlineProgress.temperatureLeftColor = temperatureLeftColor;
                            offlineProgress.temperatureRightColor = temperatureRightColor;
                            offlineProgress.invalidate();
                        } else {
                            activity.offlineSemicircleLayout.setVisibility(View.GONE);
                            activity.semicircleProgressLayout.setVisibility(View.VISIBLE);
                            activity.noConnectWifiTips.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 1:
                // 开关事件返回
                BaseBean result = (BaseBean) object;
                // The power result itself is not inspected. Loading is restarted and device info
                // reloaded, with failures reported through WaterHeaterCallback type 2, which hides
                // loading and shows the message.
                activity.hideCommonLoading();
                // 打开关闭页面的事件直接执行,需重新获取开关状态
                activity.showCommonLoading();
                activity.viewModel.loadInfo(activity.deviceId, new WaterHeaterCallback(activity, 2));
                // The pages are flipped straight from their current visibility, not from anything
                // in the response.
                if (activity.closePageLayout.getVisibility() == View.VISIBLE) {
                    // 由关变开
                    activity.closePageLayout.setVisibility(View.GONE);
                    activity.openContainer.setVisibility(View.VISIBLE);
                } else {
                    activity.closePageLayout.setVisibility(View.VISIBLE);
                    activity.openContainer.setVisibility(View.GONE);
                }
                break;
            case 2:
                result = (BaseBean) object;
                activity.hideCommonLoading();
                // Types 2 and 3 hide loading and then call refreshSelectedButton; the click
                // listener stores selectedButtonIndex before sending the command.
                activity.refreshSelectedButton();
                break;
            case 3:
                result = (BaseBean) object;
                activity.hideCommonLoading();
                activity.refreshSelectedButton();
                break;
            case 4:
                result = (BaseBean) object;
                activity.hideCommonLoading();
                // When the value came from the wheel picker, the selected circle item replaces the
                // current temperature.
                if (activity.userAdjusting) {
                    activity.currentTemperature = activity.circleTemperatureItems.get(activity.circleIndex).getId();
                }
                activity.pendingValue = activity.currentTemperature;
                // Every readout is refreshed from the same value: picking 60 gives a dial progress
                // of (60 - 35) * 4 = 100 and the text 60.
                activity.semicircleProgress.setProgress((activity.pendingValue - 35) * 4);
                activity.circleTemperature.setText(activity.currentTemperature + "");
                activity.lineTemperature.setText(activity.currentTemperature + "℃");
                activity.lineProgress.setCurrentCount((activity.currentTemperature - 35) * 4);
                activity.waterInfo.setText(activity.getResources()
                        .getString(R.string.app_zi_jing_current_water_temperature_info,
                                String.valueOf(activity.pendingTemperature),
                                String.valueOf(activity.pendingValue)));
                break;
            default:
                result = (BaseBean) object;
                // Takes the volume from the first wheel's selected item and rewrites the summary
                // with it and the stored temperature; this branch does not touch the loading
                // indicator.
                activity.pendingTemperature = activity.lineTemperatureItems.get(activity.lineIndex).getId();
                activity.waterInfo.setText(activity.getResources()
                        .getString(R.string.app_zi_jing_current_water_temperature_info,
                                String.valueOf(activity.pendingTemperature),
                                String.valueOf(activity.pendingValue)));
        }
    }

}
