/*
 * Renders a grouped message row with an icon, a type title, a time-and-content line, an unread red
 * dot and an optional home name, on top of the edit-mode handling from MessageBaseViewHolder. The
 * constructor sets up the shadowed card backgrounds once per holder, so bindView only updates
 * content and visibility.
 */
package com.calverex.smart.message.base.adapter.message;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.utils.TimeUtils;
import com.calverex.smart.message.weiget.drawable.ShadowDrawable;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.theme.ThingTheme;

public class MessageGroupViewHolder extends MessageBaseViewHolder {
    private SimpleDraweeView mIvIcon;
    private ImageView mIvRedDot;
    private TextView mTvContent;
    private TextView mTvHomeName;
    private TextView mTvTitle;

    public MessageGroupViewHolder(View view) {
        super(view);
        this.mIvIcon = (SimpleDraweeView) view.findViewById(R.id.iv_icon);
        this.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        this.mTvContent = (TextView) view.findViewById(R.id.tv_content);
        this.mIvRedDot = (ImageView) view.findViewById(R.id.iv_red_dot);
        this.mTvHomeName = (TextView) view.findViewById(R.id.tv_home_name);
        // The content card and the bottom frame get identical shadow backgrounds, built from the
        // same theme color, shadow color and dimension resources.
        View findViewById = view.findViewById(R.id.cv_content);
        Context context = view.getContext();
        ThingTheme thingTheme = ThingTheme.INSTANCE;
        Resources resources = context.getResources();
        ShadowDrawable.setShadowDrawable(findViewById, thingTheme.getColor(view.getContext(), R.color.thing_theme_color_b3), resources.getDimensionPixelOffset(R.dimen.thing_theme_dimen_c3_3), ContextCompat.getColor(context, R.color.personal_card_shadows), context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_4), context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_0), context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_2));
        // Moves the content card to the top of its parent's drawing order, so it draws over
        // overlapping siblings.
        findViewById.bringToFront();
        ShadowDrawable.setShadowDrawable(view.findViewById(R.id.fl_content_bottom), thingTheme.getColor(view.getContext(), R.color.thing_theme_color_b3), context.getResources().getDimensionPixelOffset(R.dimen.thing_theme_dimen_c3_3), ContextCompat.getColor(context, R.color.personal_card_shadows), context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_4), context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_0), context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_2));
    }

    public static MessageGroupViewHolder create(ViewGroup viewGroup) {
        return new MessageGroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.personal_item_message_group, viewGroup, false));
    }

    @Override
    public void bindView(MessageStatusBean messageStatusBean, int position, boolean animate, MessageListAdapter.OnItemClickListener onItemClickListener) {
        // The base call applies the edit-mode slide and checkbox state before the row content is
        // filled.
        super.bindView(messageStatusBean, position, animate, onItemClickListener);
        MessageBean data = messageStatusBean.getData();
        // Set visible on each bind, so a recycled holder always shows the icon.
        this.mIvIcon.setVisibility(View.VISIBLE);
        this.mIvIcon.setImageURI(data.getIcon());
        this.mTvTitle.setText(data.getMsgTypeContent());
        // getTime is multiplied by 1000L, so the product is computed as a long. A value of 60
        // becomes 60000 before TimeUtils formats it, and the message text follows after a
        // vertical-bar separator.
        this.mTvContent.setText(TimeUtils.format(MicroContext.getApplication(), data.getTime() * 1000L) + " | " + data.getMsgContent());
        // Visibility is set on both branches, so a recycled holder never shows a dot from a
        // previous row.
        if (data.isHasNotRead()) {
            this.mIvRedDot.setVisibility(View.VISIBLE);
        } else {
            this.mIvRedDot.setVisibility(View.GONE);
        }
        // The home name shows only when it is non-empty and home management is supported;
        // otherwise the view is removed from the layout with GONE.
        if (!TextUtils.isEmpty(messageStatusBean.getData().getHomeName()) && FamilyConfigUtil.isSupportHomeManager()) {
            this.mTvHomeName.setVisibility(View.VISIBLE);
            this.mTvHomeName.setText(messageStatusBean.getData().getHomeName());
            // Places the home icon to the left of the text, with no top, right or bottom drawable.
            this.mTvHomeName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_icon_home, 0, 0, 0);
        } else {
            this.mTvHomeName.setVisibility(View.GONE);
        }
        this.mTvContent.setContentDescription(MicroContext.getApplication().getString(R.string.auto_test_message_view_more));
    }
}
