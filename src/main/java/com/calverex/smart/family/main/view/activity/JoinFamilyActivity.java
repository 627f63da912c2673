/*
 * Lets the user type a family invitation code and submit it to join that family. Each text change
 * checks the code with InviteCodeFormatHelper and enables the confirm button only when the format
 * is correct. A tap sends the formatted code to JoinFamilyViewMode. The outcome comes back through
 * the view model's LiveData observer, set up in initView, which either closes the screen with a
 * result or shows the error.
 */
package com.calverex.smart.family.main.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.family.base.utils.ThemeAdaptUtils;
import com.calverex.smart.family.bean.JoinFamilyResultBean;
import com.calverex.smart.family.main.model.JoinFamilyViewMode;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.share.InviteCodeFormatHelper;
import com.calverex.smart.family.utils.StatUtil;
import com.calverex.smart.family.utils.ViewModeFactoryUtil;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.uispecs.component.util.ViewUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.HashMap;

@ThingPageRoute(path = "join_family")
public class JoinFamilyActivity extends BaseActivity implements TextWatcher {

    private static final String TAG = "JoinFamilyActivity";
    private EditText mEdt_Invite_Code;
    private Button mBtn_Confirm;

    /**
     * Created in initView; joinFamily uses it, so it must be set before the button can be tapped.
     */
    public JoinFamilyViewMode mViewMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_family);
        initToolbar();
        initView();
    }

    private void initView() {
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.family_join_new_family);
        hideTitleBarLine();
        mEdt_Invite_Code = (EditText) findViewById(R.id.edt_invite_code);
        mBtn_Confirm = (Button) findViewById(R.id.iv_invite_confirm);
        mBtn_Confirm.setBackground(ThemeAdaptUtils.createJoinButtonSelector(this));
        mEdt_Invite_Code.addTextChangedListener(this);
        ViewUtil.preventRepeatedClick(mBtn_Confirm, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                joinFamily();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mViewMode = ViewModeFactoryUtil.obtainViewModel(this, JoinFamilyViewMode.class);

        // The observer is tied to this activity's lifecycle, so results arrive only while it is
        // active, and the observer is removed on destroy.
        mViewMode.getAddFamilyObserver().observe(this, new Observer<JoinFamilyResultBean>() {

            @Override
            public void onChanged(@Nullable JoinFamilyResultBean joinFamilyResultBean) {
                onJoinFamilyComplete(joinFamilyResultBean);
            }
        });

    }

    private void onJoinFamilyComplete(JoinFamilyResultBean joinFamilyResultBean) {

        if (joinFamilyResultBean.isSuccess()) {
            // 2002 is the value of FamilyManageActivity.RESULT_UPDATE, which that screen's
            // onActivityResult answers by reloading the family list.
            setResult(2002);
            ActivityUtils.back(this);
            StatUtil.setStatEvent("thing_4lh9xqtbggw0wlucuae7drpj4ceynq38");
        } else {

            // A failure with a null or empty message shows nothing and logs no event; otherwise a
            // one-button dialog shows the message and the event is logged with it.
            if (!TextUtils.isEmpty(joinFamilyResultBean.getErrorMsg())) {

                FamilyDialogUtils.showConfirmAndCancelDialog(this, joinFamilyResultBean.getErrorMsg(), null,
                        getResources().getString(R.string.got_it), null, false, new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onCancel(Object data) {
                                return false;
                            }

                            @Override
                            public boolean onConfirm(Object data) {
                                return true;
                            }
                        });

                // Success and failure log the same event id; only a failure carries the
                // "errorReason" map.
                HashMap<String, String> map = new HashMap<>();
                map.put("errorReason", joinFamilyResultBean.getErrorMsg());
                StatUtil.setStatEvent("thing_4lh9xqtbggw0wlucuae7drpj4ceynq38", map);
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so the button tracks the text as it is typed; beforeTextChanged and
        // afterTextChanged have no work.
        updateConfirmButton(s);
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public String getPageName() {
        return TAG;
    }

    private void updateConfirmButton(CharSequence inputText) {
        // A null text disables the button without calling the format check.
        mBtn_Confirm.setEnabled(inputText!=null && InviteCodeFormatHelper.formatCorrect(inputText.toString()));
    }

    private void joinFamily() {
        // The raw text is normalized by getFormattedInvitationCode before it is sent, and the view
        // model also receives this activity.
        mViewMode.onJoinFamilyByCode(this, InviteCodeFormatHelper.getFormattedInvitationCode(mEdt_Invite_Code.getText().toString()));
    }

}
