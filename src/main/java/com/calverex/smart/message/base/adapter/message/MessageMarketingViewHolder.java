package com.calverex.smart.message.base.adapter.message;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.utils.UrlMatchUtils;
import com.calverex.smart.message.weiget.drawable.ShadowDrawable;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;

import listeners.CatalogItemClickListener;

/**
 * Row for marketing messages shown as a shadowed card, with clickable links inside the content
 * text.
 */
public class MessageMarketingViewHolder extends MessageBaseViewHolder {

    private ImageView mIvArrow;
    private TextView mTvTitle;
    private TextView mTvContent;
    private FrameLayout frameLayout;
    private ImageView mIvRedDot;
    private SimpleDraweeView mIvIcon;

    public MessageMarketingViewHolder(View view) {
        super(view);
        this.mIvIcon = view.findViewById(R.id.iv_icon);
        this.mTvTitle = view.findViewById(R.id.tv_title);
        this.mTvContent = view.findViewById(R.id.tv_content);
        this.mIvRedDot = view.findViewById(R.id.iv_red_dot);
        mIvArrow = view.findViewById(R.id.iv_arrow);
        this.frameLayout = view.findViewById(R.id.cv_content);
        Context context = view.getContext();
        // The shadow is drawn on the card container, not on the whole item view.
        ShadowDrawable.setShadowDrawable(
                frameLayout,
                ThingTheme.INSTANCE.getColor(view.getContext(), R.color.thing_theme_color_b3),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_theme_dimen_c3_3),
                ContextCompat.getColor(context, R.color.personal_card_shadows),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_4),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_2));
    }

    private void addActionUrlToButton(MessageStatusBean messageStatusBean, MessageListAdapter.OnItemClickListener listener, int position) {
        String actionURL = messageStatusBean.getData().getActionURL();
        // The arrow is shown only when there is an action URL, but the card is clickable either
        // way.
        if (actionURL == null || actionURL.isEmpty()) {
            mIvArrow.setVisibility(View.GONE);
        } else {
            mIvArrow.setVisibility(View.VISIBLE);
        }

        frameLayout.setOnClickListener(new CatalogItemClickListener(
                listener,
                messageStatusBean,
                position,
                6));
    }

    private void addUrlLinkSpan(final TextView textView, String content) {
        ArrayList<UrlMatchUtils.LinkSpec> gatherLink = UrlMatchUtils.gatherLink(content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        for (final UrlMatchUtils.LinkSpec linkSpec : gatherLink) {
            MyClickableSpan myClickableSpan = new MyClickableSpan(textView.getContext(), new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    UrlRouter.execute(view.getContext(), linkSpec.getUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Text inserted at either edge of a link is not part of it.
            spannableStringBuilder.setSpan(myClickableSpan, linkSpec.getStart(), linkSpec.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
    }

    @SensorsDataInstrumented
    public static void goNextClick(MessageListAdapter.OnItemClickListener clickListener, MessageStatusBean messageStatusBean, int adapterPosition, View view) {
        // In edit mode the click is ignored but still tracked.
        if (clickListener != null && !messageStatusBean.isEdit()) {
            clickListener.onGoNextClick(view, adapterPosition, messageStatusBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void bindView(MessageStatusBean messageStatusBean, int position, boolean animate, MessageListAdapter.OnItemClickListener listener) {
        super.bindView(messageStatusBean, position, animate, listener);
        MessageBean messageBean = messageStatusBean.getData();
        // A plain TYPE_MESSAGE with an icon gets only its icon set here. Content, arrow and card
        // click are set only for messages whose extendParams holds a "marketing" key.
        if (!TextUtils.isEmpty(messageBean.getIcon()) && messageStatusBean.getType() == MessageListAdapter.TYPE_MESSAGE) {
            mIvIcon.setImageURI(Uri.parse(messageBean.getIcon()));
        } else {
            String extendParams = messageStatusBean.getData().getExtendParams();
            // extendParams must parse as a JSON object, otherwise parseObject throws during
            // binding.
            if (!TextUtils.isEmpty(extendParams) && JSON.parseObject(extendParams).containsKey("marketing")) {
                mIvIcon.setImageURI(Uri.parse(messageBean.getIcon()));
                addActionUrlToButton(messageStatusBean, listener, position);
                mTvContent.setText(messageBean.getMsgContent());
                // Replaces the plain text set just above with a spanned copy, linking each URL
                // found.
                addUrlLinkSpan(mTvContent, messageBean.getMsgContent());
            }
        }
        if (messageBean.isHasNotRead()) {
            mIvRedDot.setVisibility(View.VISIBLE);
        } else {
            mIvRedDot.setVisibility(View.GONE);
        }
        mTvTitle.setText(messageBean.getMsgTypeContent());
    }

    public static void handleGoNextClick(MessageListAdapter.OnItemClickListener clickListener, MessageStatusBean messageStatusBean, int adapterPosition,View view) {
        goNextClick(clickListener, messageStatusBean, adapterPosition,view);
    }
    public static MessageMarketingViewHolder create(ViewGroup viewGroup) {
        return new MessageMarketingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.personal_item_message_marketing, viewGroup, false));
    }

    /**
     * Link span that ignores the default link styling. Text is always painted in the action
     * colour, and underlined only when requested.
     */
    public static class MyClickableSpan extends ClickableSpan {
        private final Context mContext;
        private final View.OnClickListener mOnClickListener;
        private final boolean mShowUnderLine;

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(ContextCompat.getColor(mContext, R.color.personal_text_action));
            if (mShowUnderLine) {
                textPaint.setUnderlineText(true);
            }
        }

        /**
         * Defaults to no underline.
         */
        public MyClickableSpan(Context context, View.OnClickListener onClickListener) {
            this(context, false, onClickListener);
        }

        public MyClickableSpan(Context context, boolean showUnderLine, View.OnClickListener onClickListener) {
            this.mContext = context;
            this.mShowUnderLine = showUnderLine;
            this.mOnClickListener = onClickListener;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            View.OnClickListener onClickListener = this.mOnClickListener;
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
