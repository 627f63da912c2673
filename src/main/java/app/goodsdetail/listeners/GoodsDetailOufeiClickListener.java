/*
 * Dispatches taps on the bottom bar of a goods page tied to an external service. Action 0 opens a
 * recommendation plan page, action 1 records buy now and opens the sku picker with actionType 1,
 * and any other value opens a web page at the third-party token URL. Only the buy-now branch sends
 * an analytics event; the two navigation branches do not.
 */
package app.goodsdetail.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomOufeiFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class GoodsDetailOufeiClickListener implements View.OnClickListener {
    public final int action;
    public final GoodsDetailBottomOufeiFragment fragment;

    public GoodsDetailOufeiClickListener(GoodsDetailBottomOufeiFragment goodsDetailBottomOufeiFragment, int action) {
        this.action = action;
        this.fragment = goodsDetailBottomOufeiFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Held through its BaseFragment type to reach the activity field, which both the
                // jump proxy and the preferences helper take.
                BaseFragment baseFragment = this.fragment;
                int defaultState = GoodsDetailBottomOufeiFragment.defaultState;
                // The URL joins ApiManager.oufeiUrl, the fixed path, the sampleCode read from
                // shared preferences under out_other_no, and from=mqj_h5. The sample code is
                // appended exactly as read, with no encoding.
                ActivityJumpProxy.startActivityByUrl(baseFragment.activity, ApiManager.oufeiUrl + "/skj/recommend/plan?sampleCode=" + SharedPreferencesHelper.getInstance(baseFragment.activity).getString("out_other_no") + "&from=mqj_h5", null);
                return;
            }
            case 1: {
                GoodsDetailBottomOufeiFragment goodsDetailBottomOufeiFragment = this.fragment;
                int defaultState = GoodsDetailBottomOufeiFragment.defaultState;
                GoodsDetailSensorDataHelper.getInstance().trackBuyNow(goodsDetailBottomOufeiFragment.getActivity().hashCode());
                goodsDetailBottomOufeiFragment.skuPickDialog.actionType = 1;
                goodsDetailBottomOufeiFragment.showTelsaTia();
                return;
            }
            default: {
                // Only getActivity is needed here, so the plain Fragment type is enough.
                Fragment fragment = this.fragment;
                int defaultState = GoodsDetailBottomOufeiFragment.defaultState;
                WebActivityJumpProxy.startWebActivity(fragment.getActivity(), H5Path.thirdPartyTokenUrl);
                return;
            }
        }
    }
}
