/*
 * Screen for entering a room or family name, configured entirely by intent extras: the type extra
 * decides whether recommended room names are loaded, which label the save button shows and which
 * presenter call save makes. Typed text is mirrored into mInputName by a text watcher, and tapping
 * a recommendation writes into the same field. Save validates and hands the name to
 * UpdateNamePresenter, which reports back through the IUpdateNameView callbacks. Each success
 * callback packs a result intent with one of the RESULT_ codes and leaves through
 * ActivityUtils.back, the same exit the back button uses.
 */
package com.calverex.smart.family.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.family.base.utils.SizeUtils;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.presenter.UpdateNamePresenter;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.adapter.RoomRecommendListAdapter;
import com.calverex.smart.family.main.view.api.view.IUpdateNameView;
import com.calverex.smart.family.utils.StatUtil;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.uispecs.component.edittext.CleanEditText;
import com.calverex.smart.uispecs.component.util.ViewUtil;
import com.calverex.smart.utils.DensityUtil;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.HashMap;
import java.util.List;

public class UpdateNameActivity extends BaseActivity implements IUpdateNameView {

    private static final String TAG = UpdateNameActivity.class.getSimpleName();
    public static final String TYPE = "type";
    public static final String TYPE_UPDATE_ROOM_NAME = "update_room_name";
    public static final String TYPE_ADD_ROOM = "add_room";
    public static final String TYPE_ADD_OTHER_ROOM = "add_other_room";
    public static final String TYPE_UPDATE_FAMILY_NAME = "update_family_name";
    public static final String KEY_TIP = "update_name";
    public static final String KEY_NAME = "update_value";
    public static final String TITLE = "_title_";
    public static final String INTENT_DATA_UPDATE_FAMILY_NAME = "updateName";
    public static final String INTENT_DATA_UPDATE_ROOM_NAME = "roomName";
    public static final String INTENT_DATA_ADD_ROOM_NAME = "addRoomName";
    public static final String INTENT_DATA_ADD_ROOM_ID = "addRoomId";
    public static final int RESULT_UPDATE_FAMILY_NAME = 1003;
    public static final int RESULT_ADD_ROOM_NAME = 1002;
    public static final int RESULT_UPDATE_ROOM_NAME = 1004;

    private CleanEditText mEditText;
    /**
     * Current name that save sends; seeded from the KEY_NAME extra, then overwritten on every text
     * change, including changes made by a recommendation tap.
     */
    private String mInputName = "";
    private TextView mTextViewPrefix;
    private FamilyBean mFamilyBean;

    private UpdateNamePresenter mPresenter;

    private String mType;

    private RoomRecommendListAdapter mRecommendListAdapter;
    /**
     * Set when a recommendation is tapped; saveSuc reports it as status "1" versus "0" in its
     * statistics map, and nothing here sets it back to false.
     */
    private boolean isRecommendClick;

    /**
     * Span count is the screen width in pixels, so an item's span size is its width in pixels and
     * the grid wraps rows like a flow layout. Example: on a 1080 px screen, a label measuring 100
     * px with 60 px of margin plus padding takes span 160, so six such items fit on one row before
     * the seventh wraps.
     */
    private RecyclerView.LayoutManager createLayoutManager() {
        int screenWidth = DensityUtil.getScreenDispalyWidth(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, screenWidth);
        Paint textPaint = new Paint();
        textPaint.setTextSize(SizeUtils.sp2px(13));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // Horizontal allowance used when an item view is not laid out yet or has no first
            // child.
            private final int INVALID_LABEL_BACKGROUND_WIDTH = SizeUtils.dp2px(68);

            // Assumes the item root is a ViewGroup whose first child has MarginLayoutParams;
            // returns that child's start and end margins plus its start and end padding.
            private int getItemExtraSpace(View itemView) {
                ViewGroup viewGroup = (ViewGroup) itemView;
                View background = viewGroup.getChildAt(0);
                if (background != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) background.getLayoutParams();
                    int backgroundHorizontalMargin = params.getMarginStart() + params.getMarginEnd();
                    int backgroundHorizontalPadding = background.getPaddingStart() + background.getPaddingEnd();
                    return backgroundHorizontalMargin + backgroundHorizontalPadding;
                } else {
                    return INVALID_LABEL_BACKGROUND_WIDTH;
                }
            }

