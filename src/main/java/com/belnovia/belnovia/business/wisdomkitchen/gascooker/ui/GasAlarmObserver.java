/*
 * Receives LiveData results for GasAlarmActivity, with the branch chosen by the type given at
 * construction. Type 0 takes a GasAlarmDetailBean, stops the refresh and loading indicators, and
 * copies the bean's fields into the activity's views, mapping the status and signal codes to fixed
 * labels, colours and icons. Any other type treats the change as a finished operation: it hides
 * loading, shows a toast, posts 16 on the LiveEventBus key event_key_delete_zi_jing_device and
 * finishes the activity.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasAlarmDetailBean;

/**
 * This is a raw Observer, so onChanged receives an Object and each branch casts it; a type-0
 * instance must only observe GasAlarmDetailBean values, or the cast throws ClassCastException.
 */
public final class GasAlarmObserver implements Observer {
    public final GasAlarmActivity activity;
    public final int type;

    public GasAlarmObserver(GasAlarmActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                GasAlarmActivity gasAlarmActivity = this.activity;
                GasAlarmDetailBean bean = (GasAlarmDetailBean) obj;
                // The indicators are stopped before the null check, so a null result still ends
                // the refresh and loading state and leaves the views as they were.
                gasAlarmActivity.refreshLayout.finishRefresh();
                gasAlarmActivity.hideCommonLoading();
                if (bean != null) {
                    bean.getSubsId();
                    // subsCode is stored on the activity so that other code there can read it.
                    gasAlarmActivity.subsCode = bean.getSubsCode();
                    gasAlarmActivity.roomNameView.setText(bean.getInstallationPosition());
                    gasAlarmActivity.deviceNoView.setText(bean.getDeviceId());
                    // 设备状态
                    switch (bean.getEquipmentStatus()) {
                        // Status codes map to a label and a colour: 1 uses color_5391ff, 2 and 3
                        // share one label in color_dc0000, 4 uses color_ff9900 and 5 uses
                        // color_999999, while any other value, such as 0 or 6, falls to the
                        // default label, also in color_999999.
                        case 1:
                            gasAlarmActivity.gasStatusButton.setText("\u6b63\u5e38");
                            gasAlarmActivity.gasStatusButton.setColorNormal(ContextCompat.getColor(gasAlarmActivity, R.color.color_5391ff));
                            break;
                        case 2:
                        case 3:
                            gasAlarmActivity.gasStatusButton.setText("\u62a5\u8b66");
                            gasAlarmActivity.gasStatusButton.setColorNormal(ContextCompat.getColor(gasAlarmActivity, R.color.color_dc0000));
                            break;
                        case 4:
                            gasAlarmActivity.gasStatusButton.setText("\u6545\u969c");
                            gasAlarmActivity.gasStatusButton.setColorNormal(ContextCompat.getColor(gasAlarmActivity, R.color.color_ff9900));
                            break;
                        case 5:
                            gasAlarmActivity.gasStatusButton.setText("\u8fc7\u671f");
                            gasAlarmActivity.gasStatusButton.setColorNormal(ContextCompat.getColor(gasAlarmActivity, R.color.color_999999));
                            break;
                        default:
                            gasAlarmActivity.gasStatusButton.setText("\u79bb\u7ebf");
                            gasAlarmActivity.gasStatusButton.setColorNormal(ContextCompat.getColor(gasAlarmActivity, R.color.color_999999));
                            break;
                    }
                    // 信号强度
                    switch (bean.getSignal()) {
                        // Signal levels 1 to 5 each pick the matching one-to-five bar drawable and
                        // its label; 0, a negative value or anything above 5 shows the zero-bar
                        // drawable with the default label.
                        case 1:
                            gasAlarmActivity.signalIconView.setImageResource(R.drawable.app_sign_one_img);
                            gasAlarmActivity.signalStatusView.setText("\u6781\u5dee");
                            break;
                        case 2:
                            gasAlarmActivity.signalIconView.setImageResource(R.drawable.app_sign_two_img);
                            gasAlarmActivity.signalStatusView.setText("\u5dee");
                            break;
                        case 3:
                            gasAlarmActivity.signalIconView.setImageResource(R.drawable.app_sign_three_img);
                            gasAlarmActivity.signalStatusView.setText("\u4e00\u822c");
                            break;
                        case 4:
                            gasAlarmActivity.signalIconView.setImageResource(R.drawable.app_sign_four_img);
                            gasAlarmActivity.signalStatusView.setText("\u597d");
                            break;
                        case 5:
                            gasAlarmActivity.signalIconView.setImageResource(R.drawable.app_sign_five_img);
                            gasAlarmActivity.signalStatusView.setText("\u6781\u597d");
                            break;
                        default:
                            gasAlarmActivity.signalIconView.setImageResource(R.drawable.app_sign_zero_img);
                            gasAlarmActivity.signalStatusView.setText("\u65e0\u4fe1\u53f7");
                            break;
                    }
                    gasAlarmActivity.factoryView.setText(bean.getEquipmentManufacturer());
                    gasAlarmActivity.mateCodeView.setText(bean.getEquipmentModel());
                    gasAlarmActivity.checkTypeView.setText(bean.getDetectionType());
                    // The validity number is joined to a fixed suffix, so a validity of 5 shows as
                    // 5 followed by that suffix.
                    gasAlarmActivity.validateView.setText(bean.getValidity() + "\u5e74");
                    gasAlarmActivity.validateEndTimeView.setText(bean.getExpirationTime());
                    // Building a String from the point value makes setText display it as text; if
                    // the value is an int, passing it directly would pick the overload that takes
                    // a string resource id.
                    gasAlarmActivity.pointView.setText("" + bean.getPoint());
                }
                return;
            }
            default: {
                GasAlarmActivity gasAlarmActivity = this.activity;
                // The value 16 goes to every LiveEventBus observer of
                // event_key_delete_zi_jing_device, and obj itself is not read in this branch.
                gasAlarmActivity.hideCommonLoading();
                gasAlarmActivity.showToast("\u64cd\u4f5c\u6210\u529f\uff01");
                LiveEventBus.get("event_key_delete_zi_jing_device").post(16);
                gasAlarmActivity.finish();
                return;
            }
        }
    }
}
