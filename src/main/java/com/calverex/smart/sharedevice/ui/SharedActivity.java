package com.calverex.smart.sharedevice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.SharedReceivedAdapter;
import com.calverex.smart.sharedevice.adapter.SharedSentAdapter;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The current home's shares (routes friend, thingsh_receive_share): the members its devices are
 * shared with, each opening the devices shared with that member; and the people who shared
 * devices with the user, each opening the devices that person shared (which can be given back).
 */
public class SharedActivity extends BaseActivity {

    private static final String TAG = "SharedActivity";

    private SharedSentAdapter mSentAdapter;
    private final ArrayList<SharedUserInfoBean> mSentMembers = new ArrayList<>();
    private SharedReceivedAdapter mReceivedAdapter;
    private final ArrayList<SharedUserInfoBean> mReceivedMembers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedevice_activity_shared);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.sharedevice_shares_title);
        ListView list = findViewById(R.id.lv_shared_devices);
        mReceivedAdapter = new SharedReceivedAdapter(this);
        mReceivedAdapter.setData(mReceivedMembers);
        list.setAdapter(mReceivedAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            SharedUserInfoBean person = mReceivedMembers.get(position);
            Intent intent = new Intent(this, UserShareDetailActivity.class);
            intent.putExtra(UserShareDetailActivity.INTENT_SHARE_RELATION_ID, person.getMemeberId());
            intent.putExtra(UserShareDetailActivity.INTENT_SHARE_USERNAME, person.getUserName());
            intent.putExtra(UserShareDetailActivity.INTENT_SHARE_TYPE, UserShareDetailActivity.SHARE_TYPE_RECEIVE);
            startActivity(intent);
        });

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
        share.queryShareReceivedUserList(DeviceShareDataHelper.getCurrentRelationId(), new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                mReceivedMembers.clear();
                if (result != null) {
                    mReceivedMembers.addAll(result);
                }
                mReceivedAdapter.notifyDataSetChanged();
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
