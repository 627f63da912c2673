package com.calverex.smart.feedback.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.feedback.base.bean.FeedbackTalkBean;

import java.util.ArrayList;

/** The user's feedback threads: each with its title and latest message. */
public class FeedbackTalkAdapter extends FeedbackListAdapter<FeedbackTalkBean> {

    public FeedbackTalkAdapter(Context context, ArrayList<FeedbackTalkBean> data) {
        super(context, data, android.R.layout.simple_list_item_2);
    }

    @Override
    void bind(View view, FeedbackTalkBean bean) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(bean.getContent());
    }
}
