/*
 * Routes one click to one of thirty branches chosen by the integer type fixed at construction, so
 * a single listener class serves many screens, adapters and view holders. Each instance pairs a
 * receiver, usually the component that owns the clicked view, with an argument, usually the data
 * or callback for that click. onClick casts both to the types its case expects. Cases 0 to 15 and
 * 28 hand off to a handler on the receiver's class, while the rest build routing, tracking,
 * dialogs or title-bar changes inline. Type, receiver and argument must be paired to match a case,
 * or a cast fails with ClassCastException at click time.
 */
package com.calverex.smart.scene.condition.weather.detail;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.scene.construct.guide.ConstructActionViewHolder;
import com.calverex.smart.scene.construct.guide.ExtConstructConditionViewHolder;
import com.calverex.smart.scene.device.choose.CategoryChooseViewHolder;
import com.calverex.smart.scene.device.choose.DeviceChooseViewHolder;
import com.calverex.smart.scene.device.datapoint.DatapointListViewHolder;
import com.calverex.smart.scene.home.dashboard.DashboardManualViewHolder;
import com.calverex.smart.scene.home.invalid.InvalidAutomationViewHolder;
import com.calverex.smart.scene.home.invalid.InvalidManualViewHolder;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment;
import com.calverex.smart.scene.home.widget.DropMenuViewHolder;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.RecommendScene;
import com.calverex.smart.scene.model.action.ActionItem;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.ConditionItem;
import com.calverex.smart.scene.model.condition.WeatherEnumData;
import com.calverex.smart.scene.model.constant.SceneType;
import com.calverex.smart.scene.model.device.CategoryChooseItem;
import com.calverex.smart.scene.model.device.DeviceActionDetailBean;
import com.calverex.smart.scene.model.device.DeviceChooseItem;
import com.calverex.smart.scene.model.home.DropdownMenuType;
import com.calverex.smart.scene.recommend.detail.RecommendDetailActivity;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewHolder;
import com.calverex.smart.sharemanager.bean.ShareItemBean;
import com.calverex.smart.sharemanager.ui.adapter.ShareWayViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketDetailBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;
import com.belnovia.belnovia.business.aftermarket.mine.ui.AfterMarketDetailActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.ApplyAfterMarketActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectLogisticsActivity;
import com.belnovia.belnovia.business.classification.ui.ClassificationActivityNew;
import com.belnovia.belnovia.business.collage.model.CollageListBean;
import com.belnovia.belnovia.business.collage.ui.CollageSpecialAdapter;
import com.belnovia.belnovia.business.community.CommunityBloggerAdapter;
import com.belnovia.belnovia.business.community.CommunityBloggerHorizontalAdapter;
import com.belnovia.belnovia.business.community.CommunityListAdapter;
import com.belnovia.belnovia.business.community.entity.CommunityBloggerBean;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.ui.GoodsDetaileAdditionFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.banner.VideoItemDelegate;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsSpellBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GroupListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.property.ui.GoodsDetailGroupListAdapter;
import com.belnovia.belnovia.business.goods.goodsdetail.property.ui.GoodsDetailPropertyFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.SpellRuleDialog;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.StoresListActivity;
import com.belnovia.belnovia.business.goods.goodslist.model.ActivityInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.PromotionDetailDialog;
import com.belnovia.belnovia.business.goods.search_result.ui.SearchResultGoodsListPromotionHeaderFragment;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import callbacks.SearchEditorActionListener;

import java.util.Objects;

