/*
 * Pairs a view contract for the alarm, notification and do-not-disturb switch screen with a
 * presenter that drives it. The presenter builds a NodisturbSwitchModel with its own handler, so
 * model results arrive as messages in handleMessage. That method re-reads the three switch lists
 * from the model and pushes them to the view. Item clicks are routed by tag to the view's
 * navigation methods, and switch toggles map tags to PushType values passed to the model. Callers
 * start loading with init and release the model with onDestroy.
 */
package com.calverex.smart.message.base.controller;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.model.nodisturb.INodisturbSwitchModel;
import com.calverex.smart.message.base.model.nodisturb.NodisturbSwitchModel;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.stencil.bean.MenuBean;

import java.util.List;

public interface NodisturbSwitchController {
    /**
     * Implemented by the screen; updateList always receives all three lists together on each
     * refresh.
     */
    interface NodisturbSwitchView extends IView {
        void updateList(List<MenuBean> alarmSwitchList, List<MenuBean> systemAlarmList, List<MenuBean> notifySwitchList);

        void jumpNoDisturbSettingActivity();

        void jumpNoDisturbListActivity();

        void jumpPhoneOrMessageRemindActivity(String alarmType);

        void jumpLineNotifyActivity();

        void jumpNoDisturbMoreSettingActivity();

        void jumpSystemAlarmActivity();
    }

    class NodisturbSwitchPresenter extends BasePresenter {

        private INodisturbSwitchModel mModel;
        private NodisturbSwitchView mView;
        private Context mContext;

        public NodisturbSwitchPresenter(Context context, NodisturbSwitchView view) {
            super(context);
            mView = view;
            mContext = context;
            // mHandler comes from BasePresenter; handing it to the model is what routes model
            // callbacks into handleMessage.
            mModel = new NodisturbSwitchModel(context, mHandler);
        }


        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Each of these message codes only triggers a redraw from the model's current
                // lists.
                case 909:
                case 101:
                case 100:
                    refresh();
                    break;
                // For -100, msg.obj must be a Result. Its error code and text are shown as a tip,
                // and the lists are still refreshed so the view is redrawn from the model after
                // the failure.
                case -100:
                    Result result = (Result) msg.obj;
                    NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error);
                    refresh();
                    break;
            }
            // Every message, handled or not, is also passed on to the base class, and its return
            // value is used.
            return super.handleMessage(msg);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mModel.onDestroy();
        }

        public void onItemClick(Context context, MenuBean item) {
            switch (item.getTag()) {
                case "TAG_ALARM_DND":
                    // The target screen depends on the displayed subtitle. If it equals the
                    // thing_message_alarm_dnd_schedule_none string, the list screen opens;
                    // otherwise the setting screen opens. A null subtitle would throw here.
                    if (context.getString(R.string.thing_message_alarm_dnd_schedule_none).contentEquals(item.getSubTitle())) {
                        mView.jumpNoDisturbListActivity();
                    } else {
                        mView.jumpNoDisturbSettingActivity();
                    }
                    break;
                case "TAG_ALARM_PHONE":
                    // One view method serves both phone and message reminders; the tag string is
                    // passed through as alarmType to tell them apart.
                    mView.jumpPhoneOrMessageRemindActivity("TAG_ALARM_PHONE");
                    break;
                case "TAG_ALARM_MESSAGE":
                    mView.jumpPhoneOrMessageRemindActivity("TAG_ALARM_MESSAGE");
                    break;
                case "TAG_MORE":
                    mView.jumpNoDisturbMoreSettingActivity();
                    break;
                case "TAG_ALARM_SYSTEM":
                    mView.jumpSystemAlarmActivity();
                default:
                    break;
            }
        }

        public void onSwitchChecked(MenuBean data, boolean isChecked) {
            // Only these three tags change push status; any other tag is ignored.
            switch (data.getTag()) {
                case "TAG_FAMILY":
                    mModel.switchPushStatusByType(PushType.PUSH_FAMILY, isChecked);
                    break;
                case "TAG_NOTIFY":
                    mModel.switchPushStatusByType(PushType.PUSH_NOTIFY, isChecked);
                    break;
                case "TAG_ALARM":
                    mModel.switchPushStatusByType(PushType.PUSH_ALARM, isChecked);
                    break;
                default:
            }
        }

        /**
         * Reads all three lists synchronously from the model and replaces the view's content in a
         * single call.
         */
        public void refresh() {
            List<MenuBean> alarmList = mModel.getAlarmSwitchList();
            List<MenuBean> systemAlarmList = mModel.getSystemSwitchList();
            List<MenuBean> list = mModel.getNotifySwitchList();

            mView.updateList(alarmList, systemAlarmList, list);
        }

        public void init() {
            mModel.init();
        }

        public void onClickLineItem() {
            mView.jumpLineNotifyActivity();
        }
    }
}
