/*
 * Turns LiveData updates into screen changes on CheckGroupOrderActivity, and the type given at
 * construction decides what the value is. Type 0 receives the group order detail and stores it on
 * the activity. It then fills the progress, countdown and invite views and hands the member list
 * to the activity's adapter. Any other type receives share data and builds a share sheet from it.
 * That branch reads the detail stored by an earlier type 0 update, so the detail must arrive
 * before the share data.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.widgets.countdown.CustomerCountDownUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;
import com.belnovia.belnovia.business.spellgroup.detail.model.MySpellGroupDetailBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

import java.util.ArrayList;

public final class CheckGroupOrderObserver implements Observer {
    public final int type;
    public final CheckGroupOrderActivity activity;

    public CheckGroupOrderObserver(CheckGroupOrderActivity checkGroupOrderActivity, int type) {
        this.type = type;
        this.activity = checkGroupOrderActivity;
    }

    @SuppressLint({"StringFormatInvalid"})
    @Override
    public final void onChanged(Object obj) {
        // The cast in each branch must match the LiveData this instance observes; a value of
        // another class fails with ClassCastException.
        switch (this.type) {
            case 0:
                MySpellGroupDetailBean mySpellGroupDetailBean = (MySpellGroupDetailBean) obj;
                this.activity.hideCommonLoading();
                // Stored on the activity because the share branch later reads prices, times, group
                // size and image from it.
                this.activity.detailBean = mySpellGroupDetailBean;
                if (mySpellGroupDetailBean.getStatus() == 1) {
                    this.activity.progressImage.setVisibility(View.VISIBLE);
                    this.activity.progressText.setText(mySpellGroupDetailBean.getStatusName());
                    // This is the number of people still missing: for a group size of 5 with 3
                    // joined, the success hint shows 2.
                    int groupSize = mySpellGroupDetailBean.getGroupSize() - mySpellGroupDetailBean.getGroupCount();
                    this.activity.successWarnText.setVisibility(View.VISIBLE);
                    this.activity.successWarnText.setText(this.activity.getResources()
                            .getString(R.string.spell_group_people_number_to_success, groupSize));
                    this.activity.remainTimeText.setVisibility(View.VISIBLE);
                    this.activity.remainTimeView.setVisibility(View.VISIBLE);
                    // The time difference is scaled by 1000, so end 1000 and current 940 give
                    // 60000; the long literal makes the product a long.
                    CustomerCountDownUtil.startCountDown((mySpellGroupDetailBean.getEndTime() - mySpellGroupDetailBean.getCurrentTime()) * 1000L, this.activity.remainTimeView);
                } else {
                    this.activity.progressText.setText(mySpellGroupDetailBean.getStatusName());
                }
                // Because && binds tighter than ||, this reads as status 1, or status 2 or 3 with
                // isCutIn equal to 1; in any other case this code leaves the container as it is.
                if ((mySpellGroupDetailBean.getStatus() == 1) || (mySpellGroupDetailBean.getStatus() == 2 || mySpellGroupDetailBean.getStatus() == 3) && mySpellGroupDetailBean.getIsCutIn() == 1) {
                    this.activity.inviteContainer.setVisibility(View.VISIBLE);
                    this.activity.inviteText.setOnClickListener(new MySpellGroupClickListener(this.activity, 2));
                }
                CheckGroupOrderActivity.CheckGroupOrderAdapter adapter = this.activity.adapter;
                // The adapter's member list is replaced as a whole, and notifyDataSetChanged then
                // rebinds every row.
                adapter.groupUsers = mySpellGroupDetailBean.getGroupUsers();
                adapter.notifyDataSetChanged();
                return;
            default:
                // In the share branch, detailBean must already have been set by a type 0 update,
                // or the reads below throw NullPointerException.
                CommonShareBean bean = (CommonShareBean) obj;
                this.activity.hideCommonLoading();
                this.activity.shareBean = bean;
                ShareLibBean shareLibBean = new ShareLibBean();
                //商品详情分享海报
                GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
                //商品详情
                GoodsDetailBean.CurrGoodsSkuBean currGoodsSkuBean = new GoodsDetailBean.CurrGoodsSkuBean();
                //拼团信息
                GoodsDetailBean.CurrGoodsSkuBean.GroupBuyBean groupBuyBean = new GoodsDetailBean.CurrGoodsSkuBean.GroupBuyBean();
                // A GoodsDetailBean is assembled here only as input for GoodsDetailShareHelper,
                // copying the newcomer flag and both prices from the group detail.
                groupBuyBean.setIsNewComer(this.activity.detailBean.getIsNewComer());
                groupBuyBean.setSellingPrice(this.activity.detailBean.getSellingPrice());
                groupBuyBean.setMarkingPrice(this.activity.detailBean.getMarkingPrice());
                currGoodsSkuBean.setGroupBuy(groupBuyBean);

                //活动信息，用于计算倒计时
                GoodsDetailBean.ActivityBean booksActivityBean = new GoodsDetailBean.ActivityBean();
                booksActivityBean.setActivityEndTime(this.activity.detailBean.getEndTime());
                booksActivityBean.setCurrTime(this.activity.detailBean.getCurrentTime());
                goodsDetailBean.setActivity(booksActivityBean);
                //几人团
                ArrayList<GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean> goodsSkuPackageBeans = new ArrayList<>();
                GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean goodsSkuPackageBean = new GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean();
                // A single package entry carries the group size as text, for example size 3
                // followed by the spell_group_share_count string.
                goodsSkuPackageBean.setSpecValue(this.activity.detailBean.getGroupSize() + this.activity.getString(R.string.spell_group_share_count));
                goodsSkuPackageBeans.add(goodsSkuPackageBean);
                currGoodsSkuBean.setGoodsSkuPackage(goodsSkuPackageBeans);
                //商品图片
                ArrayList<GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean> galleryBeans = new ArrayList<>();
                GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean galleryBean = new GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean();
                galleryBean.setBig(this.activity.detailBean.getImgUrl());
                galleryBeans.add(galleryBean);
                currGoodsSkuBean.setGoodsGallery(galleryBeans);

                goodsDetailBean.setGoodsName(this.activity.detailBean.getGoodsName());
                goodsDetailBean.setCurrGoodsSku(currGoodsSkuBean);
                GoodsDetailShareHelper shareHelper = new GoodsDetailShareHelper(this.activity, goodsDetailBean);
                shareLibBean.title = shareHelper.getGoodsName();

                ImageLoaderOptions.Builder imgOptBuilder = new ImageLoaderOptions.Builder();
                imgOptBuilder.url = this.activity.detailBean.getImgUrl();
                // shareLibBean and shareHelper are handed to the load callback, which receives the
                // loaded bitmap.
                new ImageLoaderOptions(imgOptBuilder).loadBitmap(new CheckGroupOrderActivity$1(shareLibBean, shareHelper));
                shareLibBean.miniProgramPath = this.activity.shareBean.getShareUrl();
                //分享面板的图标类型
                ShareViewIcons icons = new ShareViewIcons(this.activity);
                ArrayList<Integer> keys = new ArrayList<>();
                // Two share panel items are requested by key; 264 is the poster item that
                // MySpellGroupFragment.showSharePoster reacts to.
                keys.add(257);
                keys.add(264);
                icons.buildIcons(keys);
                //构建分享
                ShareBuilder shareBuilder = new ShareBuilder();
                shareBuilder.fragmentManager = this.activity.getSupportFragmentManager();
                shareBuilder.icons = icons;
                shareBuilder.shareBean = shareLibBean;
                shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                // Share results go to a CheckGroupOrderCallback, which shows the result message as
                // a toast.
                shareBuilder.resultListener = new CheckGroupOrderCallback(this.activity, 1);
                // Taps on panel items go to a BoundCallback that holds the assembled
                // goodsDetailBean.
                shareBuilder.itemClickListener = new BoundCallback(this.activity, goodsDetailBean, 0);
                shareBuilder.build(this.activity);
                return;
        }
    }
}
