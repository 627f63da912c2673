package com.calverex.smart.family.main.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.user.api.IBaseUser;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.family.main.view.activity.AddFamilyActivity;
import com.calverex.smart.family.main.view.activity.NoFamilyActivity;
import com.calverex.smart.family.main.view.api.view.IFamilyGuideView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.stencil.event.PageCloseEvent;
import com.calverex.stencil.event.type.PageCloseEventModel;
import com.calverex.stencil.utils.ActivityUtils;

/**
 * Presenter of the home creation guide: opens the home form (as from the guide), or, once the user
 * confirmed skipping, the no-home page, which makes a default home; or logs the user out. The
 * guide closes when the home form, having made the home, closes the pages before it.
 */
public class FamilyGuidePresenter extends BasePresenter implements PageCloseEvent {

    private final Activity mActivity;
    private final IFamilyGuideView mView;

    public FamilyGuidePresenter(Activity activity, IFamilyGuideView view) {
        super(activity);
        mActivity = activity;
        mView = view;
        User user = ThingHomeSdk.getUserInstance().getUser();
        if (user != null) {
            mView.showExitText(user.getUsername());
        }
        ThingSdk.getEventBus().register(this);
    }

    @Override
    public void onEvent(PageCloseEventModel event) {
        mActivity.finish();
    }

    public void toCreateFamily() {
        Intent intent = new Intent(mActivity, AddFamilyActivity.class);
        intent.putExtra(AddFamilyActivity.LAUNCH_TYPE_GUIDE, true);
        ActivityUtils.startActivity(mActivity, intent, 0, false);
    }

    public void showTipBeforeSkip() {
        mView.showSkipTip();
    }

    public void skipTheGuide(boolean whenFamilyRemove) {
        Intent intent = new Intent(mActivity, NoFamilyActivity.class);
        intent.putExtra("whenFamilyRemove", whenFamilyRemove);
        ActivityUtils.startActivity(mActivity, intent, 0, true);
    }

    public void logout() {
        AbsLoginEventService loginEventService = MicroContext.findServiceByInterface(AbsLoginEventService.class.getName());
        if (loginEventService != null) {
            loginEventService.reLogin(mActivity, false);
        } else {
            PluginManager.service(IBaseUser.class).removeUser();
        }
        ActivityUtils.back(mActivity);
    }

    @Override
    public void onDestroy() {
        ThingSdk.getEventBus().unregister(this);
        super.onDestroy();
    }
}
