/*
 * Runs the goods-list filter popup: a price range typed into two inputs or set by three preset
 * tabs, plus category tags toggled in a flow layout. TextWatchers copy the two inputs into
 * minPrice and maxPrice. The confirm and reset buttons read those cached strings, not the views,
 * when they call the listener passed to the constructor. Tag selection is stored on the category
 * beans, which setCategories wraps in an adapter only once. Both buttons call the listener and
 * then dismiss the popup, and hasActiveFilter tells the owner whether a filter is set.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.components.e_2;
import com.aldetec.hanwei.common.widgets.flowlayout.TagFlowLayout;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 商品列表页筛选popupwindows
 */
public class FiltratePopupWindow extends PopupWindow {

    //上下文对象
    public Context context;
    //价格筛选的最小价输入框
    public EditText minPriceInput;
    //最小价输入框字符串缓存
    public String minPrice = "";
    //价格筛选的最大价输入框
    public EditText maxPriceInput;
    //最大价格字符串
    public String maxPrice = "";
    //0 - 200tab
    public TextView minPriceTab;
    //200 - 1000tab
    public TextView middlePriceTab;
    //1000以上tab
    public TextView maxPriceTab;
    //tag标签容器
    public TagFlowLayout tagLayout;
    //确定按钮
    public Button confirmButton;
    //重置按钮
    public Button resetButton;
    //筛选浮层的总布局
    public View contentView;
    //tag标签适配器
    public FiltraeListAdapter tagAdapter;
    //分类筛选标题
    public TextView tagTitle;
    //重置按钮点击次数缓存
    public int resetCount;

    /**
     * 构造器
     */
    public FiltratePopupWindow(Context context, IFiltratePopupWindowConfBtnClicklistener consumer) {
        super(context);
        this.context = context;
        //回调接口
        confirmListener = consumer;
        //获取View的容器
        contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_goods_list_filtrate, null);
        // Transparent background and outside-touchable let a tap outside the content close the
        // popup; width is set to the full screen width, while height is not set here.
        setContentView(contentView);
        //初始化背景色
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //获取屏幕宽度
        int screenWidth = UiUtil.getScreenWidth(this.context);
        //将popupwindow的宽度设置成上面的屏幕宽度
        setWidth(screenWidth);
        //点击空白处可以关闭
        setOutsideTouchable(true);

        //价格输入筛选的最小价输入框
        minPriceInput = contentView.findViewById(R.id.et_pop_goods_list_filtrae_edit_min_price);
        //价格输入筛选的最大价输入框
        maxPriceInput = contentView.findViewById(R.id.et_pop_goods_list_filtrae_edit_max_price);
        //价格筛选点击的最小tab
        minPriceTab = contentView.findViewById(R.id.tv_pop_goods_list_filtrae_click_min_price);
        //价格筛选点击的中间tab
        middlePriceTab = contentView.findViewById(R.id.tv_pop_goods_list_filtrae_click_middle_price);
        //价格筛选点击的最大tab
        maxPriceTab = contentView.findViewById(R.id.tv_pop_goods_list_filtrae_click_max_price);
        //分类筛选的tag容器
        tagLayout = contentView.findViewById(R.id.tfl_pop_goods_list_filtrae_flow_tag);
        //确认按钮
        confirmButton = contentView.findViewById(R.id.bt_pop_goods_list_filtrae_affirm);
        //重置按钮
        resetButton = contentView.findViewById(R.id.bt_pop_goods_list_filtrae_reset);
        //筛选的title标题
        tagTitle = contentView.findViewById(R.id.tv_pop_goods_list_filtrae_flow_title);

        //最小价点击
        minPriceTab.setOnClickListener(v -> {
            // Preset tabs only write to the inputs; the TextWatchers then copy "0" and "200" into
            // minPrice and maxPrice, so the cached strings match the tab.
            minPriceInput.setText("0");
            maxPriceInput.setText("200");
            highlightMinPriceTab(); // 高亮minPriceTab
        });

        //中间价点击
        middlePriceTab.setOnClickListener(v -> {
            minPriceInput.setText("200");
            maxPriceInput.setText("1000");
            highlightMiddlePriceTab(); // 高亮middlePriceTab
        });

        //最大价点击
        maxPriceTab.setOnClickListener(v -> {
            minPriceInput.setText("1000");
            // The top range has no upper bound: maxPrice becomes empty, so confirm skips the price
            // branch and passes "1000" with an empty max.
            maxPriceInput.setText("");
            highlightMaxPriceTab(); // 高亮maxPriceTab
        });

