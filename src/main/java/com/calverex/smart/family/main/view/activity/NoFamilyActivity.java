/*
 * Screen for a user with no family. On creation it asks NoFamilyPresenter to create a default
 * family. The presenter answers through createSuc, createFail or showInvitationDialog. Success
 * sets result code 2001 and calls EventSender.closeBeforeActivity(); when the screen was opened
 * after a family removal, it also routes to "devList". Failure shows a retry view that repeats the
 * presenter call. Between onStart and onDestroy the family business service is flagged as having
 * this activity on top.
 */
package com.calverex.smart.family.main.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.api.listener.InvitationResultListener;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.main.presenter.NoFamilyPresenter;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.api.view.INoFamilyView;
import com.calverex.smart.family.utils.BlurBehind;
import com.calverex.smart.family.widget.InvitationDialog;
import com.calverex.smart.uispecs.component.util.ViewUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.event.EventSender;

import app.text.LogUtils;

@SuppressLint("preventRepeatedClick")
public class NoFamilyActivity extends BaseActivity implements INoFamilyView {
    private static final String TAG = "NoFamilyActivity";

    /**
     * Result set when back is pressed before any family exists; this value differs from
     * Activity.RESULT_CANCELED, which is 0.
     */
    public static final int RESULT_CANCELED = -2;

    private InvitationDialog invitationDialog;

    /**
     * Set only in onFamilyCreateSucceed; it decides whether back navigation may leave this screen.
     */
    private boolean isCreatSuc=false;

    private NoFamilyPresenter noFamilyPresenter;

    /**
     * Read from the "whenFamilyRemove" intent extra, defaulting to false. It controls both the
     * removal notice views and the "devList" route after success.
     */
    private boolean whenFamilyRemove=false;

    private TextView tvFamilyRetry, tvFamilyTips, tvFamilyRemoveTips;

    private ImageView ivFamilyCreate, ivFamilyRemove;

    private AbsFamilyBusinessService absFamilyBusinessService;

    /**
     * Must run before initView, because initView reads whenFamilyRemove to decide which views to
     * reveal.
     */
    private void initData() {
        whenFamilyRemove = getIntent().getBooleanExtra("whenFamilyRemove", false);
        L.d(TAG, "launch no family activity when family remove : " + whenFamilyRemove);
        noFamilyPresenter = new NoFamilyPresenter(this, this);
        noFamilyPresenter.createDefaultFamily();
    }

    private void initView() {
        tvFamilyRemoveTips = (TextView) findViewById(R.id.tv_family_remove_tips);
        ivFamilyRemove = (ImageView) findViewById(R.id.iv_family_remove);
        ivFamilyCreate = (ImageView) findViewById(R.id.iv_family_create);
        tvFamilyTips = (TextView) findViewById(R.id.tv_family_create_tips);
        tvFamilyRetry = (TextView) findViewById(R.id.tv_family_create_retry);

        // Retry repeats the same presenter call made in initData. The wrapper guards against
        // repeated taps sending duplicate create requests.
        ViewUtil.preventRepeatedClick(tvFamilyRetry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noFamilyPresenter.createDefaultFamily();
            }
        });

        BlurBehind.getInstance()
                .withAlpha(255)
                .setBackground(this);
        // The removal notice is only ever made visible here; onFamilyCreateFailed hides it again.
        if (whenFamilyRemove) {
            ivFamilyRemove.setVisibility(View.VISIBLE);
            tvFamilyRemoveTips.setVisibility(View.VISIBLE);
        }

    }

    private void onFamilyCreateSucceed() {
        L.i(TAG, "RESULT_ADD_FAMILY_SUC");
        isCreatSuc=true;
        // 2001 is the success code; onActivityResult and onBackPressed check for the same value.
        setResult(2001);
        EventSender.closeBeforeActivity();
        if (whenFamilyRemove){
            UrlRouter.execute(UrlRouter.makeBuilder(NoFamilyActivity.this,"devList"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child activity returning 2001 is handled exactly like a family created from this
        // screen.
        if (resultCode == 2001){
            onFamilyCreateSucceed();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Until a family exists, back only records RESULT_CANCELED and skips
        // super.onBackPressed(), so the activity stays open.
        if (isCreatSuc){
            setResult(2001);
            super.onBackPressed();
        }else {
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(TAG, "NoFamilyActivity onCreate");
        setContentView(R.layout.family_activity_no_family);
        initData();
        initView();
        // The lookup result may be null; onStart and onDestroy both check it before use.
        if (absFamilyBusinessService == null) {
            absFamilyBusinessService = (AbsFamilyBusinessService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
        }
    }

    @Override
    public void onDestroy() {
        // Clears the on-top flag that onStart set, so the service is not left believing this
        // screen is showing.
        if (absFamilyBusinessService!=null){
            absFamilyBusinessService.setFamilyActivityInTop(false);
        }

        super.onDestroy();
        // The dialog is dismissed so it does not outlive the activity that owns it.
        if (invitationDialog != null) {
            invitationDialog.dismissSelf();
        }
        L.i(TAG, "NoFamilyActivity onDestroy ");
    }

    @Override
    public void onFamilyCreateFailed() {
        L.d(TAG, "Failed to create family.");
        // On failure the create and retry views replace the removal notice. For example, a screen
        // opened after a removal swaps its notice for the retry prompt.
        ivFamilyCreate.setVisibility(View.VISIBLE);
        tvFamilyTips.setVisibility(View.VISIBLE);
        tvFamilyRetry.setVisibility(View.VISIBLE);
        tvFamilyRemoveTips.setVisibility(View.GONE);
        ivFamilyRemove.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (absFamilyBusinessService!=null){
            absFamilyBusinessService.setFamilyActivityInTop(true);
        }
    }

    @Override
    public void showInvitationDialog(FamilyBean familyBean) {
        // Each callback shown here (reject success, reject failure, accept failure, no action)
        // calls showInvitationDialog(true) on the presenter again.
        invitationDialog = InvitationDialog.newBuilder().with(this)
                .homeId(familyBean.getHomeId())
                .homeName(familyBean.getFamilyName())
                .listener(new InvitationResultListener() {
                    @Override
                    public void onRejectSuccess(long homeId) {
                        LogUtils.logDebugLong("onRejectSuccess homeId=", homeId, TAG);
                        noFamilyPresenter.showInvitationDialog(true);
                    }

                    @Override
                    public void onRejectFailed(long homeId) {
                        LogUtils.logDebugLong("onRejectFailed homeId=", homeId, TAG);
                        noFamilyPresenter.showInvitationDialog(true);
                    }

                    @Override
                    public void onAcceptFailed(long homeId) {
                        LogUtils.logDebugLong("onAcceptFailed homeId=", homeId, TAG);
                        noFamilyPresenter.showInvitationDialog(true);
                    }

                    @Override
                    public void onDoNothing() {
                        L.d(TAG, "onDoNothing ");
                        noFamilyPresenter.showInvitationDialog(true);
                    }
                }).show();
    }

    @Override
    public void createFail(String errorCode, String error) {
        // The error code and message are ignored; every failure leads to the same retry view.
        onFamilyCreateFailed();
    }

    @Override
    public String getPageName() {
        // The page name reuses the log tag.
        return TAG;
    }

    @Override
    public void createSuc(FamilyBean home) {
        // The returned family bean is not used; success handling depends only on the callback
        // firing.
        onFamilyCreateSucceed();
    }

}
