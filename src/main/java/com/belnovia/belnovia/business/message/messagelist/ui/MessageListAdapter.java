/*
 * Binds each message row: the title, a time built from the seconds timestamp, and a body that
 * collapses to two lines with an arrow toggle when it is longer. expandStates maps a row's layout
 * position to 1 (two lines or fewer, no arrow), 2 (collapsed, down arrow) or 3 (expanded, up
 * arrow); a missing entry means the body has not been measured. Binding reads the state, the
 * pre-draw listener fills it in, and the arrow click flips between 2 and 3.
 */
package com.belnovia.belnovia.business.message.messagelist.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.messagelist.model.MessageListBean;

import java.util.HashMap;

public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.ListBean, BaseViewHolder> {

    public HashMap expandStates = new HashMap();

    public MessageListAdapter() {
        super(R.layout.app_item_message_list, null);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageListBean.ListBean listBean) {
        helper.setText(R.id.tv_message_list_title, listBean.getMessageTitle());
        TextView textView = helper.getView(R.id.tv_message_list_time);
        try {
            // messageTime is in seconds; "60" becomes 60000 ms. A missing or non-numeric value
            // clears the time view.
            long time = Long.parseLong(listBean.getMessageTime()) * 1000;
            textView.setText(TimeUtil.p(System.currentTimeMillis(), time));
        } catch (NumberFormatException e) {
            textView.setText("");
        }
        helper.setGone(R.id.iv_message, false);
        int layoutPosition = helper.getLayoutPosition();
        Integer expandState = (Integer) expandStates.get(layoutPosition);
        TextView contentView = helper.getView(R.id.tv_message_list_content);
        TextView triggerView = helper.getView(R.id.tv_message_list_trigger);
        View arrowView = helper.getView(R.id.ll_message_arrow);
        // Unmeasured row: the body is shown with no line limit, so the pre-draw pass can count its
        // full lines.
        if (expandState == null) {
            contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Removed first, so the measurement runs once per bind instead of on every
                    // frame.
                    contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = contentView.getLineCount();
                    // Example: a five-line body is cut to two lines, the down arrow shows and
                    // state 2 is stored; a two-line body stores 1 with no arrow.
                    if (lineCount > 2) {
                        contentView.setMaxLines(2);
                        arrowView.setVisibility(View.VISIBLE);
                        triggerView.setText(R.string.icon_font_xiajiantou);
                        expandStates.put(layoutPosition, 2);
                    } else {
                        arrowView.setVisibility(View.GONE);
                        expandStates.put(layoutPosition, 1);
                    }
                    // Returning true lets this frame draw.
                    return true;
                }
            });
            contentView.setMaxLines(Integer.MAX_VALUE);
        } else {
            switch (expandState) {
                case 1:
                    arrowView.setVisibility(View.GONE);
                    break;
                case 2:
                    contentView.setMaxLines(2);
                    arrowView.setVisibility(View.VISIBLE);
                    triggerView.setText(R.string.icon_font_xiajiantou);
                    break;
                case 3:
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    arrowView.setVisibility(View.VISIBLE);
                    triggerView.setText(R.string.icon_font_shangjiantou);
                    break;
                default:
                    break;
            }
        }
        // The text is set after the listener is added; the listener runs at the next pre-draw, by
        // which time the text is in place.
        contentView.setText(listBean.getMessageComment());
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read at click time, not bind time, so it reflects a measurement made
                // after binding.
                Integer expandState = (Integer) expandStates.get(layoutPosition);
                switch (expandState) {
                    case 2:
                        contentView.setMaxLines(Integer.MAX_VALUE);
                        triggerView.setText(R.string.icon_font_shangjiantou);
                        expandStates.put(layoutPosition, 3);
                        break;
                    case 3:
                        contentView.setMaxLines(2);
                        triggerView.setText(R.string.icon_font_xiajiantou);
                        expandStates.put(layoutPosition, 2);
                        break;
                    // State 1 rows have no visible arrow, so nothing changes here.
                    default:
                        break;
                }
            }
        });
    }
}
