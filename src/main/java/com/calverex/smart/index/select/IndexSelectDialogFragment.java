/*
 * Full-screen bottom dialog that lists selectable options with section headers, a side letter
 * index, an optional located-city row and an optional search box, and hands picks back through an
 * IThingOptionCallback. Callers configure it through the setters and addAllOption before its view
 * is created, because onViewCreated runs initData and then initViews, which read those fields once
 * to build the adapters. initData edits the option list in place so that it starts with the
 * located row only when location is on. Typing into the search view filters that list into a
 * second list drawn over the first. Scroll events count down to clear the side bar highlight.
 */
package com.calverex.smart.index.select;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.index.select.adapter.IndexSelectListAdapter;
import com.calverex.smart.index.select.adapter.IndexSelectedListAdapter;
import com.calverex.smart.index.select.adapter.decoration.DividerItemDecoration;
import com.calverex.smart.index.select.adapter.decoration.SectionItemDecoration;
import com.calverex.smart.index.select.api.IThingIndexSelectModel;
import com.calverex.smart.index.select.api.IThingIndexSelectView;
import com.calverex.smart.index.select.api.IThingOptionCallback;
import com.calverex.smart.index.select.api.IThingOptionEntity;
import com.calverex.smart.index.select.model.LocatedAreaOptionEntity;
import com.calverex.smart.index.select.util.OptionCommonUtils;
import com.calverex.smart.index.select.util.ScreenUtil;
import com.calverex.smart.index.select.view.SideIndexBar;
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;
import com.calverex.smart.widget.common.searchview.ThingCommonSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the view and the model interface, so the caller configures it and both adapters
 * call back into it (dismissAndPick, locate) through the same object.
 */
public class IndexSelectDialogFragment extends DialogFragment implements TextWatcher, View.OnClickListener, SideIndexBar.OnIndexTouchedChangedListener, IThingIndexSelectView, IThingIndexSelectModel {
    /**
     * 用于更新右侧索引字母区域的次数
     */
    private final int INDEX_UPDATE_COUNT = 5;
    /**
     * Full real display size in pixels, filled by measure() in onStart just before the dialog
     * window is sized.
     */
    private int width;
    private int height;
    private RecyclerView mRecyclerView;
    private RecyclerView mSelectedRecyclerView;
    private IndexSelectListAdapter mAdapter;
    private IndexSelectedListAdapter mSelectedAdapter;
    private LinearLayoutManager mLayoutManager;
    private ThingCommonClearEditText commonClearEditText;
    private SideIndexBar mIndexBar;
    private TextView mOverlayTextView;
    /**
     * 是否允许开启定位功能
     */
    private boolean openLocation;
    /**
     * 是否允许搜索功能
     */
    private boolean enableSearch;
    /**
     * Holds whatever reference addAllOption passed; initData removes or inserts the located row at
     * index 0 of this same list, so the caller's list is modified.
     */
    private List<IThingOptionEntity> mAllOption = new ArrayList<>();
    /**
     * Stays empty; it only seeds the search results adapter, and later results reach that adapter
     * through updateData.
     */
    private final List<IThingOptionEntity> mSelectedOption = new ArrayList<>();
    private boolean enableAnim = false;
    private int mAnimStyle = R.style.DefaultAreaPickerAnimation;
    private ThingCommonSearchView mSearchView;
    /**
     * Counts scroll callbacks left before the side index bar is cleared; reset by reBackCount.
     */
    private int mUpdateCount = INDEX_UPDATE_COUNT;
    private IThingOptionCallback mIThingOptionCallback;
    private String title;

    private View mContentView;

    private LocatedAreaOptionEntity mLocatedCity;
    private List<IThingOptionEntity> mResults;

    /**
     * 123 when no located city was set before the view was created, 132 when one was; passed to
     * the main adapter as its initial location state.
     */
    private int locateState;

    private void initData() {
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            enableAnim = mArgs.getBoolean("is_enable_anim");
        }

        // Without a city from setLocatedCity, a placeholder row is built from string resources
        // with "0" as its last argument.
        if (mLocatedCity == null) {
            mLocatedCity = new LocatedAreaOptionEntity(getString(R.string.thing_smart_positioning), "", getString(R.string.is_located_city), "0");
            locateState = 123;
        } else {
            locateState = 132;
        }

