/*
 * Binds a flat list of GrideData rows into a RecyclerView. View type 0 is a section header; any
 * other type is a device card. Card layout and background come from the flags set in
 * setItemConfig. Tapping a card uploads tracking events, picks an identifier (the pid, else the
 * category) and forwards it to IHandClickCallBack.rightClick. The first bind ends the
 * "active_page_start_click" timing in the page-count service looked up at construction.
 */
package com.calverex.smart.activator.home.entrance.devicelist.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.activator.home.entrance.R;
import com.calverex.smart.activator.home.entrance.devicelist.interfaces.IHandClickCallBack;
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit;
import com.calverex.smart.activator.ui.kit.bean.GrideData;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.homepage.exposure.api.AbsPageCountService;

import java.util.HashMap;
import java.util.List;

public class ActivatorAllHandRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GrideData> grideDataList;
    private IHandClickCallBack iHandClickCallBack;
    private boolean isShowBackground;
    private boolean isBigCard;
    /**
     * Flips to true on the first bind, so render-finish timing is reported once per adapter
     * instance.
     */
    private boolean isFirst = false;
    /**
     * Looked up once in the constructor. It may be null, which onBindViewHolder checks before use.
     */
    private AbsPageCountService service;

    public ActivatorAllHandRightAdapter(Context context, List<GrideData> list, IHandClickCallBack callBack) {
        this.mContext = context;
        this.grideDataList = list;
        this.iHandClickCallBack = callBack;
        service = (AbsPageCountService) MicroServiceManager.getInstance().findServiceByInterface(AbsPageCountService.class.getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 matches the header value returned by getItemViewType. Inflating with a null
        // parent means the root's XML layout params are not applied.
        if (viewType == 0) {
            return new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activator_hand_right, null));
        }
        // isBigCard is read when a holder is created. Holders created before a setItemConfig
        // change keep their earlier layout.
        if (isBigCard) {
            return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activator_item_hand_right_big, null));
        }
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activator_item_hand_right, null));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The first bind of any row marks the page as rendered and logs the timestamp.
        if (!isFirst) {
            isFirst = true;
            if (service != null) {
                service.processEnd("active_page_start_click");
            }
            L.d("activator_page_count", "active_page_render_finish = " + System.currentTimeMillis());
        }
        GrideData data = grideDataList.get(position);
        // The cast relies on getItemViewType returning the same value, so a type-0 row always has
        // a TitleViewHolder.
        if (data.getViewType() == 0) {
            ((TitleViewHolder) holder).config_right_item_type_name.setText(data.getTitle());

        } else {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            final CategoryLevelThirdBean categoryLevelThirdBean = data.getCategoryLevelThirdBean();
            if (categoryLevelThirdBean != null) {
                if (isShowBackground) {
                    // Background drawable follows card size: big cards get the big background,
                    // others the small one.
                    if (isBigCard) {
                        viewHolder.ll_bg.setBackgroundResource(R.drawable.activator_device_item_big_bg);
                    } else {
                        viewHolder.ll_bg.setBackgroundResource(R.drawable.activator_device_item_small_bg);
                    }
                }
                viewHolder.config_right_item_tv.setText(categoryLevelThirdBean.getName());
                // A non-empty description is wrapped in parentheses, e.g. "abc" becomes "(abc)".
                // An empty one clears the field, so a recycled row drops its old text.
                if (!TextUtils.isEmpty(categoryLevelThirdBean.getActivatorDes())) {
                    viewHolder.config_right_item_category.setText(new StringBuilder("(").append(categoryLevelThirdBean.getActivatorDes()).append(")").toString());
                } else {
                    viewHolder.config_right_item_category.setText("");
                }
                if (!TextUtils.isEmpty(categoryLevelThirdBean.getIcon())) {
                    Uri uri = Uri.parse(categoryLevelThirdBean.getIcon());
                    viewHolder.config_right_item_img.setImageURI(uri);
                } else {
                    // An empty URI clears the image left by a previously bound row.
                    viewHolder.config_right_item_img.setImageURI(Uri.parse(""));
                }
            } else {
                // A card without a bean is still shown, but blanked; its click only records the
                // view click.
                viewHolder.config_right_item_tv.setText("");
                viewHolder.config_right_item_category.setText("");
                viewHolder.config_right_item_img.setImageURI(Uri.parse(""));
            }
            holder.itemView.setContentDescription(mContext.getString(R.string.auto_test_catalog_mode2_list));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (categoryLevelThirdBean == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    fillingPoint(holder.itemView, categoryLevelThirdBean);
                    // The pid takes priority. For example, pid "" with category "abc" sends type 0
                    // and id "abc", while a non-empty pid sends type 1 with that pid.
                    String id = categoryLevelThirdBean.getPid();
                    // 1: identified by pid, 0: identified by category
                    int type = 1;
                    if (TextUtils.isEmpty(id)) {
                        id = categoryLevelThirdBean.getCategory();
                        type = 0;
                    }

                    // If both pid and category are empty, the callback is skipped.
                    if (TextUtils.isEmpty(id)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    iHandClickCallBack.rightClick(categoryLevelThirdBean, type, id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Attaches category and pid as a map tag on the item view under network_config_track_business,
     * then uploads the third-category event and a "manual" entry-type event.
     */
    private void fillingPoint(View itemView, CategoryLevelThirdBean categoryLevelThirdBean) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("category", categoryLevelThirdBean.getCategory());
        hashMap.put("pid", categoryLevelThirdBean.getPid());
        itemView.setTag(R.id.network_config_track_business, hashMap);

        ThingActivatorEventPointsUploadKit.getInstance().thirdCategoryUpload(categoryLevelThirdBean.getCategory(), categoryLevelThirdBean.getPid());
        ThingActivatorEventPointsUploadKit.getInstance().eventEntryTypeUpload("manual", categoryLevelThirdBean.getCategory());
    }

    /**
     * Only stores the flags and issues no notify. Rows already bound keep their look until they
     * are bound again.
     */
    public void setItemConfig(boolean isShowBackground, boolean isBigCard) {
        this.isShowBackground = isShowBackground;
        this.isBigCard = isBigCard;
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so the owner's later changes show up after a notify.
        return grideDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return grideDataList.get(position).getViewType();
    }

    /**
     * Card holder: icon, name, parenthesised description and the background container.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView config_right_item_img;
        private TextView config_right_item_tv;
        private TextView config_right_item_category;
        private LinearLayout ll_bg;

        public ContentViewHolder(View itemView) {
            super(itemView);
            config_right_item_img = itemView.findViewById(R.id.config_right_item_img);
            config_right_item_tv = itemView.findViewById(R.id.tv_config_right_item);
            config_right_item_category = itemView.findViewById(R.id.tv_config_right_item_category);
            ll_bg = itemView.findViewById(R.id.ll_bg);
        }
    }

    /**
     * Header holder with the single section-name text.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView config_right_item_type_name;

        public TitleViewHolder(View itemView) {
            super(itemView);
            config_right_item_type_name = itemView.findViewById(R.id.tv_config_type_name_text);
        }
    }

}
