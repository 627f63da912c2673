/*
 * Runs a camera's message-center screen: a list of event messages for one chosen day, which can be
 * narrowed by a classification, by up to five AI tags and by a calendar day, and a multi-select
 * mode for deleting messages. onCreate builds the presenter first, then checks the camera and only
 * then wires the toolbar, views and first query, because the list adapter setup already reads the
 * presenter. The presenter owns the select mode, the loaded messages, the cached calendar days and
 * the chosen filters, and calls back into updateMessageList, updateClassifyData, updateAITags,
 * updateCalendarData and deleteCallback. The date panel, the classification panel and the expanded
 * tag panel close each other, and whichever is open disables the toolbar menu.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.MessageCenterCalendarView;
import com.calverex.smart.camera.uiview.utils.EndlessRecyclerOnScrollListener;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.FlipUtils;
import com.calverex.smart.ipc.messagecenter.adapter.AiTagsFlowLayoutAdapter;
import com.calverex.smart.ipc.messagecenter.adapter.CameraMessageTypeAdapter;
import com.calverex.smart.ipc.messagecenter.adapter.CameraMoreMotionAdapter;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;
import com.calverex.smart.ipc.messagecenter.presenter.CameraMessageCenterPresenter;
import com.calverex.smart.ipc.messagecenter.presenter.ICameraMessageCenterPresenter;
import com.calverex.smart.ipc.messagecenter.utils.TypeParseUtil;
import com.calverex.smart.ipc.messagecenter.view.ICameraMessageCenterView;
import com.calverex.smart.uispecs.component.SimpleSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class IPCCameraMessageCenterActivity extends BaseCameraActivity implements ICameraMessageCenterView, RXClickUtils.IRxCallback {
    private final static String TAG = IPCCameraMessageCenterActivity.class.getSimpleName();
    /**
     * Same list instance handed to messageTypeAdapter, so it is only ever cleared and refilled in
     * place; replacing it would leave the adapter showing the old list.
     */
    private List<CameraMessageClassifyBean> classifyList;
    private LinearLayout classifyView;
    private RecyclerView mRecycleView;
    private CameraMessageTypeAdapter messageTypeAdapter;
    private SimpleSwipeRefreshLayout classifySwipeRefreshLayout;
    private TextView classSelectorTxt;
    private TextView dateSelectorTxt;
    private TextView emptyTxt;
    private TextView titleCancelTxt;
    private MessageCenterCalendarView calendarView;
    private Button mTbnDeleteConfirm;

    /**
     * Toolbar action item that toggles edit and select-all; may be null, so every use is guarded.
     */
    private MenuItem mMenuItem;

    private ICameraMessageCenterPresenter mPresenter;

    private static final String AI_MSG_TAG = "ipc_ai";//ai 消息分类标签

    private CameraMoreMotionAdapter moreMotionAdapter;

    /**
     * Single-row view and allTagsRv below share one adapter (flowLayoutAdapter), whose expand flag
     * decides which layout it is serving.
     */
    private RecyclerView tagsRv;//只有一行的 选中的标签展示
    private LinearLayout allTagLl;
    private RecyclerView allTagsRv;
    private TextView tagSelectCancelTxt;
    private TextView tagSelectConfirmTxt;

    private static final int AI_MSG_TAG_LIMIT = 5;//ai标签选择限制5个

    /**
     * Full tag list shared by reference with flowLayoutAdapter and also passed to
     * moreMotionAdapter; refilled in place by updateAITags.
     */
    private List<AITagBean> aiTagBeanList;
    private AiTagsFlowLayoutAdapter flowLayoutAdapter;

    /**
     * Currently chosen AI tags; the size cap of AI_MSG_TAG_LIMIT is enforced in onItemClick, not
     * by the list's initial capacity.
     */
    private List<AITagBean> selectList;


    /**
     * Builds the launch intent with the camera uuid and day string stored under the
     * "extra_camera_uuid" and "extra_camera_daytime" keys.
     */
    public static Intent getCameraMoreMotionActivityIntent(String uuid, String dayTime, Context context) {
        Intent intent = new Intent(context, IPCCameraMessageCenterActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        intent.putExtra("extra_camera_daytime", dayTime);
        return intent;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        TextView mToolText = findViewById(R.id.tb_title_view);
        mToolText.setText(getPageName());
        titleCancelTxt = findViewById(R.id.tv_title_cancel);
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage).resourceId, null);
        setMenu(R.menu.camera_motion_menu_toolbar, new Toolbar.OnMenuItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onMenuItemClick(MenuItem item) {
                // The menu click steps through the select modes: SELECT_NONE goes to SELECT_ALL,
                // SELECT_ALL goes back to SELECT_NONE, EDIT does nothing, and any other mode, such
                // as UN_EDIT, enters editing with nothing selected.
                switch (mPresenter.getSelectMode()) {
                    case SELECT_NONE:
                        setMenuTitle(R.string.thing_ez_deselect);
                        //全选
                        setSelectMode(ICameraMessageCenterModel.SelectModeEnum.SELECT_ALL);
                        break;
                    case EDIT:
                        break;
                    case SELECT_ALL:
                        setMenuTitle(R.string.thing_ez_select_all);
                        //反选
                        setSelectMode(ICameraMessageCenterModel.SelectModeEnum.SELECT_NONE);
                        break;
                    default:
                        // Entering edit mode shows the cancel text in place of the back icon and
                        // disables the date, classification, pull-to-refresh and tag controls, so
                        // the list cannot change while messages are being picked.
                        changeTitleState(true);
                        setMenuTitle(R.string.thing_ez_select_all);
                        setSelectMode(ICameraMessageCenterModel.SelectModeEnum.SELECT_NONE);
                        changeSelectEnable(false);
                        break;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            }
        });
        mMenuItem = mToolBar.getMenu().findItem(R.id.action_choice);
        titleCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel reverses the default menu branch: it hides the cancel text, resets the
                // title to "edit", sets UN_EDIT, which hides the delete button, and re-enables the
                // filters.
                changeTitleState(false);
                setMenuTitle(R.string.edit);
                //回到未编辑模式
                setSelectMode(ICameraMessageCenterModel.SelectModeEnum.UN_EDIT);
                changeSelectEnable(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A positive select-mode state is treated as editing, so Back first leaves edit mode
        // through the cancel handler and only closes the screen when not editing.
        if (mPresenter.getSelectMode().getState() > 0) {
            titleCancelTxt.performClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * When show is false the themed back drawable is looked up again from the attribute, because
     * showing the cancel text cleared the navigation icon.
     */
    private void changeTitleState(boolean show) {
        titleCancelTxt.setVisibility(show ? View.VISIBLE : View.GONE);
        setNavigationIcon(show ? null : AppCompatResources.getDrawable(this, ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage).resourceId));
    }

    private void setMenuTitle(@StringRes int id) {
        if (mMenuItem != null) {
            mMenuItem.setTitle(id);
        }
    }

    /**
     * Must run after initView, which creates the text views it labels; the first load uses the
     * presenter's default day and classification.
     */
    private void initData() {
        dateSelectorTxt.setText(R.string.ipc_date_of_album_today);
        classSelectorTxt.setText(R.string.ipc_notifi_center_all);
        mPresenter.queryMessageDataList();
    }

    private void initView() {
        dateSelectorTxt = findViewById(R.id.date_selector_tv);
        classSelectorTxt = findViewById(R.id.class_selector_tv);
        emptyTxt = findViewById(R.id.empty_tv);
        mTbnDeleteConfirm = findViewById(R.id.camera_message_delete_confirm);
        mRecycleView = findViewById(R.id.camera_more_motion_rv);
        // The message list is built before the calendar and the filters because the later click
        // handlers assume moreMotionAdapter already exists.
        initRecycleMotion();

        calendarView = findViewById(R.id.message_center_calendar_layout);
        initCalendar();//日历按钮
        classifyView = findViewById(R.id.message_center_classify_layout);
        initClassifyRecycle();//消息分类列表

        dateSelectorTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Calendar marks are fetched lazily: only when the presenter has no cached date
                // map is a query started for the month the calendar currently shows.
                Map<String, List<String>> dateInfos = mPresenter.getCacheDateMap();
                if (dateInfos == null || dateInfos.size() == 0) {
                    queryCalendarData();
                } else {
                    updateCalendarData(dateInfos);
                }
                // Toggle based on the state before the click: for example, if the date text was
                // not selected, it becomes selected, the calendar opens and the menu is disabled
                // (setEnabled(false)); a second tap closes it and re-enables the menu.
                boolean selected = dateSelectorTxt.isSelected();
                dateSelectorTxt.setSelected(!selected);
                calendarView.setVisibility(selected ? View.GONE : View.VISIBLE);
                classSelectorTxt.setSelected(false);
                classifyView.setVisibility(View.GONE);
                if (mMenuItem != null) {
                    mMenuItem.setEnabled(selected);
                }
                // Opening either panel also collapses the expanded tag panel and returns the
                // shared tag adapter to its single-row form.
                allTagLl.setVisibility(View.GONE);
                flowLayoutAdapter.setExpand(false);
                flowLayoutAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        classSelectorTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same toggle logic as the date selector, applied to the classification panel,
                // which closes the calendar instead.
                boolean selected = classSelectorTxt.isSelected();
                classSelectorTxt.setSelected(!selected);

                classifyView.setVisibility(selected ? View.GONE : View.VISIBLE);
                dateSelectorTxt.setSelected(false);
                calendarView.setVisibility(View.GONE);
                if (mMenuItem != null) {
                    mMenuItem.setEnabled(selected);
                }
                allTagLl.setVisibility(View.GONE);
                flowLayoutAdapter.setExpand(false);
                flowLayoutAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initAISelectView();
    }

    private void initCalendar() {
        // The calendar uses the device's time zone, so "today" and the chosen day follow the
        // camera rather than the phone.
        calendarView.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
        calendarView.resetSelectCurrentDay();
        calendarView.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean isOtherMonth, int x, int y) {
                // Taps on days that belong to a neighbouring month are ignored, so the query
                // always uses a day in the month being shown.
                if (!isOtherMonth) {
                    calendarView.setCurrentSelectedDay(year, month, day);
                    String chooseDay = calendarView.getChooseDayString2();
                    String today = calendarView.getTodayString2();
                    // The label shows the localized "today" text instead of the date when the
                    // chosen day equals the calendar's today string; the query itself always gets
                    // the raw day string.
                    if (chooseDay.equals(today)) {
                        chooseDay = getString(R.string.ipc_date_of_album_today);
                    }
                    dateSelectorTxt.setText(chooseDay);
                    mPresenter.queryMessageDataList(calendarView.getChooseDayString(), true);
                    calendarView.setVisibility(View.GONE);
                    dateSelectorTxt.setSelected(false);
                }
            }
        });
        calendarView.setOnCalenderShiftListener(new MessageCenterCalendarView.OnCalenderOperateListener() {
            @Override
            public void onNextMonthClick(int curYear, int curMonth) {
                // Paging a month asks the presenter for that month's usable days, which come back
                // through updateCalendarData.
                mPresenter.queryCalendarData(curYear, curMonth);
            }

            @Override
            public void onPreMonthClick(int currentYear, int currentMonth) {
                mPresenter.queryCalendarData(currentYear, currentMonth);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Dims disabled filters to half opacity; removing the tag listener is how tag selection is
     * blocked during edit mode, and restoring onAiTagItemClickListener re-enables it.
     */
    private void changeSelectEnable(boolean b) {
        dateSelectorTxt.setEnabled(b);
        dateSelectorTxt.setAlpha(b ? 1 : 0.5f);

        classSelectorTxt.setEnabled(b);
        classSelectorTxt.setAlpha(b ? 1 : 0.5f);

        classifySwipeRefreshLayout.setEnabled(b);

        flowLayoutAdapter.setOnItemClickListener(b ? onAiTagItemClickListener : null);
    }

    private void queryCalendarData() {
        mPresenter.queryCalendarData(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    /**
     * Adds days that have messages to the calendar marks; a null map is ignored so a failed query
     * leaves the calendar as it was.
     */
    @Override
    public void updateCalendarData(Map<String, List<String>> dateInfos) {
        if (dateInfos != null) {
            calendarView.addUsableDays(dateInfos);
        }
    }

    private void initClassifyRecycle() {
        classifySwipeRefreshLayout = findViewById(R.id.message_center_refresh_layout);
        classifySwipeRefreshLayout.setOnRefreshListener(new MessageCenterRefreshListener(this));
        RecyclerView classifyRv = (RecyclerView) findViewById(R.id.message_center_type_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);

        // One-pixel bottom offset per row lets the background show through as a divider between
        // classification items.
        classifyRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = 1;
            }
        });

        classifyRv.setLayoutManager(manager);
        classifyList = new ArrayList<>();
        messageTypeAdapter = new CameraMessageTypeAdapter(this, classifyList);
        classifyRv.setAdapter(messageTypeAdapter);
        // Row taps are delivered to a MessageCenterRefreshListener created with this activity, the
        // same kind of object that handles pull-to-refresh above.
        messageTypeAdapter.setOnItemClickListener(new MessageCenterRefreshListener(this));
    }

    private void initAISelectView() {
        tagsRv = findViewById(R.id.ai_all_tags_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tagsRv.setLayoutManager(linearLayoutManager);


        allTagLl = findViewById(R.id.ai_tags_ll);

        allTagsRv = findViewById(R.id.ai_tags_rv);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(0);
        allTagsRv.setLayoutManager(flexboxLayoutManager);

        tagSelectCancelTxt = findViewById(R.id.ai_select_cancel);
        tagSelectConfirmTxt = findViewById(R.id.ai_select_confirm);

        tagsRv.setVisibility(View.GONE);
        allTagLl.setVisibility(View.GONE);

        // tempSelectList is the snapshot taken when the expanded panel opens; cancel restores
        // selectList from it and confirm copies selectList into it, so both buttons share this one
        // list.
        selectList = new ArrayList<>(AI_MSG_TAG_LIMIT);
        List<AITagBean> tempSelectList = new ArrayList<>(AI_MSG_TAG_LIMIT);

        aiTagBeanList = new ArrayList<>();
        flowLayoutAdapter = new AiTagsFlowLayoutAdapter(this, aiTagBeanList);
        onAiTagItemClickListener = new AiTagsFlowLayoutAdapter.OnAiTagItemClickListener() {

            @Override
            public void onAllItemClick() {
                allTagLl.setVisibility(View.VISIBLE);
                flowLayoutAdapter.setExpand(true);
                if (mMenuItem != null) {
                    mMenuItem.setEnabled(false);
                }

                tempSelectList.clear();
                tempSelectList.addAll(selectList);
                flowLayoutAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(View view, AITagBean data) {
                // Tapping a chosen tag removes it; tapping a new one adds it unless five are
                // already chosen, in which case a toast is shown and nothing changes. For example,
                // with 5 selected a sixth tap only toasts, while tapping one of the 5 drops the
                // count to 4.
                if (selectList.contains(data)) {
                    selectList.remove(data);
                } else {
                    if (selectList.size() >= AI_MSG_TAG_LIMIT) {
                        CameraToastUtil.shortToast(IPCCameraMessageCenterActivity.this, R.string.ipc_message_center_ai_tag_select_limit);
                        return;
                    }
                    selectList.add(data);
                }

                flowLayoutAdapter.setSelectedList(selectList);
                flowLayoutAdapter.notifyDataSetChanged();//需要刹新
                // In the single-row view each tap queries at once; in the expanded panel the query
                // waits for the confirm button, so several taps there cost only one request.
                if (!flowLayoutAdapter.getExpend()) {
                    queryAiSelectedMessage(selectList);
                    moreMotionAdapter.setSelectTagList(selectList);
                }
            }
        };
        flowLayoutAdapter.setOnItemClickListener(onAiTagItemClickListener);
        tagsRv.setAdapter(flowLayoutAdapter);
        allTagsRv.setAdapter(flowLayoutAdapter);
        // The cancel and confirm buttons get the same snapshot list and differ only by the 0 and 1
        // arguments, which the listener uses to call back into this activity.
        tagSelectCancelTxt.setOnClickListener(new MessageCenterClickListener(this, tempSelectList, 0));
        tagSelectConfirmTxt.setOnClickListener(new MessageCenterClickListener(this, tempSelectList, 1));
    }


    @SensorsDataInstrumented
    void restoreSelectedTags(List<AITagBean> tempSelectList, View v) {
        allTagLl.setVisibility(View.GONE);
        flowLayoutAdapter.setExpand(false);
        if (mMenuItem != null) {
            mMenuItem.setEnabled(true);
        }

        tagsRv.setVisibility(View.VISIBLE);
        selectList.clear();
        selectList.addAll(tempSelectList);
        flowLayoutAdapter.setSelectedList(selectList);
        flowLayoutAdapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    void confirmSelectedTags(List<AITagBean> tempSelectList, View v) {
        allTagLl.setVisibility(View.GONE);
        flowLayoutAdapter.setExpand(false);
        if (mMenuItem != null) {
            mMenuItem.setEnabled(true);
        }
        tagsRv.setVisibility(View.VISIBLE);
        tempSelectList.clear();
        tempSelectList.addAll(selectList);
        flowLayoutAdapter.notifyDataSetChanged();

        queryAiSelectedMessage(selectList);
        moreMotionAdapter.setSelectTagList(selectList);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private AiTagsFlowLayoutAdapter.OnAiTagItemClickListener onAiTagItemClickListener;


    /**
     * Converts chosen tags to their codes, for example two tags give a two-element code array,
     * while a null or empty selection passes null so the tag filter is cleared; the list for the
     * selected day is then reloaded.
     */
    private void queryAiSelectedMessage(List<AITagBean> selectList) {
        String[] tags = null;
        if (selectList != null && selectList.size() > 0) {
            tags = new String[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                tags[i] = selectList.get(i).getCode();
            }
            mPresenter.setSelectAiTags(tags);
        }else {
            mPresenter.setSelectAiTags(tags);
        }

        mPresenter.queryMessageListBySelectedDate(true);
    }

    /**
     * A classification counts as AI only when its code array contains "ipc_ai"; a null
     * classification or a null or empty code array gives false.
     */
    private boolean isContainAIMessage(CameraMessageClassifyBean select) {
        if (select != null) {
            String[] codes = select.getMsgCode();
            if (codes != null && codes.length > 0) {
                return Arrays.asList(codes).contains(AI_MSG_TAG);
            }
        }
        return false;
    }

    private void initRecycleMotion() {
        // Flip type is read once here and captured by the media-click handler below.
        CameraFlipMode flipType = FlipUtils.getDeviceFlipType(mDevId);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        moreMotionAdapter = new CameraMoreMotionAdapter(IPCCameraMessageCenterActivity.this, mDevId, new CameraMoreMotionAdapter.OnItemClickListener() {
            @Override
            public void onClick(CameraMessageBean data) {
                // In edit mode a row tap toggles whether the message is queued for deletion, then
                // redraws the list and the delete count; outside edit mode row taps do nothing
                // here.
                if (mPresenter.getSelectMode().getState() <= 0) {
                    return;
                }
                mPresenter.switchDeleteMessageToList(data);
                updateMessageList(mPresenter.getCameraMessageList());
                updateDeleteTextInfo();
            }

            @Override
            public void onCheckVideoClick(CameraMessageBean data) {
                // Opening details or media is blocked while editing, so taps there only affect
                // selection.
                if (mPresenter.getSelectMode().getState() > 0) {
                    return;
                }
                mPresenter.showMessageDetails(data);
            }

            @Override
            public void onMediaClick(CameraMessageBean data) {
                if (mPresenter.getSelectMode().getState() > 0) {
                    return;
                }
                showMediaInfo(data, flipType);
            }
        }, mPresenter.disableClickSeeMore());
        moreMotionAdapter.setScreenSize(getScreenWidth(), getScreenHeight());
        moreMotionAdapter.setShowOsd(mPresenter != null && mPresenter.getSupportOSDByDevice());
        moreMotionAdapter.setWhRatio(16f / 9);
        moreMotionAdapter.setFlipType(flipType);
        mRecycleView.setAdapter(moreMotionAdapter);
        mRecycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Paging is suppressed in edit mode so the list does not grow while messages are
                // being selected.
                if (mPresenter.getSelectMode().getState() > 0) {
                    return;
                }
                mPresenter.queryMoreMessageDataList();
            }
        });
    }

    @Override
    public void updateClassifyData(List<CameraMessageClassifyBean> data) {
        classifyList.clear();
        classifyList.addAll(data);
        messageTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMessageList(List<CameraMessageBean> cameraMessageBeanList) {
        // A null or empty list shows the empty text and disables the menu, since there is nothing
        // to edit; the adapter is updated only when there are messages.
        if (cameraMessageBeanList != null && cameraMessageBeanList.size() > 0) {
            emptyTxt.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
            moreMotionAdapter.updateData(cameraMessageBeanList);
            if (mMenuItem != null) {
                mMenuItem.setEnabled(true);
            }
        } else {
            emptyTxt.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
            if (mMenuItem != null) {
                mMenuItem.setEnabled(false);
            }
        }
        // Ends the pull-to-refresh spinner whichever way the list came out.
        if (classifySwipeRefreshLayout.isRefreshing()) {
            classifySwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.ipc_motion_data_title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter may be null if onCreate did not get far enough to create it.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_newui_more_motion);
        initPresenter();
        // If the presenter reports the camera is not ready, the screen finishes without building
        // any views, so the view fields stay null.
        if (mPresenter.checkCameraInit()) {
            initToolbar();
            initView();
            initData();
        } else {
            finish();
        }
    }

    private void initPresenter() {
        mPresenter = new CameraMessageCenterPresenter(this, mDevId, this);
    }

    @Override
    public boolean isUseCustomTheme() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a zero result code that carries data removes a message, looked up by the "id"
        // extra, from the list.
        if (resultCode == 0 && data != null) {
            String id = data.getStringExtra("id");
            moreMotionAdapter.deleteItemById(id);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showMediaInfo(CameraMessageBean data, CameraFlipMode flipMode) {
        String mediaUrl = "";
        //原始消息类型 100:video 101:audio 102:picture
        int msgType = TypeParseUtil.INSTANCE.makeMediaType(data);
        // The first video or audio attachment, or the picture string, becomes the media URL; type
        // 104 is handled like 100, and 103 returns without opening anything.
        switch (msgType) {
            case 100:
            case 104:
                if (data.getAttachVideos() != null && data.getAttachVideos().length > 0) {
                    mediaUrl = data.getAttachVideos()[0];
                }
                break;
            case 101:
                if (data.getAttachAudios() != null && data.getAttachAudios().length > 0) {
                    mediaUrl = data.getAttachAudios()[0];
                }
                break;
            case 102:
                mediaUrl = data.getAttachPics();
                break;
            case 103:
                // this type opens no media page
                return;
        }
        // An empty URL is only logged; the media screen still opens with it, as it also does for
        // types outside this switch.
        if (TextUtils.isEmpty(mediaUrl)) {
            L.e(TAG, "url is empty");
        }
        Intent mediaIntent = BaseCameraMediaActivity.getMediaActivity(mediaUrl, msgType, "https", this, mDevId, false, data.getMsgTitle(), data.getTime(), data.getId(), mPresenter.getDeviceCustomResolution(), flipMode);
        gotoActivity(mediaIntent);
    }


    /**
     * Used when a delete leaves the list empty: leaves edit mode through the cancel handler and
     * reloads from the start.
     */
    private void deleteAllView() {
        titleCancelTxt.performClick();
        mPresenter.queryMessageDataList();
    }

    @Override
    public void deleteCallback(boolean result) {
        hideLoading();
        if (result) {
            List<CameraMessageBean> originMessageList = mPresenter.getCameraMessageList();
            if (originMessageList != null && originMessageList.size() > 0) {
                updateMessageList(originMessageList);
            } else {
                deleteAllView();
            }
            updateDeleteTextInfo();
        }
    }

    private void setSelectMode(ICameraMessageCenterModel.SelectModeEnum select) {
        // The presenter is updated first because updateDeleteTextInfo reads its count; the two
        // select modes show checkboxes and the delete button, while every other mode hides them.
        mPresenter.setSelectMode(select);
        switch (select) {
            case SELECT_NONE:
            case SELECT_ALL:
                changeMotionRecycleView(true);
                updateDeleteTextInfo();
                break;
            default:
                changeMotionRecycleView(false);
                break;
        }
    }

    private void updateDeleteTextInfo() {
        int count = mPresenter.getWaitingDeleteMessageCount();
        // For example, with 3 messages queued the button reads the confirm_delete text followed by
        // " (3)".
        String info = getString(R.string.confirm_delete) + " (" + count + ")";
        mTbnDeleteConfirm.setText(info);
    }

    private void changeMotionRecycleView(boolean show) {
        moreMotionAdapter.setSelectToDelete(show);
        moreMotionAdapter.notifyDataSetChanged();
        if (show) {
            mTbnDeleteConfirm.setVisibility(View.VISIBLE);
            // The click callback is bound only while the delete button is shown and unbound with
            // null when it is hidden.
            RXClickUtils.clickView(mTbnDeleteConfirm, this);
        } else {
            mTbnDeleteConfirm.setVisibility(View.GONE);
            RXClickUtils.clickView(mTbnDeleteConfirm, null);
        }
    }

    @Override
    public void rxOnClick(View v) {
        // Deletion starts only when at least one message is queued; the result arrives in
        // deleteCallback.
        if (R.id.camera_message_delete_confirm == v.getId() && mPresenter.getWaitingDeleteMessageCount() > 0) {
            showLoading();
            mPresenter.deleteChooseMessages();
        }
    }

    @Override
    public void updateAITags(List<AITagBean> tagList, boolean displayAllTagsList) {

        selectList.clear();
        flowLayoutAdapter.setSelectedList(null);
        flowLayoutAdapter.setExpand(false);

        if (tagList != null && tagList.size() > 0) {
            aiTagBeanList.clear();
            aiTagBeanList.addAll(tagList);

            moreMotionAdapter.setAiTagAllList(aiTagBeanList);

            if (displayAllTagsList) {
                tagsRv.setVisibility(View.VISIBLE);
                flowLayoutAdapter.notifyDataSetChanged();
            }
        } else {
            tagsRv.setVisibility(View.GONE);
        }
    }

    /**
     * grage picks the icon: 0 success, 1 error, any other value the alert icon.
     */
    private void showToast(int message, int grage) {
        CameraToastUtil.showTipToast(this, message, (grage == 0 ? R.drawable.camera_success_tip : grage == 1 ? R.drawable.camera_error_tip : R.drawable.camera_alert_tip));
    }

    /**
     * Reloads messages for the day currently chosen in the calendar, passing false where the
     * calendar pick passes true; does nothing before the calendar exists.
     */
    void refreshMessageList() {
        if (calendarView != null) {
            mPresenter.queryMessageDataList(calendarView.getChooseDayString(), false);
        }
    }

    /**
     * position must be a valid index into classifyList; exactly that entry is marked selected and
     * every other entry is cleared.
     */
    void selectClassifyAt(int position){

        if (classifyList.get(position) == null) {
            return;
        }
        for (int i = 0; i < classifyList.size(); i++) {
            classifyList.get(i).setSelected(i == position);
            if (i == position) {
                classSelectorTxt.setText(classifyList.get(i).getDescribe());
                mPresenter.setSelectClassify(classifyList.get(i));
                // An AI classification asks the presenter for tags, which come back through
                // updateAITags; any other classification clears the tag filter and hides the tag
                // row.
                if (isContainAIMessage(classifyList.get(i))) {
                    mPresenter.queryAITags(mDevId);
                } else {
                    mPresenter.setSelectAiTags(null);
                    tagsRv.setVisibility(View.GONE);
                }
            }
        }
        // The panel is closed after the choice, but the message query itself is left to the
        // presenter.
        messageTypeAdapter.notifyDataSetChanged();
        classifyView.setVisibility(View.GONE);
        classSelectorTxt.setSelected(false);
    }

}
