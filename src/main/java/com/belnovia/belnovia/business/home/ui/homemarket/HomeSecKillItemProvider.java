/*
 * Binds the flash-sale home module, which has a header image, a title and subtitle tinted with the
 * bean's color, a background image, a countdown and a four-column product grid. The countdown
 * targets the activity start or end, depending on the current time. When it finishes, it posts the
 * module's bind position on a LiveEventBus channel. Each bind installs a new HomeSecKillAdapter
 * and replaces the grid's item decoration, so repeated binds do not stack spacing. A product click
 * records a BannerClick event, then opens either an H5 flash-sale page or the native seckill route
 * with a channel derived from pageType and the product's event type.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.countdown.CustomerCountDownUtil;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.ui.HomeSecKillAdapter;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.calverex.smart.android.common.scanhelper.RouteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀
 */
public class HomeSecKillItemProvider extends HomeBaseItemProvider {
    /**
     * Compared against the home and service tab names to decide showExchangeScore and the route
     * channel, and also sent with the tracking event.
     */
    public String pageType;

    /**
     *
     * @param pageType 页面类型
     */
    public HomeSecKillItemProvider(String pageType) {
        this.pageType = pageType;
        System.currentTimeMillis();
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeCommonMarketBean data, int position) {
        HomeCommonMarketBean bean = (HomeCommonMarketBean) data;
        ImageLoaderOptions.Builder titleBuilder = new ImageLoaderOptions.Builder();
        titleBuilder.targetView = holder.getView(R.id.iv_home_sec_kill_head_icon);
        titleBuilder.url = bean.getHeadIcon();
        ImageLoaderOptions optionsTitle = new ImageLoaderOptions(titleBuilder);
        optionsTitle.load();

        //显示标题
        TextView subTitle = holder.getView(R.id.tv_seckill_sub_title);
        TextView title = holder.getView(R.id.tv_seckill_title);
        RecyclerView recyclerView = holder.getView(R.id.rv_seckill);
        TextView titleCountDown = (TextView) holder.getView(R.id.tv_seckill_count_down_title);
        CountdownView countdownView = (CountdownView) holder.getView(R.id.count_down_seckill);
        // Hidden and stopped first so a recycled holder shows no countdown left from its previous
        // bean; it is shown again only when the bean has an activity.
        countdownView.setVisibility(View.GONE);
        countdownView.stop();
        String titleTest = context.getResources().getString(R.string.sec_kill_list_start_title);
        String titleEnd = context.getResources().getString(R.string.sec_kill_list_end_title);
        if (bean.getActivity() != null) {
            //处理活动时间
            long today = System.currentTimeMillis();
            // Activity times are in seconds and are scaled to milliseconds so they can be compared
            // with System.currentTimeMillis().
            long startTime = bean.getActivity().getActivityStartTime() * 1000L;
            long endTime = bean.getActivity().getActivityEndTime() * 1000L;
            countdownView.setVisibility(View.VISIBLE);
            long costTime = 0L;
            // Example: with the start 60 s ahead, the countdown runs 60000 ms under the start
            // title. Between start and end it counts down to the end under the end title. After
            // the end, the view is hidden, the title is blanked and costTime stays 0.
            if (today < startTime) {
                costTime = startTime - today;
            } else if (today >= startTime && today < endTime) {
                costTime = endTime - today;
                titleTest = titleEnd;
            } else {
                countdownView.setVisibility(View.GONE);
                titleTest = "";
            }
            titleCountDown.setText(titleTest);
            // Stopped again right before starting, so only the new duration runs.
            countdownView.stop();
            CustomerCountDownUtil.startCountDown(costTime, countdownView);
            countdownView.setOnCountdownEndListener(cv -> {
                //发送live data消息通知Fragment刷新
                LiveEventBus.get("event_bus_seck_refresh")
                        .post(position);
            });
        }
        //秒杀整个item的背景
        ImageLoaderOptions.Builder bgBuilder = new ImageLoaderOptions.Builder();
        bgBuilder.targetView = holder.getView(R.id.iv_home_sec_kill_item_bg);
        bgBuilder.url = bean.getBackUrl();
        bgBuilder.placeholderResId = R.drawable.app_home_seck_kill_item_bg;
        ImageLoaderOptions options = new ImageLoaderOptions(bgBuilder);
        options.load();
        //标题
        UiUtil.setTextOrEmpty(title, bean.getTitle());
        UiUtil.setTextOrEmpty(subTitle, bean.getSubtitle());
        // All three views use the same color string, so they are either all recolored or, if
        // parseColor throws on that string, all left unchanged.
        try {
            title.setTextColor(Color.parseColor(bean.getTitleColor()));
            subTitle.setTextColor(Color.parseColor(bean.getTitleColor()));
            titleCountDown.setTextColor(Color.parseColor(bean.getTitleColor()));
        } catch (Exception e) {
            //ignore
        }
        HomeSecKillAdapter adapter = new HomeSecKillAdapter();
        // Exchange scores are shown for every page type except the home page name.
        adapter.showExchangeScore = !TextUtils.equals(pageType, context.getString(R.string.sens_home_name));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        int commonDp16 = context.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_16);
        int commonDp72 = context.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_72);
        //计算item间距
        int itemSpace = (ScreenInfoUtils.getScreenWidth(context) - commonDp16 * 4 - commonDp72 * 4) / 3;
        // This method adds exactly one decoration, so removing index 0 drops the one from the
        // previous bind before the one with the current itemSpace is added.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int column = position % 4;

                // With itemSpace 8, columns 0 to 3 get left/right offsets of 0/6, 2/4, 4/2 and
                // 6/0. Every item loses 6 px in total, so cells stay equal width, and each
                // adjacent pair adds up to 8.
                outRect.left = column * itemSpace / 4;
                outRect.right = itemSpace - (column + 1) * itemSpace / 4;
            }
        });
        recyclerView.setAdapter(adapter);
        if (bean.getList() != null && bean.getList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // The bean's list is used as it is, with no extra entry appended.
            List<HomeCommonMarketBean.ListBean> list = bean.getList();
            ((HomeSecKillAdapter) recyclerView.getAdapter()).setNewData(list);
            ((HomeSecKillAdapter) recyclerView.getAdapter()).onItemClickListener = (adapter1, position1) -> {
                String componentName = bean.getComponentName();
                // Falls back to the literal "秒杀" as the tracked banner name when the module has no
                // name.
                if (TextUtils.isEmpty(componentName)) {
                    componentName = "秒杀";
                }
                //首页的曝光 点击事件
                SensorsHelper helper = new SensorsHelper();
                helper.add("page_type", pageType);
                helper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
                helper.add("banner_type", context.getString(R.string.banner_clcik_type_operating));
                helper.add("banner_name", componentName);
                // One-based position of the module at click time.
                helper.add("banner_id", holder.getLayoutPosition() + 1);
                helper.add("banner_rank", position1 + 1);//运营资源位在上架的运营模块下的坑位
                helper.track2("BannerClick");
                //点击事件
                List<HomeCommonMarketBean.ListBean> listItem = adapter1.data;
                // 判断source ："homemaking" h5 , 其他，原生
                if ("homemaking".equals(listItem.get(position1).getSource())) {
                    //h5
                    String url = H5Path.flashSaleUrl + bean.getComponentId() + "&title=" + bean.getTitle();
                    WebActivityJumpProxy.startWebActivity(context, url);
                } else {
                    //原生
                    int channel = 1;
                    if (!TextUtils.equals(pageType, context.getString(R.string.sens_home_name))
                            && !TextUtils.equals(pageType, context.getString(R.string.sens_service_tab_title))) {
                        channel = 2;
                    }
                    RouteHelper.postcard("/view/seckill", "channel",
                                    !TextUtils.equals(listItem.get(position1).getEventType(), "jifen001") ? channel : 2)
                            .withString("componentID", bean.getComponentId())
                            .withString("title", bean.getTitle())
                            .navigation();
                }
            };
        } else {
            recyclerView.setVisibility(View.GONE);
            HomeSecKillAdapter homeSecKillAdapter = (HomeSecKillAdapter) recyclerView.getAdapter();
            // Clears the rows when the module's list is null or empty.
            homeSecKillAdapter.setNewData(new ArrayList<>());
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_seckill;
    }

    @Override
    public final int getItemViewType() {
        // View type key for flash-sale module beans, distinct from the recommend provider's 5.
        return 9;
    }
}
