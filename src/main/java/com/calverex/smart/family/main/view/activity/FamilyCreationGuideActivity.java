/*
 * Shows the family creation guide, where the user can create a family, skip the guide or log out.
 * All three buttons go through click guards to FamilyGuidePresenter, and the presenter calls back
 * showExitText and showSkipTip. The "whenFamilyRemove" launch flag is passed on when the skip is
 * confirmed, and the presenter is torn down in onDestroy.
 */
package com.calverex.smart.family.main.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.family.main.presenter.FamilyGuidePresenter;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.api.view.IFamilyGuideView;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.uispecs.component.util.ViewUtil;
import com.calverex.stencil.base.activity.BaseActivity;

public class FamilyCreationGuideActivity extends BaseActivity implements IFamilyGuideView {



    public static final String TAG = "FamilyCreationGuideActivity";

    private FamilyGuidePresenter mFamilyGuidePresenter;

    private TextView mExitTextView;
    private boolean whenFamilyRemove = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_creation_guide);
        // The click handlers read mFamilyGuidePresenter only when clicked, so it is safe to create
        // it afterwards in initData.
        initView();
        initData();
    }

    private void initData(){
        // Defaults to false when the extra is missing, and is stored for use when the skip tip is
        // confirmed.
        this.whenFamilyRemove = getIntent().getBooleanExtra("whenFamilyRemove",false);
        L.d(TAG, "launch family guide  activity when family remove : " + whenFamilyRemove);
        mFamilyGuidePresenter = new FamilyGuidePresenter(this, this);
    }

    private void initView(){
        mExitTextView = findViewById(R.id.family_guide_logout);
        ViewUtil.preventRepeatedClick(findViewById(R.id.family_guide_create_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFamilyGuidePresenter.toCreateFamily();
            }
        });
        ViewUtil.preventRepeatedClick(findViewById(R.id.family_guide_skip_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter decides whether to call showSkipTip, which shows the confirmation
                // dialog.
                mFamilyGuidePresenter.showTipBeforeSkip();
            }
        });
        ViewUtil.preventRepeatedClick(mExitTextView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFamilyGuidePresenter.logout();
            }
        });
    }

    @Override
    public void showExitText(String account) {
        // The logout text shows the account string supplied by the presenter.
        mExitTextView.setText(account);
    }

    @Override
    public void showSkipTip() {
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
                getString(R.string.thing_family_guide_skip_tip), getString(R.string.got_it), "", false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object object) {
                        // The guide is skipped only after the tip is confirmed, and the launch
                        // flag is passed along.
                        mFamilyGuidePresenter.skipTheGuide(whenFamilyRemove);
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object object) {
                        // Closing the dialog this way leaves the guide open and does nothing else.
                        return true;
                    }
                });
    }

    /**
     * The body is empty, so the system back button never leaves the guide; the user has to create,
     * skip or log out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        if (null != mFamilyGuidePresenter){
            // The presenter is released before the base class is destroyed; the null check covers
            // teardown before initData has run.
            mFamilyGuidePresenter.onDestroy();
        }
        super.onDestroy();
    }
}
