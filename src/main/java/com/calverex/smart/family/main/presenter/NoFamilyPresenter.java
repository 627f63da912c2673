package com.calverex.smart.family.main.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.main.model.IAddFamilyModel;
import com.calverex.smart.family.main.model.impl.AddFamilyModel;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.api.view.INoFamilyView;

import java.util.ArrayList;

/**
 * Presenter of the no-home page: makes the user a default home (the default home name, no place,
 * no rooms) through the same model as the home form.
 */
public class NoFamilyPresenter extends BasePresenter {

    private final Context mContext;
    private final INoFamilyView mView;
    private final IAddFamilyModel mModel;

    public NoFamilyPresenter(Context context, INoFamilyView view) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new AddFamilyModel(context, mHandler);
    }

    public void createDefaultFamily() {
        mModel.createFamily(mContext.getString(R.string.thing_home_default_home_name), 0, 0, "", new ArrayList<>());
    }

    /** An invitation the user was shown is done with; show: go on to making the default home. */
    public void showInvitationDialog(boolean show) {
        if (show) {
            createDefaultFamily();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case AddFamilyModel.WHAT_CREATE_SUC:
                mView.createSuc((FamilyBean) result.obj);
                break;
            case AddFamilyModel.WHAT_CREATE_FAIL:
                mView.createFail(result.getErrorCode(), result.getError());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }
}
