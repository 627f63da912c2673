/*
 * Binds a list of community tag chips, styling each as selected or not from its isCheck flag and
 * passing the tapped tag's id to an optional listener.
 */
package com.belnovia.belnovia.business.community;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.Nullable;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityTagBean;

import java.util.List;

public class CommunityTagAdapter extends BaseQuickAdapter<CommunityTagBean.ListBean,BaseViewHolder> {

    /**
     * Optional; while it is null, taps on chips do nothing.
     */
    public OnCheckListener checkListener;

    public CommunityTagAdapter(@Nullable List<CommunityTagBean.ListBean> data) {
        super(R.layout.app_item_content_tag, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, CommunityTagBean.ListBean bean) {
        SuperButton superButton = (SuperButton) helper.getView(R.id.tv_tag);
        superButton.setText(bean.getName());
        // The adapter never changes isCheck itself, so the highlight moves only after the
        // listener's owner updates the data and the list is rebound.
        if(bean.isCheck()){//选中时的样式
            superButton.setTextStyle(Typeface.BOLD);
            superButton.setColorNormal(mContext.getResources().getColor(R.color.color_feedcd));
            superButton.setTextColor(mContext.getResources().getColor(R.color.color_ffa813));

        }else {//默认样式
            superButton.setTextStyle(Typeface.NORMAL);
            superButton.setColorNormal(mContext.getResources().getColor(R.color.color_f5f5f5));
            superButton.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }

        superButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if(checkListener!=null){
                    // The id comes from the bean captured at bind time, so it belongs to the tag
                    // shown when the chip was bound.
                    int id = bean.getId();
                    helper.getLayoutPosition();
                    checkListener.onCheck(id);//将当前id传出去
                }
            }
        });
    }

    public interface OnCheckListener {
        void onCheck(int id);
    }

}