            @Override
            public int getSpanSize(int position) {
                final int spanCount = layoutManager.getSpanCount();
                // Returns null for positions not yet on screen, which routes to the fixed fallback
                // allowance.
                View itemView = layoutManager.findViewByPosition(position);
                final int itemExtraSpace = itemView != null ? getItemExtraSpace(itemView) : INVALID_LABEL_BACKGROUND_WIDTH;
                final int spanSize = (int) (textPaint.measureText(mRecommendListAdapter.getDataList().get(position)) + itemExtraSpace);
                return Math.min(spanCount, spanSize);
            }
        });
        return layoutManager;
    }

    /**
     * Must run after initView because it writes into mTextViewPrefix, and before initMenu because
     * that method reads mType.
     */
    private void initData() {
        Intent intent = getIntent();
        mType = intent.getStringExtra(TYPE);
        mInputName = intent.getStringExtra(KEY_NAME);
        String tip = intent.getStringExtra(KEY_TIP);
        mTextViewPrefix.setText(tip);
        mFamilyBean = (FamilyBean) intent.getSerializableExtra("familybean");
        String title = intent.getStringExtra(TITLE);
        L.d(TAG, "Get current title is: " + title);
        setTitle(title);
        mPresenter = new UpdateNamePresenter(this, this);

        // Only the two add types ask the presenter for names; the list arrives later through
        // updateRoomNames.
        if (mType.equals(TYPE_ADD_ROOM) || mType.equals(TYPE_ADD_OTHER_ROOM)) {
            mPresenter.getRoomNames();
        }
    }

    /**
     * preventRepeatedClick wraps save so a fast double tap does not submit the name twice.
     */
    private void initMenu() {
        final TextView saveTextView = setDisplayRightRedSave(null);
        ViewUtil.preventRepeatedClick(saveTextView, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                save();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (TYPE_ADD_ROOM.equals(mType)) {
            saveTextView.setText(R.string.save);
        } else {
            saveTextView.setText(R.string.family_action_confirm);
        }

        saveTextView.setContentDescription(getString(R.string.auto_test_toolbar_menu));
        // Gives the first child of each LinearLayoutCompat in the toolbar the same content
        // description as the save button.
        if (mToolBar != null) {
            final int childCount = mToolBar.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = mToolBar.getChildAt(i);
                if (!(childAt instanceof LinearLayoutCompat)) {
                    continue;
                }
                LinearLayoutCompat layoutCompat = (LinearLayoutCompat) childAt;
                childAt = layoutCompat.getChildAt(0);
                if (childAt != null) {
                    childAt.setContentDescription(getString(R.string.auto_test_toolbar_menu));
                }
            }
        }
    }

    private void initView() {
        mEditText = findViewById(R.id.et_room_name);
        final RecyclerView recyclerView = findViewById(R.id.rv_room_list);
        mTextViewPrefix = findViewById(R.id.tv_prefix_tip);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps mInputName in step with the field, and shows the clear icon only while the
                // text is non-empty.
                if (s != null) {
                    mInputName = s.toString();
                }
                L.d(TAG, "need to show edit clear: " + (!TextUtils.isEmpty(s)));
                mEditText.showRight(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts with the clear icon hidden.
        mEditText.showRight(false);
        mEditText.setOnRightListener(new CleanEditText.RightDrawableListener() {
            @Override
            public void onRightDrawableClick(View view) {
                // Clearing the text also fires onTextChanged, so mInputName becomes empty.
                mEditText.setText("");
                mEditText.showRight(false);
            }
        });
        mRecommendListAdapter = new RoomRecommendListAdapter(this);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(mRecommendListAdapter);
        mRecommendListAdapter.setOnRecommendRoomClickListener(new RoomRecommendListAdapter.OnRecommendRoomClickListener() {
            @Override
            public void onRoomSelected(String roomName) {
                if (!TextUtils.isEmpty(roomName)) {
                    // setText updates mInputName through the watcher; setSelection then places the
                    // cursor after the inserted name.
                    mEditText.setText(roomName);
                    mEditText.setSelection(roomName.length());
                    isRecommendClick = true;
                }
            }
        });
    }

    @Override
    public void hideIMM() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onBackPressed() {
        // Releases the presenter before leaving; super.onBackPressed is not called, so
        // ActivityUtils.back performs the exit.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ActivityUtils.back(this, TYPE_ADD_ROOM.equals(mType) ? 4 : 1);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_update_name);
        initView();
        // initToolbar must come before initMenu and the cancel setup below, both of which use
        // mToolBar.
        initToolbar();
        hideTitleBarLine();
        initData();
        initMenu();

        // Only the add-room flow swaps the up arrow for a cancel item, and that item routes
        // through onBackPressed.
        if(TYPE_ADD_ROOM.equals(mType)){
            setDisplayHomeAsCancel();
            if(mToolBar!=null) {
                View cancelMenuItem = mToolBar.findViewById(R.id.tv_cancel);
                cancelMenuItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }else {
            setDisplayHomeAsUpEnabled();
        }

    }

    public void save() {
        // Runs before validation, so the keyboard closes even when an empty-name toast follows.
        hideIMM();
        // Only the two add types send a request; any other type falls through without calling the
        // presenter.
        switch (mType) {

            case TYPE_ADD_ROOM:
                // Empty or null input stops here with a toast and no request.
                if (TextUtils.isEmpty(mInputName)){
                    ToastUtil.shortToast(UpdateNameActivity.this, R.string.room_name_not_empty);
                    return;
                }
                // Adding a room uses the home id from the FamilyBean passed in the "familybean"
                // extra.
                mPresenter.save(mFamilyBean.getHomeId(), mInputName);
                break;
            case TYPE_ADD_OTHER_ROOM:
                if (TextUtils.isEmpty(mInputName)){
                    ToastUtil.shortToast(UpdateNameActivity.this, R.string.room_name_not_empty);
                    return;
                }
                mPresenter.addOtherRoom(mInputName);
                break;

            default:
                break;
        }

    }

    @Override
    public void saveOtherSuc() {
        Intent intent = new Intent();
        // This result carries only the typed name, with no room id.
        intent.putExtra(INTENT_DATA_ADD_ROOM_NAME, mInputName);
        setResult(RESULT_ADD_ROOM_NAME, intent);
        ActivityUtils.back(this, TYPE_ADD_ROOM.equals(mType) ? 4 : 1);
    }

    @Override
    public void saveSuc(TRoomBean bean) {
        Intent intent = new Intent();
        // Name and id come from the returned TRoomBean rather than from mInputName.
        intent.putExtra(INTENT_DATA_ADD_ROOM_NAME, bean.getName());
        intent.putExtra(INTENT_DATA_ADD_ROOM_ID, bean.getRoomId());
        setResult(RESULT_ADD_ROOM_NAME, intent);
        ActivityUtils.back(this, TYPE_ADD_ROOM.equals(mType) ? 4 : 1);

        // The event is recorded after the result is set and the exit has been requested.
        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", bean.getRoomId() + "");
        map.put("status", isRecommendClick ? "1" : "0");
        StatUtil.setStatEvent("thing_67ep9g3qd5hwkbtb8kkuy8zvxciasuv6", map);
    }

    @Override
    public void showKeyBord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
    }

    @Override
    public void updateRoomSuc() {
        Intent intent = new Intent();
        // The result returns the local mInputName, not a value echoed by the server.
        intent.putExtra(INTENT_DATA_UPDATE_ROOM_NAME, mInputName);
        setResult(RESULT_UPDATE_ROOM_NAME, intent);
        ActivityUtils.back(this, TYPE_ADD_ROOM.equals(mType) ? 4 : 1);
    }

    @Override
    public void updateSuc() {
        Intent intent = new Intent();
        intent.putExtra(INTENT_DATA_UPDATE_FAMILY_NAME, mInputName);
        setResult(RESULT_UPDATE_FAMILY_NAME, intent);
        ActivityUtils.back(this, TYPE_ADD_ROOM.equals(mType) ? 4 : 1);
    }


    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void updateFail(String code, String msg) {
        NetworkErrorHandler.showErrorTip(this,code,msg);

    }

    @Override
    public void updateRoomNames(List<String> names) {
        // Fills the recommendation chips requested in initData.
        mRecommendListAdapter.notifyDataSetChanged(names);
    }

}
