package com.belnovia.belnovia.common.vipsuit.ui;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.vipsuit.model.VipSuitBean;
import com.belnovia.belnovia.common.vipsuit.viewmodel.VipSuitViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员套餐: the membership packages a user who is not yet a member can buy, one row each. A tap
 * opens the package's goods detail.
 */
public class VipSuitFragment extends BaseFragment {

    public VipSuitViewModel viewModel;
    public SuitAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_vip_suit;
    }

    @Override
    public void initView2(View parentView) {
        RecyclerView list = parentView.findViewById(R.id.rv_vip_suit);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SuitAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((quickAdapter, position) -> {
            VipSuitBean.SuitInfo suit = adapter.getItem(position);
            if (suit != null) {
                ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", suit.getShopGoodsId()).navigation();
            }
        });
        list.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(VipSuitViewModel.class);
        // initView2 runs inside onCreateView, before the view's lifecycle exists, so the fragment
        // itself observes.
        viewModel.vipSuit.observe(this, bean -> {
            // A failed or empty answer leaves the list empty.
            List<VipSuitBean.SuitInfo> suits = bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList();
            adapter.setNewData(suits);
        });
        viewModel.requestVipSuit((throwable, code, msg) -> showToast(msg));
    }

    /** One package row: picture, name and price. */
    public static class SuitAdapter extends BaseQuickAdapter<VipSuitBean.SuitInfo, BaseViewHolder> {
        public SuitAdapter(@Nullable List<VipSuitBean.SuitInfo> data) {
            super(R.layout.app_vip_suit_recycler_item, data);
        }

        @Override
        public void convert(BaseViewHolder holder, VipSuitBean.SuitInfo suit) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.target = holder.getView(R.id.iv_vip_suit_img);
            builder.imageUrl = suit.getImgUrl();
            builder.placeholder = R.drawable.app_goods_img_default;
            new ImageLoaderOptions(builder).load();
            holder.setText(R.id.tv_vip_suit_name, suit.getName());
            holder.setText(R.id.tv_vip_suit_price, "¥" + StringUtil.fenToYuan(suit.getPrice()));
        }
    }
}
