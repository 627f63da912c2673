/*
 * Builds and drives the popup that lists the user's families together with a family-management
 * entry. show() marks a request as in flight by storing the anchor, shows a full-page loader and
 * asks HomeFuncPresenter for the list. The presenter answers through the IHomeFuncView callbacks
 * showDialog, updateList or getListFailed. Tapping a family either opens the invitation dialog for
 * a pending invite or asks the presenter to switch to it, and every tap closes the popup.
 * Dismissing the popup or a failed request clears the anchor so the next show() can start a new
 * request.
 */
package com.calverex.smart.familylist.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.basic.pad.ThingPadUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.familylist.ui.adapter.HomeFamilyAdapter;
import com.calverex.smart.familylist.ui.bean.FamilyItem;
import com.calverex.smart.familylist.ui.presenter.HomeFuncPresenter;
import com.calverex.smart.family.utils.StatUtil;
import com.calverex.smart.familylist.ui.view.IHomeFuncView;
import com.calverex.smart.familylist.ui.widget.HomeFamilyPopup;
import com.calverex.smart.familylist.ui.widget.HomePhonePopup;
import com.calverex.smart.familylist.ui.widget.PadFamilyPopup;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.uispecs.component.ProgressUtils;

import java.util.List;

public class HomeFuncManager implements IHomeFuncView {
    public static final String ACTIVITY_FAMILY_MANAGE = "family_manage";
    private HomeFamilyAdapter mAdapter;
    private RecyclerView mFuncListView;
    /**
     * Non-null while a request or a visible popup is in progress; show() refuses to start another
     * request until it is cleared.
     */
    private View anchorView;
    private HomeFuncPresenter mPresenter;
    private HomeFamilyPopup mHomeFamilyPopup;
    private OnFuncChooseListener mOnFuncChooseListener;
    private View mContentView;
    private Activity activity;

    private HomeFamilyPopup getContainer(boolean isPad) {
        if (isPad) {
            return new PadFamilyPopup(activity);
        }
        return new HomePhonePopup(activity);
    }

    private int getLayout(boolean isPad) {
        if (isPad) {
            return R.layout.homepage_dialog_family_shift_pad;
        }
        return R.layout.homepage_dialog_family_shift;
    }

    public HomeFuncManager(Activity activity) {
        this.activity = activity;
        // Pad landscape mode is read once here, so the popup type and layout stay fixed for this
        // manager even if the mode later changes.
        final boolean isPad = ThingPadUtil.isPadLandScapeMode();
        mHomeFamilyPopup = getContainer(isPad);
        mContentView = LayoutInflater.from(activity).inflate(getLayout(isPad), null);
        mFuncListView = mContentView.findViewById(R.id.rv_func);

        mOnFuncChooseListener = () -> openFamilyManager(activity);

        // Item clicks and the management row are routed to static helpers that take this manager
        // explicitly.
        mAdapter = new HomeFamilyAdapter(activity, view -> onFamilyItemClick(this, activity, view));
        mContentView.findViewById(R.id.rl_family_manager).setContentDescription(activity.getResources().getString(R.string.auto_test_homepage_familyset));
        mContentView.findViewById(R.id.rl_family_manager).setOnClickListener(view -> onFamilyManageClick(this, view));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        mFuncListView.setAdapter(mAdapter);
        mFuncListView.setLayoutManager(layoutManager);

        mPresenter = new HomeFuncPresenter(activity, this);
    }

