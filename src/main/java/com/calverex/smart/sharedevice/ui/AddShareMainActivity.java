/*
 * Shows the sharing screen for one device, where the user can share by app link with a chosen
 * count, share to a saved contact, or share through Matter. onCreate reads the allowed share count
 * from the intent and looks up an optional Matter share service. It then builds the presenter, the
 * views and the data, in that order, and finishes at once if the presenter has no device. The
 * presenter reports back through the IAddShareMainView callbacks: contact list results, the count
 * the device may share, and success or failure. For a tripartite Matter device that is offline,
 * each share action first shows the Matter service's warning dialog and runs only from onContinue;
 * if no such service is registered, the action does nothing.
 */
package com.calverex.smart.sharedevice.ui;

import com.calverex.smart.activator.device.guide.ui.fragment.GlobalLayoutListener;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.framework.util.AppUtils;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.ShareByApplicationAdapter;
import com.calverex.smart.sharedevice.adapter.ShareByPersonAdapter;
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService;
import com.calverex.smart.sharedevice.api.bean.BaseShareChannel;
import com.calverex.smart.sharedevice.api.matter.ITripartiteMatterWarnCallback;
import com.calverex.smart.sharedevice.presenter.AddShareMainPresenter;
import com.calverex.smart.sharedevice.utils.KeyboardStateObserver;
import com.calverex.smart.sharedevice.utils.MatterMoreClickableSpan;
import com.calverex.smart.sharedevice.utils.StatServiceUtil;
import com.calverex.smart.sharedevice.utils.StringUtils;
import com.calverex.smart.sharedevice.view.IAddShareMainView;
import com.calverex.smart.sharedevice.widget.MenuTextSubItem;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.toast.ThingToast;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.List;

/**
 * 添加分享主页.
 */
public class AddShareMainActivity extends BaseActivity implements IAddShareMainView, ShareByPersonAdapter.ShareByPersonItemClickCallback, ShareByApplicationAdapter.onApplicationItemClickCallback, KeyboardStateObserver.OnKeyboardVisibilityListener {

    /**
     * Serves both as the log tag and as the value returned by getPageName.
     */
    private static final String TAG = "AddShareMainActivity";
    //分享的设备数量
    public static final String SHARE_DEVICE_NUM = "SHARE_DEVICE_NUM";
    //设备ID
    public static final String SHARE_DEVICE_ID = "SHARE_DEVICE_ID";

    //默认分享数量
    private static final int DEFAULT_LIMIT_NUM = 1;
    //默认最大分享数量
    private static final int DEFAULT_SHARE_APPLICATION_MAX_NUM = 9999;

    //限制加载联系人数量
    private static final int LIMIT_CONTACT_PERSON_NUM = 1;

    /**
     * Of these codes, this activity itself only passes EDIT_SHARED_CONTRACT_CODE, when it opens
     * the more-contacts screen; onActivityResult branches on resultCode and never checks
     * requestCode.
     */
    public static final int ADD_NEW_USER_REQUEST_CODE = 274;
    public static final int MORE_CONTACT_PERSON_REQUEST_CODE = 273;
    public static final int EDIT_SHARED_CONTRACT_CODE = 275;

    private ShareByPersonAdapter mSharePersonAdapter;
    private EditText mEtSharedNum;
    private TextView mTvShareByAppSubTitle;
    private RelativeLayout rlMatterWarningTip;
    //根布局
    private LinearLayout mLlRoot;
    //更多按钮
    private RelativeLayout rlMorePersonal;
    private LinearLayout mLlMatterShare;
    private Context mContext;
    //当前设备设备所支持的最大数量
    private long mMaxSupportSharing = -1;
    private AddShareMainPresenter mAddShareMainPresenter;
    //当前的设备
    private DeviceBean mDeviceBean;

    /**
     * Null when no implementation is registered, so every use checks it first and then skips the
     * Matter step or action entirely.
     */
    private AbsMatterDeviceShareService mMatterService;

