/*
 * Binds each device bean in a home's device grid to one shared item layout, where a numeric device
 * category picks which of several card containers is visible and how it is filled. convert
 * switches on that category. Each branch hides the other containers and then writes names, a room
 * and online line, colored status text through AfterMarketUtils.bindColoredText, and an icon,
 * either loaded through ImageLoaderOptions or set from a bundled drawable. Categories 2, 6, 7 and
 * 8 share one card container, so each of them rewrites or clears the fields the others set,
 * because a recycled holder keeps its last values. Category 3 rows also register a ThingHomeSdk
 * device listener that refreshes the shown name, and reset empties the backing list.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ZiJingDeviceListBean;

import java.util.List;

/**
 * 智慧厨房设备列表适配器
 */

public class DeviceGridAdapter extends BaseQuickAdapter {

    /**
     * The list becomes the adapter's data and convert casts each element back to ZiJingDeviceBean,
     * so every element must be of that type.
     */
    public DeviceGridAdapter(@Nullable List<ZiJingDeviceListBean.ZiJingDeviceBean> data) {
        // One layout serves every category: it holds all the card containers, and convert shows
        // one of them per row.
        super(R.layout.app_item_wisdom_kitchen_device_list_grid, data);
    }

    /**
     * Empties the grid before another home or room is loaded. The list is cleared in place, so the
     * fragment's devices list, which the adapter shows, is emptied with it.
     */
    public final void reset() {
        getData().clear();
        // The notify call carries no positions, so the whole grid redraws from the now empty list.
        notifyDataSetChanged();
    }

