/*
 * Dialog listing gas account addresses and asking the user to confirm linking devices at them.
 * setAddressList must be called before the view is created, because onContentViewCreated
 * dereferences addressDeviceList and deviceType. An empty deviceType means a general link of
 * meters and alarms. A non-empty one means linking that type, and the text and add button style
 * then depend on whether any address reports devices. The add button and close icon go to
 * SmartKitchenAutoConnectClickListener with index 0 and 1, and the no-add text dismisses the
 * dialog and calls onCancelClick.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.sticklist.PinnedHeaderItemDecoration;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListRequestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 自动关联地址
 */
public class SmartKitchenAutoConnectDialogFragment extends BaseDialogFragment {

    public RecyclerView rvRanQiAddressList;
    public SmartKitchenRanQiAddressListAdapter addressListAdapter;
    public TextView tvNoAddConnect;
    public TextView tvConnectDescription;
    public SuperButton addConnectButton;
    public SuperButton connectTitleButton;
    public ImageView imgConnectCancel;
    /**
     * onContentViewCreated only ever sets this to true, once any address has a device count other
     * than DEFAULT_STATE.
     */
    public Boolean hasDevice = false;
    public static final int DEFAULT_STATE = 0;
    public List<GasAlarmBindDeviceListBean.AddressDeviceBean> addressDeviceList;
    public String deviceType;
    public AddClickListener addClickListener;

    @Override
    public final int getLayoutId() {
        return R.layout.app_smart_kitchen_auto_connect_dialog_layout;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View rootView) {
        // Taps outside the dialog do not close it.
        this.getDialog().setCanceledOnTouchOutside(false);

        rvRanQiAddressList = rootView.findViewById(R.id.rv_ran_qi_address_list);
        tvNoAddConnect = rootView.findViewById(R.id.tv_no_add_connect);
        addConnectButton = rootView.findViewById(R.id.btn_add_connect);
        connectTitleButton = rootView.findViewById(R.id.btn_connect_title);
        tvConnectDescription = rootView.findViewById(R.id.btn_connect_description);
        imgConnectCancel = rootView.findViewById(R.id.img_connect_cancel);
        // The title is "自动关联" for an empty type, otherwise "关联" followed by the type.
        connectTitleButton.setText(deviceType.isEmpty() ? "自动关联" : "关联" + deviceType);
        // Example: addresses with device counts 0, 0 and 2 make hasDevice true, because one count
        // differs from DEFAULT_STATE.
        for (GasAlarmBindDeviceListBean.AddressDeviceBean a : addressDeviceList) {
            if (a.getDeviceNums() != DEFAULT_STATE) {
                hasDevice = true;
            }
        }
        if (!deviceType.isEmpty()) {
            if (hasDevice) {
                tvConnectDescription.setText("用户您好，请您确认是否添加以下地址的智能" + deviceType + "设备？");
            } else {
                tvConnectDescription.setText("在" + UserService.getInstance().getUserInfo(getActivity()).getPhone() + "关联的户号下，没有找到智能" + deviceType + "");
            }
        } else {
            tvConnectDescription.setText("用户您好，请您确认是否添加以下用户地址相关的燃气表或报警设备。");
        }
        if (!deviceType.isEmpty()) {
            if (!hasDevice) {
                // When a type was requested but no address has that device, the add button turns
                // gray with white text. Its click listener is still attached below.
                addConnectButton.setColorNormal(ContextCompat.getColor(getActivity(), R.color.color_999999));
                addConnectButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ffffff));
            }
        }
        addressListAdapter = new SmartKitchenRanQiAddressListAdapter();
        rvRanQiAddressList.addItemDecoration(new PinnedHeaderItemDecoration(new PinnedHeaderItemDecoration.Builder()));
        rvRanQiAddressList.setAdapter(addressListAdapter);
        rvRanQiAddressList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        addressListAdapter.setNewData(addressDeviceList);
        tvNoAddConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (addClickListener != null) {
                    addClickListener.onCancelClick();
                }
            }
        });
        addConnectButton.setOnClickListener(new SmartKitchenAutoConnectClickListener(this, 0));
        imgConnectCancel.setOnClickListener(new SmartKitchenAutoConnectClickListener(this, 1));
    }

    public final void setAddressList(List<GasAlarmBindDeviceListBean.AddressDeviceBean> addressDeviceList, String deviceType) {
        this.addressDeviceList = addressDeviceList;
        this.deviceType = deviceType;
        // Each address gets the device type stamped on it. The adapter reads that type to decide
        // whether rows without devices can be selected and how they are colored.
        for (GasAlarmBindDeviceListBean.AddressDeviceBean a : addressDeviceList) {
            a.setDeviceType(this.deviceType);
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface AddClickListener {

        void onConnect(ArrayList<GasAlarmBindDeviceListRequestBean.DeviceInfoBean> connectDeviceList);

        void onCancelClick();

    }

}
