package com.calverex.smart.feedback.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.feedback.base.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

/** The kinds of feedback, by title. */
public class FeedbackTypeAdapter extends FeedbackListAdapter<FeedbackTypeViewBean> {

    public FeedbackTypeAdapter(Context context, ArrayList<FeedbackTypeViewBean> data) {
        super(context, data, android.R.layout.simple_list_item_1);
    }

    @Override
    void bind(View view, FeedbackTypeViewBean bean) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.getTitle());
    }
}
