package com.calverex.smart.message.base.controller;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.message.base.model.nodisturb.INoDisturbMoreSettingModel;
import com.calverex.smart.message.base.model.nodisturb.NoDisturbMoreSettingModel;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.stencil.bean.MenuBean;

import java.util.List;

/**
 * View and presenter contract for the "more push settings" screen: switches for normal
 * notifications and for other (marketing) pushes.
 */
public interface NoDisturbMoreSettingController {
    interface NoDisturbMoreSettingView extends IView {
        void updateList(List<MenuBean> nodisturbSwitchList);
    }

    class NoDisturbMoreSettingPresenter extends BasePresenter {
        private final NoDisturbMoreSettingModel mModel;
        private final NoDisturbMoreSettingView mView;
        private final Context mContext;

        public NoDisturbMoreSettingPresenter(Context context, NoDisturbMoreSettingView view) {
            super(context);
            mContext = context;
            mView = view;
            // The model reports back through mHandler, so its results arrive in handleMessage.
            mModel = new NoDisturbMoreSettingModel(context, mHandler);
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case INoDisturbMoreSettingModel.WHAT_REFRESH:
                    refresh();
                    break;
                case INoDisturbMoreSettingModel.WHAT_ERROR:
                    // The tip first, then the list again, so a switch that failed flips back.
                    Result result = (Result) msg.obj;
                    NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error);
                    refresh();
                    break;
                default:
                    break;
            }
            return super.handleMessage(msg);
        }

        /** A row's switch was turned: normal pushes are notifications, other pushes marketing. */
        public void onSwitchChecked(MenuBean data, boolean isChecked) {
            if (INoDisturbMoreSettingModel.TAG_NORMAL.equals(data.getTag())) {
                mModel.switchPushStatusByType(PushType.PUSH_NOTIFY, isChecked);
            } else if (INoDisturbMoreSettingModel.TAG_OTHER.equals(data.getTag())) {
                mModel.switchPushStatusByType(PushType.PUSH_MARKETING, isChecked);
            }
        }

        public void refresh() {
            mView.updateList(mModel.getNoDisturbMoreSettingList());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mModel.onDestroy();
        }
    }
}
