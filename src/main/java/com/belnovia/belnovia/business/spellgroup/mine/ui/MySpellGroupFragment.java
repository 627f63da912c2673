/*
 * Shows the user's group-buy orders of one page type as a paged, pull-to-refresh list. initView2
 * maps the page_index_key argument to a page type. It then lets SmartRefreshListHelper call the
 * view model for each page, filling the shared spellGroupList. It also observes the list data and
 * the share data through MySpellGroupObserver. The adapter binds each list entry together with its
 * matching avatar list and chooses a check-order button, an invite button or none. showSharePoster
 * builds a goods poster carrying the mini program code, but only for item 264.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.StackCircle;
import com.aldetec.hanwei.common.widgets.loading.SmartRefreshListHelper;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.bean.ShareLibBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailSharePosterView;
import com.belnovia.belnovia.business.smartscale.SharedRouteClickListener;
import com.belnovia.belnovia.business.spellgroup.mine.model.MySpellGroupListBean;
import com.belnovia.belnovia.business.spellgroup.mine.viewmodel.MySpellGroupViewModel;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.ArrayList;

public class MySpellGroupFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ConstraintLayout noDataLayout;
    public MySpellGroupViewModel spellGroupViewModel;
    public MySpellGroupAdapter adapter;

    //页面展示类型
    public int pageType;
    /**
     * Each page request asks the view model for this many entries.
     */
    public int pageSize = 10;
    public ShareViewModel shareViewModel;
    public MySpellGroupListBean.ListBean currentBean;

    public static final int DEFAULT_INDEX = 0;
    public SmartRefreshListHelper listHelper;
    /**
     * The fragment owns this list but shares it with listHelper and the adapter, so all three see
     * the same entries; the adapter's row count is its size.
     */
    public ArrayList<MySpellGroupListBean.ListBean> spellGroupList = new ArrayList<>();
    /**
     * Parallel to spellGroupList: row n binds userAvatarUrls.get(n), so this list needs at least
     * as many entries as spellGroupList, or binding throws IndexOutOfBoundsException.
     */
    public ArrayList<ArrayList<String>> userAvatarUrls = new ArrayList<>();

    /**
     * A tapped item of the share sheet: only the poster item (264) builds the goods poster with the
     * mini program code, and the poster bitmap is then shared from this fragment.
     */
    public final void showSharePoster(GoodsDetailBean goodsDetail, CommonShareBean shareBean, View view, int position) {
        if (position != 264) {
            return;
        }
        GoodsDetailSharePosterView.Builder builder = new GoodsDetailSharePosterView.Builder();
        builder.goodsDetail = goodsDetail;
        // shareBean must be non-null here, because its mini program QR code is read directly.
        builder.qrCode = shareBean.getMpQrcode();
        builder.show(getActivity(), new BoundCallback(this, new ShareLibBean(), 2));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_my_spell_group;
    }

    @Override
    public final void initView2(View parentView) {
        refreshLayout = parentView.findViewById(R.id.srl_app_my_spell_group_refresh_root);
        // 构建RecyclerView
        recyclerView = parentView.findViewById(R.id.rv_app_my_spell_group_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MySpellGroupAdapter();
        recyclerView.setAdapter(adapter);

        noDataLayout = parentView.findViewById(R.id.i_app_my_spell_group_no_data);
        View goSpellGroupBtn = parentView.findViewById(R.id.tv_app_my_spell_group_no_data_btn);
        goSpellGroupBtn.setOnClickListener(SharedRouteClickListener.SPELL_GROUP_LIST_BACK_TO_MAIN);

        // ViewModelProvider(this) scopes the view model to this fragment, and observe(this, ...)
        // ties the observer to the fragment's lifecycle.
        spellGroupViewModel = new ViewModelProvider(this).get(MySpellGroupViewModel.class);
        spellGroupViewModel.listData.observe(this, new MySpellGroupObserver(this, 0));

        Bundle bundle = getArguments();
        // getArguments must be non-null here. Index 0 gives pageType 1 and index 1 gives 2; a
        // missing key (default -1) or any other index leaves pageType at 0.
        int pageIndex = bundle.getInt("page_index_key", -1);
        if (pageIndex == 0) {
            pageType = 1;
        } else if (pageIndex == 1) {
            pageType = 2;
        }
        // The helper receives refreshLayout, the shared spellGroupList and the adapter, and calls
        // back into loadData with a page number and into showEmptyView.
        listHelper = new SmartRefreshListHelper(refreshLayout, spellGroupList, adapter) {
            @Override
            public final void loadData(int page, boolean isUserOperation) {
                // Only loads started by the user show the loading indicator; other loads run
                // without it.
                if (isUserOperation) {
                    showLoading();
                }
                // The request uses the pageType set above. Failures go to a
                // MySpellGroupFailureObserver of type 0, while results arrive through the listData
                // observer registered earlier.
                spellGroupViewModel.loadSpellGroupList(pageType, page, pageSize,
                        new MySpellGroupFailureObserver(MySpellGroupFragment.this, 0));
            }

            @Override
            public final void showEmptyView() {
                // The empty state replaces the whole refresh layout with noDataLayout.
                refreshLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        };

        //初始化viewModel
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Share data from ShareViewModel is handled by the same observer class, using type 1.
        shareViewModel.shareLiveData.observe(this, new MySpellGroupObserver(this, 1));
    }

    /**
     * As an inner class, the adapter reads the fragment's spellGroupList, userAvatarUrls and
     * resources directly.
     */
    public class MySpellGroupAdapter extends RecyclerView.Adapter<MySpellGroupAdapter.MySpellGroupViewHolder> {
        /** The fragment this list belongs to, for the row listeners. */
        public final MySpellGroupFragment fragment = MySpellGroupFragment.this;

        @NonNull
        @Override
        public final MySpellGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context mContext = parent.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the layout params are resolved against it.
            View view = layoutInflater.inflate(R.layout.app_item_my_spell_group_list, parent, false);
            return new MySpellGroupViewHolder(view);
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public final void onBindViewHolder(@NonNull MySpellGroupViewHolder holder, int position) {
            MySpellGroupListBean.ListBean listBean = spellGroupList.get(position);
            holder.nameText.setText(listBean.getShopName());
            holder.statusText.setText(listBean.getStatusName());
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = holder.goodsImage;
            builder.url = listBean.getImgUrl();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            builder.build().load();

            // 商品描述
            if (listBean.getTags() != null && listBean.getTags().size() > 0) {
                // Any non-empty tag list shows the name with one fixed tag, and the tags
                // themselves are not displayed; a null or empty list shows the plain name.
                holder.goodsDescription.setContentAndTag(listBean.getGoodsName(), "自营");
            } else {
                holder.goodsDescription.setText(listBean.getGoodsName());
            }

            holder.priceText.setText(getResources()
                    .getString(R.string.spell_group_product_original_price, listBean.getMarkingPrice()));
            holder.numberText.setText(getResources()
                    .getString(R.string.spell_group_product_number, listBean.getQty()));

            // A null or empty spec name hides the spec line; because views are recycled, the other
            // branch must set the line visible again explicitly.
            if (TextUtils.isEmpty(listBean.getSpecName())) {
                holder.specText.setVisibility(View.GONE);
            } else {
                holder.specText.setVisibility(View.VISIBLE);
                holder.specText.setText(getResources()
                        .getString(R.string.spell_group_product_sku_spec, listBean.getSpecName()));
            }

            holder.cutPriceText.setText(getResources()
                    .getString(R.string.spell_group_product_group_price, listBean.getSellingPrice()));
            // The creator check comes first, so a creator always gets the check-order button
            // whatever the status. Otherwise, status 1, or status 2 or 3 with isCutIn 1, gives the
            // invite button. For example, a non-creator with status 2 and isCutIn 0 gets no
            // button.
            if (listBean.getIsCreator() == 1) {
                holder.activityButton.setVisibility(View.VISIBLE);
                holder.activityButton.setText(R.string.spell_group_check_group_order);
                holder.activityButton.setOnClickListener(new MySpellGroupClickListener(listBean, 0));
            } else if (listBean.getStatus() == 1 ||
                    ((listBean.getStatus() == 2 || listBean.getStatus() == 3) && listBean.getIsCutIn() == 1)) {
                holder.activityButton.setVisibility(View.VISIBLE);
                holder.activityButton.setText(R.string.spell_group_invite_others);
                holder.activityButton.setOnClickListener(new MySpellGroupItemClickListener(this, listBean));
            } else {
                // The button is hidden explicitly so a recycled row does not keep the previous
                // item's button.
                holder.activityButton.setVisibility(View.GONE);
            }
            // The detail button is bound on every row, using the same listener class as the
            // creator button but with type 1.
            holder.detailButton.setOnClickListener(new MySpellGroupClickListener(listBean, 1));
            holder.avatarStack.setData(userAvatarUrls.get(position), R.drawable.app_ic_user_avrtar_default
                    , R.drawable.app_my_spell_group_user_icon_add);
        }

        @Override
        public final int getItemCount() {
            return spellGroupList.size();
        }

        /**
         * Looks up every row view once at creation, so onBindViewHolder only has to set content.
         */
        public class MySpellGroupViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView nameText;
            public AppCompatTextView statusText;
            public AppCompatImageView goodsImage;
            public TagTextView goodsDescription;
            public AppCompatTextView priceText;
            public AppCompatTextView numberText;
            public AppCompatTextView specText;
            public AppCompatTextView cutPriceText;
            public AppCompatTextView activityButton;
            public AppCompatTextView detailButton;
            public StackCircle avatarStack;

            public MySpellGroupViewHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_app_my_spell_group_goods_shop_name);
                statusText = itemView.findViewById(R.id.tv_app_my_spell_group_result);
                goodsImage = itemView.findViewById(R.id.iv_app_my_spell_group_goods_img);
                goodsDescription = itemView.findViewById(R.id.tv_app_my_spell_group_goods_description);
                priceText = itemView.findViewById(R.id.tv_app_my_spell_group_goods_price);
                numberText = itemView.findViewById(R.id.tv_app_my_spell_group_goods_number);
                specText = itemView.findViewById(R.id.tv_app_my_spell_group_goods_specification);
                cutPriceText = itemView.findViewById(R.id.tv_app_my_spell_group_goods_cut_price);
                activityButton = itemView.findViewById(R.id.tv_app_my_spell_group_goods_activity_btn);
                detailButton = itemView.findViewById(R.id.tv_app_my_spell_group_goods_detail_btn);
                avatarStack = itemView.findViewById(R.id.scl_app_my_spell_group_users);
            }
        }
    }
}
