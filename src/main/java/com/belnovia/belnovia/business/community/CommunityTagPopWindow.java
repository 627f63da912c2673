/*
 * Shows a full-width popup of community tags laid out in a flow layout. The constructor inflates
 * the content and wires the shadow area and the close button to TagPopDismissListener instances.
 * setTags must be called to fill the flow layout. Tapping a tag changes no tag state here: it
 * posts a CommunityTagEventBean on the "event_bus_tag_check" bus key and closes the popup, leaving
 * the selection to whatever observes that key.
 */
package com.belnovia.belnovia.business.community;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.aldetec.hanwei.common.widgets.flowlayout.TagAdapter;
import com.aldetec.hanwei.common.widgets.flowlayout.TagFlowLayout;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityTagBean;
import com.belnovia.belnovia.business.community.entity.CommunityTagEventBean;

import java.util.List;

/**
 * 标签选择pop
 */
public class CommunityTagPopWindow extends PopupWindow {

    /**
     * Base index for the TagPopDismissListener instances: the shadow area gets 0 and the close
     * button 1.
     */
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public TagAdapter<CommunityTagBean.ListBean> tagAdapter;
    public TagFlowLayout tagFlowLayout;

    public List<CommunityTagBean.ListBean> tags;

    public CommunityTagPopWindow(Context context) {
        super(context);
        this.context = context;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets touches outside the popup's bounds reach it so they can close it.
        setOutsideTouchable(true);
        //半透明黑色背景
        this.setBackgroundDrawable(new ColorDrawable(0x99000000));
        // The view is inflated with a null parent, so the XML root's layout params are not
        // applied; the popup width is set explicitly above.
        View contentView = LayoutInflater.from(context).inflate(R.layout.app_popup_window_community_filter, null, false);
        tagFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.flow_layout);
        View filterLl = contentView.findViewById(R.id.ll_shadow);
        View tvClose = contentView.findViewById(R.id.tv_close);
        filterLl.setOnClickListener(new TagPopDismissListener(this,DEFAULT_INDEX));
        tvClose.setOnClickListener(new TagPopDismissListener(this,DEFAULT_INDEX + 1));
        this.setContentView(contentView);
    }

    /**
     * 设置标签数据
     */
    public final void setTags(List<CommunityTagBean.ListBean> tags){
        this.tags = tags;
        // The adapter and its view factory are created on the first call only; later calls just
        // ask the existing adapter to redraw.
        if(tagAdapter == null){
            tagAdapter = new TagAdapter<CommunityTagBean.ListBean>(tags) {
                @Override
                public final View getView(int position, CommunityTagBean.ListBean tag) {
                    // Each tag gets a freshly inflated view. Selected tags get bold text and the
                    // highlight colours, and the others get plain text and the grey colours.
                    View view = LayoutInflater.from(context).inflate(R.layout.app_item_community_tag, null);
                    SuperButton superButton = view.findViewById(R.id.tv_tag);
                    superButton.setText(tag.getName());
                    if(tag.isCheck()){//选中时的样式
                        superButton.setTextStyle(Typeface.BOLD);
                        superButton.setColorNormal(context.getResources().getColor(R.color.color_feedcd));
                        superButton.setTextColor(context.getResources().getColor(R.color.color_ffa813));

                    }else {//默认样式
                        superButton.setTextStyle(Typeface.NORMAL);
                        superButton.setColorNormal(context.getResources().getColor(R.color.color_f5f5f5));
                        superButton.setTextColor(context.getResources().getColor(R.color.color_999999));
                    }

                    superButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            CommunityTagEventBean bean = new CommunityTagEventBean();
                            // The event carries the tag id as a string, the tag's index in the
                            // flow layout and an offset of 0.
                            bean.setId(String.valueOf(tag.getId()));
                            bean.setPosition(position);
                            bean.setOffset(0);
                            LiveEventBus.get("event_bus_tag_check").post(bean);
                            // The popup is dismissed right after posting, so the bus observer
                            // reacts while the popup is already closing.
                            dismiss();
                        }
                    });
                    return view;
                }

            };
            tagFlowLayout.setAdapter(tagAdapter);
        }else{
            tagAdapter.notifyDataChanged();
        }

    }

}
