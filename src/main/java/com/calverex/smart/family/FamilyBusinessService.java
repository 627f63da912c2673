package com.calverex.smart.family;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.api.IDefaultFamilyLogic;
import com.calverex.smart.family.api.listener.InvitationResultListener;
import com.calverex.smart.family.main.view.activity.FamilyCreationGuideActivity;
import com.calverex.smart.family.utils.PermissionExtKt;
import com.calverex.smart.family.widget.InvitationDialog;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.List;

/**
 * The family bundle's business service. While it runs it watches the family service: when the
 * user is left with no home (none to start with, or the last one removed), it leads them to the
 * home creation guide, unless a no-home page is already on top.
 */
@ThingService("com.calverex.smart.family.api.AbsFamilyBusinessService")
public class FamilyBusinessService extends AbsFamilyBusinessService {
    private static final String TAG = "FamilyBusinessService";

    private volatile boolean familyActivityInTop;

    private final OnFamilyChangeExObserver2 noneFamilyObserver = new OnFamilyChangeExObserver2() {
        @Override
        public void onNotifyAvailableFamiliesChanged(List<HomeBean> families, HomeBean current) {
        }

        @Override
        public void onNotifyNoneFamily(boolean whenFamilyRemove) {
            L.i(TAG, "no family, when removed: " + whenFamilyRemove + ", page on top: " + familyActivityInTop);
            if (familyActivityInTop) {
                return;
            }
            Intent intent = new Intent(MicroContext.getApplication(), FamilyCreationGuideActivity.class);
            intent.putExtra("whenFamilyRemove", whenFamilyRemove);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MicroContext.getApplication().startActivity(intent);
        }

        @Override
        public void onFamilyShift(long familyId, String familyName) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        AbsFamilyService familyService = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.registerFamilyShiftObserver(noneFamilyObserver);
        }
    }

    @Override
    public void onDestroy() {
        AbsFamilyService familyService = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.unRegisterFamilyShiftObserver(noneFamilyObserver);
        }
        super.onDestroy();
    }

    @Override
    public void setFamilyActivityInTop(boolean inTop) {
        familyActivityInTop = inTop;
    }

    /** This app has no default-home rules of its own: the common ones apply. */
    @Override
    public IDefaultFamilyLogic obtainDefaultFamilyLogic(Context context) {
        return null;
    }

    @Override
    public void showInviteDialog(Activity activity, long homeId, String homeName, InvitationResultListener listener) {
        InvitationDialog.newBuilder().with(activity).homeId(homeId).homeName(homeName).listener(listener).show();
    }

    @Override
    public boolean isSupportRoom(Context context) {
        return true;
    }

    /** The home's details are filled in: it counts as completed from now on (FamilyHomeUtils reads this). */
    @Override
    public void sendFamilyCompleteEvent(long homeId, String name, double lon, double lat, String address, ArrayList<String> rooms) {
        PreferencesUtil.set("family_info_completed_" + homeId, true);
    }

    @Override
    public void showNoManagerPermissionTip(Activity activity) {
        PermissionExtKt.showNoManagerPermissionTip(activity);
    }
}
