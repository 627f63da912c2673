/*
 * Lets one Observer class serve several LiveData subscriptions, with the handler chosen by
 * caseIndex, which is fixed at construction. Each branch casts target, argument and the delivered
 * value to the types that branch expects. A mismatched pairing therefore fails with
 * ClassCastException when the first change arrives. Cases 0 to 2 hand off to static handlers in
 * other classes, while case 3, case 4 and the fallback update the UI or open a web page directly.
 */
package com.calverex.smart.family.utils;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.iflytek.home.sdk.IFlyHome;
import com.calverex.smart.paneltab.ui.ThingPanelTabEntranceFragment;
import com.calverex.smart.paneltab.viewmodel.PanelTabResultBean;
import com.calverex.smart.paneltab.viewmodel.ThingPanelTabEntranceVM;
import com.calverex.smart.timer.usecase.impl.BleTimerUseCases;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.help.question.ui.QuestionDetailDialog;
import com.belnovia.belnovia.business.usercenter.smart.home.house.SmartHouseFragment;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.business.usercenter.smart.home.skill.SmartSkillFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Observer that forwards each change to one of several handlers, picked by caseIndex.
 */
public final class DispatchingObserver
        implements Observer {
    /**
     * Values 0 to 4 have their own case; every other value runs the SmartSkillFragment code after
     * the switch.
     */
    public final int caseIndex;
    /**
     * The object the chosen handler acts on: a live event, view model, use case, dialog or
     * fragment, depending on caseIndex.
     */
    public final Object target;
    /**
     * Extra context whose type depends on caseIndex: an observer, fragment, string, view or page
     * tag.
     */
    public final Object argument;

    public DispatchingObserver(Object target, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.caseIndex) {
            case 0: {
                SingleLiveEvent.notifyObserver((SingleLiveEvent)this.target, (Observer)this.argument, object);
                return;
            }
            case 1: {
                ThingPanelTabEntranceFragment.onPreloadResult((ThingPanelTabEntranceVM)this.target, (ThingPanelTabEntranceFragment)this.argument, (PanelTabResultBean)object);
                return;
            }
            case 2: {
                BleTimerUseCases.onTimersChanged((BleTimerUseCases)this.target, (String)this.argument, (List)object);
                return;
            }
            case 3: {
                QuestionDetailDialog questionDetailDialog = (QuestionDetailDialog)this.target;
                View view = (View)this.argument;
                BaseBean baseBean = (BaseBean)object;
                // Throws NullPointerException before any view is touched if the dialog target is
                // null.
                Objects.requireNonNull(questionDetailDialog);
                // Both tip views are hidden before the result is shown.
                view.findViewById(R.id.tv_app_help_and_service_detail_tips_container).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.tv_app_help_and_service_detail_tips).setVisibility(View.INVISIBLE);
                TextView resultText = (TextView)view.findViewById(R.id.tv_app_help_and_service_detail_resulet);
                // Status 0 and status 1 select different texts; any other status leaves the text
                // unchanged, but the result container is still shown.
                int status = questionDetailDialog.requestForm.getStatus();
                if (status == 0) {
                    resultText.setText(questionDetailDialog.getString(R.string.help_and_service_detail_dialog_tips));
                } else if (status == 1) {
                    resultText.setText(questionDetailDialog.getString(R.string.help_and_service_detail_dialog_tips_thk));
                }
                questionDetailDialog.resultContainer.setVisibility(View.VISIBLE);
                return;
            }
            case 4: {
                SmartHouseFragment smartHouseFragment = (SmartHouseFragment)this.target;
                String tag = (String)this.argument;
                // The device is stored on the fragment before the page opens, so the fragment
                // keeps the last device delivered; its id is the only page parameter.
                smartHouseFragment.device = (UserDeviceInforBean.UserDevicesBean)object;
                HashMap<String, String> params = new HashMap<>();
                params.put("deviceId", smartHouseFragment.device.getDeviceId());
                IFlyHome.INSTANCE.openWebPage(tag, "controlled-devices", params);
                return;
            }
        }
        // Reached for any caseIndex other than 0 to 4; it works like case 4 but with
        // SmartSkillFragment and the "skills" page.
        SmartSkillFragment smartSkillFragment = (SmartSkillFragment)this.target;
        String tag = (String)this.argument;
        smartSkillFragment.device = (UserDeviceInforBean.UserDevicesBean)object;
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", smartSkillFragment.device.getDeviceId());
        IFlyHome.INSTANCE.openWebPage(tag, "skills", params);
    }
}
