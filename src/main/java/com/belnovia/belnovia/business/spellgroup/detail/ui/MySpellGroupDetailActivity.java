/*
 * Shows one spell-group apply record, routed at /view/mySpellGroupDetail with an applyId extra.
 * reloadData binds the views, observes the detail LiveData rendered by
 * MySpellGroupDetailActivity$1, requests the detail for applyId and sets up the share view model.
 * Invite buttons call applyGroupBuying, which requests share data for the apply and the current
 * user. share() turns the stored detailBean and a CommonShareBean into a mini-program share sheet.
 * The public view fields are shared state written by initView and read by the observer and the
 * static helpers, so initView must run before any of them.
 */
package com.belnovia.belnovia.business.spellgroup.detail.ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;
import com.belnovia.belnovia.business.pay.paycomplete.ui.UserGroupAdapter;
import com.belnovia.belnovia.business.smartscale.SharedRouteClickListener;
import com.belnovia.belnovia.business.spellgroup.detail.model.MySpellGroupDetailBean;
import com.belnovia.belnovia.business.spellgroup.detail.viewmodel.MySpellGroupDetailViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;

import java.util.ArrayList;

@Route(path = "/view/mySpellGroupDetail")
public class MySpellGroupDetailActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled from the "applyId" intent extra by MySpellGroupDetailActivity$$ARouter$$Autowired
     * when injection runs, and stays 0 if the extra is absent. It keys the detail request and the
     * invite parameters.
     */
    @Autowired(name = "applyId")
    public int applyId;

    public MySpellGroupDetailViewModel viewModel;

    /**
     * Last detail emitted to the observer; share() reads every product field it copies from here.
     */
    public MySpellGroupDetailBean detailBean;
    public ShareViewModel shareViewModel;
    /**
     * Last share data passed to share(); its share URL becomes the mini-program path.
     */
    public CommonShareBean shareBean;


    public AppCompatImageView goodsImage;//商品图
    public AppCompatTextView goodsDescription;//商品描述
    public AppCompatTextView priceText;//拼团价格
    public AppCompatTextView markingPriceText;//原价

    public LinearLayout buyingStatusLayout; //拼团中状态容器
    public AppCompatTextView remainPeopleText; //剩余人数
    public CountdownView remainTimeCountdown; //剩余时间

    public RelativeLayout statusNameContainer;//拼团状态容器
    public AppCompatImageView statusBgImage; //拼团状态背景图
    public AppCompatTextView statusNameText; //拼团状态名称


    public RecyclerView groupUsersRecycler;//参团人列表
    /**
     * The adapter and layout manager are created once in initView; the observer resets itemCount
     * and the span count on every emission.
     */
    public UserGroupAdapter userGroupAdapter;
    public GridLayoutManager gridLayoutManager;


    public AppCompatTextView resultWarningText;//拼团结果提示文本


    public AppCompatTextView leftButton;//左边按钮
    public AppCompatTextView rightButton;//右边按钮

    public AppCompatImageView memberEquityIcon;//会员权益
    public SmartRefreshLayout refreshLayout;//精选推荐上拉加载布局

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_my_spell_group_detail;
    }

    @Override
    public final View initTitleBar(TitleBarFactory barFactory) {
        NormalTitleBar titleBar = (NormalTitleBar) barFactory.create(513);
        titleBar.setTitle(getResources().getString(R.string.title_app_activity_my_spell_group_detail));
        titleBar.setLeftClickListener(SharedRouteClickListener.SPELL_GROUP_DETAIL_BACK_TO_MAIN);
        return titleBar.rootView;
    }

    /**
     * super.onBackPressed is not called, so the back key does not finish the activity from this
     * method.
     */
    @Override
    public final void onBackPressed() {
        //返回主页并选中第0个tab
        com.calverex.smart.android.common.scanhelper.RouteHelper.openWithInt("/view/main", "selectTab", 0);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_my_spell_group_detail;
    }

    @Override
    public final void reloadData() {

        initView();//初始化View

        //页面数据观察
        viewModel = new ViewModelProvider(this).get(MySpellGroupDetailViewModel.class);
        // Registered after initView because onChanged writes those views, and before loadDetail so
        // the loaded result reaches it.
        viewModel.detail.observe(this, new MySpellGroupDetailActivity$1(this));

        // Hidden again at the start of the observer's onChanged.
        showCommonLoading();
        viewModel.loadDetail(applyId, new SpellGroupDetailCallback(this, 0));


        //初始化分享
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // shareViewModel, assigned just above, is read by applyGroupBuying, so it must be set
        // before any invite button can be clicked.
        shareViewModel.shareLiveData.observe(this, new com.calverex.smart.activator.activation.ui.activity.ForwardingObserver(this, 26));


    }

    /**
     * 分享
     */
    public static void share(MySpellGroupDetailActivity activity, CommonShareBean shareBean) {
        // Hides the loading indicator, such as the one applyGroupBuying shows. It needs detailBean
        // already set by the detail observer, because every product value below comes from it. The
        // spell-group detail is copied into a new GoodsDetailBean with group-buy prices, activity
        // times, one spec, one gallery image and the name.
        activity.hideCommonLoading();
        activity.shareBean = shareBean;
        ShareLibBean bean = new ShareLibBean();
        GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
        GoodsDetailBean.CurrGoodsSkuBean currGoodsSkuBean = new GoodsDetailBean.CurrGoodsSkuBean();

        //设置售卖价、市场价、是否新人专享
        GoodsDetailBean.CurrGoodsSkuBean.GroupBuyBean groupBuyBean = new GoodsDetailBean.CurrGoodsSkuBean.GroupBuyBean();
        groupBuyBean.setSellingPrice(String.valueOf(activity.detailBean.getSellingPrice()));
        groupBuyBean.setMarkingPrice(String.valueOf(activity.detailBean.getMarkingPrice()));
        groupBuyBean.setIsNewComer(activity.detailBean.getIsNewComer());
        currGoodsSkuBean.setGroupBuy(groupBuyBean);

        //设置活动结束时间以及当前时间
        GoodsDetailBean.ActivityBean activityBean = new GoodsDetailBean.ActivityBean();
        activityBean.setActivityEndTime(activity.detailBean.getEndTime());
        activityBean.setCurrTime(activity.detailBean.getCurrentTime());
        goodsDetailBean.setActivity(activityBean);


        //设置规格
        ArrayList<GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean> skuPackages = new ArrayList<>();
        GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean skuPackage = new GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean();
        // The spec text is the group size followed by a string resource, for example 3 and then
        // the spell_group_share_count text.
        skuPackage.setSpecValue(activity.detailBean.getGroupSize() + activity.getString(R.string.spell_group_share_count));
        skuPackages.add(skuPackage);
        currGoodsSkuBean.setGoodsSkuPackage(skuPackages);

        //设置商品图
        ArrayList<GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean> galleryBeans = new ArrayList<>();
        GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean galleryBean = new GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean();
        galleryBean.setBig(activity.detailBean.getImgUrl());
        galleryBeans.add(galleryBean);
        currGoodsSkuBean.setGoodsGallery(galleryBeans);

        //商品名
        goodsDetailBean.setGoodsName(activity.detailBean.getGoodsName());

        //创建分享助手并设置分享标题
        goodsDetailBean.setCurrGoodsSku(currGoodsSkuBean);
        GoodsDetailShareHelper goodsDetailShareHelper = new GoodsDetailShareHelper(activity, goodsDetailBean);
        // The share title comes from the helper's goods name, which was copied from detailBean
        // above.
        bean.title = goodsDetailShareHelper.getGoodsName();
        //加载商品图并生成分享缩略图
        ImageLoaderOptions.Builder imageBuilder = new ImageLoaderOptions.Builder();
        imageBuilder.url = activity.detailBean.getImgUrl();
        // The thumbnail is set by MySpellGroupDetailActivity$2 when the bitmap load calls back,
        // while the title and path are set without waiting for it.
        new ImageLoaderOptions(imageBuilder).loadBitmap(new MySpellGroupDetailActivity$2(bean, goodsDetailShareHelper));
        bean.miniProgramPath = activity.shareBean.getShareUrl();

        //自定义分享图标
        ShareViewIcons icons = new ShareViewIcons(activity);
        ArrayList<Integer> list = new ArrayList<>();
        list.add(257);
        list.add(264);
        icons.buildIcons(list);
        ShareBuilder builder = new ShareBuilder();
        builder.fragmentManager = activity.getSupportFragmentManager();
        builder.icons = icons;
        builder.shareBean = bean;
        // The share goes out as a mini program, using the miniProgramPath taken from the share URL
        // above.
        builder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
        builder.resultListener = new SpellGroupDetailCallback(activity, 2);
        builder.itemClickListener = new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(activity, goodsDetailBean, 13);
        builder.build(activity); //构建分享控件
    }

    /**
     * 邀请好友参团申请
     */
    public static void applyGroupBuying(MySpellGroupDetailActivity activity) {
        // The loading shown here stays up until hidden; share() begins with hideCommonLoading.
        activity.showCommonLoading();
        // Example: applyId 12 and user 34 give apply_id=12&user_id=34.
        String params = "apply_id=" + activity.applyId + "&user_id=" + activity.getCurrentUserId();
        activity.shareViewModel.fetchShare("apply_group_buying", "", params, new SpellGroupDetailCallback(activity, 1));
    }

    /**
     * 初始化View
     */
    private void initView() {
        goodsImage = findViewById(R.id.iv_app_my_spell_group_detail_goods_img);
        goodsDescription = findViewById(R.id.tv_app_my_spell_group_detail_goods_description);
        priceText = findViewById(R.id.tv_app_my_spell_group_detail_price_value);
        markingPriceText = findViewById(R.id.tv_app_my_spell_group_detail_marking_price);
        // The OR keeps the existing paint flags and adds strike-through for the original price.
        markingPriceText.setPaintFlags(markingPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        buyingStatusLayout = findViewById(R.id.tv_app_spell_group_detail_status_buying);
        remainPeopleText = findViewById(R.id.tv_app_spell_group_detail_remain_people);
        remainTimeCountdown = findViewById(R.id.cdv_app_spell_group_detail_remain_time);
        statusNameContainer = findViewById(R.id.tv_app_spell_group_detail_status_name_container);
        statusBgImage = findViewById(R.id.tv_app_spell_group_detail_status_bg);
        statusNameText = findViewById(R.id.tv_app_spell_group_detail_status_name);
        groupUsersRecycler = findViewById(R.id.gv_spell_group_detail_group_users);
        // Starts with one column; the observer sets the real span count from the slot count.
        gridLayoutManager = new GridLayoutManager(this, 1);
        groupUsersRecycler.setLayoutManager(gridLayoutManager);
        userGroupAdapter = new UserGroupAdapter(this);
        groupUsersRecycler.setAdapter(userGroupAdapter);
        resultWarningText = findViewById(R.id.tv_spell_group_detail_result_warning_text);
        leftButton = findViewById(R.id.tv_app_my_spell_group_detail_btn_left);
        rightButton = findViewById(R.id.tv_app_my_spell_group_detail_btn_right);
        memberEquityIcon = findViewById(R.id.iv_app_my_spell_group_member_equity);
        refreshLayout = findViewById(R.id.srl_app_my_spell_group_goods_list);
    }
}
