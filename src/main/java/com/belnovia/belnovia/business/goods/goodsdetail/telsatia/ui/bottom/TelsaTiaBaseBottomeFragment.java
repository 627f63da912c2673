/*
 * Shared base for the goods-detail bottom bars: the host fills the public fields (goodsDetail,
 * displayMode, clickListener, goodsStatus), and subclasses read them when they bind views and
 * restyle buttons. initView2 creates a MyPointViewModel scoped to this fragment, stores each
 * loaded credit total in userScore and calls updateButtons on each update. It requests points only
 * when the current user id is above 0. updateButtons, refreshState and applyDisabledStyle do
 * nothing here, so a subclass that skips an override leaves its bar unchanged.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.user.service.UserService;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.BaseGoodsDetailActivityType;
import com.belnovia.belnovia.business.usercenter.point.mypoint.viewmodel.MyPointViewModel;

public abstract class TelsaTiaBaseBottomeFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    public GoodsDetailBean goodsDetail;
    public TextView confirmButton;
    /**
     * Read by subclass initView2, so it only takes effect when set before the view is built; 1
     * selects the two-button layout.
     */
    public int displayMode;
    public int actionType;
    public TelsaTiaBottomCliclListener clickListener;
    public int quantity;
    public MyPointViewModel myPointViewModel;
    // Points of the logged-in user, -1 while not loaded
    public int userScore = -1;
    public int goodsStatus;

    public TelsaTiaBaseBottomeFragment(@BaseGoodsDetailActivityType.GoodsStatus int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void applyDisabledStyle() {
    }

    @Override
    public void initView2(View view) {
        MyPointViewModel myPointViewModel = new ViewModelProvider(this).get(MyPointViewModel.class);
        this.myPointViewModel = myPointViewModel;
        myPointViewModel.myPointLiveData.observe(this, myPoint -> {
            this.userScore = myPoint.getTotalCredit();
            updateButtons();
        });
        // Points are only loaded for a logged-in user
        if (UserService.getInstance().getUserInfo(getActivity()).getUserId() > 0L) {
            this.myPointViewModel.loadMyPoint((e, code, msg) -> updateButtons());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Puts displayMode back to 0, the mode that shows the single confirm button.
        this.displayMode = 0;
    }

    public void refreshState() {
    }

    public void updateButtons() {
    }
}