        //确认按钮点击
        confirmButton.setOnClickListener(v -> {
            // Confirm clears any earlier reset count, so the reset flag passed below comes out
            // false on this path.
            resetCount = 0;

            boolean isReset = false;
            // 价格有其中一个为空时不处理价格
            if(TextUtils.isEmpty(minPrice) || TextUtils.isEmpty(maxPrice)) {
                // With either bound empty, the swap and the tab highlighting are skipped and the
                // tab styling stays as it was.
                isReset = false;
            } else {
                // 最小值大于最大值时调换两个输入框的值
                if(Integer.valueOf(minPrice) > Integer.valueOf(maxPrice)) {
                    // maxPrice is saved first because setting maxPriceInput fires its TextWatcher,
                    // which overwrites maxPrice before the min input is set. Example: min "500"
                    // and max "300" end as min "300" and max "500", and both cached fields follow.
                    String maxPriceReplace = maxPrice;
                    // 调换位置-最大价格
                    maxPriceInput.setText(minPrice);
                    // 调换位置-最小价格
                    minPriceInput.setText(maxPriceReplace);
                }

                // 高亮显示对应的tab
                if(Integer.valueOf(minPriceInput.getText().toString().trim()) >= 0 &&
                        Integer.valueOf(maxPriceInput.getText().toString().trim()) <= 200) {
                    // Bounds are inclusive, so each preset range matches its own tab. A range
                    // that matches no branch clears the highlight.
                    highlightMinPriceTab(); // 高亮minPriceTab

                } else if((Integer.valueOf(minPriceInput.getText().toString().trim()) >= 200 &&
                        Integer.valueOf(maxPriceInput.getText().toString().trim()) <= 1000)
                ) {
                    // Example: 300 to 500 fails the first test because 500 is above 200, so it
                    // lands here; 200 to 200 would already have matched the first branch.
                    highlightMiddlePriceTab(); // 高亮middlePriceTab

                } else if(Integer.valueOf(minPriceInput.getText().toString().trim()) >= 1000) {
                    // Any min of 1000 or more lands here whatever the max, for example 1500 to
                    // 3000.
                    highlightMaxPriceTab(); // 高亮maxPriceTab
                } else {
                    // Reached when a range crosses a preset boundary, for example 100 to 500: all
                    // three tabs get the default background and color_666666.
                    minPriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
                    e_2.n(context, R.color.color_666666, minPriceTab);
                    middlePriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
                    e_2.n(context, R.color.color_666666, middlePriceTab);
                    maxPriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
                    e_2.n(context, R.color.color_666666, maxPriceTab);
                }
            }

            //获取点击的tag标签
            List<GoodsFilterListBean.CategoryBean> categoryBeansList = new ArrayList<>();
            // Only beans whose clicked flag is set are collected; with no listener or no adapter,
            // the list stays empty.
            if (confirmListener != null) {
                if (tagAdapter != null) {
                    for (GoodsFilterListBean.CategoryBean categoryBean : tagAdapter.data) {
                        if (categoryBean.isClicked()) {
                            categoryBeansList.add(categoryBean);
                        }
                    }
                }
            }

            //回调接口
            confirmListener.onConfirm(categoryBeansList, minPrice, maxPrice, resetCount > 0 ? true : isReset);
            //关闭弹窗
            dismiss();
        });

        //重置按钮的点击事件
        resetButton.setOnClickListener(v -> {

            // resetCount only feeds the isReset argument below; any value above zero reports a
            // reset.
            resetCount++;
            //清空筛选的价格数据
            minPriceInput.setText("");
            // Clearing both inputs fires the TextWatchers, so minPrice and maxPrice are empty
            // strings by the time onConfirm runs.
            maxPriceInput.setText("");
            //重置按钮获取到选择的标签并置为未选中
            if (tagAdapter != null) {
                List<GoodsFilterListBean.CategoryBean> beanList = tagAdapter.data;
                if (beanList != null && beanList.size() > 0) {
                    for (int i = 0; i < tagAdapter.data.size(); i++) {
                        // Flags are cleared on the shared beans, then notifyDataChanged redraws
                        // every tag in the unclicked style.
                        tagAdapter.data.get(i).setClicked(false);
                    }
                    tagAdapter.notifyDataChanged();
                }
            }

            // 初始化默认颜色
            middlePriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
            e_2.n(context, R.color.color_666666, middlePriceTab);
            minPriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
            e_2.n(context, R.color.color_666666, minPriceTab);
            maxPriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
            e_2.n(context, R.color.color_666666, maxPriceTab);

            //回调接口
            confirmListener.onConfirm(null, minPrice, maxPrice, resetCount > 0 ? true : false);
            //关闭弹窗
            dismiss();
        });

