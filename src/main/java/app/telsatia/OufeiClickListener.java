/*
 * Handles taps on the Oufei bottom bar, with clickType picking one of three actions. Only 1 goes
 * through the fragment's click listener, as an out-of-stock event. 0 opens a recommendation plan
 * page by URL, and any other value opens the third-party token web page.
 */
package app.telsatia;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaOufeiBottomFragment;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class OufeiClickListener implements View.OnClickListener {
    public final TelsaTiaOufeiBottomFragment fragment;
    public final int clickType;

    public OufeiClickListener(TelsaTiaOufeiBottomFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                BaseFragment baseFragment = fragment;
                // The sample code comes from shared preferences under out_other_no. It is
                // concatenated into the query unchanged and followed by a fixed from parameter.
                ActivityJumpProxy.startActivityByUrl(baseFragment.activity, ApiManager.oufeiUrl + "/skj/recommend/plan?sampleCode=" + SharedPreferencesHelper.getInstance(baseFragment.activity).getString("out_other_no") + "&from=mqj_h5", null);
                break;
            case 1:
                if (fragment.clickListener != null) {
                    fragment.clickListener.onNoStockClick();
                }
                break;
            default:
                // The navigation context here is Fragment.getActivity(), whereas case 0 reads the
                // activity field declared by BaseFragment.
                Fragment fragment2 = fragment;
                WebActivityJumpProxy.openWebPage(fragment2.getActivity(), H5Path.thirdPartyTokenUrl);
                break;
        }
    }
}
