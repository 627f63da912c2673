/*
 * Handles the classification fragment's buttons. Code 0 passes the classification title to
 * SensorsHelper, calls track2 and routes to the search page; any other code closes the host
 * activity.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final ClassificationFragment fragment;

    public FragmentClickListener(ClassificationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("page_title", fragment.getString(R.string.classification_title));
                sensorsHelper.track2("SearchColumClick");
                ARouter.getInstance().build("/view/search").navigation();
                break;
            default:
                // getActivity returns null once the fragment is detached, so the check avoids
                // calling finish on nothing.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                break;
        }
    }
}
