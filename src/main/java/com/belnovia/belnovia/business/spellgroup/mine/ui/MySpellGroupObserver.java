/*
 * Receives LiveData values for the fragment, and the constructor type decides what each value is.
 * Type 0 takes a page of the group-buy list: it feeds the list helper and records each item's
 * member avatars. Any other type takes common share data and builds a goods-detail bean from
 * fragment.currentBean, so that the goods poster helper can draw a share poster. It then starts a
 * mini-program share sheet. currentBean must be set before a share value arrives, as the item
 * click listener does before it fetches.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.imageloader.wrapper.SimpleBitmapLoadListener;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;
import com.belnovia.belnovia.business.spellgroup.mine.model.MySpellGroupListBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

import java.util.ArrayList;

/**
 * @Description 自定义观察者
 */

public final class MySpellGroupObserver implements Observer {
    public final int type;
    public final MySpellGroupFragment fragment;

    public MySpellGroupObserver(MySpellGroupFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0:
                // List result; the cast assumes this observer was registered on the list LiveData.
                MySpellGroupListBean bean = (MySpellGroupListBean) o;
                fragment.hideLoading();
                fragment.listHelper.setData(bean.getList(), bean.getTotal());
                // Avatars are appended, not replaced, one list per item in server order. A second
                // page therefore extends userAvatarUrls after the first page's entries.
                for (MySpellGroupListBean.ListBean listBean : bean.getList()) {
                    ArrayList<String> list = new ArrayList<>();
                    for (MySpellGroupListBean.ListBean.GroupUsersBean groupUsersBean : listBean.getGroupUsers()) {
                        list.add(groupUsersBean.getAvatar());
                    }
                    fragment.userAvatarUrls.add(list);
                }
                break;
            default:
                // Share result; hiding loading first ends the spinner that the item click listener
                // started.
                CommonShareBean shareBean = (CommonShareBean) o;
                fragment.hideLoading();
                ShareLibBean builder = new ShareLibBean();
                // Only the fields the share helper reads are copied from the list item. The rest
                // of the goods-detail bean stays at its defaults.
                GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
                MySpellGroupListBean.ListBean currentBean = fragment.currentBean;
                GoodsDetailBean.CurrGoodsSkuBean currGoodsSkuBean = new GoodsDetailBean.CurrGoodsSkuBean();
                GoodsDetailBean.CurrGoodsSkuBean.GroupBuyBean groupBuyBean = new GoodsDetailBean.CurrGoodsSkuBean.GroupBuyBean();
                groupBuyBean.setIsNewComer(currentBean.getIsNewComer());
                // Prices are stored as strings via String.valueOf; for example, a selling price of
                // 9.9 becomes "9.9".
                groupBuyBean.setSellingPrice(String.valueOf(currentBean.getSellingPrice()));
                groupBuyBean.setMarkingPrice(String.valueOf(currentBean.getMarkingPrice()));
                currGoodsSkuBean.setGroupBuy(groupBuyBean);
                GoodsDetailBean.ActivityBean activityBean = new GoodsDetailBean.ActivityBean();
                // End time and current time are passed together, so the poster can measure the
                // remaining time against the server's clock rather than the device's.
                activityBean.setActivityEndTime(currentBean.getEndTime());
                activityBean.setCurrTime(currentBean.getCurrentTime());
                goodsDetailBean.setActivity(activityBean);
                ArrayList<GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean> packageBeans = new ArrayList<>();
                GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean skuPackageBean = new GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean();
                // Group size followed by the localized suffix; for example, size 3 gives "3" plus
                // the spell_group_share_count text.
                skuPackageBean.setSpecValue(currentBean.getGroupSize() + fragment.getString(R.string.spell_group_share_count));
                packageBeans.add(skuPackageBean);
                currGoodsSkuBean.setGoodsSkuPackage(packageBeans);
                ArrayList<GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean> goodsGalleryBeans = new ArrayList<>();
                // Only the big image slot is filled, from the item's single image URL.
                GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean galleryBean = new GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean();
                galleryBean.setBig(currentBean.getImgUrl());
                goodsGalleryBeans.add(galleryBean);
                currGoodsSkuBean.setGoodsGallery(goodsGalleryBeans);
                goodsDetailBean.setGoodsName(currentBean.getGoodsName());
                goodsDetailBean.setCurrGoodsSku(currGoodsSkuBean);
                GoodsDetailShareHelper shareHelper = new GoodsDetailShareHelper(fragment.getActivity(), goodsDetailBean);
                // The title comes from the helper rather than straight from currentBean, so it
                // matches whatever the helper shows on the poster.
                builder.title = shareHelper.getGoodsName();
                ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
                optionsBuilder.url = fragment.currentBean.getImgUrl();
                // The image loads asynchronously. The poster bitmap is set on the share bean only
                // in the success callback, and it stays unset if loading fails.
                new ImageLoaderOptions(optionsBuilder).loadBitmap(new SimpleBitmapLoadListener() {

                    @Override
                    protected void onBitmapLoadSuccess(Bitmap bitmap) {
                        builder.bitmap = BitmapUtil.createBitmapFromView(shareHelper.createSharePoster(bitmap));
                    }
                });

                // The share URL is used as the mini-program path, matching TYPE_MINI_PROGRAM
                // below.
                builder.miniProgramPath = shareBean.getShareUrl();

                ShareViewIcons icons = new ShareViewIcons(fragment.getActivity());
                ArrayList<Integer> shareIcons = new ArrayList<>();
                shareIcons.add(257);
                shareIcons.add(264);
                icons.buildIcons(shareIcons);

                // The share sheet is hosted by the fragment's child fragment manager, so it is
                // tied to this fragment's lifecycle.
                ShareBuilder shareBuilder = new ShareBuilder();
                shareBuilder.fragmentManager = fragment.getChildFragmentManager();
                shareBuilder.icons = icons;
                shareBuilder.shareBean = builder;
                shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                // Type 2 makes share results only toast the message.
                shareBuilder.resultListener = new MySpellGroupFailureObserver(fragment, 2);
                // Tapping a sheet entry hands the built detail bean and share data to the
                // fragment's poster flow instead of sharing directly.
                shareBuilder.itemClickListener = (shareLibBean, shareListener) ->
                        fragment.showSharePoster(goodsDetailBean, shareBean, shareLibBean, shareListener);
                shareBuilder.build(fragment.getActivity());
                break;
        }
    }
}