    /**
     * Turns the trimmed field text into the link count, using 1 when the field is empty; for
     * example "" gives 1 and "5" gives 5.
     */
    public int getSharedCount() {
        String sharedNumber = getSharedNumber().trim();
        int shareCount = sharedNumber.isEmpty() ? 1 : Integer.parseInt(sharedNumber);
        return shareCount;
    }

    /**
     * 菜单构建器
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        //右侧删除菜单项
        int width = getResources().getDimensionPixelSize(R.dimen.thing_mg_72);
        // Builds one red delete button, as wide as the thing_mg_72 dimension and filling the row
        // height.
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.sharedevice_shape_delete_red)
                .setText(R.string.thing_delete)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the right-side menu gets an item and the left stays empty, which is why the click
        // listener acts only on RIGHT_DIRECTION.
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * 菜单删除回调
     */
    private final SwipeMenuItemClickListener menuItemClickListener= (menuBridge) -> {
        // 先关闭菜单
        menuBridge.closeMenu();
        // 仅操作右侧菜单
        int adapterPosition = menuBridge.getAdapterPosition();
        //删除的联系人
        ShareDevicesContactListResultBean.ContactBean contactBean = mSharePersonAdapter.getData().get(adapterPosition);

        // The contact is looked up by adapter position before the direction check. Deletion
        // happens only after the user confirms the dialog; on success the presenter calls
        // deleteSharedContractSuccess, which reloads the contact list.
        if (menuBridge.getDirection() == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            //弹出dialog 确认是否删除
            FamilyDialogUtils.showConfirmAndCancelDialog(this,
                    "",
                    getString(R.string.delete_share_contacts),
                    getString(R.string.thing_delete),
                    getString(R.string.cancel),
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }

                        @Override
                        public boolean onConfirm(Object data) {
                            // Uses the uid and position captured when the menu was tapped, not
                            // values read again at confirm time.
                            mAddShareMainPresenter.deleteSharedContract(contactBean.uid, adapterPosition);
                            return true;
                        }
                    });
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before any findViewById. initPresenter must run
        // before initView, which asks the presenter for share-type items. initView must run before
        // initData, which toggles the Matter views created in initMatterUI.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sharedevice_activity_add_share_main);
        mContext = this;
        // Defaults to 1 when the caller supplied no count, so the field is capped at 1 until the
        // presenter reports the real limit.
        mMaxSupportSharing = getIntent().getLongExtra(SHARE_DEVICE_NUM, 1);
        // Looks the service up by interface name; the result may be null and is checked at every
        // use.
        mMatterService = MicroContext.getServiceManager().findServiceByInterface(AbsMatterDeviceShareService.class.getName());

