package com.calverex.smart.control.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.control.R;
import com.calverex.smart.control.adapter.DevLinkListAdapter;
import com.calverex.smart.control.databinding.PanelActivityChooseLinkBinding;
import com.calverex.smart.control.model.ChooseLinkModel;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.List;

/**
 * The home's devices that can be linked with a device; those already linked are shown checked and
 * fixed, and done links the newly checked ones.
 */
public class ChooseLinkActivity extends BaseActivity implements Handler.Callback {
    private DevLinkListAdapter mAdapter;
    private ChooseLinkModel mModel;
    private String mDevId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PanelActivityChooseLinkBinding binding = PanelActivityChooseLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mDevId = getIntent().getStringExtra("devId");
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.panel_link_choose_title);
        setMenu(R.menu.toolbar_top_back_done, item -> {
            if (item.getItemId() != R.id.action_done) {
                return false;
            }
            mModel.save(mDevId, mAdapter.getCheckedData());
            return true;
        });

        mModel = new ChooseLinkModel(this, new SafeHandler(this, this));
        mAdapter = new DevLinkListAdapter(this, DevLinkListAdapter.LINK_CHOOSE);
        binding.rvDevList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDevList.setAdapter(mAdapter);
        mModel.getData(mDevId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ChooseLinkModel.SUCCESS_GET_LINK_DEV:
                mAdapter.setData((List<DevLinkBean>) ((Result<?>) msg.obj).getObj());
                return true;
            case ChooseLinkModel.SUCCESS_SAVE_LINK:
                setResult(RESULT_OK);
                finish();
                return true;
            case ChooseLinkModel.FAILURE_GET_LINK_DEV:
            case ChooseLinkModel.FAILURE_SAVE_LINK:
                ToastUtil.shortToast(this, ((Result<?>) msg.obj).getError());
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
        return "ChooseLinkActivity";
    }
}