/** Click listener that dispatches to one of several handlers chosen by {@code type}. */
public final class IndexedClickCallback
        implements android.view.View.OnClickListener {
    /**
     * Object the click acts on, cast inside each case; for most types it is the owning activity,
     * fragment, adapter or view holder, but for type 14 it is a String.
     */
    public final Object receiver;
    /**
     * Per-click payload, cast inside each case; usually a model bean, but for type 14 the view
     * holder, for 18 and 25 a listener, for 19 a link String and for 28 a TextView.
     */
    public final Object argument;
    /**
     * Selects the branch in onClick: 0 to 28 have explicit cases, and every other value, negative
     * ones included, falls to the default branch.
     */
    public final int type;

    /**
     * Every branch ends in return, so no case falls through into the next one and nothing runs
     * after the switch.
     */
    @Override
    public final void onClick(final View view) {
        // Only case 24 reads this; it keeps the empty default unless that case finds goodsDetail
        // and its activity non-null, and the empty value is then still sent as promotions_id.
        String mPromotionsId = "";
        switch (type) {
            case 0:
                // Cases 0 to 15 forward the pair plus the clicked view to a handler; for example
                // type 0 with a WeatherEnumViewHolder and WeatherEnumData runs onEnumClick on
                // them.
                WeatherEnumViewHolder.onEnumClick((WeatherEnumViewHolder) this.receiver, (WeatherEnumData) this.argument, view);
                return;
            case 1:
                WeatherValueViewHolder.onOperatorClick((WeatherValueViewHolder) this.receiver, (String) this.argument, view);
                return;
            case 2:
                ConstructActionViewHolder.onActionClick((ConstructActionViewHolder) this.receiver, (ActionItem) this.argument, view);
                return;
            case 3:
                ExtConstructConditionViewHolder.dispatchClick((ExtConstructConditionViewHolder) this.receiver, (ConditionItem) this.argument, view);
                return;
            case 4:
                CategoryChooseViewHolder.onCategoryClick((CategoryChooseViewHolder) this.receiver, (CategoryChooseItem) this.argument, view);
                return;
            case 5:
                DeviceChooseViewHolder.onDeviceClick((DeviceChooseViewHolder) this.receiver, (DeviceChooseItem) this.argument, view);
                return;
            case 6:
                DatapointListViewHolder.handleClick((DatapointListViewHolder) this.receiver, (DeviceActionDetailBean) this.argument, view);
                return;
            case 7:
                ((DashboardManualViewHolder) this.receiver).handleSceneClick((NormalScene) this.argument, view);
                return;
            case 8:
                InvalidAutomationViewHolder.launchDetailOnClick((InvalidAutomationViewHolder) this.receiver, (NormalScene) this.argument, view);
                return;
            case 9:
                InvalidManualViewHolder.onCardClick((InvalidManualViewHolder) this.receiver, (NormalScene) this.argument, view);
                return;
            case 10:
                SceneViewPagerFragment.onSceneManageClick((SceneViewPagerFragment) this.receiver, (SceneType) this.argument, view);
                return;
            case 11:
                DropMenuViewHolder.handleItemClick((DropMenuViewHolder) this.receiver, (DropdownMenuType) this.argument, view);
                return;
            case 12:
                RecommendDetailActivity.onAddRecommendClick((RecommendDetailActivity) this.receiver, (RecommendScene) this.argument, view);
                return;
            case 13:
                RecommendDetailViewHolder.onShoppingServiceClick((RecommendDetailViewHolder) this.receiver, (SceneAction) this.argument, view);
                return;
            case 14:
                // The pair is reversed compared with the other delegating cases: the receiver
                // holds the String and the argument holds the view holder, matching the handler's
                // parameter order.
                RecommendDetailViewHolder.onShoppingDeviceClick((String) this.receiver, (RecommendDetailViewHolder) this.argument, view);
                return;
            case 15:
                ShareWayViewHolder.onItemClick((ShareWayViewHolder) this.receiver, (ShareItemBean) this.argument, view);
                return;
            case 16:
                AfterMarketDetailActivity activity = (AfterMarketDetailActivity) receiver;
                AfterMarketDetailBean data = (AfterMarketDetailBean) argument;
                // requireNonNull makes a null receiver fail here before any routing starts; cases
                // 17, 19, 20, 23, 27 and the default use the same guard.
                Objects.requireNonNull(activity);
                // Builds the logistics route with the activity's roSeq plus the bean's owner site
                // id and goods list; navigation(activity, 10000) starts it for a result, so the
                // reply comes back to this activity under request code 10000.
                ARouter.getInstance().build("/view/writeLogistics").withString("ro_seq", activity.roSeq).withString("owner_site_id", data.getOwnerSiteId()).withParcelableArrayList("logistics_goods_list", data.getGoodsInfo()).navigation(activity, 10000);
                return;
            case 17:
                ApplyAfterMarketActivity activity2 = (ApplyAfterMarketActivity) receiver;
                ConfirmReturnBean data2 = (ConfirmReturnBean) argument;
                Objects.requireNonNull(activity2);
                // Same pattern as case 16: the bean's address info travels as a Serializable
                // extra, and request code 257 tags the result delivered back to
                // ApplyAfterMarketActivity.
                ARouter.getInstance().build("/view/editAddress").withSerializable("edit_address_info", data2.getUserOcSeqInfo()).navigation(activity2, 257);
                return;
            case 18:
                SelectLogisticsActivity activity3 = (SelectLogisticsActivity) receiver;
                // This listener becomes the right text's click handler, so what happens when the
                // user leaves search mode is decided by whoever built this callback.
                View.OnClickListener listener = (View.OnClickListener) argument;
                // The title bar's label and icons are hidden and the search bar and right text are
                // shown, turning the bar into search mode.
                activity3.titleBar3.label.setVisibility(View.GONE);
                activity3.titleBar3.leftIcon.setVisibility(View.GONE);
                activity3.titleBar3.rightIcon.setVisibility(View.GONE);
                activity3.titleBar3.searchBar.setVisibility(View.VISIBLE);
                activity3.titleBar3.rightText.setVisibility(View.VISIBLE);
                String rightText = activity3.getResources().getString(R.string.search_cancel);
                activity3.titleBar3.rightText.setText(rightText);
                activity3.titleBar3.setRightTextClickListener(listener);
                activity3.titleBar3.searchBar.setRequestFocus(true);
                // Fixed hint text shown while the search field is empty.
                activity3.titleBar3.searchBar.setHint("请输入物流公司名称");
                // IME_ACTION_SEARCH makes the keyboard show a search key that the editor action
                // listener handles.
                activity3.titleBar3.searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                activity3.titleBar3.searchBar.setOnEditorActionListener(new SearchEditorActionListener(activity3, 1));
                return;
            case 19:
                ClassificationActivityNew classificationActivityNew = (ClassificationActivityNew) receiver;
                String link = (String) argument;
                Objects.requireNonNull(classificationActivityNew);
                // Both null and empty links end in a toast instead of navigation; any non-empty
                // link is opened through startActivityByUrl with the source tag plat_home.
                if (link == null || link.isEmpty()) {
                    classificationActivityNew.showToast("没有跳转链接");
                    return;
                } else {
                    ActivityJumpProxy.startActivityByUrl(classificationActivityNew, link, "plat_home");
                    return;
                }
            case 20:
                CollageSpecialAdapter collageSpecialAdapter = (CollageSpecialAdapter) receiver;
                CollageListBean.GroupGoodsBean bean = (CollageListBean.GroupGoodsBean) argument;
                Objects.requireNonNull(collageSpecialAdapter);
                // Calling equals on the literal keeps a null source from throwing; any other
                // source, null included, takes the native goods-detail path below.
                if ("dj".equals(bean.getSource())) {
                    // The URL is plain concatenation; with spuId 12, skuId 34 and spanCount 2 it
                    // becomes goodsDetailUrl followed by 12&sku_id=34&city_id=2.
                    WebActivityJumpProxy.jump(collageSpecialAdapter.context, H5Path.goodsDetailUrl + bean.getSpuId() + "&sku_id=" + bean.getSkuId() + "&city_id=" + collageSpecialAdapter.spanCount);
                    return;
                }
                // Opens the native goods detail with an empty first argument and the bean's shop
                // goods id.
                GoodsDetailActivity.startByActivityType("", bean.getShopGoodsId());
                return;
            case 21:
                // Cases 21 and 22 differ only in the adapter class supplying the context; both
                // append the user id to the profile URL, so id 42 yields userProfileUrl followed
                // by 42.
                WebActivityJumpProxy.jump(((CommunityBloggerAdapter) receiver).mContext, H5Path.userProfileUrl + ((CommunityBloggerBean.RecommendUserBean) argument).getUserId());
                return;
            case 22:
                WebActivityJumpProxy.jump(((CommunityBloggerHorizontalAdapter) receiver).mContext, H5Path.userProfileUrl + ((CommunityBloggerBean.RecommendUserBean) argument).getUserId());
                return;
            case 23:
                CommunityListAdapter communityListAdapter = (CommunityListAdapter) receiver;
                CommunityListBean.ListBean listBean = (CommunityListBean.ListBean) argument;
                Objects.requireNonNull(communityListAdapter);
                String title = listBean.getTitle();
                // Tracking runs only when the adapter has a non-empty imageSource; navigation
                // below happens either way.
                if (!TextUtils.isEmpty(communityListAdapter.imageSource)) {
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("page_type", communityListAdapter.imageSource);
                    sensorsHelper.add("main_title", title);
                    sensorsHelper.track2("FallsClick");
                }
                ArrayMap<String, String> params = new ArrayMap<>();
                // The numeric id is turned into text for the query map, so id 57 becomes the pair
                // id=57 appended to exploreDetailUrl.
                params.put("id", String.valueOf(listBean.getId()));
                WebActivityJumpProxy.jump(communityListAdapter.mContext, H5Path.appendQueryParams(H5Path.exploreDetailUrl, params));
                return;
            case 24:
                GoodsDetaileAdditionFragment goodsDetaileAdditionFragment = (GoodsDetaileAdditionFragment) receiver;
                GoodsDetailBean.PromotionsBean bean2 = (GoodsDetailBean.PromotionsBean) argument;
                // The negated null check sets the promotion id only when goodsDetail and its
                // activity both exist; otherwise the empty string from the top of onClick is sent.
                if (!(goodsDetaileAdditionFragment.goodsDetail == null || goodsDetaileAdditionFragment.goodsDetail.getActivity() == null)) {
                    mPromotionsId = bean2.getPromotionsId();
                }
                // Navigation needs both a passing login check and a goodsDetail; if either fails
                // the click ends with nothing opened, though checkLogin still runs first.
                if (CheckLoginUtil.checkLogin(goodsDetaileAdditionFragment.getActivity()) && goodsDetaileAdditionFragment.goodsDetail != null) {
                    // Opens the search-result route with search_result_model set to 1, carrying
                    // the promotion's type, id and marketing id plus the goods' shop goods id.
                    ScanHelperUtils.buildPostcard("/view/searchResult", "search_result_model", 1).withString("promotions_type", bean2.getPromotionsType()).withLong("shop_goods_id", goodsDetaileAdditionFragment.goodsDetail.getShopGoodsId()).withString("promotions_id", mPromotionsId).withLong("marking_id", bean2.getMarketingId()).navigation();
                    return;
                }
                return;
            case 25:
                VideoItemDelegate videoItemDelegate = (VideoItemDelegate) receiver;
                VideoItemDelegate.VideoCloseClickListener listener2 = (VideoItemDelegate.VideoCloseClickListener) argument;
                // A close click while the player is full screen only returns it to portrait; in
                // every other state, including no player, it closes.
                if (videoItemDelegate.playerView == null || videoItemDelegate.playerView.getScreenMode() != AliyunScreenMode.Full) {
                    // The close listener is optional; a null one simply skips the notification.
                    if (listener2 != null) {
                        listener2.onCloseClick();
                    }
                    if (videoItemDelegate.playerView != null) {
                        // Stop comes before destroy, and the field is then cleared so a later
                        // close click skips the teardown instead of touching a destroyed player.
                        videoItemDelegate.playerView.onStop();
                        videoItemDelegate.playerView.onDestroy();
                        videoItemDelegate.playerView = null;
                        return;
                    }
                    return;
                }
                videoItemDelegate.playerView.changedToPortrait(true);
                return;
            case 26:
                GoodsDetailGroupListAdapter goodsDetailGroupListAdapter = (GoodsDetailGroupListAdapter) receiver;
                GroupListBean.GroupBean groupBean = (GroupListBean.GroupBean) argument;
                // With no group-buy listener set on the adapter the click is ignored.
                GoodsDetailGroupListAdapter.OnClickGoToGroupBuyListener onClickGoToGroupBuyListener = goodsDetailGroupListAdapter.groupBuyListener;
                if (onClickGoToGroupBuyListener != null) {
                    // The group's users list must hold at least one entry, since the first user's
                    // id is read; an empty list throws IndexOutOfBoundsException.
                    onClickGoToGroupBuyListener.onGroupBuyClick(groupBean.getOno(), groupBean.getUsers().get(0).getUserId(), groupBean.getAggStatus());
                    return;
                }
                return;
            case 27:
                GoodsDetailPropertyFragment goodsDetailPropertyFragment = (GoodsDetailPropertyFragment) receiver;
                GoodsSpellBean bean3 = (GoodsSpellBean) argument;
                Objects.requireNonNull(goodsDetailPropertyFragment);
                SpellRuleDialog dialog = new SpellRuleDialog();
                // The rule text is set on the dialog before show, so it is in place when the
                // dialog is displayed.
                dialog.content = bean3.getRule();
                // Uses the fragment's child fragment manager, tying the dialog to this fragment
                // rather than to its activity.
                dialog.show(goodsDetailPropertyFragment.getChildFragmentManager(), "");
                return;
            case 28:
                // Delegates to the activity with the TextView as argument.
                StoresListActivity.showAddressPicker((StoresListActivity) receiver, (TextView) argument);
                return;
            default:
                // Any type outside 0 to 28 lands here, so the receiver must then be this fragment
                // and the argument an ActivityInfoBean, or the casts throw.
                SearchResultGoodsListPromotionHeaderFragment searchResultGoodsListPromotionHeaderFragment = (SearchResultGoodsListPromotionHeaderFragment) receiver;
                ActivityInfoBean bean4 = (ActivityInfoBean) argument;
                Objects.requireNonNull(searchResultGoodsListPromotionHeaderFragment);
                PromotionDetailDialog promotionDetailDialog = new PromotionDetailDialog();
                promotionDetailDialog.activityInfo = bean4;
                // Shown through the fragment's child fragment manager under a fixed tag.
                promotionDetailDialog.show(searchResultGoodsListPromotionHeaderFragment.getChildFragmentManager(), "promotionDetailDialog");
                return;
        }
    }

    /**
     * Stores the three values unchecked; a mismatch between type and the receiver or argument
     * classes only shows up as a ClassCastException when the view is clicked.
     */
    public IndexedClickCallback(Object receiver, Object argument, int type) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }
}
