package com.calverex.smart.familylist.ui.presenter;

import android.content.Context;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.familylist.ui.bean.FamilyItem;
import com.calverex.smart.familylist.ui.view.IHomeFuncView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's homes for the family-switch popup (the current one checked, invitations not yet
 * answered marked) and makes a chosen home current.
 */
public class HomeFuncPresenter {
    private final IHomeFuncView mView;
    /** Counts requests; an answer to one that is no longer the latest is dropped. */
    private int mRequest;

    public HomeFuncPresenter(Context context, IHomeFuncView view) {
        this.mView = view;
    }

    /** Asks for the homes; the popup opens, then gets the list. */
    public void familyRequest() {
        final int request = ++mRequest;
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                if (request != mRequest) {
                    return;
                }
                long current = currentHomeId();
                List<FamilyItem> items = new ArrayList<>();
                for (HomeBean home : homeBeans) {
                    items.add(new FamilyItem(home.getHomeId(), home.getName(), home.getHomeStatus(), home.getHomeId() == current));
                }
                mView.showDialog();
                mView.updateList(items);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (request == mRequest) {
                    mView.getListFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /** Makes the home current; false when it already is, so nothing has to load. */
    public boolean familyChoosed(FamilyItem item) {
        if (item.getId() == currentHomeId()) {
            return false;
        }
        AbsBizBundleFamilyService bizBundle = MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (bizBundle != null) {
            bizBundle.shiftCurrentFamily(item.getId(), item.getTitle());
            return true;
        }
        AbsRelationService relation = MicroContext.findServiceByInterface(AbsRelationService.class.getName());
        if (relation == null) {
            return false;
        }
        relation.shiftCurrentRelation(item.getId(), item.getTitle());
        return true;
    }

    private static long currentHomeId() {
        AbsBizBundleFamilyService bizBundle = MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (bizBundle != null) {
            return bizBundle.getCurrentHomeId();
        }
        AbsRelationService relation = MicroContext.findServiceByInterface(AbsRelationService.class.getName());
        return relation != null ? relation.getCurrentGid() : -1;
    }

    /** Drops the answer of the request under way. */
    public void onDestroy() {
        mRequest++;
    }
}
