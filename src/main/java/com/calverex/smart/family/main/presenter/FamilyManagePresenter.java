package com.calverex.smart.family.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.main.model.IFamilyManageModel;
import com.calverex.smart.family.main.model.impl.FamilyManageModel;
import com.calverex.smart.family.main.view.api.view.IFamilyManageView;

import java.util.List;

/**
 * Presenter of the home management screen: loads the user's homes through FamilyManageModel and,
 * for a chosen home, its rooms before the home's settings open.
 */
public class FamilyManagePresenter extends BasePresenter {

    /** Request code of the join page; it answers FamilyManageActivity.RESULT_UPDATE on success. */
    public static final int REQUEST_JOIN_FAMILY = 20001;

    private final Context mContext;
    private final IFamilyManageView mView;
    private final IFamilyManageModel mModel;

    public FamilyManagePresenter(Context context, IFamilyManageView view) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new FamilyManageModel(context, mHandler);
    }

    public void getFamilyData() {
        mModel.getFamilyBean();
    }

    public void getHomeData(long homeId, FamilyBean familyBean) {
        mModel.getFamilyBeanWithRoom(homeId, familyBean);
    }

    /** Opens the join page, where an invitation code joins the user to a home. */
    public void joinFamily() {
        if (mContext instanceof Activity) {
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "join_family", null, REQUEST_JOIN_FAMILY));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case FamilyManageModel.WHAT_GET_FAMILY_DATA:
                mView.updateData((List<FamilyBean>) result.obj);
                break;
            case FamilyManageModel.WHAT_GET_ROOM_DATA:
                mView.toFamilySetting((FamilyBean) result.obj);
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
