/*
 * Binds one common question category per row: an optional icon, the category name, up to three
 * question titles and a "more" button. Titles one to three come from indices 0 to 2 of the
 * category's list; each is shown and made clickable only when that index exists, so the activity's
 * click handler can read the same index. The "more" view is made clickable on every bind. The
 * adapter starts with no data, and the activity supplies it through setNewData.
 */
package com.belnovia.belnovia.business.usercenter.help.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.help.model.HelpCommonQuestionListBean;

import java.util.List;

/**
 * @Description 常见问题列表适配器
 */
public class HelpCommonQuestionAdapter extends BaseQuickAdapter {


    /**
     * Starts with the category row layout and null data.
     */
    public HelpCommonQuestionAdapter() {
        super(R.layout.item_faq_common_question, null);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object item) {
        // Items arrive as plain Objects, so each must be a QuestionListBean or this cast throws.
        HelpCommonQuestionListBean.QuestionListBean itemBean = (HelpCommonQuestionListBean.QuestionListBean) item;
        //图标
        if (!TextUtils.isEmpty(itemBean.getIcon())) {
            // No image load is started when the icon URL is empty.
            ImageView questionItemIv = (ImageView) viewHolder.getView(R.id.id_item_faq_common_question_item_item_iv);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = questionItemIv;
            builder.url = itemBean.getIcon();
            builder.build().load();
        }
        // 问题类型
        viewHolder.setText(R.id.id_item_faq_common_question_item_name_iv, itemBean.getTypeName());
        // 问题内容 最多显示3条问题
        List<HelpCommonQuestionListBean.QuestionListBean.ListBean> itemList = itemBean.getList();

        // Example: a list of two questions shows rows one and two and hides row three; an empty
        // list hides all three rows, as does a null list.
        if (itemList != null) {
            if (itemList.size() > 0) {
                viewHolder.setVisible(R.id.id_item_faq_common_question_item_content_one_iv, true);
                HelpCommonQuestionListBean.QuestionListBean.ListBean questionBean1 = itemList.get(0);
                viewHolder.addOnClickListener(R.id.id_item_faq_common_question_item_content_one_iv);
                viewHolder.setText(R.id.id_item_faq_common_question_item_content_one_iv, questionBean1.getTitle());
            } else {
                viewHolder.setVisible(R.id.id_item_faq_common_question_item_content_one_iv, false);
            }
            // Each row sets text, click and visibility in the same branch, so a recycled view does
            // not keep a row from a longer list bound earlier.
            if (itemList.size() > 1) {
                viewHolder.setText(R.id.id_item_faq_common_question_item_content_two_iv, itemList.get(1).getTitle());
                viewHolder.addOnClickListener(R.id.id_item_faq_common_question_item_content_two_iv);
                viewHolder.setVisible(R.id.id_item_faq_common_question_item_content_two_iv, true);
            } else {
                viewHolder.setVisible(R.id.id_item_faq_common_question_item_content_two_iv, false);
            }
            if (itemList.size() > 2) {
                viewHolder.setText(R.id.id_item_faq_common_question_item_content_three_iv, itemList.get(2).getTitle());
                viewHolder.addOnClickListener(R.id.id_item_faq_common_question_item_content_three_iv);
                viewHolder.setVisible(R.id.id_item_faq_common_question_item_content_three_iv, true);
            } else {
                viewHolder.setVisible(R.id.id_item_faq_common_question_item_content_three_iv, false);
            }
        } else {
            viewHolder.setVisible(R.id.id_item_faq_common_question_item_content_one_iv, false);
            viewHolder.setVisible(R.id.id_item_faq_common_question_item_content_two_iv, false);
            viewHolder.setVisible(R.id.id_item_faq_common_question_item_content_three_iv, false);
        }
        // 更多
        viewHolder.addOnClickListener(R.id.id_item_faq_common_question_item_more_iv);
    }
}
