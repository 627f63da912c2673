/*
 * Shows the user's families in a swipe-and-drag list and sends each action on it to another screen
 * or a dialog. FamilyManagePresenter loads the families and calls updateData, which replaces
 * mDataList and refreshes FamilyDragTouchAdapter. Row clicks read that list, drags reorder it in
 * place, and the invitation and creation dialogs patch it. The view callbacks toFamilySetting and
 * toAddFamily open the next screen, and results from started screens come back through
 * onActivityResult. isEdit gates row clicks, the add-family view and back navigation.
 */
package com.calverex.smart.family.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.api.listener.InvitationResultListener;
import com.calverex.smart.family.base.utils.TemporaryUserUtils;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.main.presenter.FamilyManagePresenter;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.adapter.FamilyDragTouchAdapter;
import com.calverex.smart.family.main.view.api.view.IFamilyManageView;
import com.calverex.smart.family.utils.StatUtil;
import com.calverex.smart.family.widget.InvitationDialog;
import com.calverex.smart.family.widget.SwipeItemDebouncedClickListener;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.FamilyDialog;
import com.calverex.smart.uispecs.component.dialog.FooterConfirmAndCancelManager;
import com.calverex.smart.uispecs.component.dialog.TitleManager;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.widget.DefaultItemDecoration;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.event.EventSender;
import com.calverex.stencil.utils.ActivityUtils;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@ThingPageRoute(path = "family_manage")
public class FamilyManageActivity extends BaseActivity implements IFamilyManageView, SwipeItemClickListener,
        FamilyDragTouchAdapter.OnFooterItemClickListener {

    /**
     * Intent action set on every FamilySettingActivity launch from this screen.
     */
    public static final String UPDATE_AFTER_BACK_ACTION = "update_family_list";
    /**
     * Extra flag telling FamilySettingActivity it was opened right after a family was created;
     * only the created-family dialog sets it.
     */
    public static final String IS_FROM_NEW_CREATE_FAMILY = "isFromNewCreateFamily";
    private static final String TAG = "FamilyManageActivity";
    /**
     * Result codes read by onActivityResult: RESULT_ADD_FAMILY_SUC shows the created-family dialog
     * and RESULT_UPDATE reloads the list.
     */
    public static final int RESULT_ADD_FAMILY_SUC = 2001;
    public static final int RESULT_UPDATE = 2002;
    private SwipeMenuRecyclerView mRecyclerView;
    private TextView mTv_add_family;

    private FamilyManagePresenter mFamilyManagePresenter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.ItemDecoration mItemDecoration;
    private FamilyDragTouchAdapter mAdapter;
    /**
     * Rows shown by the adapter, indexed by adapter position; starts empty and is replaced
     * wholesale by updateData, so a reference held elsewhere can go stale.
     */
    private List<FamilyBean> mDataList = new ArrayList<>();

    /**
     * True while the list is in reorder mode, during which row clicks are ignored and the
     * add-family view is hidden.
     */
    private boolean isEdit = false;

    private MenuItem mMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_family_manage);
        initToolbar();
        hideTitleBarLine();
        // initView must run before initData, because initData builds the adapter with
        // mRecyclerView and configures it; in the other order both would see null.
        initView();
        initData();

        // Walks the toolbar's direct children and labels the first child of each
        // LinearLayoutCompat; other children and empty layouts are skipped.
        if (mToolBar != null) {
            for (int childIndex = 0; childIndex < mToolBar.getChildCount(); childIndex++) {
                View childView = mToolBar.getChildAt(childIndex);

                if (childView != null && childView instanceof LinearLayoutCompat) {
                    //traverse layout children
                    View linearChild = ((LinearLayoutCompat) childView).getChildAt(0);
                    if (linearChild != null) {
                        //set auto test label
                        linearChild.setContentDescription(getString(R.string.auto_test_toolbar_menu));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before super.onDestroy; the null check covers a destroy that
        // happens before initData ran.
        if (mFamilyManagePresenter != null) {
            mFamilyManagePresenter.onDestroy();
        }
        super.onDestroy();
    }

    private void initData() {
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.family_manage);

        // The presenter gets this activity as both context and view, so its results come back
        // through the IFamilyManageView methods below.
        mFamilyManagePresenter = new FamilyManagePresenter(this, this);
        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();
        mAdapter = createAdapter();

        // mAdapter is already created above, so updateData can run as soon as this load answers.
        mFamilyManagePresenter.getFamilyData();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setSwipeItemClickListener(new SwipeItemDebouncedClickListener(this));
        //Set adapter
        mRecyclerView.setAdapter(mAdapter);
        //Drag and drop listener.
        mRecyclerView.setOnItemStateChangedListener(mOnItemStateChangedListener);
        mRecyclerView.setOnItemMoveListener(onItemMoveListener);
        mAdapter.setOnFooterItemClickListener(this);

    }

    private void initView() {
        mRecyclerView = findViewById(R.id.srv_family_list);
        mTv_add_family = findViewById(R.id.tv_add_family);
    }

    public FamilyDragTouchAdapter createAdapter() {
        return new FamilyDragTouchAdapter(this, mRecyclerView);
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.transparent));
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Swaps the row background while it is dragged: the drag drawable on ACTION_STATE_DRAG and the
     * normal selector on ACTION_STATE_IDLE; any other state, such as swipe, leaves it as is.
     */
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundResource(R.drawable.family_bg_drag);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(FamilyManageActivity.this,
                        R.drawable.family_selector_normal));
            }
        }
    };


    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            //Different item types that cannot be moved.
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                // Returning false makes the touch helper refuse the move, so a family row can't be
                // dropped onto a row of another view type.
                return false;
            }

            // Get the location and exchange the data source.
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // Swaps the data and reports a single move, leaving the other rows in place; e.g.
            // dragging row 2 over row 1 swaps entries 2 and 1 and notifies a move from 2 to 1, and
            // a longer drag repeats this one step at a time.
            Collections.swap(mDataList, fromPosition, toPosition);
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
        }
    };

    @Override
    public void onItemClick(View item, int position) {

        // While editing, taps do nothing; positions at or past the end of mDataList have no family
        // and are ignored as well.
        if (!isEdit && position < mDataList.size()) {

            FamilyBean familyBean = mDataList.get(position);
            // Status 1 opens the invitation dialog for that family; any other status asks the
            // presenter for the home's data.
            if (familyBean.getFamilyStatus() == 1) {
                showInvitationDialog(familyBean);
            } else {
                mFamilyManagePresenter.getHomeData(familyBean.getHomeId(), familyBean);
            }

        }

    }


    @Override
    public void onAddFamily() {
        // Routes to the "add_family" page, then records a stat event.
        UrlRouter.execute(
                UrlRouter.makeBuilder(
                        FamilyManageActivity.this,
                        "add_family",
                        null,
                        20000));
        StatUtil.setStatEvent("thing_21291jh99cg5opfe7jdo6se0r3l1mq69");
    }

    @Override
    public void saveFail(String errorCode, String errorMsg) {
        NetworkErrorHandler.showErrorTip(this, errorMsg, errorCode);
    }

    @Override
    public void saveSuc() {
        ToastUtil.shortToast(this, R.string.save_success);
    }

    @Override
    public void updateData(List<FamilyBean> dataList) {
        // The presenter's list becomes the backing list, so later clicks, drags and dialog edits
        // change that same object.
        mDataList = dataList;
        mAdapter.notifyDataSetChanged(dataList);
    }

    @Override
    public void toFamilySetting(FamilyBean familyBean) {

        // Opens FamilySettingActivity with the family; a RESULT_UPDATE coming back from it would
        // reload the list here.
        final Intent intent = new Intent(this, FamilySettingActivity.class);
        intent.setAction(UPDATE_AFTER_BACK_ACTION);
        intent.putExtra("familyBean", familyBean);
        ActivityUtils.startActivityForResult(this, intent,
                5, 0, false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch uses only resultCode, so any started screen returning RESULT_UPDATE triggers a
        // reload, whatever request it answered.
        switch (resultCode) {
            case RESULT_UPDATE:
                mFamilyManagePresenter.getFamilyData();
                break;
            case RESULT_ADD_FAMILY_SUC:
                // This branch needs data carrying the new FamilyBean under the key "familybean";
                // the dialog is shown first, then EventSender.closeBeforeActivity is sent.
                FamilyBean familyBean = (FamilyBean) data.getSerializableExtra("familybean");
                showFamilyCreateSuccessDialog(familyBean);
                EventSender.closeBeforeActivity();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks what to do after a family was created: the cancel button (check family) opens its
     * settings, and the confirm button adds it to the list, makes it current and goes to the
     * device list.
     */
    private void showFamilyCreateSuccessDialog(FamilyBean familyBean) {
        TitleManager titleManager = new TitleManager(FamilyManageActivity.this,
                getString(R.string.family_create_suc), true);
        FooterConfirmAndCancelManager footerManager = new FooterConfirmAndCancelManager(FamilyManageActivity.this,
                getString(R.string.check_family), getString(R.string.complete_submit), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object data) {
                final Intent intent = new Intent(FamilyManageActivity.this, FamilySettingActivity.class);
                intent.setAction(UPDATE_AFTER_BACK_ACTION);
                intent.putExtra("familyBean", familyBean);
                // Marks the settings screen as opened for a newly created family.
                intent.putExtra(IS_FROM_NEW_CREATE_FAMILY, true);
                ActivityUtils.startActivityForResult(FamilyManageActivity.this, intent,
                        5, 0, false);
                return true;
            }

            @Override
            public boolean onConfirm(Object data) {
                // The new family is appended locally rather than reloaded through the presenter.
                mDataList.add(familyBean);
                mAdapter.notifyDataSetChanged(mDataList);
                AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
                // If no AbsFamilyService is registered, the current family stays unchanged, but
                // the route to the device list still runs.
                if (familyService != null) {
                    familyService.shiftCurrentFamily(familyBean.getHomeId(), familyBean.getFamilyName());
                }
                UrlRouter.execute(UrlRouter.makeBuilder(FamilyManageActivity.this, "devList"));
                return true;
            }
        });

        footerManager.setConfirmBold(true);
        footerManager.setCancelBold(true);
        FamilyDialog.Builder.create().TitleBuild(titleManager)
                .FooterBuild(footerManager).CancelBuild(false).build().show(FamilyManageActivity.this);

    }

    @Override
    public void toAddFamily(FamilyBean familyBean) {

        // Opens AddFamilyActivity in "complete_family" mode for an existing home id, with the
        // "_needlogin_" flag set.
        final Intent intent = new Intent(this, AddFamilyActivity.class);
        intent.setAction("complete_family");
        intent.putExtra("home_id", familyBean.getHomeId());
        intent.putExtra("_needlogin_", true);
        ActivityUtils.startActivityForResult(this, intent,
                20000, 3, false);

    }

    @Override
    public void onJoinFamily() {
        // Temporary users are sent to complete their account instead, so neither the join request
        // nor its stat event happens.
        if (TemporaryUserUtils.isTemporaryUser()) {
            TemporaryUserUtils.toCompleteUserInfo(this);
            return;
        }
        mFamilyManagePresenter.joinFamily();
        StatUtil.setStatEvent("thing_hbynwql4piraz4etyrr7h22ksr46p8rl");
    }

    private void showInvitationDialog(FamilyBean familyBean) {
        InvitationDialog.newBuilder()
                .with(this)
                .homeId(familyBean.getHomeId())
                .homeName(familyBean.getFamilyName())
                .listener(new InvitationResultListener() {

                    @Override
                    public void onAcceptSuccess(long homeId) {
                        // On accept, only the first family with that home id changes to status 2,
                        // so clicking it no longer opens the invitation dialog, which needs status
                        // 1.
                        LogUtils.logDebugLong("onAcceptSuccess homeId=", homeId, TAG);

                        for (FamilyBean familyBean : mDataList) {
                            if (homeId == familyBean.getHomeId()) {
                                familyBean.setFamilyStatus(2);
                                break;
                            }
                        }

                        mAdapter.notifyDataSetChanged(mDataList);

                    }

                    @Override
                    public void onRejectSuccess(long homeId) {
                        LogUtils.logDebugLong("onRejectSuccess homeId=", homeId, TAG);

                        // On reject, the iterator removes every family with that home id; removing
                        // inside a for-each would throw ConcurrentModificationException.
                        Iterator<FamilyBean> familyBeanIterator = mDataList.iterator();

                        while (familyBeanIterator.hasNext()) {

                            FamilyBean familyBean = familyBeanIterator.next();
                            if (familyBean.getHomeId() == homeId) {
                                familyBeanIterator.remove();
                            }

                        }

                        mAdapter.notifyDataSetChanged(mDataList);
                    }

                })
                .show();
    }

    /**
     * Toggles edit mode and keeps the menu title, adapter and add-family view in step: Save with
     * the view hidden while editing, Edit with it visible otherwise.
     */
    private void switchDragStatus() {
        isEdit = !isEdit;
        mMenuItem.setTitle(isEdit ? R.string.save : R.string.edit);
        mAdapter.isEdit(isEdit);
        mTv_add_family.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first, and only a back press with editing off closes the screen.
        if (isEdit) {
            switchDragStatus();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
