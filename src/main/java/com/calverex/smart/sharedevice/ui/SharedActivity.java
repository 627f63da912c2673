package com.calverex.smart.sharedevice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.SharedSentAdapter;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The current home's shares (routes friend, thingsh_receive_share): the members its devices are
 * shared with, each opening the devices shared with that member; and the devices others shared
 * with the user.
 */
public class SharedActivity extends BaseActivity {

    private static final String TAG = "SharedActivity";

    private SharedSentAdapter mSentAdapter;
    private final ArrayList<SharedUserInfoBean> mSentMembers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedevice_activity_shared);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.sharedevice_shares_title);
        List<String> names = new ArrayList<>();
        HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(DeviceShareDataHelper.getCurrentRelationId());
        if (home != null && home.getSharedDeviceList() != null) {
            for (DeviceBean device : home.getSharedDeviceList()) {
                names.add(device.getName());
            }
        }
        ListView list = findViewById(R.id.lv_shared_devices);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));

        ListView sent = findViewById(R.id.lv_shared_sent);
        mSentAdapter = new SharedSentAdapter(this);
        mSentAdapter.setData(mSentMembers);
        sent.setAdapter(mSentAdapter);
        sent.setOnItemClickListener((parent, view, position, id) -> {
            SharedUserInfoBean member = mSentMembers.get(position);
            Intent intent = new Intent(this, UserShareDetailActivity.class);
            intent.putExtra(UserShareDetailActivity.INTENT_SHARE_RELATION_ID, member.getMemeberId());
            intent.putExtra(UserShareDetailActivity.INTENT_SHARE_USERNAME, member.getUserName());
            intent.putExtra(UserShareDetailActivity.INTENT_SHARE_TYPE, UserShareDetailActivity.SHARE_TYPE_SEND);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        IThingHomeDeviceShare share = DeviceShareDataHelper.getThingHomeDeviceShareClient();
        if (share == null) {
            return;
        }
        share.queryUserShareList(DeviceShareDataHelper.getCurrentRelationId(), new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                mSentMembers.clear();
                if (result != null) {
                    mSentMembers.addAll(result);
                }
                mSentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
