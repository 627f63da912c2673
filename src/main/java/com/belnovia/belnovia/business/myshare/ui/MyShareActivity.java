/*
 * Shows the user's shared goods in two paged lists, one for today and one for the last 30 days.
 * The todayClick and monthClick methods only swap which list, stats and tab styling are visible.
 * reloadData binds the views and builds one MyShareListAdapter per list. It then observes three
 * LiveData streams on MyShareViewModel and requests page 1 of both lists. Each list response
 * passes through an observer into appendShareList, which advances todayPage or monthPage and
 * decides whether more pages remain, and the load-more listeners request whatever page the counter
 * holds. A share tap loads goods detail, after which GoodsDetailObserver opens a share sheet,
 * while shareGoods and SharePosterCallback build a poster and open a second, image-only sheet.
 */
package com.belnovia.belnovia.business.myshare.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.calverex.smart.ipc.localphotovideo.utils.MyShareGoodsClickListener;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailSharePosterView;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.myshare.model.MyShareBean;
import com.belnovia.belnovia.business.myshare.model.MyShareGoodsBean;
import com.belnovia.belnovia.business.myshare.model.MyShareListBean;
import com.belnovia.belnovia.business.myshare.viewmodel.MyShareViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.CodeUtils;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.loadmore.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面描述: 我的分享首页
 */
