/*
 * Runs the screen for creating a new family or, when launched with the complete-family action,
 * filling in an existing one. The room list adapter carries the edits back: the family name, taps
 * on the location header that open the map through MapPresenter, and the checked room list.
 * MapPresenter reports the picked place back through setLocation. The save menu item checks the
 * input, collects the selected room names and then calls either createFamily or updateFamily on
 * AddFamilyPresenter. The presenter answers through the success and failure callbacks, which set
 * the activity result, show an error tip or move on to the family settings screen.
 */
package com.calverex.smart.family.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.main.listener.OnMenuItemPreventRepeatClickListener;
import com.calverex.smart.family.main.presenter.AddFamilyPresenter;
import com.calverex.smart.family.main.presenter.MapPresenter;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.adapter.FamilyRoomListAdapter;
import com.calverex.smart.family.main.view.api.view.IAddFamilyView;
import com.calverex.smart.family.main.view.api.view.IMapView;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.event.EventSender;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class AddFamilyActivity extends BaseActivity implements IAddFamilyView, IMapView {

    private static final String TAG = "AddFamilyActivity";
    public static final String LAUNCH_TYPE_COMPLETE = "complete_family";
    public static final String OPERATE_BEFORE_COMPLETE = "operateBeforeComplete";
    public static final String LAUNCH_TYPE_GUIDE = "create_family_from_guide";

    public static final String INTENT_FAMILYBEAN = "familybean";
    private AddFamilyPresenter mAddFamilyPresenter;
    private FamilyRoomListAdapter mAdapter;

    private String mFamilyName;
    private double mLat;
    private double mLon;
    private String mLocationName;
    /**
     * The adapter's latest room list; the adapter listener and notifyDataChange replace the whole
     * reference, and it is not copied.
     */
    private List<RoomCheckBean> rooms = new ArrayList<>();

    /**
     * Comes from the "home_id" extra, and is 0 when the extra is absent; only completeFamily sends
     * it.
     */
    private long homeId = 0;

    /**
     * Rebuilt on each save from the rooms whose sel flag is set.
     */
    private List<String> mRoomListArgument = new ArrayList<>();

    private static final String NEED_LOGIN = "_needlogin_";
    private MapPresenter mapPresenter;

    private boolean launchTypeComplete = false;
    private boolean needLogin = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the value is already in place if the base class calls
        // needLogin() while it is being created.
        needLogin = getIntent().getBooleanExtra(NEED_LOGIN, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_family_create);
        initToolbar();
        hideTitleBarLine();
        initMenu();
        // Must be set before initView, because createAdapter passes it to the adapter; initData
        // later sets it again from the same action.
        launchTypeComplete = LAUNCH_TYPE_COMPLETE.equals(getIntent().getAction());
        initView();
        initData();
        setDisplayHomeAsCancel();
        if (mToolBar != null) {
            View cancelView = mToolBar.findViewById(R.id.tv_cancel);
            // Cancel goes through onBackPressed, so the presenters are also torn down on this
            // path.
            cancelView.setOnClickListener(v -> onBackPressed());
        }
        // This must run after launchTypeComplete is set, because it picks the title.
        setTitle(launchTypeComplete ? R.string.family_improve_family_information : R.string.add_family);
        if (mToolBar != null) {
            // label the toolbar's action menu view for automated tests
            for (int i = 0; i < mToolBar.getChildCount(); i++) {
                View childAt = mToolBar.getChildAt(i);
                if (childAt instanceof LinearLayoutCompat) {
                    LinearLayoutCompat actionMenuView = (LinearLayoutCompat) childAt;
                    View view = actionMenuView.getChildAt(0);
                    if (view != null) {
                        view.setContentDescription(getString(R.string.auto_test_toolbar_menu));
                    }
                }
            }
        }
    }

    private void initMenu() {
        setMenu(R.menu.family_menu_save, new OnMenuItemPreventRepeatClickListener() {
            @Override
            public boolean onMenuItemPreventRepeatClick(MenuItem item) {
                // The handler runs whatever colour the title has: a greyed-out title does not
                // block the click, and an empty name is caught by the toast in
                // isReadyForArguments.
                if (isReadyForArguments()) {
                    if (launchTypeComplete) {
                        completeFamily();
                    } else {
                        createFamily();
                    }
                }
                // Returns false after a save, whether or not it started.
                return false;
            }
        });
        // Starts with the disabled colour because no family name has been typed yet.
        initMenuItemTitleColor(false);
    }

    private void initMenuItemTitleColor(boolean enabled) {
        if (mToolBar != null && mToolBar.getMenu() != null) {
            // Assumes the save item is the first item of the menu it inflated.
            MenuItem menuItem = mToolBar.getMenu().getItem(0);
            if (menuItem != null) {
                int color = enabled ? getResources().getColor(R.color.family_themed_primary_color)
                        : getResources().getColor(R.color.family_themed_btn_disable_color);
                CharSequence title = menuItem.getTitle();
                SpannableString spannableString = new SpannableString(title);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // The span covers the whole title; for example, passing true paints every
                // character of the title in the primary theme colour.
                spannableString.setSpan(span, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                menuItem.setTitle(spannableString);
            }
        }
    }

    /**
     * Returns false and shows a toast only when the family name is empty. A null location becomes
     * "". The room argument list is rebuilt, so for rooms [A checked, B unchecked, C checked] it
     * becomes [A, C].
     */
    private boolean isReadyForArguments() {
        if (TextUtils.isEmpty(mFamilyName)) {
            ToastUtil.shortToast(AddFamilyActivity.this, R.string.family_name_not_empty);
            return false;
        }
        if (TextUtils.isEmpty(mLocationName)) {
            mLocationName = "";
        }
        // Clearing first stops repeated save taps from adding the same names again.
        if (mRoomListArgument.size() > 0) {
            mRoomListArgument.clear();
        }
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).sel) {
                mRoomListArgument.add(rooms.get(i).name);
            }
        }
        return true;
    }

    private void initView() {
        SwipeMenuRecyclerView recyclerView = findViewById(R.id.rv_room_list);
        recyclerView.setContentDescription(getString(R.string.auto_test_room_list));
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        mAdapter = createAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        homeId = intent.getLongExtra("home_id", 0);
        launchTypeComplete = LAUNCH_TYPE_COMPLETE.equals(action);
        // The presenter is told the launch type, and it answers through this activity as both the
        // context and the IAddFamilyView.
        mAddFamilyPresenter = new AddFamilyPresenter(this, this, launchTypeComplete);
        mapPresenter = new MapPresenter(this, this);
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private FamilyRoomListAdapter createAdapter() {
        FamilyRoomListAdapter adapter = new FamilyRoomListAdapter(this, launchTypeComplete);
        adapter.setOnAddOtherRoomClickListener(new FamilyRoomListAdapter.OnAddOtherRoomClickListener() {
            @Override
            public void onAddOtherRoom() {
                addRoom();
            }
        });
        adapter.setOnHomeNameChangedListener(new FamilyRoomListAdapter.OnHomeNameChangeListener() {
            @Override
            public void onNameChanged(CharSequence name) {
                // Every edit updates the stored name and the save title colour, so the title is
                // enabled exactly while the name is non-empty.
                AddFamilyActivity.this.mFamilyName = name.toString();
                notifyDoneTextColor(name.toString());
            }
        });
        adapter.setOnLocationClickListener(new FamilyRoomListAdapter.OnLocationHeaderClickListener() {
            @Override
            public void onLocationClick() {
                selectLocation();
            }
        });
        adapter.setOnRoomListStateChangeListener(new FamilyRoomListAdapter.OnRoomListStateChangeListener() {
            @Override
            public void onListStateChanged(List<RoomCheckBean> list) {
                // The adapter list is kept by reference, so later check changes inside it show up
                // at save time.
                rooms = list;
            }
        });
        return adapter;
    }

    public void notifyDoneTextColor(String name) {
        initMenuItemTitleColor(!TextUtils.isEmpty(name));
    }

    @Override
    public List<RoomCheckBean> getData() {
        return rooms;
    }

    @Override
    public void notifyDataChange(List<RoomCheckBean> data) {
        // Keeps the activity's list and the adapter showing the same data.
        this.rooms = data;
        mAdapter.setData(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees every result first, including request code 0 from addRoom.
        mAddFamilyPresenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void addRoom() {
        Intent intent = new Intent(AddFamilyActivity.this, UpdateNameActivity.class);
        intent.putExtra("update_name", getString(R.string.room_name));
        intent.putExtra("update_value", "");
        intent.putExtra("type", "add_other_room");
        intent.putExtra("_title_", getString(R.string.add_room));
        // Request code 0; the new room name comes back through onActivityResult.
        ActivityUtils.startActivityForResult(this, intent, 0, 0, false);
    }

    @Override
    public void createSuc(FamilyBean familyBean) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_FAMILYBEAN, familyBean);
        // Result code 2001 carries the created family to the caller under INTENT_FAMILYBEAN.
        setResult(2001, intent);
        if (isLaunchFromGuide()) {
            // When launched from the guide, the earlier activities are closed and the device list
            // is opened before this screen finishes.
            EventSender.closeBeforeActivity();
            UrlRouter.execute(UrlRouter.makeBuilder(this, "devList"));
        }
        // Finishes this screen with transition style 4, the same one onBackPressed uses.
        ActivityUtils.back(this, 4);
    }

    private boolean isLaunchFromGuide() {
        return getIntent().getBooleanExtra(LAUNCH_TYPE_GUIDE, false);
    }

    private boolean isOperateBeforeComplete() {
        return getIntent().getBooleanExtra(OPERATE_BEFORE_COMPLETE, false);
    }

    @Override
    public void createFail(String errorCode, String error) {
        NetworkErrorHandler.showErrorTip(this, error, errorCode);
    }

    @Override
    public void updateSuc(FamilyBean familyBean) {
        // If the caller asked for the settings step, the settings screen opens directly with
        // request code 5. Otherwise a dialog lets the user finish with result 2002 or open the
        // same settings screen.
        if (isOperateBeforeComplete()) {
            Intent intent = new Intent(this, FamilySettingActivity.class);
            intent.setAction("family_complete_action");
            intent.putExtra("familyBean", familyBean);
            ActivityUtils.startActivityForResult(this, intent, 5, 0, true);
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(this, "", getString(R.string.thing_update_family_info), getString(R.string.complete_submit), getString(R.string.check_family), new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onConfirm(Object object) {
                    Intent intent = new Intent();
                    setResult(2002, intent);
                    ActivityUtils.back(AddFamilyActivity.this);
                    return true;
                }

                @Override
                public boolean onCancel(Object object) {
                    Intent intent = new Intent(AddFamilyActivity.this, FamilySettingActivity.class);
                    intent.setAction("family_complete_action");
                    intent.putExtra("familyBean", familyBean);
                    ActivityUtils.startActivityForResult(AddFamilyActivity.this, intent, 5, 0, true);
                    return true;
                }
            });
        }
    }

    @Override
    public void updateFail(String errorCode, String error) {
        NetworkErrorHandler.showErrorTip(this, error, errorCode);
    }

    @Override
    public void getDefaultRoomFail(String errorCode, String error) {
        NetworkErrorHandler.showErrorTip(this, error, errorCode);
    }

    @Override
    public void onBackPressed() {
        // Both presenters are torn down before the activity finishes; the null checks cover a back
        // press that arrives before initData has created them.
        if (mAddFamilyPresenter != null) {
            mAddFamilyPresenter.onDestroy();
        }
        if (mapPresenter != null) {
            mapPresenter.onDestroy();
        }
        super.onBackPressed();
        ActivityUtils.overridePendingTransition(this, 4);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    public void selectLocation() {
        // The map result arrives later through setLocation.
        mapPresenter.gotoMap();
    }

    public void completeFamily() {
        // Sends the home id from the intent plus a fixed true flag; mRoomListArgument has just
        // been rebuilt by isReadyForArguments.
        mAddFamilyPresenter.updateFamily(getHomeId(), mFamilyName, mLon, mLat, mLocationName, mRoomListArgument, true);
    }

    public void createFamily() {
        // Reads the fields that isReadyForArguments has just checked and filled in.
        mAddFamilyPresenter.createFamily(mFamilyName, mLon, mLat, mLocationName, mRoomListArgument);
    }

    @Override
    public void setLocation(String name, double latitude, double longitude) {
        mLocationName = name;
        mLat = latitude;
        mLon = longitude;
        // The current family name goes back in with the location, so refreshing the header shows
        // both values.
        mAdapter.notifyHeaderSetChanged(name, mFamilyName);
    }

    public long getHomeId() {
        return homeId;
    }

    @Override
    public void saveAddressSuc() {

    }

    @Override
    public void saveAddressFail(String errorCode, String error) {

    }

    @Override
    public boolean needLogin() {
        // Defaults to true when the "_needlogin_" extra was not supplied.
        return needLogin;
    }
}