        // initData runs on every view creation while mAllOption survives, so any earlier located
        // row is removed first; otherwise a recreated view would show it twice.
        if (mAllOption != null && mAllOption.size() > 0 && mAllOption.get(0) instanceof LocatedAreaOptionEntity) {
            mAllOption.remove(0);
        }
        // With location on, the located row always sits at index 0, ahead of every section.
        if (openLocation && mAllOption != null) {
            mAllOption.add(0, mLocatedCity);
        }
        // Results start as the full list itself, not a copy.
        mResults = mAllOption;
    }

    private void initViews() {
        ImageView backImg = mContentView.findViewById(R.id.iv_menu_left_1);
        backImg.setOnClickListener(this);
        backImg.setVisibility(View.VISIBLE);
        TextView toolbarTitle = mContentView.findViewById(R.id.toolbar_title);
        View titleDownLineView = mContentView.findViewById(R.id.v_title_down_line);
        titleDownLineView.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        }

        //已选列表
        mSelectedRecyclerView = mContentView.findViewById(R.id.is_selected_recyclerview);
        mSelectedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mSelectedAdapter = new IndexSelectedListAdapter(getActivity(), mSelectedOption);
        mSelectedRecyclerView.setAdapter(mSelectedAdapter);
        mSelectedAdapter.setThingIndexSelectModel(this);
        mSelectedRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);

        //全部列表
        mRecyclerView = mContentView.findViewById(R.id.is_default_recyclerview);
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        //title
        mRecyclerView.addItemDecoration(new SectionItemDecoration(getActivity(), mAllOption), 0);
        //底线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), mAllOption, openLocation), 1);

        mAdapter = new IndexSelectListAdapter(getActivity(), mAllOption, locateState);
        // The main adapter gets the layout manager so it can scroll to a section when the side bar
        // is touched.
        mAdapter.autoLocate(true);
        mAdapter.setThingIndexSelectModel(this);
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The located row is refreshed only once scrolling stops, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.refreshLocationItem();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll callback counts toward clearing the index bar highlight.
                upDateIndexBar();
            }
        });

        mOverlayTextView = mContentView.findViewById(R.id.is_overlay);
        mIndexBar = mContentView.findViewById(R.id.is_side_index_bar);
        mIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(getActivity()));
        // The overlay shows the touched letter, and the listener routes touches to onIndexChanged.
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this).setOpenLocation(openLocation);

        mSearchView = mContentView.findViewById(R.id.thing_common_sv);
        mSearchView.setSearchViewBackground(getActivity().getResources().getDrawable(R.drawable.is_search_bg));
        mSearchView.setCancelClickListener(this);

        // The search box is built either way, only hidden when search is off.
        mSearchView.setVisibility(enableSearch ? View.VISIBLE : View.GONE);
        mSearchView.addEditTextChangedListener(this);
        //忽略焦点变化
        mSearchView.setEditTextFocusChangeListener((v, hasFocus) -> {
        });
        // Cancel hides the search results list and records the click for tracking.
        mSearchView.setCancelClickListener(v -> hideSelected(v));
        commonClearEditText = mSearchView.getCommonClearEditText();
        commonClearEditText.setEditHint(getString(R.string.is_search_hint_text));
    }

    private void measure() {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics gives the whole display, including system bars, so the status bar height
        // is subtracted later in onStart.
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;
    }

    @Override
    public void addAllOption(List<IThingOptionEntity> aOptions) {
        // Stores the reference without copying; it must be called before the view exists to be
        // shown.
        mAllOption = aOptions;
    }

    /**
     * The animation flag travels in the arguments bundle and is read back in initData.
     */
    public static IndexSelectDialogFragment newInstance(boolean enableAnim) {
        IndexSelectDialogFragment mFragment = new IndexSelectDialogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("is_enable_anim", enableAnim);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    private void upDateIndexBar() {
        if (mIndexBar == null) return;

        // Post-decrement: starting at 5, the calls see 5, 4, 3, 2, 1, 0, so the bar is cleared on
        // the sixth scroll callback and the count is reset to 5.
        if (mUpdateCount-- == 0) {//update index bar
            mIndexBar.clearIndex();
            reBackCount();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputStr = s.toString();
        // An empty query hides the results list and clears it rather than showing every option.
        if (TextUtils.isEmpty(inputStr)) {
            mResults = new ArrayList<>();
            mSelectedRecyclerView.setVisibility(View.GONE);
        } else {
            mSelectedRecyclerView.setVisibility(View.VISIBLE);
            // Non-empty input filters the full list, located row included.
            mResults = OptionCommonUtils.getSelectedOption(mAllOption, inputStr);
            // An empty match is swapped for a new list, so the adapter never holds the list
            // returned by the filter.
            if (mResults.isEmpty()) {
                mResults = new ArrayList<>();
            }
        }
        // The results adapter is updated even when the query is empty, which clears any old
        // matches.
        mSelectedAdapter.updateData(mResults);
    }

    @Override
    public void dismissAndPick(int position, IThingOptionEntity option) {
        // The dialog is dismissed before the callback runs, so the callback fires after dismissal
        // has been requested.
        dismiss();

        if (mIThingOptionCallback != null) {
            mIThingOptionCallback.onPickCallback(position, option);
        }
    }

    @Override
    public void locate() {
        if (mIThingOptionCallback != null) {
            mIThingOptionCallback.onLocateCallback();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // The back icon cancels and dismisses only when a listener is set; without one the dialog
        // stays open.
        if (i == R.id.iv_menu_left_1) {
            if (mIThingOptionCallback != null) {
                mIThingOptionCallback.onCancel();
                dismiss();
            }
        } else if (i == R.id.thing_common_sv) {
            mSelectedRecyclerView.setVisibility(View.GONE);

        }
        // Every click is reported to the tracking helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The picker style is applied here so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DefaultPickerStyle);
        // Hides the keyboard for the host activity's window; onStart does the same for the dialog
        // window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onIndexChanged(String target, int position) {
        // Jumping to a section resets the countdown, so the letter just touched is not cleared by
        // the scrolling the jump itself causes.
        mAdapter.scrollToSection(target);
        reBackCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // measure must run before setLayout, which uses width and height.
        measure();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            window.setGravity(Gravity.BOTTOM);
            // Height is the display minus the status bar; for example 2400 px with an 80 px bar
            // gives a 2320 px window anchored at the bottom.
            window.setLayout(width, (height - ScreenUtil.getStatusBarHeight(getActivity())));
            // The window animation is applied only when the factory argument enabled it.
            if (enableAnim) {
                window.setWindowAnimations(mAnimStyle);
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first because initViews passes mAllOption, openLocation and
        // locateState to the adapters and decorations.
        initData();
        initViews();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    private void hideSelected(View v) {
        mSelectedRecyclerView.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void reBackCount() {
        mUpdateCount = INDEX_UPDATE_COUNT;
    }

    @Override
    public ThingCommonSearchView getSearchView() {
        return mSearchView;
    }

    @Override
    public SideIndexBar getSideIndexBar() {
        return mIndexBar;
    }

    public void locationChanged(LocatedAreaOptionEntity updateEntity, int state) {
        // Needs mAdapter, so it only works after onViewCreated has built the views.
        mAdapter.updateLocateState(updateEntity, state);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.is_dialog_option_picker, container, false);
        return mContentView;
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SuppressLint("AllowAnimation")
    @Override
    public void setAnimationStyle(@StyleRes int animStyle) {
        // A zero or negative style id keeps the previous value, which starts as
        // DefaultAreaPickerAnimation.
        mAnimStyle = animStyle > 0 ? animStyle : mAnimStyle;
    }

    @Override
    public void setEnableSearch(boolean enableSearch) {
        this.enableSearch = enableSearch;
    }

    @Override
    public void setLocatedCity(LocatedAreaOptionEntity locatedCity) {
        // Setting a city before view creation makes initData use it as the located row and choose
        // state 132.
        mLocatedCity = locatedCity;
    }

    @Override
    public void setOnPickListener(IThingOptionCallback aOnPickListener) {
        mIThingOptionCallback = aOnPickListener;
    }

    @Override
    public void setOpenLocation(boolean openLocation) {
        this.openLocation = openLocation;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