    /**
     * Called for each bound row. The holder may still carry views set up for a row of another
     * category, which is why every branch sets the visibility of all six card containers. A
     * category outside 0 to 8 matches no case and changes no visibility or text, so for such a row
     * only the click listener at the end is applied.
     */
    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        // The cast throws ClassCastException if the data list holds any other type.
        ZiJingDeviceListBean.ZiJingDeviceBean item = (ZiJingDeviceListBean.ZiJingDeviceBean) o;
        switch (item.getDeviceCategory()) {
            //添加设备
            case 1:
                // In every case true is passed only for the card that category uses, so exactly
                // one of these six containers is shown for categories 0 to 8.
                helper.setGone(R.id.cv_add_device, true);
                helper.setGone(R.id.cv_tu_ya_device_container, false);
                helper.setGone(R.id.cv_unreal_feel, false);
                helper.setGone(R.id.cv_zijing_device_container, false);
                helper.setGone(R.id.cv_ran_qi_biao_device_container, false);
                helper.setGone(R.id.cv_bao_jing_qi_device_container, false);
                break;

            //紫荆设备
            case 2:
                helper.setText(R.id.tv_zijing_device_name, item.getEquName());
                helper.setGone(R.id.cv_add_device, false);
                helper.setGone(R.id.cv_tu_ya_device_container, false);
                helper.setGone(R.id.cv_unreal_feel, false);
                helper.setGone(R.id.cv_zijing_device_container, true);
                helper.setGone(R.id.cv_ran_qi_biao_device_container, false);
                helper.setGone(R.id.cv_bao_jing_qi_device_container, false);
                // Categories 2, 6, 7 and 8 share the container shown above, and only category 7
                // shows this group layer, so the others hide it.
                helper.setGone(R.id.ll_tu_ya_device_group, false);
                // Cleared first because only equTypes 210, 19 and 209 write a status below. For
                // every other equType the field stays empty instead of keeping text from the
                // holder's previous row.
                helper.setText(R.id.tv_zijing_device_status, "");
                // Both null and empty room names get the fallback text. It is written into the
                // bean, not just the view, so the item keeps it after this bind.
                if (item.getRoomName() == null || item.getRoomName().isEmpty()){
                    item.setRoomName("未设置");
                }

                // The room line takes one of three forms. equTypes in this list get the room name,
                // the separator and the online text, where only online 0 counts as offline. 210,
                // 19 and 209 get the room name and separator, with their state in the status view.
                // Any other equType gets the room name alone. Example: equType 77 with online 1
                // and no room shows the fallback room, the separator and the online text.
                if ("16".equals(item.getEquType())||"112".equals(item.getEquType())||"75".equals(item.getEquType())
                        ||"74".equals(item.getEquType())||"73".equals(item.getEquType())||"76".equals(item.getEquType())
                        ||"77".equals(item.getEquType())||"78".equals(item.getEquType())||"211".equals(item.getEquType())
                        ||"212".equals(item.getEquType())||"214".equals(item.getEquType())||"213".equals(item.getEquType())
                        ||"216".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_roomname, item.getRoomName() + " ｜ "
                            + (item.getOnline() == 0 ? "离线" : "在线"));
                } else if ("210".equals(item.getEquType()) || "19".equals(item.getEquType()) || "209".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_roomname, item.getRoomName() + " ｜ ");
                    // Statuses 2, 3 and 6 share one text and one color. An unlisted value such as
                    // 8 leaves the status cleared as above. Example: equType 210 with status 4
                    // shows the text for 4 in color_ef8100.
                    switch (item.getEquipmentStatus()){
                        case 0:
                            AfterMarketUtils.bindColoredText(mContext, R.color.color_999999, helper, R.id.tv_zijing_device_status, R.id.tv_zijing_device_status, "离线");
                            break;
                        case 1:
                            AfterMarketUtils.bindColoredText(mContext, R.color.color_0079ff, helper, R.id.tv_zijing_device_status, R.id.tv_zijing_device_status, "正常");
                            break;
                        case 2:
                        case 3:
                        case 6:
                            AfterMarketUtils.bindColoredText(mContext, R.color.color_f24440, helper, R.id.tv_zijing_device_status, R.id.tv_zijing_device_status, "报警");
                            break;
                        case 4:
                            AfterMarketUtils.bindColoredText(mContext, R.color.color_ef8100, helper, R.id.tv_zijing_device_status, R.id.tv_zijing_device_status, "故障");
                            break;
                        case 5:
                            AfterMarketUtils.bindColoredText(mContext, R.color.color_999999, helper, R.id.tv_zijing_device_status, R.id.tv_zijing_device_status, "寿命到期");
                            break;
                        case 7:
                            AfterMarketUtils.bindColoredText(mContext, R.color.color_f24440, helper, R.id.tv_zijing_device_status, R.id.tv_zijing_device_status, "异常");
                            break;
                    }
                } else {
                    // For example, equTypes 201, 202, 203 and 207 reach this branch, so their row
                    // shows only the room name, with no online text and no status.
                    helper.setText(R.id.tv_zijing_device_roomname, item.getRoomName());
                }

                // The virtual button and the room line swap places. Only equType 73 with virtually
                // equal to 1 shows the button and hides the room line, and every other row does
                // the reverse. Both are set either way because the shared card may come from a row
                // that hid one of them.
                if ("73".equals(item.getEquType()) && item.getVirtually() == 1) {
                    helper.setGone(R.id.btn_ble_gascooker_virtual, true);
                    helper.setGone(R.id.tv_zijing_device_roomname, false);
                } else {
                    helper.setGone(R.id.btn_ble_gascooker_virtual, false);
                    helper.setGone(R.id.tv_zijing_device_roomname, true);
                }

                // The title comes from a fixed equType chain, checked top to bottom, and the first
                // match wins. 73 and 76 share a title, and so do 209, 201, 202, 203 and 19.
                // equTypes without a branch, such as 211 to 216 from the online list above, fall
                // through to getCategoryName.
                if ("73".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "燃气灶");
                } else if ("74".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "油烟机");
                } else if ("75".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "热水器");
                } else if ("76".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "燃气灶");
                } else if ("16".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "WiFi报警器");
                }else if ("209".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "报警器");
                }else if ("112".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "温控器");
                }else if ("201".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "报警器");
                }else if ("203".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "报警器");
                }else if ("202".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "报警器");
                }else if ("77".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "净水器");
                }else if ("19".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "报警器");
                }else if ("207".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "传感器");
                }else if ("78".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "采暖炉");
                }else if ("210".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "安全阀");
                }else {
                    helper.setText(R.id.tv_zijing_device_title, item.getCategoryName());
                }
                // Unlike categories 3 and 7, the load here runs even when the icon is empty, with
                // the placeholder resource passed to the builder.
                ImageView zijingImageView = (ImageView) helper.getView(R.id.iv_zjjing_device_img);
                ImageLoaderOptions.Builder zijingBuilder = new ImageLoaderOptions.Builder();
                zijingBuilder.targetView = zijingImageView;
                zijingBuilder.url = item.getIcon();
                zijingBuilder.placeholderResId = R.drawable.app_goods_img_default;
                zijingBuilder.build().load();
                break;

            //涂鸦设备
            case 3:
                // Category 3 has its own card, so its name, title and room views have ids separate
                // from those of the shared card.
                helper.setText(R.id.tv_tu_ya_device_name, item.getEquName());
                // A null or empty product name becomes an empty title, which still overwrites the
                // title view left from the holder's previous row.
                helper.setText(R.id.tv_tuya_device_title, !TextUtils.isEmpty(item.getProductName()) ? item.getProductName() : "");
                helper.setGone(R.id.cv_add_device, false);
                helper.setGone(R.id.cv_tu_ya_device_container, true);
                helper.setGone(R.id.cv_unreal_feel, false);
                helper.setGone(R.id.cv_zijing_device_container, false);
                helper.setGone(R.id.cv_ran_qi_biao_device_container, false);
                helper.setGone(R.id.cv_bao_jing_qi_device_container, false);
                helper.setGone(R.id.ll_tu_ya_device_group, false);
                if (item.getRoomName() == null || item.getRoomName().isEmpty()){
                    item.setRoomName("未设置");
                }
                // The same room line format as the first group of category 2: only online 0 gives
                // the offline text.
                helper.setText(R.id.tv_tu_ya_device_roomname, item.getRoomName() + " ｜ "
                        + (item.getOnline() == 0 ? "离线" : "在线"));
                // The load is skipped when the icon is null or empty, and the placeholder image is
                // set directly instead.
                if (!TextUtils.isEmpty(item.getIcon())) {
                    ImageLoaderOptions.Builder tuyaBuilder = new ImageLoaderOptions.Builder();
                    tuyaBuilder.targetView = helper.getView(R.id.iv_device_img);
                    tuyaBuilder.url = item.getIcon();
                    tuyaBuilder.placeholderResId = R.drawable.app_goods_img_default;
                    tuyaBuilder.build().load();
                } else {
                    // Setting the placeholder directly replaces whatever image the holder showed
                    // for its previous row.
                    helper.setImageResource(R.id.iv_device_img, R.drawable.app_goods_img_default);
                }
                // Each bind of a category 3 row registers a listener on the device instance for
                // that row's device id. Of the listener's callbacks, only onDevInfoUpdate acts.
                ThingHomeSdk.newDeviceInstance(item.getDeviceId()).registerDevListener(new IDevListener() {
                    @Override
                    public void onDpUpdate(String s, String s1) {

                    }

                    @Override
                    public void onRemoved(String s) {

                    }

                    @Override
                    public void onStatusChanged(String s, boolean b) {

                    }

                    @Override
                    public void onNetworkStatusChanged(String s, boolean b) {

                    }

                    // Receives a device id, reads that device's bean from the SDK data instance
                    // and writes its name into the name view of the captured holder. An empty id
                    // or a missing bean writes an empty name, which replaces the name set from
                    // getEquName.
                    @Override
                    public void onDevInfoUpdate(String s) {
                        String deviceName = "";
                        if (!TextUtils.isEmpty(s)) {
                            DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(s);
                            if (deviceBean != null) {
                                deviceName = deviceBean.getName();
                            }
                        }
                        helper.setText(R.id.tv_tu_ya_device_name, deviceName);
                    }
                });
                break;

            //燃气表
            case 4:
                // Category 4 shows its own card and fills it with a balance line, a valve state
                // and an icon.
                helper.setGone(R.id.cv_add_device, false);
                helper.setGone(R.id.cv_tu_ya_device_container, false);
                helper.setGone(R.id.cv_unreal_feel, false);
                helper.setGone(R.id.cv_zijing_device_container, false);
                helper.setGone(R.id.cv_ran_qi_biao_device_container, true);
                helper.setGone(R.id.cv_bao_jing_qi_device_container, false);
                // The balance is appended to the label with plain string concatenation and no
                // formatting.
                helper.setText(R.id.tv_ran_qi_biao_yu_liang, "燃气余额：" + item.getBalance());
                // Valve states 0, 1 and 2 each write a text, and 1 and 2 share color_f24440.
                // Unlike the status fields of categories 2 and 5, this view is not cleared first,
                // so any other value writes nothing.
                switch (item.getValveStatus()) {
                    case 0:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_333333, helper, R.id.tv_ran_qi_biao_fa_men_status, R.id.tv_ran_qi_biao_fa_men_status, "开");
                        break;
                    case 1:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_f24440, helper, R.id.tv_ran_qi_biao_fa_men_status, R.id.tv_ran_qi_biao_fa_men_status, "关");
                        break;
                    case 2:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_f24440, helper, R.id.tv_ran_qi_biao_fa_men_status, R.id.tv_ran_qi_biao_fa_men_status, "锁定");
                        break;
                }
                // As in category 2, the load runs with whatever icon the item has, with the
                // placeholder resource passed to the builder.
                ImageView gasMeterImageView = (ImageView) helper.getView(R.id.iv_ran_qi_biao_device_img);
                ImageLoaderOptions.Builder gasMeterBuilder = new ImageLoaderOptions.Builder();
                gasMeterBuilder.targetView = gasMeterImageView;
                gasMeterBuilder.url = item.getIcon();
                gasMeterBuilder.placeholderResId = R.drawable.app_goods_img_default;
                gasMeterBuilder.build().load();
                break;

            //模拟体验
            case 0:
                // Category 0 only shows its card and writes nothing from the item.
                helper.setGone(R.id.cv_add_device, false);
                helper.setGone(R.id.cv_tu_ya_device_container, false);
                helper.setGone(R.id.cv_unreal_feel, true);
                helper.setGone(R.id.cv_zijing_device_container, false);
                helper.setGone(R.id.cv_ran_qi_biao_device_container, false);
                helper.setGone(R.id.cv_bao_jing_qi_device_container, false);
                break;
            //燃气报警器
            case 5:
                helper.setGone(R.id.cv_add_device, false);
                helper.setGone(R.id.cv_tu_ya_device_container, false);
                helper.setGone(R.id.cv_unreal_feel, false);
                helper.setGone(R.id.cv_zijing_device_container, false);
                helper.setGone(R.id.cv_ran_qi_biao_device_container, false);
                helper.setGone(R.id.cv_bao_jing_qi_device_container, true);
                // Signal 1 is shown in color_f24440 and signals 2 to 5 in color_18c481. The
                // default covers every other value, including 0 and negatives, with its text in
                // color_999999. Example: signal 3 shows the middle text in color_18c481.
                switch (item.getSignal()) {
                    case 1:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_f24440, helper, R.id.tv_bao_jing_qi_xin_hao, R.id.tv_bao_jing_qi_xin_hao, "极差");
                        break;
                    case 2:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_18c481, helper, R.id.tv_bao_jing_qi_xin_hao, R.id.tv_bao_jing_qi_xin_hao, "差");
                        break;
                    case 3:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_18c481, helper, R.id.tv_bao_jing_qi_xin_hao, R.id.tv_bao_jing_qi_xin_hao, "一般");
                        break;
                    case 4:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_18c481, helper, R.id.tv_bao_jing_qi_xin_hao, R.id.tv_bao_jing_qi_xin_hao, "好");
                        break;
                    case 5:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_18c481, helper, R.id.tv_bao_jing_qi_xin_hao, R.id.tv_bao_jing_qi_xin_hao, "极好");
                        break;
                    default:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_999999, helper, R.id.tv_bao_jing_qi_xin_hao, R.id.tv_bao_jing_qi_xin_hao, "无");
                        break;
                }
                // Cleared first, so a status outside 0 to 6 leaves the field empty.
                helper.setText(R.id.tv_bao_jing_qi_status, "");
                // 0:离线 1:正常 2:低报 3:高报 4:故障 5:过期 6:报警
                switch (item.getEquipmentStatus()) {
                    case 0:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_999999, helper, R.id.tv_bao_jing_qi_status, R.id.tv_bao_jing_qi_status, "离线");
                        break;
                    case 1:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_0079ff, helper, R.id.tv_bao_jing_qi_status, R.id.tv_bao_jing_qi_status, "正常");
                        break;
                    case 2:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_f24440, helper, R.id.tv_bao_jing_qi_status, R.id.tv_bao_jing_qi_status, "低报");
                        break;
                    case 3:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_f24440, helper, R.id.tv_bao_jing_qi_status, R.id.tv_bao_jing_qi_status, "高报");
                        break;
                    case 4:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_ef8100, helper, R.id.tv_bao_jing_qi_status, R.id.tv_bao_jing_qi_status, "故障");
                        break;
                    case 5:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_999999, helper, R.id.tv_bao_jing_qi_status, R.id.tv_bao_jing_qi_status, "过期");
                        break;
                    case 6:
                        AfterMarketUtils.bindColoredText(mContext, R.color.color_f24440, helper, R.id.tv_bao_jing_qi_status, R.id.tv_bao_jing_qi_status, "报警");
                        break;
                }

                break;
            //紫荆音箱
            case 6:
                helper.setGone(R.id.cv_add_device, false);
                helper.setGone(R.id.cv_tu_ya_device_container, false);
                helper.setGone(R.id.cv_unreal_feel, false);
                helper.setGone(R.id.cv_zijing_device_container, true);
                helper.setGone(R.id.cv_ran_qi_biao_device_container, false);
                helper.setGone(R.id.cv_bao_jing_qi_device_container, false);
                // Category 6 writes a fixed title, a fixed name and a bundled image, and it reads
                // no field of the item. The room line, status, virtual button and group layer are
                // cleared or hidden because the shared card may still hold them from a category 2,
                // 7 or 8 row.
                helper.setText(R.id.tv_zijing_device_title, "智能音箱");
                helper.setText(R.id.tv_zijing_device_name, "安小华音箱");
                helper.setText(R.id.tv_zijing_device_status, "");
                helper.setText(R.id.tv_zijing_device_roomname, "");
                helper.setGone(R.id.btn_ble_gascooker_virtual, false);
                helper.setGone(R.id.ll_tu_ya_device_group, false);
                helper.setImageResource(R.id.iv_zjjing_device_img, R.drawable.app_zi_jing_voice_box_img);
                break;
            //涂鸦设备组
            case 7:
                // Only this category shows the group layer inside the shared card. Its title and
                // room line are blanked, and its name comes from getEquName.
                helper.setGone(R.id.cv_add_device, false);
                helper.setGone(R.id.cv_tu_ya_device_container, false);
                helper.setGone(R.id.cv_unreal_feel, false);
                helper.setGone(R.id.cv_zijing_device_container, true);
                helper.setGone(R.id.cv_ran_qi_biao_device_container, false);
                helper.setGone(R.id.cv_bao_jing_qi_device_container, false);
                helper.setGone(R.id.ll_tu_ya_device_group, true);
                helper.setText(R.id.tv_zijing_device_title, "");
                helper.setText(R.id.tv_zijing_device_roomname, "");
                helper.setGone(R.id.btn_ble_gascooker_virtual, false);
                helper.setText(R.id.tv_zijing_device_name, item.getEquName());
                helper.setText(R.id.tv_zijing_device_status, "");
                // With an empty icon no load runs and the placeholder is set, the same as in category 3.
                if (!TextUtils.isEmpty(item.getIcon())) {
                    ImageLoaderOptions.Builder groupBuilder = new ImageLoaderOptions.Builder();
                    groupBuilder.targetView = helper.getView(R.id.iv_zjjing_device_img);
                    groupBuilder.url = item.getIcon();
                    groupBuilder.placeholderResId = R.drawable.app_goods_img_default;
                    groupBuilder.build().load();
                } else {
                    helper.setImageResource(R.id.iv_zjjing_device_img, R.drawable.app_goods_img_default);
                }

                break;

            //aqara设备
            case 8:
                // Category 8 uses the shared card like category 2, but its title and image are
                // chosen from string equType values instead of numeric codes.
                helper.setText(R.id.tv_zijing_device_name, item.getEquName());
                helper.setText(R.id.tv_zijing_device_status, "");
                helper.setGone(R.id.cv_add_device, false);
                helper.setGone(R.id.cv_tu_ya_device_container, false);
                helper.setGone(R.id.cv_unreal_feel, false);
                helper.setGone(R.id.cv_zijing_device_container, true);
                helper.setGone(R.id.cv_ran_qi_biao_device_container, false);
                helper.setGone(R.id.cv_bao_jing_qi_device_container, false);
                // Set visible explicitly because a category 2 row with the virtual flag may have
                // hidden the room line on this holder.
                helper.setGone(R.id.tv_zijing_device_roomname, true);
                helper.setGone(R.id.btn_ble_gascooker_virtual, false);
                helper.setGone(R.id.ll_tu_ya_device_group, false);
                if (item.getRoomName() == null || item.getRoomName().isEmpty()){
                    item.setRoomName("未设置");
                }
                helper.setText(R.id.tv_zijing_device_roomname, item.getRoomName() + " ｜ "
                        + (item.getOnline() == 0 ? "离线" : "在线"));
                // Unlisted equType values keep this first gateway image. The title is cleared here
                // and only written inside a matched branch.
                helper.setText(R.id.tv_zijing_device_title, "");
                int providentFundResourceId = R.drawable.app_aqara_gateway_one_img;

                // The first match wins. Each branch sets both the title and the drawable, and
                // several strings share a title while pointing at different drawables. Example: an
                // equType matching the second branch gets the same title as the first branch but a
                // different drawable.
                if ("lumi.gateway.acn004".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "网关");
                    providentFundResourceId = R.drawable.app_aqara_gateway_one_img;
                }else if ("lumi.gateway.iragl5".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "网关");
                    providentFundResourceId = R.drawable.app_aqara_gateway_two_img;
                }
                else if ("lumi.switch.b1lacn01".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "开关插座");
                    providentFundResourceId = R.drawable.app_aqara_switch_socket_one_img;
                }
                else if ("lumi.switch.b2lacn01".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "开关插座");
                    providentFundResourceId = R.drawable.app_aqara_switch_socket_two_img;
                }
                else if ("lumi.switch.b3l01".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "开关插座");
                    providentFundResourceId = R.drawable.app_aqara_switch_socket_three_img;
                }
                else if ("lumi.sensor_switch.aq3".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "开关插座");
                    providentFundResourceId = R.drawable.app_aqara_switch_socket_four_img;
                }
                else if ("lumi.switch.b1nacn02".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "开关插座");
                    providentFundResourceId = R.drawable.app_aqara_switch_socket_five_img;
                }
                else if ("lumi.plug.macn01".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "开关插座");
                    providentFundResourceId = R.drawable.app_aqara_switch_socket_sex_img;
                }
                else if ("lumi.switch.b2nacn02".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "开关插座");
                    providentFundResourceId = R.drawable.app_aqara_switch_socket_seven_img;
                }
                else if ("lumi.remote.b286acn03".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "开关插座");
                    providentFundResourceId = R.drawable.app_aqara_switch_socket_eight_img;
                }
                else if ("lumi.switch.n3acn3".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "开关插座");
                    providentFundResourceId = R.drawable.app_aqara_switch_socket_nine_img;
                }
                else if ("lumi.curtain.acn002".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "开关插座");
                    providentFundResourceId = R.drawable.app_aqara_switch_socket_ten_img;
                }
                else if ("lumi.motion.agl02".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "传感器");
                    providentFundResourceId = R.drawable.app_aqara_sensor_body_img;
                }
                else if ("lumi.flood.agl02".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "传感器");
                    providentFundResourceId = R.drawable.app_aqara_sensor_water_come_img;
                }
                else if ("lumi.sensor_smoke.acn03".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "传感器");
                    providentFundResourceId = R.drawable.app_aqara_sensor_smoke_alarm_img;
                }
                else if ("lumi.magnet.agl02".equals(item.getEquType())) {
                    helper.setText(R.id.tv_zijing_device_title, "传感器");
                    providentFundResourceId = R.drawable.app_aqara_sensor_door_img;
                }
                // The image here is always a bundled drawable; getIcon is not used for this
                // category.
                helper.setImageResource(R.id.iv_zjjing_device_img, providentFundResourceId);
                break;
        }
        // Placed after the switch so that every row, whatever its category, reports taps on this
        // container through the adapter's click listener for child views. The receiver must read
        // the item's category itself to tell rows apart.
        helper.addOnClickListener(R.id.fl_device_container);
    }


}