        //监听
        minPriceInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor after the last character, including after setText from a tab or
                // the swap. Every edit, typed or set in code, refreshes the minPrice that confirm
                // and hasActiveFilter read.
                minPriceInput.setSelection(s.length());
                //获取最小值输入框输入信息
                minPrice = s.toString();
            }
        });

        //监听
        maxPriceInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the min input: the cursor moves to the end and maxPrice follows every
                // change.
                maxPriceInput.setSelection(s.length());
                //获取最大值输入框输入信息
                maxPrice = s.toString();
            }
        });

        //标签选择
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(int position) {
                // Only the tapped position is toggled and the other tags keep their state, so
                // several categories can be selected at once.
                for (int i = 0; i < tagAdapter.data.size(); i++) {
                    if (position == i) {
                        if (tagAdapter.data.get(i).isClicked()) {
                            tagAdapter.data.get(i).setClicked(false);
                        } else {
                            tagAdapter.data.get(i).setClicked(true);
                        }
                    }
                }
                // Redraws all tags so the toggled one picks up its new style from its flag.
                tagAdapter.notifyDataChanged();
                return false;
            }
        });
    }

    /**
     * 高亮1000~的tab
     */
    public final void highlightMaxPriceTab() {
        // Marks the 1000-and-up tab as selected: it gets the clicked background and
        // common_color_333333, and the other two get the default background and color_666666, so
        // exactly one tab looks selected.
        maxPriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_clicked_bg);
        e_2.n(context, R.color.common_color_333333, maxPriceTab);
        minPriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
        e_2.n(context, R.color.color_666666, minPriceTab);
        middlePriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
        e_2.n(context, R.color.color_666666, middlePriceTab);
    }

    /**
     * 高亮200~1000的tab
     */
    public final void highlightMiddlePriceTab() {
        // Same pattern as highlightMaxPriceTab, with the middle tab as the selected one.
        middlePriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_clicked_bg);
        e_2.n(context, R.color.common_color_333333, middlePriceTab);
        minPriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
        e_2.n(context, R.color.color_666666, minPriceTab);
        maxPriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
        e_2.n(context, R.color.color_666666, maxPriceTab);
    }

    /**
     * 高亮0~200的tab
     */
    public final void highlightMinPriceTab() {
        // Same pattern again, with the 0 to 200 tab as the selected one.
        minPriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_clicked_bg);
        e_2.n(context, R.color.common_color_333333, minPriceTab);
        middlePriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
        e_2.n(context, R.color.color_666666, middlePriceTab);
        maxPriceTab.setBackgroundResource(R.drawable.app_goods_list_filtrate_pop_price_edit_default_bg);
        e_2.n(context, R.color.color_666666, maxPriceTab);
    }

    /**
     * 判断是否有已经选择的筛选条件
     */
    public final boolean hasActiveFilter() {
        // 判断分类筛选是否选择
        if(tagAdapter != null) {
            // Any clicked category counts as an active filter.
            List<GoodsFilterListBean.CategoryBean> beanList = tagAdapter.data;
            if(beanList != null && beanList.size() > 0) {
                for(GoodsFilterListBean.CategoryBean categoryBean : beanList) {
                    if(categoryBean.isClicked()) {
                        return true;
                    }
                }
            }
            // 判断价格筛选是否选择
            if(!TextUtils.isEmpty(minPrice)) {
                // Only minPrice is checked here; a range with an empty min and a set max counts as
                // no price filter.
                return true;
            }
            return false;
        }
        // With no adapter only the min price decides.
        return !TextUtils.isEmpty(minPrice);
    }

    /**
     * 绑定分类筛选数据
     */
    public final void setCategories(GoodsFilterListBean listDataBean) {
        // Null, missing or empty category data hides the section title and leaves any existing
        // adapter in place.
        if (listDataBean == null || listDataBean.getCategory() == null || listDataBean.getCategory().size() == 0) {
            if (null != tagTitle) {
                tagTitle.setVisibility(View.GONE);
            }
            return;
        }
        // The adapter is built only on the first non-empty call; later calls neither replace the
        // categories nor reset their flags.
        if (tagAdapter == null) {
            if (null != tagTitle) {
                tagTitle.setVisibility(View.VISIBLE);
            }
            // The list is copied but the beans are not, so clicked flags set by taps are written
            // to the same bean objects the caller passed in.
            List<GoodsFilterListBean.CategoryBean> cateGoryList = new ArrayList<>();
            for (GoodsFilterListBean.CategoryBean categoryBean : listDataBean.getCategory()) {
                cateGoryList.add(categoryBean);
            }
            tagAdapter = new FiltraeListAdapter(context, cateGoryList);
            tagLayout.setAdapter(tagAdapter);
        }
    }

    /**
     * @Description 点击价格与标签筛选的确认按钮回调接口
     */
    public interface IFiltratePopupWindowConfBtnClicklistener {
        /**
         * 点击确认筛选的回调
         *
         * @param categoryBeans 分类列表
         * @param minPrice      最小价
         * @param maxPrice      最大价
         * @param isReset       是否点击重置  true:是  false:否
         */
        void onConfirm(List<GoodsFilterListBean.CategoryBean> categoryBeans, String minPrice, String maxPrice, boolean isReset);
    }

    /**
     * Called by both buttons; confirm passes the clicked categories, and reset passes null in
     * their place.
     */
    public IFiltratePopupWindowConfBtnClicklistener confirmListener;
}
