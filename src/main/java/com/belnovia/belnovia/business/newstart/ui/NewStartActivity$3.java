/*
 * Observes the banner LiveData, loads the entries' icons into the activity's banner, and attaches
 * a click handler that holds the same list.
 */
package com.belnovia.belnovia.business.newstart.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

class NewStartActivity$3 implements Observer {

    public final NewStartActivity activity;

    public NewStartActivity$3(NewStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        final List<HomeBannerBean.ListBean> list = (List<HomeBannerBean.ListBean>) obj;
        // A null list is handed to the shared clear helper and nothing else runs, so no click
        // handler is set.
        if (list == null) {
            ShareItemClickHandler.clearBanner(activity.banner);
            return;
        }
        ArrayList arrayList = new ArrayList<>();
        for (HomeBannerBean.ListBean listBean : list) {
            // Icons are added in list order, so slide position i maps to list entry i. The click
            // handler depends on that when it indexes the list.
            arrayList.add(listBean.getIcon());
        }
        activity.banner.update(arrayList);
        // With no slides, no click listener is set here.
        if (arrayList.size() == 0) {
            return;
        }
        activity.banner.setOnBannerListener(new NewStartActivity$3$1(this, list));
    }
}