    @SensorsDataInstrumented
    private static void onFamilyItemClick(HomeFuncManager thiz, Activity activity, View view) {
        Object tag = view.getTag();
        if (thiz.mOnFuncChooseListener != null && tag instanceof FamilyItem) {
            FamilyItem familyItem = (FamilyItem) tag;
            // Status 1 opens the invitation dialog instead of switching; any other status asks the
            // presenter to switch.
            if (familyItem.getDealStatus() == 1) {
                thiz.showInvitationDialog(familyItem);
            } else {
                // The loader appears only when familyChoosed returns true.
                if (thiz.updateIndex(familyItem)) {
                    ProgressUtils.showLoadingViewFullPage(activity);
                }
            }
        }
        // The stat event, the dismissal and the click tracking run on every tap, even when the tag
        // is not a FamilyItem.
        StatUtil.setStatEvent("4nkLHIXlRlUwpXPzZ8euM");
        thiz.mHomeFamilyPopup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onFamilyManageClick(HomeFuncManager thiz, View view) {
        if (thiz.mOnFuncChooseListener != null) {
            thiz.mOnFuncChooseListener.onFamilyManagerClick();
        }
        thiz.mHomeFamilyPopup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void onPopDismiss(HomeFuncManager thiz) {
        // Stops presenter work for this popup and clears anchorView so a later show() is accepted.
        thiz.mPresenter.onDestroy();
        thiz.anchorView = null;
    }

    private void showInvitationDialog(FamilyItem familyItem) {
        AbsFamilyBusinessService service = MicroServiceManager.getInstance().
                findServiceByInterface(AbsFamilyBusinessService.class.getName());
        if (service != null) {
            // No result listener is passed, so this class hears nothing about the invitation
            // outcome.
            service.showInviteDialog(activity, familyItem.getId(), familyItem.getTitle(), null);
        }
    }

    @Override
    public void getListFailed(String errorCode, String errorMessage) {
        // Cleared before the finishing check so the guard in show() is released even when the
        // activity is gone.
        anchorView = null;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ProgressUtils.hideLoadingViewFullPage();
        NetworkErrorHandler.showErrorTip(activity, errorCode, errorMessage);
    }

    public void show(View anchorView) {
        L.i("HomeFuncManager", "start requesting family list");
        // Both checks must pass: the popup is not visible and no request is pending.
        if (!mHomeFamilyPopup.isShowing() && this.anchorView == null) {
            this.anchorView = anchorView;
            ProgressUtils.showLoadingViewFullPage(activity);
            mPresenter.familyRequest();
        } else {
            L.i("HomeFuncManager", "now is showing list dialog, don't requesting");
        }
    }

    @Override
    public void showDialog() {
        ProgressUtils.hideLoadingViewFullPage();
        boolean isShowing = mHomeFamilyPopup.isShowing();
        if (mContentView != null && !isShowing) {
            L.i("HomeFuncManager", "show family list dialog");
            // Marks the content view for a fresh measure and layout before it is shown again.
            mContentView.forceLayout();
            // onPopDismiss is registered as the dismissal callback, which resets the state for the
            // next request.
            mHomeFamilyPopup.show(mContentView, anchorView, () -> onPopDismiss(this));
        } else if (isShowing) {
            L.i("HomeFuncManager", "Don`t need show,now is showing family list dialog");
        } else {
            L.i("HomeFuncManager", "can not show family list dialog");
        }
    }

    @Override
    public void updateList(List<FamilyItem> items) {
        // items must not be null, since its size is read before any check.
        L.i("HomeFuncManager", "update family list, item size:" + items.size());

        // Items are applied only while the popup is visible, so a list delivered before showDialog
        // is dropped.
        if (mHomeFamilyPopup.isShowing()) {
            mAdapter.setItems(items);
            mAdapter.notifyDataSetChanged();
        }
    }


    public static void openFamilyManager(Activity activity) {
        UrlRouter.execute(UrlRouter.makeBuilder(activity, ACTIVITY_FAMILY_MANAGE));
        StatUtil.setStatEvent("4p2Dftn7A3FS9rgAcFgsc");
    }

    private boolean updateIndex(FamilyItem item) {
        return mPresenter.familyChoosed(item);
    }

    public boolean attachedActivityChanged(Activity activity) {
        // Compares references, so a new instance of the same activity class counts as a change.
        return this.activity != activity;
    }

    public void onDestroy() {
        mPresenter.onDestroy();
    }

    public interface OnFuncChooseListener {
        void onFamilyManagerClick();
    }
}
