/*
 * Shows an after-sale progress timeline. The JSON string in detailListKeyValue is parsed into
 * AfterMarketDetailBean, and each title-info entry becomes one step view with its time,
 * description and any voucher images. reloadData relies on detailListKeyValue having been filled
 * from the intent's "detail_list_key" extra by the ARouter autowired injector. The first entry is
 * added as a completed step and every later one as uncompleted. Tapping a voucher image hands that
 * step's URL list and the image's index to PlannedSpeedImageClickListener.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketDetailBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.stepview.VerticalStepView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 售后进度组件
 */
@Route(path = "/view/plannedSpeedDetail")
public class PlannedSpeedDetailActivity extends AppBaseActivity {
    /**
     * Holds the JSON text of an AfterMarketDetailBean. reloadData parses it each time it runs.
     */
    @Autowired(name = "detail_list_key")
    public String detailListKeyValue;

    //详情信息的集合
    public ArrayList titleInfoList;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_planned_speed_detail;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_planned_speed_detail;
    }


    @Override
    public final void reloadData() {
        // Stored as a raw list, so each entry is cast to AfterMarketDetailBean.TitleInfoBean
        // below.
        titleInfoList = JsonUtil
                .parseObject(detailListKeyValue,AfterMarketDetailBean.class)
                .getTitleInfo();
        VerticalStepView stepView = findViewById(R.id.sv_app_planned_speed_list);
        // Clears earlier steps so that running reloadData again rebuilds the timeline instead of
        // appending duplicates.
        stepView.removeAllViews();
        if (titleInfoList != null && titleInfoList.size() > 0) {
            for (int i = 0; i < titleInfoList.size(); i++) {
                View stepItemView = View.inflate(this, R.layout.app_planned_speed_list_item, null);
                TextView stepTime = stepItemView.findViewById(R.id.tv_app_planned_speed_item_time);
                LinearLayoutCompat stepImageLayout = stepItemView.findViewById(R.id.ll_app_planned_speed_detail_image);
                TextView stepDec = stepItemView.findViewById(R.id.tv_app_planned_speed_item_dec);
                // The stored time is in seconds and is multiplied by 1000 for milliseconds. For
                // example, 86400 becomes 86400000 ms and is formatted as yyyy-MM-dd HH:mm:ss in
                // the device's default time zone.
                stepTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(((AfterMarketDetailBean.TitleInfoBean) titleInfoList.get(i)).getTime() * 1000L));
                stepDec.setText(((AfterMarketDetailBean.TitleInfoBean) titleInfoList.get(i)).getCurrentTitle());
                if (((AfterMarketDetailBean.TitleInfoBean) titleInfoList.get(i)).getReturnVoucher() != null && ((AfterMarketDetailBean.TitleInfoBean) titleInfoList.get(i)).getReturnVoucher().size() != 0) {
                    stepImageLayout.setVisibility(View.VISIBLE);
                    stepImageLayout.removeAllViews();
                    // A new list per step. Every image listener of this step receives this same
                    // list object, which holds all of the step's URLs once the loop finishes.
                    ArrayList images = new ArrayList();
                    for (int j = 0; j < ((AfterMarketDetailBean.TitleInfoBean) titleInfoList.get(i)).getReturnVoucher().size(); j++){
                        View imageItemView = View.inflate(this, R.layout.app_planned_speed_image_item, null);
                        AppCompatImageView image = imageItemView.findViewById(R.id.iv_app_planned_speed_item_image);
                        images.add(((AfterMarketDetailBean.TitleInfoBean) titleInfoList.get(i)).getReturnVoucher().get(j).getImageUrl());
                        //图片加载
                        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                        builder.targetView = image;
                        builder.imageUrl = ((AfterMarketDetailBean.TitleInfoBean) titleInfoList.get(i)).getReturnVoucher().get(j).getImageUrl();
                        builder.errorResId = R.drawable.app_goods_img_default;
                        new ImageLoaderOptions(builder).load();
                        // The tapped image's position within images, passed so the listener knows
                        // which URL was chosen.
                        int finalIndex = j;
                        image.setOnClickListener(new PlannedSpeedImageClickListener(this,images,finalIndex));
                        stepImageLayout.addView(imageItemView);
                    }

                }else {
                    stepImageLayout.setVisibility(View.GONE);
                }
                // Only the first entry is drawn as a completed step; every later entry is drawn as
                // uncompleted.
                if (i == 0) {
                    stepView.addCompletedView(stepItemView);
                } else {
                    stepView.addUncompletedView(stepItemView);
                }
            }
        }
    }
}
