/*
 * Drop-down popup that lays out every category tag in a flow layout over a translucent backdrop.
 * setTags builds the tag adapter on its first call and afterwards only asks it to redraw. Tapping
 * an unchecked tag reports its id and index to checkListener and closes the popup.
 */
package com.belnovia.belnovia.business.newcomers.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.components.e_2;
import com.aldetec.hanwei.common.widgets.flowlayout.TagAdapter;
import com.aldetec.hanwei.common.widgets.flowlayout.TagFlowLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCategoryBean;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;

import java.util.List;

public class NewGoodsTagPopWindow extends PopupWindow {
    public static final int DEFAULT_FLAG = 0;

    // 默认的选中标签位置
    public static final int DEFAULT_INDEX = 0;

    public Context context;
    public List<HomeCategoryBean.ListBean> tags;
    public TagFlowLayout tagFlowLayout;
    public TagAdapter<HomeCategoryBean.ListBean> tagAdapter;
    public OnCheckListener checkListener;

    public NewGoodsTagPopWindow(Context context) {
        super(context);
        this.context = context;

        // Full width and closes on outside touches; ColorDrawable takes ARGB, so 0x99000000 is
        // black at alpha 0x99 of 0xFF.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        View rootView = LayoutInflater.from(context).inflate(R.layout.app_popup_window_new_goods_filter,
                null, false);
        tagFlowLayout = rootView.findViewById(R.id.flow_layout);
        View closeView = rootView.findViewById(R.id.ll_shadow);
        closeView.setOnClickListener(new ActionClickListener(this, 1));
        setContentView(rootView);
    }

    /**
     * Only the first call creates the adapter over the list passed then; later calls assign tags
     * but just redraw, so they show in-place changes to that first list.
     */
    public final void setTags(List<HomeCategoryBean.ListBean> t) {
        tags = t;
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<HomeCategoryBean.ListBean>(tags) {
                @Override
                public View getView(final int position, final HomeCategoryBean.ListBean bean) {
                    // Each tag view is inflated afresh for its position, without a parent.
                    View view = LayoutInflater.from(NewGoodsTagPopWindow.this.context)
                            .inflate(R.layout.app_item_new_goods_tag, null);
                    TextView tagTextView = view.findViewById(R.id.tv_tag);
                    tagTextView.setText(bean.getName());
                    if (bean.isCheck()) {
                        e_2.n(NewGoodsTagPopWindow.this.context, R.color.color_ffa813, tagTextView);
                    } else {
                        e_2.n(NewGoodsTagPopWindow.this.context, R.color.color_666666, tagTextView);
                    }
                    tagTextView.setOnClickListener(view1 -> {
                        // A tap on the checked tag is ignored and leaves the popup open; any other
                        // tap notifies the listener before dismissing.
                        if (bean.isCheck()) {
                            return;
                        }
                        if (checkListener != null) {
                            checkListener.onCheck(bean.getId(), position);
                        }
                        // 关闭弹窗
                        dismiss();
                    });
                    return view;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        } else {
            tagAdapter.notifyDataChanged();
        }
    }
}
