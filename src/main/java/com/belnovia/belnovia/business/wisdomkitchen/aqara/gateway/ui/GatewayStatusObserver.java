/*
 * Observes the gateway screen's LiveData: type 0 receives a GatewayStatusListBean and any other
 * type receives a countdown Long. For type 0, a non-empty list is stored on the activity and
 * rendered as one tappable row per gateway inside rootLayout. An empty or missing list instead
 * opens a confirm dialog asking the user to add a gateway and switches to defaultRootLayout. Which
 * of the two layouts ends up visible decides what GatewaySelectClickListener's next-step button
 * does. For other types, each positive tick reloads the gateway list and a value below 1 stops the
 * countdown.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.GatewayStatusListBean;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 网关状态数据观测者
 */
public final class GatewayStatusObserver implements Observer {

    public final SmartKitchenGatewaySelectListActivity activity;

    public final int type;

    public GatewayStatusObserver(SmartKitchenGatewaySelectListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            default: {
                // A value of 0 or less stops the countdown instead of polling again; any positive
                // value triggers another loadGatewayList call. The cast assumes this observer is
                // attached only to Long-valued LiveData.
                if (((Long) obj) < 1) {
                    activity.viewModel.stopCountdown();
                } else {
                    activity.loadGatewayList();
                }
            }
            break;
            case 0: {
                // 隐藏加载框
                activity.hideCommonLoading();
                // 清空已有子布局
                activity.rootLayout.removeAllViews();
                // rootLayout is emptied on every update before rows are added, so repeated results
                // replace the rows instead of stacking them.
                GatewayStatusListBean gatewayStatusListBeanValue = (GatewayStatusListBean) obj;
                // A null bean, a null list and an empty list all take the dialog branch below.
                if (gatewayStatusListBeanValue != null &&
                        gatewayStatusListBeanValue.getGateways() != null &&
                        gatewayStatusListBeanValue.getGateways().size() > 0) {
                    // 赋值给全局变量；以便根据网关在线状态处理下一步按钮点击事件
                    activity.gatewayStatusList = gatewayStatusListBeanValue.getGateways();
                    // 显示 rootLayout
                    activity.rootLayout.setVisibility(View.VISIBLE);
                    activity.defaultRootLayout.setVisibility(View.GONE);
                    // 循环生成网关子布局
                    for (GatewayStatusListBean.GatewayStatusBean gatewayStatusBean : gatewayStatusListBeanValue.getGateways()) {
                        // 加载子布局
                        View gatewayItemLayout = LayoutInflater.from(activity).
                                inflate(R.layout.app_aqara_gateway_select_item, null);
                        // 网关图标
                        ImageView gatewayImg = gatewayItemLayout.findViewById(R.id.iv_gateway_img);
                        // Model acn004 gets the first small image; any other model, including
                        // null, gets the second.
                        gatewayImg.setImageResource(("lumi.gateway.acn004".equals(gatewayStatusBean.getModel())) ?
                                R.drawable.app_aqara_gateway_one_small_img : R.drawable.app_aqara_gateway_two_small_img);
                        // 网关名称
                        TextView gatewayName = gatewayItemLayout.findViewById(R.id.tv_device_name);
                        gatewayName.setText(gatewayStatusBean.getDeviceName());
                        // 是否选中的图标
                        IconFontTextView selectIcon = gatewayItemLayout.findViewById(R.id.item_tv_gateway_select_icon);
                        // A row is marked when its model equals the type picked on this screen, so
                        // every gateway of that model is marked, not a single device. m1Selection
                        // must be non-null here.
                        if (activity.m1Selection.equals(gatewayStatusBean.getModel())) {
                            selectIcon.setVisibility(View.VISIBLE);
                        } else {
                            selectIcon.setVisibility(View.INVISIBLE);
                        }
                        // 添加点击监听
                        gatewayItemLayout.setOnClickListener(
                                new MultiActionClickListener(activity, gatewayStatusBean, 16));
                        // 添加至列表布局
                        activity.rootLayout.addView(gatewayItemLayout);
                    }
                } else {
                    // The builder only holds values here: its fields are read back below and
                    // copied by hand into the fragment's argument Bundle.
                    AddSubDeviceConfirmDialogFragment.Builder builder = new AddSubDeviceConfirmDialogFragment.Builder();
                    builder.title = "提示";
                    builder.content = "添加此设备需要网关支持，请先添加网关！";
                    builder.listenerRef = new WeakReference<>(
                            new SmartKitchenGatewaySelectListActivity$1(activity));
                    // 显示确认取消弹窗
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Reference listenerRef = builder.listenerRef;
                    // The listener is taken out of the weak reference at the moment the dialog is
                    // built; a cleared reference gives null, and that null is what reaches the
                    // Bundle.
                    ConfirmDialogListener listener = listenerRef != null ? (ConfirmDialogListener) listenerRef.get() : null;
                    String title = builder.title;
                    String content = builder.content;
                    AddSubDeviceConfirmDialogFragment fragment = new AddSubDeviceConfirmDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_title", title);
                    bundle.putString("key_confirm_msg", null);
                    bundle.putString("key_content", content);
                    // putSerializable accepts the listener only because its declared type is
                    // Serializable; the Bundle is how the fragment receives it.
                    bundle.putSerializable("key_confirm_listener", listener);
                    fragment.setArguments(bundle);
                    fragment.show(fragmentManager, "");
                    // Hiding rootLayout makes the next-step button route to gateway binding
                    // instead of sub-device binding.
                    activity.rootLayout.setVisibility(View.GONE);
                    activity.defaultRootLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
