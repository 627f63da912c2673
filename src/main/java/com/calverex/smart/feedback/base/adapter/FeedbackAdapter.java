package com.calverex.smart.feedback.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;

import java.util.ArrayList;

/** The messages of one thread, each with its time. */
public class FeedbackAdapter extends FeedbackListAdapter<FeedbackMsgBean> {

    public FeedbackAdapter(Context context, ArrayList<FeedbackMsgBean> data) {
        super(context, data, android.R.layout.simple_list_item_2);
    }

    @Override
    void bind(View view, FeedbackMsgBean bean) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.getContent());
        ((TextView) view.findViewById(android.R.id.text2)).setText(android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", bean.getCtime()));
    }
}