        initToolbar();
        initTitle();
        initPresenter();
        initView();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes teardown on to the presenter; the null check covers a destroy that happens before
        // initPresenter ran.
        if (mAddShareMainPresenter != null) {
            mAddShareMainPresenter.onDestroy();
        }

    }

    @Override
    public String getPageName() {
        return TAG;
    }


    @Override
    public void sharedDeviceSuccess() {
        showToast(getString(R.string.thing_share_succeed));
    }

    @Override
    public void sharedDeviceFailed(String errorCode, String errorMsg) {
        // Only the message is shown; the error code is ignored here.
        ThingToast.show(this, errorMsg);
    }

    @Override
    public void deleteSharedContractSuccess(int position) {

        // Reloads the contacts instead of removing the row locally, so the position argument is
        // unused.
        mAddShareMainPresenter.queryDevShareTotalUserList(LIMIT_CONTACT_PERSON_NUM);
    }

    @Override
    public String getSharedNum() {
        // Returns the raw trimmed text, which may be empty, unlike getSharedCount, which turns
        // empty into 1.
        return getSharedNumber();
    }

    @Override
    public void queryDevUserListSuccess(ShareDevicesContactListResultBean shareDevicesContactListResultBean) {

        // A null list leaves the adapter and the more row unchanged.
        List<ShareDevicesContactListResultBean.ContactBean> datasBeans = shareDevicesContactListResultBean.getList();
        if (datasBeans == null) {
            return;
        }
        // Shows at most four contacts; for example, six contacts show the first four and reveal
        // the more row, while three contacts are all shown and the more row is hidden.
        if (datasBeans.size() > 4) {
            //只显示前4个联系人列表
            mSharePersonAdapter.addData(datasBeans.subList(0, 4));
            rlMorePersonal.setVisibility(View.VISIBLE);
        } else {

            mSharePersonAdapter.addData(datasBeans);
            rlMorePersonal.setVisibility(View.GONE);
        }

    }

    @Override
    public void queryDevUserListFailed(String errorMsg) {
        ThingToast.show(this, errorMsg);
    }


    @Override
    public void setDeviceCanSharedCount(Long canShareCount) {
        // May store -1, which setShareNumSubTitleState then turns into the 9999 ceiling.
        mMaxSupportSharing = canShareCount;
        //更新 超出范围提示语
        setShareNumSubTitleState();
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onApplicationClicked(BaseShareChannel bean) {

        // mDeviceBean is null until initData runs, so clicks before then are ignored.
        if(null == mDeviceBean) {
            return;
        }
        // An offline tripartite Matter device needs the user to accept the service's warning
        // before the link is created.
        if (mDeviceBean.isTripartiteMatter() && !mDeviceBean.getIsOnline()) {
            if(null != mMatterService) {
                mMatterService.showTripartiteMatterWarnDialog(this, new ITripartiteMatterWarnCallback() {
                    @Override
                    public void onContinue() {
                        // The count is read when the user continues, so edits made while the
                        // dialog was open are used.
                        mAddShareMainPresenter.createSharedLink(bean, getSharedCount());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } else {
            mAddShareMainPresenter.createSharedLink(bean, getSharedCount());
        }

    }

    @Override
    public void onPersonItemClick(ShareDevicesContactListResultBean.ContactBean contactBean, int position) {
        //分享给好友
        if(null == mDeviceBean) {
            return;
        }

        // Same offline-Matter check as for app links, applied before the contact confirmation
        // dialog.
        if (mDeviceBean.isTripartiteMatter() && !mDeviceBean.getIsOnline()) {
            if(null != mMatterService) {
                mMatterService.showTripartiteMatterWarnDialog(this, new ITripartiteMatterWarnCallback() {
                    @Override
                    public void onContinue() {
                        addDevsToMemberDialog(contactBean);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } else {
            addDevsToMemberDialog(contactBean);
        }


    }

    /**
     * The dialog body shows the contact's display name and account name on two lines, and the
     * share is sent only on confirm.
     */
    private void addDevsToMemberDialog(ShareDevicesContactListResultBean.ContactBean sharedUserInfoBean) {
        FamilyDialogUtils.showConfirmAndCancelDialog(this,
                "",
                getString(R.string.thing_device_share_user_name)
                        + "：" + sharedUserInfoBean.getName()
                        + "\n"
                        + getString(R.string.account)
                        + "："
                        + sharedUserInfoBean.getUsername(),
                getString(R.string.thing_device_share_confirm),
                getString(R.string.cancel),
                true,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object data) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object data) {
                        L.d(TAG, "addDevsToMember");
                        // The presenter performs the share and reports back through
                        // sharedDeviceSuccess or sharedDeviceFailed.
                        mAddShareMainPresenter.addDevsToMember(sharedUserInfoBean);

                        return true;
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();


        // Moves focus to the root so the number field is not focused when the page returns.
        mLlRoot.requestFocus();

        // Recomputes the offline warning on every resume from the device's current online flag;
        // the null checks cover a resume after initData finished the activity or before the tip
        // view exists.
        if (null != mDeviceBean && mDeviceBean.isMatter() && null != rlMatterWarningTip) {
            L.d("matter_share", new StringBuilder("=matter=onResume====online==").append(mDeviceBean.getIsOnline()).toString());
            rlMatterWarningTip.setVisibility(mDeviceBean.getIsOnline() ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without a device the page cannot share anything, so it closes; the return keeps the
        // presenter queries below from running.
        mDeviceBean = mAddShareMainPresenter.getDeviceBean();
        if (mDeviceBean == null) {
            this.finish();
            return;
        }

        // The Matter section starts hidden in initMatterUI and is shown only for Matter devices,
        // together with the offline tip when the device is offline.
        if (mDeviceBean.isMatter()) {
            mLlMatterShare.setVisibility(View.VISIBLE);
            rlMatterWarningTip.setVisibility(mDeviceBean.getIsOnline() ? View.GONE : View.VISIBLE);
        }

        //获取设备可以分享的最大数量
        mAddShareMainPresenter.getDeviceCanSharedCount();
        //查询分享用户列表
        mAddShareMainPresenter.queryDevShareTotalUserList(LIMIT_CONTACT_PERSON_NUM);
    }

    private void initMatterUI() {
        mLlMatterShare = findViewById(R.id.ll_matter_share);
        rlMatterWarningTip = findViewById(R.id.rl_matter_warning_tip);
        TextView tvMatterWarnTip = findViewById(R.id.matter_warning_desc);
        // Builds a clickable "more>" span covering the whole string and appends it after the
        // warning text; LinkMovementMethod is what makes the span receive taps.
        String moreStr = getString(R.string.action_more) + ">";
        SpannableString spannableString = new SpannableString(moreStr);
        ClickableSpan clickSpan = new MatterMoreClickableSpan(this);
        spannableString.setSpan(clickSpan, 0, moreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMatterWarnTip.setText(getString(R.string.thing_matter_share_top_warn_un_connect_tip));
        tvMatterWarnTip.append(spannableString);
        tvMatterWarnTip.setMovementMethod(LinkMovementMethod.getInstance());

        // The Matter share entry opens the Matter service's share flow; the nearby device entry
        // opens the share manager marked as coming from Matter.
        findViewById(R.id.cl_via_matter).setOnClickListener(view -> onMatterShareClick(view));
        mLlMatterShare.setVisibility(View.GONE);

        findViewById(R.id.cl_share_device).setOnClickListener((view) -> openShareManagerFromMatterClick(view));
    }

    private void initTitle() {
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
        setTitle(getString(R.string.personal_add_share));

        findViewById(R.id.iv_menu_security).setOnClickListener((view) -> openShareManagerClick(view));
    }

    private void initView() {

        MenuTextSubItem menuByApp = findViewById(R.id.menu_app_share);
        // The app-share title is filled with this application's display name.
        menuByApp.setMenuTitle(String.format(getString(R.string.thing_share_app_account), AppUtils.getApplicationName(AddShareMainActivity.this, getPackageName())));
        menuByApp.setMenuSub(getString(R.string.add));
        menuByApp.setMenuItemClickListener((view) -> onAddPersonClickHandler(view));


        //好友列表
        SwipeMenuRecyclerView mRvContactPerson = findViewById(R.id.rv_contact_person);
        // The contact list gets swipe-to-delete menus and sends row taps to onPersonItemClick.
        mSharePersonAdapter = new ShareByPersonAdapter();

        mRvContactPerson.setLayoutManager(new LinearLayoutManager(this));
        mRvContactPerson.setSwipeMenuItemClickListener(menuItemClickListener);
        mRvContactPerson.setSwipeMenuCreator(swipeMenuCreator);
        mRvContactPerson.setAdapter(mSharePersonAdapter);
        mSharePersonAdapter.setOnItemClickListener(this);

        //好友列表中更多按钮
        rlMorePersonal = findViewById(R.id.rl_more_personal);
        rlMorePersonal.setOnClickListener((v) -> {
            //跳转到更多联系人
            onMoreContactClickHandler(v);
        });

        RecyclerView recyclerView = findViewById(R.id.rv_share_type);
        // Needs the presenter already built, because the channel list comes from it; taps reach
        // onApplicationClicked.
        ShareByApplicationAdapter adapter = new ShareByApplicationAdapter(mAddShareMainPresenter.getShareTypeItems());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        mLlRoot = findViewById(R.id.ll_root);
        LinearLayout rl_shared_app_root = findViewById(R.id.rl_shared_app_root);
        mEtSharedNum = findViewById(R.id.et_person_num);
        mTvShareByAppSubTitle = findViewById(R.id.tv_menu_sub_title);
        // Registers the layout listener that keeps the share-count area visible when the keyboard
        // opens.
        controlKeyboardLayout(mLlRoot, rl_shared_app_root);
        //初始化默认分享数量
        setEditLimit();
        //监听键盘是否弹起
        KeyboardStateObserver.getKeyboardStateObserver(AddShareMainActivity.this).setKeyboardVisibilityListener(this);

        // Runs last so the Matter views exist before initData reads them.
        initMatterUI();
    }

    @SensorsDataInstrumented
    private void onMoreContactClickHandler(View v) {
        gotoMoreContactPersonActivity();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void gotoMoreContactPersonActivity() {
        if (mDeviceBean != null) {
            // The statistic is recorded only when the device is known, but the screen opens either
            // way using the presenter's device id.
            StatServiceUtil.statLatestContact(mDeviceBean.getDevId());
        }
        Intent intent = new Intent(this, MoreContactTransparentActivity.class);
        intent.putExtra(SHARE_DEVICE_ID, mAddShareMainPresenter.getDeviceId());
        startActivityForResult(intent, EDIT_SHARED_CONTRACT_CODE);
    }

    private void initPresenter() {
        mAddShareMainPresenter = new AddShareMainPresenter(this, this);
    }


    private void controlKeyboardLayout(final View root, final View scrollToView) {
        // The listener is built from both views and runs on every global layout pass of the root.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(root, scrollToView));
    }

    /**
     * Treats the keyboard as open when more than 100 px of the root view is hidden. Example: root
     * height 2000 and visible bottom 1200 leave 800 hidden, so the keyboard counts as open. A
     * target at y 1000 with height 300 ends at 1300, so the root scrolls by 1300 - 1200 = 100. A
     * negative result is clamped to 0, and a closed keyboard scrolls back to 0.
     */
    public static void adjustForKeyboard(final View root, final View scrollToView) {
            Rect rect = new Rect();
            //获取根布局的可见区域
            root.getWindowVisibleDisplayFrame(rect);
            //不可见区域高度大于100，认为键盘已弹起
            if (root.getRootView().getHeight() - rect.bottom > 100) {
                int[] location = new int[2];
                scrollToView.getLocationInWindow(location);
                int scrollHeight = location[1] + scrollToView.getHeight() - rect.bottom;
                L.d(TAG, "onGlobalLayout: controlKeyboardLayout=" + scrollHeight);
                root.scrollTo(0, Math.max(scrollHeight, 0));
            } else {
                root.scrollTo(0, 0);
            }
    }

    public void setEditLimit() {
        // The default 1 is written before the watcher is attached, so this first write is not
        // checked.
        setNumValue(DEFAULT_LIMIT_NUM);
        //限制单次输入的最大值,输入大于最大值，最大值填充为最大值
        mEtSharedNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断输入是否为空
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                //判断你输入的值是否大于你规定的最大值
                if (Integer.parseInt(s.toString()) > mMaxSupportSharing) {
                    //将输入的值再设置到EditText里面
                    setNumValue(mMaxSupportSharing);
                } else if (Integer.parseInt(s.toString()) < 0) {
                    setNumValue(DEFAULT_LIMIT_NUM);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void setShareNumSubTitleState() {

        // With no known limit, the field ceiling becomes 9999 and the subtitle is hidden;
        // otherwise the subtitle shows the device's maximum.
        if (mMaxSupportSharing == -1) {
            //设置一个超大值
            mMaxSupportSharing = DEFAULT_SHARE_APPLICATION_MAX_NUM;
            mTvShareByAppSubTitle.setVisibility(View.GONE);
        } else {
            mTvShareByAppSubTitle.setText(String.format(getString(R.string.thing_share_max_count), mMaxSupportSharing + ""));
        }

    }

    private void setNumValue(long value) {
        setNumValue(String.valueOf(value));
    }

    /**
     * Puts the cursor after the new text so further typing appends to it.
     */
    private void setNumValue(String value) {
        mEtSharedNum.setText(value);
        mEtSharedNum.setSelection(getSharedNumber().length());
    }


    public String getSharedNumber() {
        return mEtSharedNum.getText().toString().trim();
    }

    @Override
    public void onKeyboardShow() {
        mEtSharedNum.setSelection(getSharedNumber().length());
    }

    @Override
    public void onKeyboardHide() {

        // On hide, an empty field or a zero value such as "0" becomes 1, so a later share never
        // sends nothing or zero; focus then leaves the field.
        if (TextUtils.isEmpty(getSharedNumber())) {
            setNumValue(DEFAULT_LIMIT_NUM);

        }

        if (!TextUtils.isEmpty(getSharedNumber()) && StringUtils.isZeroNum(getSharedNumber())) {
            setNumValue(DEFAULT_LIMIT_NUM);
        }
        mLlRoot.requestFocus();
    }

    @Override
    public boolean onPanelKeyDown(int featureId, KeyEvent event) {
        return super.onPanelKeyDown(featureId, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Checks only on ACTION_DOWN, and the event is still dispatched normally afterwards, so
        // the tapped view receives it whether or not the keyboard was hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                KeyboardStateObserver.hideSoftKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Uses strict bounds, so a touch exactly on the field's edge counts as outside. A focused
        // view that is not an EditText never hides the keyboard.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        // Hides the keyboard before closing so it does not stay open over the previous screen.
        KeyboardStateObserver.hideSoftKeyboard(this);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 shows the success toast and reloads contacts; result 103 only reloads
        // contacts; other results do nothing.
        if (resultCode == 101) {
            sharedDeviceSuccess();
            //刷新通讯录
            mAddShareMainPresenter.queryDevShareTotalUserList(1);
        }
        if (resultCode == 103) {
            //刷新通讯录
            mAddShareMainPresenter.queryDevShareTotalUserList(1);
        }
    }

    @SensorsDataInstrumented
    private void onAddPersonClickHandler(View v) {
        // With no device the action is skipped, but the click is still tracked.
        if (mDeviceBean != null) {
            if (mDeviceBean.isTripartiteMatter() && !mDeviceBean.getIsOnline()) {
                if(null != mMatterService) {
                    mMatterService.showTripartiteMatterWarnDialog(this, new ITripartiteMatterWarnCallback() {
                        @Override
                        public void onContinue() {
                            mAddShareMainPresenter.addNewPerson();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            } else {
                mAddShareMainPresenter.addNewPerson();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void openShareManagerClick(View v) {
        Intent intent = new Intent(mContext, ShareDeviceManagerActivity.class);
        intent.putExtra(SHARE_DEVICE_ID, mAddShareMainPresenter.getDeviceId());
        // OPEN_FORM is 0 from the title menu and 1 from the Matter entry.
        intent.putExtra("OPEN_FORM", 0);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void onMatterShareClick(View v) {
        if(null != mMatterService) {
            // Reads the device id straight from mDeviceBean, which initData has set unless it
            // finished the activity.
            mMatterService.gotoMatterShareDevice(mContext, mDeviceBean.getDevId());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void openShareManagerFromMatterClick(View v) {
        Intent intent = new Intent(mContext, ShareDeviceManagerActivity.class);
        intent.putExtra(SHARE_DEVICE_ID, mAddShareMainPresenter.getDeviceId());
        intent.putExtra("OPEN_FORM", 1);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
