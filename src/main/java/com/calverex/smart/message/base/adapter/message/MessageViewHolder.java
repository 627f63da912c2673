/*
 * Binds a general message into a card row. The constructor finds the child views and paints a
 * shadowed card, and bindView fills them on each bind after the shared base-class binding. For
 * type 2 messages with an icon, the time moves from its own label to the start of the content
 * text. The home name appears only for type 2 messages, and only when home management is
 * supported. The content is built in two steps, first URL spans over the message text and then an
 * optional trailing detail label, and MyClickableSpan handles the clicks and styling for both.
 */
package com.calverex.smart.message.base.adapter.message;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.utils.TimeUtils;
import com.calverex.smart.message.base.utils.UrlMatchUtils;
import com.calverex.smart.message.weiget.drawable.ShadowDrawable;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;

public class MessageViewHolder extends MessageBaseViewHolder {

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters and the view
     * is not added to it here.
     */
    public static MessageViewHolder create(ViewGroup viewGroup) {
        return new MessageViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.personal_item_message,
                        viewGroup,
                        false
                )
        );
    }

    public MessageViewHolder(View itemView) {
        super(itemView);
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvContent = itemView.findViewById(R.id.tv_content);
        mTvHomeName = itemView.findViewById(R.id.tv_home_name);

        View contentView = itemView.findViewById(R.id.cv_content);
        Context context = itemView.getContext();
        ShadowDrawable.setShadowDrawable(
                contentView,
                ThingTheme.INSTANCE.getColor(itemView.getContext(), R.color.thing_theme_color_b3),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_theme_dimen_c3_3),
                ContextCompat.getColor(context, R.color.personal_card_shadows),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_4),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_2)
        );
    }

    private SimpleDraweeView mIvIcon;
    private TextView mTvTime;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvHomeName;

    /**
     * Overrides the four-argument base bindView, so the base binding runs first and this method
     * then fills the views specific to this row.
     */
    @Override
    public void bindView(final MessageStatusBean bean,
                         final int position,
                         boolean showNewView,
                         final MessageListAdapter.OnItemClickListener listener) {
        super.bindView(bean, position, showNewView, listener);
        final MessageBean data = bean.getData();
        String timeString = TimeUtils.format(MicroContext.getApplication(), bean.getData().getTime() * 1000L);
        mTvTime.setText(timeString);
        // 渲染icon
        if (!TextUtils.isEmpty(data.getIcon()) && bean.getType() == 2) {
            mIvIcon.setVisibility(View.VISIBLE);
            mIvIcon.setImageURI(Uri.parse(data.getIcon()));
            mTvTime.setVisibility(View.GONE);
            timeString = timeString + " | ";
        } else {
            mIvIcon.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
            timeString = "";
        }
        // 设置家庭名称
        if (FamilyConfigUtil.isSupportHomeManager()
                && !TextUtils.isEmpty(data.getHomeName())
                && bean.getType() == 2) {
            mTvHomeName.setVisibility(View.VISIBLE);
            mTvHomeName.setText(data.getHomeName());
            mTvHomeName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_icon_home, 0, 0, 0);
        } else {
            mTvHomeName.setVisibility(View.GONE);
        }
        // 设置标题
        mTvTitle.setText(bean.getData().getMsgTypeContent());
        // 设置内容
        bean.getType();
        // addUrlLinkSpan must run first because it replaces the text with setText;
        // addActionLinkSpan then appends to that text.
        addUrlLinkSpan(mTvContent, new StringBuilder().append(timeString).append(data.getMsgContent()).toString());
        addActionLinkSpan(mTvContent, bean, listener, position);
        // One movement method serves both the URL spans and the detail span; without it neither
        // responds to taps.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setContentDescription(MicroContext.getApplication().getString(R.string.auto_test_message_view_more));
    }

    private void addUrlLinkSpan(TextView view, String content) {
        // gatherLink runs on the same string the builder wraps, so each LinkSpec start and end
        // lines up with the matched URL text. A tapped URL goes to UrlRouter.execute, with no
        // edit-mode check.
        ArrayList<UrlMatchUtils.LinkSpec> linkSpecs = UrlMatchUtils.gatherLink(content);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        for (final UrlMatchUtils.LinkSpec linkSpec : linkSpecs) {
            MyClickableSpan myClickableSpan = new MyClickableSpan(view.getContext(), new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    UrlRouter.execute(v.getContext(),linkSpec.getUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            spannableStringBuilder.setSpan(myClickableSpan, linkSpec.getStart(), linkSpec.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannableStringBuilder);
    }


    private void addActionLinkSpan(TextView view,
                                   final MessageStatusBean statusBean,
                                   final MessageListAdapter.OnItemClickListener listener,
                                   final int position) {

        // With no action URL there is no detail label, and the text keeps only the URL spans.
        if(TextUtils.isEmpty(statusBean.getData().getActionURL())) return;

        String message = view.getContext().getString(R.string.message_center_detail);

        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        MyClickableSpan myClickableSpan = new MyClickableSpan(view.getContext(),true,
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (null != listener && !statusBean.isEdit()) {
                            listener.onGoNextClick(v, position, statusBean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // The span covers the whole label, from 0 to its length, in the underlined style; the
        // space appended first separates it from the message text.
        spannableStringBuilder.setSpan(myClickableSpan, 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.append(" ");
        view.append(spannableStringBuilder);
    }

    /**
     * updateDrawState does not call super, so the default link color and underline are not
     * applied. The text always takes personal_text_action and is underlined only when the flag is
     * set, and the two-argument constructor leaves the underline off.
     */
    public static class MyClickableSpan extends ClickableSpan {
        private final Context mContext;
        private final boolean mShowUnderLine;
        private final View.OnClickListener mOnClickListener;

        public MyClickableSpan(Context context, View.OnClickListener onClickListener) {
            this(context, false, onClickListener);
        }

        public MyClickableSpan(Context context,
                               boolean showUnderLine,
                               View.OnClickListener onClickListener) {
            mContext = context;
            mShowUnderLine = showUnderLine;
            mOnClickListener = onClickListener;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            // A null listener is allowed; in that case only the tracking call runs.
            if (null != mOnClickListener) {
                mOnClickListener.onClick(widget);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(mContext,R.color.personal_text_action));
            if (mShowUnderLine) {
                ds.setUnderlineText(true);
            }
        }
    }

}
