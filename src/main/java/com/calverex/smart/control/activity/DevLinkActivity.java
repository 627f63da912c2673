package com.calverex.smart.control.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.control.R;
import com.calverex.smart.control.adapter.DevLinkListAdapter;
import com.calverex.smart.control.databinding.PanelActivityDevLinkBinding;
import com.calverex.smart.control.model.DevLinkModel;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.List;

/**
 * The devices linked with a device (its link group): a row opens the data point pairs with that
 * device, a swipe deletes a device from the group, and the add button chooses more devices.
 */
public class DevLinkActivity extends BaseActivity implements Handler.Callback {
    private static final int CHOOSE_LINK = 1001;
    private PanelActivityDevLinkBinding mBinding;
    private DevLinkListAdapter mAdapter;
    private DevLinkModel mModel;
    private String mDevId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PanelActivityDevLinkBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mDevId = getIntent().getStringExtra("devId");
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.menu_title_link);

        mModel = new DevLinkModel(this, new SafeHandler(this, this));
        mAdapter = new DevLinkListAdapter(this, DevLinkListAdapter.LINK_LIST);
        mBinding.rvLinkList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvLinkList.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> rightMenu.addMenuItem(
                new SwipeMenuItem(this).setBackgroundColor(Color.RED).setText(R.string.thing_delete)
                        .setTextColor(Color.WHITE).setWidth(getResources().getDimensionPixelSize(R.dimen.delete_menu_width)).setHeight(-1)));
        mBinding.rvLinkList.setSwipeMenuItemClickListener(bridge -> {
            bridge.closeMenu();
            mModel.removeData(bridge.getAdapterPosition(), mDevId);
        });
        mBinding.rvLinkList.setSwipeItemClickListener((itemView, position) -> {
            String linkId = mAdapter.getDevId(position);
            if (!linkId.equals(mDevId)) {
                DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(linkId);
                SettingLinkActivity.gotoSettingLinkActivity(this, mDevId, linkId, device == null ? "" : device.getName());
            }
        });
        mBinding.rvLinkList.setAdapter(mAdapter);
        mBinding.tvBtnAddLink.setOnClickListener(v -> {
            Intent intent = new Intent(this, ChooseLinkActivity.class);
            intent.putExtra("devId", mDevId);
            startActivityForResult(intent, CHOOSE_LINK);
        });
        mModel.getData(mDevId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_LINK && resultCode == RESULT_OK) {
            mModel.getData(mDevId);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        Result<?> result = (Result<?>) msg.obj;
        switch (msg.what) {
            case DevLinkModel.SUCCESS_GET_LINK:
            case DevLinkModel.SUCCESS_REMOVE_LINK:
                List<DevLinkBean> list = (List<DevLinkBean>) result.getObj();
                mAdapter.setData(list);
                boolean empty = list.isEmpty();
                mBinding.rlLinkEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                mBinding.rvLinkList.setVisibility(empty ? View.GONE : View.VISIBLE);
                return true;
            case DevLinkModel.FAILURE_GET_LINK:
            case DevLinkModel.FAILURE_REMOVE_LINK:
                ToastUtil.shortToast(this, result.getError());
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }

    @Override
    public String getPageName() {
        return "DevLinkActivity";
    }
}
