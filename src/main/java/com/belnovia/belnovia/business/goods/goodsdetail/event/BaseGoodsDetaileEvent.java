/*
 * Listener contract for goods detail events, together with the string keys listeners are
 * registered under. A listener gets the payload through onEventTrigger; GoodsDetailEventCenter
 * keeps listeners per key and calls them when that key is triggered. The GoodsDetailEventKey
 * annotation lists all sixteen keys so lint can flag other strings where the annotation is
 * applied; with SOURCE retention nothing of it exists at run time.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

import androidx.annotation.StringDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keys are matched by exact string equality in the center's HashMap, so case matters:
 * GOODS_DETAIL_DETAIL_VIDEO_PLAY is upper-case unlike the rest. Because the interface extends
 * Serializable, every implementing listener is marked serializable.
 */
public interface BaseGoodsDetaileEvent<T> extends Serializable {

    /**
     * 商品详情常量key定义
     */

    /**
     * 详情窗口变化
     */
    String GOODS_DETAIL_WINDOW_CHANGE = "goods_detail_window_change";

    /**
     * 显示地址选择dialog
     */
    String SHOW_ADRESS_DIALOG = "show_adress_dialog";

    /**
     * 地址选择成功
     */
    String ADDRESS_SELECTED_SUCCESS = "address_selected_success";

    /**
     * 点击分享
     */
    String TITLE_SHARE_CLICK = "goods_detail_click_title_share";

    /**
     * 点击滚轮选择器
     */
    String CLICK_OPEN_ADDRESS_WHEEL_PICKER = "click_open_address_wheel_picker";


    /**
     * sku价格变动
     */
    String SKU_PICKER_END = "sku_picker_end";


    /**
     * 根据sku id 传递选中sku的回显
     */
    String ECHO_SELECTED_SKU_INFO = "echo_selected_sku_info";

    /**
     * 服务的某个地址，没有货，显示自提点的提示框
     */
    String SHOW_STORE_SELF_MENTION_TIPS = "show_store_self_mention_tips";

    /**
     * 点击打开sku选择器
     */
    String CLICK_OPEN_SKU_PICKER = "click_open_sku_picker";

    /**
     * 加入购物车成功
     */
    String ADD_CHART_SUCCESS = "add_chart_success";

    /**
     * 输出配送范围
     */
    String DISTRIBUTION_RANGE_END = "distribution_range_end";

    /**
     * 详情大图位置变化
     */
    String BIG_IMAGE_POSITION_CHANGED = "big_image_position_changed";

    /**
     * 刷新详情数据
     */
    String REFRESH_GOODS_DETAIL_DATA = "refresh_goods_detail_data";

    /**
     * 详情播放视频
     */
    String GOODS_DETAIL_DETAIL_VIDEO_PLAY = "GOODS_DETAIL_DETAIL_VIDEO_PLAY";

    /**
     * 详情浮窗点击
     */
    String GOODS_DETAIL_FLOAT_VIDEO_WINDOW_CLICK = "goods_detail_float_video_window_click";

    /**
     * 店铺显示
     */
    String GOODS_DETAIL_SHOP_SHOW = "goods_detail_shop_show";


    /**
     * 事件触发
     *
     * @param t 值
     */
    void onEventTrigger(T t);


    /**
     * 商品详情事件key的取值范围
     */
    @StringDef({TITLE_SHARE_CLICK, GOODS_DETAIL_WINDOW_CHANGE, SHOW_ADRESS_DIALOG, ADDRESS_SELECTED_SUCCESS, CLICK_OPEN_ADDRESS_WHEEL_PICKER, SKU_PICKER_END, ECHO_SELECTED_SKU_INFO, SHOW_STORE_SELF_MENTION_TIPS, CLICK_OPEN_SKU_PICKER, ADD_CHART_SUCCESS, DISTRIBUTION_RANGE_END, BIG_IMAGE_POSITION_CHANGED, REFRESH_GOODS_DETAIL_DATA, GOODS_DETAIL_DETAIL_VIDEO_PLAY, GOODS_DETAIL_FLOAT_VIDEO_WINDOW_CLICK, GOODS_DETAIL_SHOP_SHOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GoodsDetailEventKey {
    }

}