@Route(path = "/view/myShare")
public class MyShareActivity extends AppBaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created in reloadData; the load-more and click listeners reach it through the activity, so
     * none of them may fire before reloadData has run.
     */
    public MyShareViewModel viewModel;
    public TextView btnToday;
    public TextView btnWeek;
    public View llTodayLeft;
    public View llWeekLeft;
    public View llTodayRight;
    public View llWeekRight;
    public RecyclerView rvToday;
    public RecyclerView rvMonth;
    public TextView tvListTitle;
    public TextView tvTodayShareNum;
    public TextView tvTodayVisitNum;
    public TextView tvWeekShareNum;
    public TextView tvWeekVisitNum;
    public MyShareListAdapter todayAdapter;
    public MyShareListAdapter monthAdapter;
    /**
     * Next page to request for today's list: it starts at 1 and grows by one for each non-null
     * response in appendShareList, and while it is still 1 ShareListObserver replaces the list
     * instead of appending to it.
     */
    public int todayPage = 1;
    /**
     * Same role as todayPage for the 30-day list, advanced by responses passed with type 2 and
     * read by MonthShareListObserver and MonthLoadMoreListener.
     */
    public int monthPage = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_my_share;
    }

    @Override
    public final void reloadData() {
        btnToday = findViewById(R.id.btn_today);
        btnWeek = findViewById(R.id.btn_weak);
        llTodayLeft = findViewById(R.id.ll_today_left);
        llWeekLeft = findViewById(R.id.ll_week_left);
        llTodayRight = findViewById(R.id.ll_today_right);
        llWeekRight = findViewById(R.id.ll_week_right);
        rvToday = findViewById(R.id.rv_my_share);
        rvMonth = findViewById(R.id.rv_my_share_month);
        tvListTitle = findViewById(R.id.tv_my_share_list_title);

        // Uses the same title text that todayClick sets, so the header matches the today list
        // before any tab is tapped.
        tvListTitle.setText("今天分享");

        tvTodayShareNum = findViewById(R.id.tv_today_share_num);
        tvTodayVisitNum = findViewById(R.id.tv_today_visit_num);
        tvWeekShareNum = findViewById(R.id.tv_week_share_num);
        tvWeekVisitNum = findViewById(R.id.tv_week_visit_num);

        //今天分享
        todayAdapter = new MyShareListAdapter();
        rvToday.setLayoutManager(new LinearLayoutManager(this));
        rvToday.setAdapter(todayAdapter);
        // The load-more view is assigned before the load-more listener is attached below.
        todayAdapter.mLoadMoreView = new CustomLoadMoreView();
        // The empty page is attached to the RecyclerView's parent, so this cast requires that
        // parent to be a ViewGroup in the layout.
        todayAdapter.setEmptyView(R.layout.app_my_share_empty_page, ((ViewGroup) rvToday.getParent()));
        // Today's rows tell the share button and the row root apart; see ItemChildClickListener.
        todayAdapter.mOnItemChildClickListener = new ItemChildClickListener(this);
        todayAdapter.setOnLoadMoreListener(new TodayLoadMoreListener(this), rvToday);

        //最近30日
        monthAdapter = new MyShareListAdapter();
        rvMonth.setLayoutManager(new LinearLayoutManager(this));
        rvMonth.setAdapter(monthAdapter);
        monthAdapter.mLoadMoreView = new CustomLoadMoreView();
        monthAdapter.setEmptyView(R.layout.app_my_share_empty_page, ((ViewGroup) rvMonth.getParent()));
        monthAdapter.setOnLoadMoreListener(new MonthLoadMoreListener(this), rvMonth);
        // Month rows use a listener that ignores which child was tapped; see
        // ShareButtonClickListener.
        monthAdapter.mOnItemChildClickListener = new ShareButtonClickListener(this);


        viewModel = new ViewModelProvider(this).get(MyShareViewModel.class);
        ShareViewModel shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // List responses feed appendShareList through the two list observers, and goods detail
        // responses feed the share sheet in GoodsDetailObserver.
        viewModel.shareList.observe(this, new ShareListObserver(this));
        viewModel.nearlyShareList.observe(this, new MonthShareListObserver(this));
        viewModel.shareGoods.observe(this, new GoodsDetailObserver(this));

        // Both tabs load their first page at once, so switching tabs later needs no request.
        // On failure the page counter stays the same.
        viewModel.loadShareList("today", this.todayPage, new FailureObserverNoop(todayAdapter));
        viewModel.loadShareList("nearly_30_days", monthPage, new FailureObserverNoop2(monthAdapter));
    }

    /**
     * Only restyles the two tab buttons and swaps the visible stat blocks and list; it requests no
     * data.
     */
    public void todayClick(View view) {
        btnToday.setTextColor(getResources().getColor(R.color.color_ffffff));
        btnToday.setBackground(getResources().getDrawable(R.drawable.app_shape_my_share_select_left));
        btnWeek.setTextColor(getResources().getColor(R.color.color_333333));
        btnWeek.setBackground(getResources().getDrawable(R.drawable.app_shape_my_share_un_select_right));
        llTodayLeft.setVisibility(View.VISIBLE);
        llTodayRight.setVisibility(View.VISIBLE);
        llWeekLeft .setVisibility(View.GONE);
        llWeekRight.setVisibility(View.GONE);
        rvToday.setVisibility(View.VISIBLE);
        rvMonth.setVisibility(View.GONE);
        tvListTitle.setText("今天分享");

    }

    /**
     * Mirror of todayClick for the 30-day tab, including its own title text.
     */
    public void monthClick(View view) {
        btnWeek.setTextColor(getResources().getColor(R.color.color_ffffff));
        btnWeek.setBackground(getResources().getDrawable(R.drawable.app_shape_my_share_select_right));
        btnToday.setTextColor(getResources().getColor(R.color.color_333333));
        btnToday.setBackground(getResources().getDrawable(R.drawable.app_shape_my_share_un_select_left));
        llTodayLeft.setVisibility(View.GONE);
        llTodayRight.setVisibility(View.GONE);
        llWeekLeft .setVisibility(View.VISIBLE);
        llWeekRight.setVisibility(View.VISIBLE);
        rvToday.setVisibility(View.GONE);
        rvMonth.setVisibility(View.VISIBLE);
        tvListTitle.setText("近30日分享");

    }

    /**
     * 列表数据追加刷新
     */
    public final void appendShareList(MyShareListAdapter adapter, int count, boolean isRefresh, List<MyShareBean> data, int type) {
        // A null list ends paging and leaves the page counter unchanged. A non-null list, even an
        // empty one, advances todayPage for type 1 and monthPage for any other type.
        if(data == null) {
            adapter.loadMoreEnd();
        } else {
            if(type == 1) {
                todayPage++;
            } else {
                monthPage++;
            }
            // isRefresh was worked out by the caller before the increment above, so it still
            // describes the page just received: true only for page 1.
            if(isRefresh) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            // Compares the items now held with the server total. For example, with count 25, pages
            // of 10, 10 and 5 items bring the size to 25 and paging ends, while after two pages
            // the size is 20, so load more stays on. A count of 0 ends paging at once.
            if(adapter.mData.size() >= count) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * Handles each response for today's list: it writes the share and visit totals, then passes
     * the items on as type 1, treating the response as a refresh while todayPage is 1.
     */
    private static class ShareListObserver implements Observer<MyShareListBean> {
        private final MyShareActivity activity;

        public ShareListObserver(MyShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(MyShareListBean myShareListBean) {
            activity.tvTodayShareNum.setText(myShareListBean.getShareNum() + "");
            activity.tvTodayVisitNum.setText(myShareListBean.getVisitNum() + "");
            activity.appendShareList(activity.todayAdapter, myShareListBean.getTotal(), activity.todayPage == 1, myShareListBean.getList(), 1);
        }
    }

    /**
     * Month counterpart of ShareListObserver: it fills the 30-day totals and passes the items on
     * as type 2, refreshing while monthPage is 1.
     */
    private static class MonthShareListObserver implements Observer<MyShareListBean> {
        private final MyShareActivity activity;

        public MonthShareListObserver(MyShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(MyShareListBean myShareListBean) {
            activity.tvWeekShareNum.setText(myShareListBean.getShareNum() + "");
            activity.tvWeekVisitNum.setText(myShareListBean.getVisitNum() + "");
            activity.appendShareList(activity.monthAdapter, myShareListBean.getTotal(), activity.monthPage == 1, myShareListBean.getList(), 2);
        }
    }


    /**
     * Requests todayPage, which appendShareList has already moved past the last page received, so
     * each call asks for the next unread page.
     */
    private static class TodayLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        private final MyShareActivity activity;

        public TodayLoadMoreListener(MyShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadMoreRequested() {
            activity.viewModel.loadShareList("today", activity.todayPage, new FailureObserverNoop(activity.todayAdapter));
        }
    }

    /**
     * Month counterpart of TodayLoadMoreListener, requesting monthPage with the 30-day key.
     */
    private static class MonthLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        private final MyShareActivity activity;

        public MonthLoadMoreListener(MyShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadMoreRequested() {
            activity.viewModel.loadShareList("nearly_30_days", activity.monthPage, new FailureObserverNoop2(activity.monthAdapter));
        }
    }

    /**
     * Answers loadGoodsDetail for both lists. It hides the loading shown by the click listeners,
     * then builds a ShareLibBean and opens a share sheet with two channel icons.
     */
    private static class GoodsDetailObserver implements Observer<MyShareGoodsBean> {
        private final MyShareActivity activity;

        public GoodsDetailObserver(MyShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(MyShareGoodsBean goodsBean) {
            activity.hideCommonLoading();

            CommonShareBean commonShareBean = goodsBean.getCommonShareBean();
            GoodsDetailBean data = goodsBean.getGoodsDetailBean();

            ShareLibBean shareLibBean = new ShareLibBean();
            GoodsDetailShareHelper shareHelper = new GoodsDetailShareHelper(activity, data);
            // Non-normal goods use the helper's alternate layout. In shareGoods the same flag
            // chooses the daojia source and the SPU id.
            shareHelper.useAlternateLayout = !goodsBean.isNormal();

            //设置分享标题
            shareLibBean.title = shareHelper.getGoodsName();
            // The thumbnail is set on shareLibBean by ShareBitmapCallback whenever the loader
            // calls back, which may be after build below. With no SKU or an empty gallery, no
            // thumbnail is set.
            if (data.getCurrGoodsSku() != null) {
                List<GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean> goodsGalleries = data.getCurrGoodsSku().getGoodsGallery();
                if (goodsGalleries != null && goodsGalleries.size() > 0) {
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    // Reads the large URL of the first gallery image, from the same list checked
                    // just above.
                    builder.url = goodsBean.getGoodsDetailBean().getCurrGoodsSku().getGoodsGallery().get(0).getBig();
                    new ImageLoaderOptions(builder).loadBitmap(new ShareBitmapCallback(shareLibBean, shareHelper));
                }
            }
            // miniProgramPath is set in both share modes; only the web page mode below also sets
            // url.
            shareLibBean.miniProgramPath = commonShareBean.getShareUrl();

            //1、创建分享渠道icon
            ShareViewIcons shareViewIcons = new ShareViewIcons(activity);
            ArrayList<Integer> iconRes = new ArrayList<>();
            // Two channel icon ids. 264 is also the type value for which shareGoods builds a
            // poster.
            iconRes.add(257);
            iconRes.add(264);
            shareViewIcons.buildIcons(iconRes);
            //2、设置需要的分享样式
            ShareBuilder shareBuilder = new ShareBuilder();
            // Share mode 0 shares a mini program, and any other mode shares a web page. For
            // example, a share path goods/1 gives the url h5Url + "/#/goods/1".
            if (commonShareBean.getShareMode() == 0) {
                shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
            } else {
                shareBuilder.mediaType = SnsMediaType.TYPE_WEBPAGE;
                shareLibBean.url = ApiManager.h5Url + "/#/" + commonShareBean.getShareUrl();
            }
            //3、创建Builder 对象
            shareBuilder.fragmentManager = activity.getSupportFragmentManager();
            shareBuilder.icons = shareViewIcons;
            shareBuilder.shareBean = shareLibBean;
            // Type 1 tells ShareResultCallback that its target is this activity when it shows the
            // result toast.
            shareBuilder.resultListener = new ShareResultCallback(activity, 1);
            // The click listener receives the same helper, share bean, goods bean and detail that
            // shareGoods takes as parameters.
            shareBuilder.itemClickListener = new MyShareGoodsClickListener(activity, shareHelper, commonShareBean, goodsBean, data);
            shareBuilder.build(activity);
        }
    }

    /**
     * Logs every call through the helper first. Only for type 264 does it go on to render a poster
     * and pass it to SharePosterCallback; other types only log.
     */
    public static void shareGoods(MyShareActivity activity, GoodsDetailShareHelper shareHelper, CommonShareBean shareBean,
                                   MyShareGoodsBean goodsBean, GoodsDetailBean data, int type) {
        String shareId = shareBean.getShareId();
        // Normal goods are logged with source mqj and their shop goods id, and other goods with
        // daojia and their SPU id, each turned into a string by concatenation.
        String shareGoodsSource = goodsBean.isNormal() ? "mqj" : "daojia";
        String spuId = goodsBean.isNormal() ? data.getShopGoodsId() + "" : data.getSpuId() + "";
        shareHelper.logShare(activity, shareId, shareGoodsSource, spuId);
        //生成分享图片
        if(type == 264) {
            boolean temp = !goodsBean.isNormal();
            ShareLibBean shareBeanTmp = new ShareLibBean();
            GoodsDetailSharePosterView.Builder builder = new GoodsDetailSharePosterView.Builder();
            builder.goodsDetail = data;
            // Mode 0 uses the server's mini program QR code. Other modes generate a QR bitmap from
            // the same h5Url + "/#/" + path form used for web page sharing.
            if (shareBean.getShareMode() == 0) {
                builder.qrCode = shareBean.getMpQrcode();
            } else {
                try {
                    Bitmap qrCode = CodeUtils.createQrCode(activity, ApiManager.h5Url + "/#/" + shareBean.getShareUrl());
                    builder.qrBitmap = qrCode;
                } catch (Exception e) {
                }
            }
            builder.isDaojia = temp;
            // shareBeanTmp starts empty, and SharePosterCallback fills in its images once the
            // poster bitmap is ready.
            builder.show(activity, new SharePosterCallback(activity, shareBeanTmp));
        }
    }

    /**
     * Receives the rendered poster and opens a second share sheet that shares it as an image.
     */
    static class SharePosterCallback implements GoodsDetailSharePosterView.IShareLoadBitmapSuccess {
        /**
         * Package-private, because ShareResultCallback reads it to show the toast when its type is
         * 0.
         */
        final MyShareActivity activity;
        private final ShareLibBean shareBean;

        public SharePosterCallback(MyShareActivity activity, ShareLibBean shareBean) {
            this.activity = activity;
            this.shareBean = shareBean;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            // The poster is both the preview thumbnail and the image that is shared.
            shareBean.thumbnail = bitmap;
            shareBean.showImage = bitmap;

            final ShareViewIcons shareViewIcons = new ShareViewIcons(activity);
            ArrayList<Integer> iconTypes = new ArrayList<>();
            ShareBuilder shareBuilder = ShareItemClickHandler.buildShare(257,
                    iconTypes, 258, 265, shareViewIcons, iconTypes);
            //3、创建Builder 对象
            shareBuilder.fragmentManager = activity.getSupportFragmentManager();
            shareBuilder.icons = shareViewIcons;
            shareBuilder.shareBean = shareBean;
            shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
            // Type 0 with this callback as the target makes ShareResultCallback reach the activity
            // through the activity field above.
            shareBuilder.resultListener = new ShareResultCallback(this, 0);
            // Item clicks in this sheet go to AfterMarketUtils.INSTANCE rather than to a listener
            // from this file.
            shareBuilder.itemClickListener = AfterMarketUtils.INSTANCE;
            shareBuilder.build(activity);
        }
    }

    /**
     * Failure handler for today's list requests: it only marks the adapter's load-more as failed,
     * and todayPage stays where it was, so the next request asks for the same page.
     */
    private static class FailureObserverNoop implements BaseViewModel.IServerFailureObserver {
        private final MyShareListAdapter adapter;

        FailureObserverNoop(MyShareListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onFailure2(Throwable throwable, int i, String s) {
            //通知列表加载失败
            adapter.loadMoreFail();
        }
    }

    /**
     * Same behaviour as FailureObserverNoop, created for the 30-day list.
     */
    private static class FailureObserverNoop2 implements BaseViewModel.IServerFailureObserver {
        private final MyShareListAdapter adapter;

        FailureObserverNoop2(MyShareListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onFailure2(Throwable throwable, int i, String s) {
            //通知列表加载失败
            adapter.loadMoreFail();
        }
    }

    /**
     * Renders the loaded image into the helper's share poster view and stores a thumbnail of that
     * view, not of the raw image, on the share bean.
     */
    private static class ShareBitmapCallback implements LoadImageBitmap {
        private final ShareLibBean shareBean;
        private final GoodsDetailShareHelper shareHelper;
        public ShareBitmapCallback(ShareLibBean shareBean, GoodsDetailShareHelper shareHelper) {
            this.shareBean = shareBean;
            this.shareHelper = shareHelper;
        }

        @Override
        public void onBitmapLoaded2(Bitmap bitmap) {
            View sharePoster = shareHelper.createSharePoster(bitmap);
            shareBean.thumbnail = BitmapUtil.createThumbnail(sharePoster);
        }
    }

    /**
     * Today's rows: the share button shows loading and requests goods detail for
     * GoodsDetailObserver, while the row root opens the goods page, as an H5 page for daojia goods
     * and natively otherwise.
     */
    private static class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        private final MyShareActivity activity;

        public ItemChildClickListener(MyShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            MyShareBean bean = (MyShareBean) adapter.mData.get(position);
            switch (view.getId()) {
                case R.id.btn_to_share:
                    activity.showCommonLoading();
                    activity.viewModel.loadGoodsDetail(bean, new LoadFailureObserver(activity));
                    break;
                case R.id.cons_root:
                    if("daojia".equals(bean.getGoodsSource())) {
                        WebActivityJumpProxy.jump(activity, H5Path.goodsDetailUrl + bean.getSpuId());
                    } else {
                        GoodsDetailActivity.startByActivityType("", bean.getShopGoodsId());
                    }
                    break;
                default:
                    //do nothing
                    break;
            }
        }
    }

    /**
     * On a failed goods detail load only the loading indicator is hidden; on success it is hidden
     * in GoodsDetailObserver.
     */
    private static class LoadFailureObserver implements BaseViewModel.IServerFailureObserver {
        private final MyShareActivity activity;

        public LoadFailureObserver(MyShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure2(Throwable throwable, int i, String s) {
            activity.hideCommonLoading();
        }
    }

    /**
     * Ignores the tapped view's id. Both child targets the adapter registers, the share button and
     * the row root, therefore start the goods detail load and share flow.
     */
    private static class ShareButtonClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        private final MyShareActivity activity;

        public ShareButtonClickListener(MyShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            MyShareBean bean = (MyShareBean) adapter.mData.get(position);
            activity.showCommonLoading();
            activity.viewModel.loadGoodsDetail(bean, new LoadFailureObserver(activity));
        }
    }
}
