package com.calverex.smart.family.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.family.FamilyManagerCoreKit;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.CreateFamilyRequestBean;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.familymember.activity.AddMemberActivity;
import com.calverex.smart.family.familymember.activity.FamilyMemberActivity;
import com.calverex.smart.family.main.presenter.MapPresenter;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.adapter.FamilySettingAdapter;
import com.calverex.smart.family.main.view.api.view.IMapView;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A home's settings: its name, rooms and place (changed by its managers), its members with their
 * roles, and deleting or leaving the home. Opened from the home management list and the home form
 * with the home as the "familyBean" extra; answers FamilyManageActivity.RESULT_UPDATE when the home
 * changed or went.
 */
public class FamilySettingActivity extends BaseActivity implements FamilySettingAdapter.OnHeadFootClickListener,
        FamilySettingAdapter.OnItemClickListener, IMapView {

    private static final String TAG = "FamilySettingActivity";
    private static final int ROLE_ADMIN = 1;
    private static final int ROLE_OWNER = 2;
    private static final int REQUEST_ADD_MEMBER = 1;
    private static final int REQUEST_MEMBER = 2;

    private FamilyBean mFamilyBean;
    private FamilySettingAdapter mAdapter;
    private MapPresenter mMapPresenter;
    private boolean isAdmin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_family_setting);
        initToolbar();
        hideTitleBarLine();
        setDisplayHomeAsUpEnabled();
        mFamilyBean = (FamilyBean) getIntent().getSerializableExtra("familyBean");
        setTitle(R.string.family_setting);
        isAdmin = mFamilyBean.getRole() == ROLE_ADMIN || mFamilyBean.getRole() == ROLE_OWNER;
        mAdapter = new FamilySettingAdapter(this, mFamilyBean);
        mAdapter.setOwner(mFamilyBean.getRole() == ROLE_OWNER);
        mAdapter.setOnHeadFootClickListener(this);
        mAdapter.setOnItemClick(this);
        RecyclerView recyclerView = findViewById(R.id.rv_family_setting);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mMapPresenter = new MapPresenter(this, this);
        loadMembers();
    }

    private void loadMembers() {
        FamilyManagerCoreKit.getFamilyUseCase().getFamilyMemberList(mFamilyBean.getHomeId(),
                new IFamilyDataCallback<BizResponseData<List<MemberBean>>>() {
                    @Override
                    public void onSuccess(BizResponseData<List<MemberBean>> data) {
                        mAdapter.notifyDataSetChanged(data.data, isAdmin);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        NetworkErrorHandler.showErrorTip(FamilySettingActivity.this, errorMessage, errorCode);
                    }
                });
    }

    /** Saves the home with a new name or place; the head shows the saved home. */
    private void saveFamily(String name, String address, double lon, double lat) {
        List<String> rooms = new ArrayList<>();
        if (mFamilyBean.getRooms() != null) {
            for (TRoomBean room : mFamilyBean.getRooms()) rooms.add(room.getName());
        }
        FamilyManagerCoreKit.getFamilyUseCase().updateFamily(mFamilyBean.getHomeId(),
                new CreateFamilyRequestBean(name, lon, lat, address, rooms),
                new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
                    @Override
                    public void onSuccess(BizResponseData<FamilyBean> data) {
                        mFamilyBean.setFamilyName(data.data.getFamilyName());
                        mFamilyBean.setAddress(data.data.getAddress());
                        mFamilyBean.setLocationCity(data.data.getLocationCity());
                        mFamilyBean.setLon(data.data.getLon());
                        mFamilyBean.setLat(data.data.getLat());
                        mAdapter.updateHead(mFamilyBean);
                        setResult(FamilyManageActivity.RESULT_UPDATE);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        NetworkErrorHandler.showErrorTip(FamilySettingActivity.this, errorMessage, errorCode);
                    }
                });
    }

    @Override
    public void onFamilyNameClick() {
        if (!isAdmin) return;
        FamilyDialogUtils.showInputNotEmptyDialog(this, getString(R.string.family_name), "", "",
                mFamilyBean.getFamilyName(), getString(R.string.save), getString(R.string.cancel),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String text) {
                        if (TextUtils.isEmpty(text)) return false;
                        saveFamily(text, mFamilyBean.getAddress(), mFamilyBean.getLon(), mFamilyBean.getLat());
                        return true;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onRoomManageClick() {
        if (!isAdmin) return;
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", mFamilyBean.getHomeId());
        UrlRouter.execute(UrlRouter.makeBuilder(this, "room_manage", bundle));
    }

    @Override
    public void onLocationClick() {
        if (isAdmin) mMapPresenter.gotoMap();
    }

    @Override
    public void setLocation(String name, double latitude, double longitude) {
        saveFamily(mFamilyBean.getFamilyName(), name, longitude, latitude);
    }

    @Override
    public void saveAddressSuc() {
    }

    @Override
    public void saveAddressFail(String errorCode, String error) {
        NetworkErrorHandler.showErrorTip(this, error, errorCode);
    }

    @Override
    public void onPermissionClick() {
        UrlRouter.execute(UrlRouter.makeBuilder(this, "permission_manage").putSerializable("familybean", mFamilyBean));
    }

    /** Opens the add-member page for this home; the member list is loaded again when it closes. */
    @Override
    public void onAddMemberClick() {
        Intent intent = new Intent(this, AddMemberActivity.class);
        intent.putExtra(AddMemberActivity.KEY_HOME_ID, mFamilyBean.getHomeId());
        intent.putExtra(AddMemberActivity.KEY_FAMILY_NAME, mFamilyBean.getFamilyName());
        startActivityForResult(intent, REQUEST_ADD_MEMBER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_MEMBER || requestCode == REQUEST_MEMBER) loadMembers();
    }

    /** The adapter never calls it. */
    @Override
    public void onAddShareClick() {
    }

    /** The transfer row stays hidden in this layout. */
    @Override
    public void onTransferClick() {
    }

    /** Opens the member's own page; the member list is loaded again when it closes. */
    @Override
    public void onItemClick(MemberBean memberBean) {
        Intent intent = new Intent(this, FamilyMemberActivity.class);
        intent.putExtra(FamilyMemberActivity.KEY_HOME_ID, mFamilyBean.getHomeId());
        intent.putExtra(FamilyMemberActivity.KEY_FAMILY_NAME, mFamilyBean.getFamilyName());
        intent.putExtra(FamilyMemberActivity.KEY_ROLE, mFamilyBean.getRole());
        intent.putExtra(FamilyMemberActivity.KEY_MEMBER, memberBean);
        startActivityForResult(intent, REQUEST_MEMBER);
    }

    /** The owner deletes the home; anyone else leaves it. Either way the home leaves the user's list. */
    @Override
    public void onLeaveFamilyClick() {
        boolean owner = mFamilyBean.getRole() == ROLE_OWNER;
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
                getString(owner ? R.string.family_delete : R.string.family_remove), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        FamilyManagerCoreKit.getFamilyUseCase().leaveFamily(mFamilyBean.getHomeId(), owner,
                                new IFamilyDataCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean data) {
                                        setResult(FamilyManageActivity.RESULT_UPDATE, new Intent());
                                        finish();
                                    }

                                    @Override
                                    public void onError(String errorCode, String errorMessage) {
                                        NetworkErrorHandler.showErrorTip(FamilySettingActivity.this, errorMessage, errorCode);
                                    }
                                });
                    }
                });
    }

    @Override
    public void onDestroy() {
        mMapPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
