/*
 * Renders the collage detail each time the view model publishes a CollageInfoBean. It stores the
 * bean on the activity, then uses getSpellOrderStatus to pick the status text, the two buttons'
 * labels and click actions, and whether the home-link row is shown, starting a countdown while
 * members are still missing. Finally it rebuilds the member row with one avatar per joined user,
 * badged for the team head, followed by one blank avatar per open seat.
 */
package com.belnovia.belnovia.business.collage.ui;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.collage.model.CollageInfoBean;

import java.util.List;

import app.text.LogUtils;

class CollageDetailActivity$3 implements Observer
{
    public final CollageDetailActivity activity;

    @Override
    public final void onChanged(final Object o)
    {
        // The cast assumes the LiveData only ever carries CollageInfoBean values.
        final CollageInfoBean collageInfo = (CollageInfoBean) o;
        // Ends the loading indicator shown by reloadData before the request; on failure the other
        // callback ends it instead.
        this.activity.hideCommonLoading();

        CollageDetailActivity activity = this.activity;
        // Stored on the activity so other activity code reads the latest detail.
        activity.collageInfo = collageInfo;

        if (collageInfo.getSpellOrderStatus() == 1)
        {
            // Status 1 with seats still open shows the highlighted count and the countdown; with
            // none open it shows the success text and hides the timer row.
            if (collageInfo.getGroupUserLeft() > 0)
            {
                StringBuilder sb = LogUtils.newBuilderFromString("还差 ");
                sb.append(collageInfo.getGroupUserLeft());
                String sb2 = sb.append(" 人拼团成功").toString();

                sb = LogUtils.newBuilderFromString("还差 ");
                sb.append(collageInfo.getGroupUserLeft());
                // The second builder stops before the suffix, so its length marks where the number
                // ends. For 2 missing members the full text is "还差 2 人拼团成功" and this prefix is "还差
                // 2", length 4.
                String string = sb.toString();

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb2);
                // The span runs from index 3, just past "还差 ", to the prefix length. With 2
                // missing it colours index 3 to 4, the digit only; with 12 missing it colours 3 to
                // 5. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_f24440));

                // 高亮“还差 ”之后的人数
                spannableStringBuilder.setSpan(foregroundColorSpan, 3, string.length(), 33);
                activity.groupBuyStatusText.setText(spannableStringBuilder);

                // 倒计时单位为毫秒
                activity.countDownView.start((collageInfo.getGroupEndTime() - collageInfo.getCurrentTime()) * 1000);

            } else
            {
                // Reached when getGroupUserLeft is zero or negative, so no countdown is started.
                activity.groupBuyStatusText.setText("拼团成功!");
                activity.timeRemainView.setVisibility(View.GONE);
            }

            // Each status gives its two buttons their own TitleBarClickListener index: status 1
            // uses 0 and 1, status 2 uses 2 and 3, and status 3 uses 4 and 5.
            activity.leftButton.setText("查看订单详情");
            activity.leftButton.setOnClickListener(new TitleBarClickListener(activity, 0));
            activity.rightButton.setText("邀请好友参团");
            activity.rightButton.setOnClickListener(new TitleBarClickListener(activity, 1));
            // Only status 1 shows the home-link row, and statuses 2 and 3 hide it. Any other
            // status value skips all three branches and leaves the text, buttons and row
            // unchanged.
            activity.toMainLayout.setVisibility(View.VISIBLE);

        } else if (collageInfo.getSpellOrderStatus() == 2)
        {

            activity.groupBuyStatusText.setText("拼团成功!");
            activity.timeRemainView.setVisibility(View.GONE);
            activity.leftButton.setText("返回商城首页");
            activity.leftButton.setOnClickListener(new TitleBarClickListener(activity, 2));
            activity.rightButton.setText("查看订单详情");
            activity.rightButton.setOnClickListener(new TitleBarClickListener(activity, 3));
            activity.toMainLayout.setVisibility(View.GONE);

        } else if (collageInfo.getSpellOrderStatus() == 3)
        {
            activity.groupBuyStatusText.setText("拼团失败，下次再努力吧");
            activity.timeRemainView.setVisibility(View.GONE);
            activity.leftButton.setText("返回商城首页");
            activity.leftButton.setOnClickListener(new TitleBarClickListener(activity, 4));
            activity.rightButton.setText("逛逛其他商品");
            activity.rightButton.setOnClickListener(new TitleBarClickListener(activity, 5));
            activity.toMainLayout.setVisibility(View.GONE);
        }

        int i = collageInfo.getGroupUserLeft();
        List<CollageInfoBean.GroupUserBean> groupUserList = collageInfo.getGroupUserList();
        // Cleared first because this runs on every update. Without it, each new value would append
        // another full set of avatars.
        this.activity.groupPersonLayout.removeAllViews();
        for (int j = 0; j < groupUserList.size(); j++)
        {
            View inflate = View.inflate(this.activity, R.layout.app_group_detail_people_avatar_view, null);

            CircularImageView circularImageView = inflate.findViewById(R.id.group_list_user_avatar);
            CircularImageView circularImageView2 = inflate.findViewById(R.id.tv_app_group_buy_people_head_bg_flag);
            SuperButton superButton = inflate.findViewById(R.id.tv_app_group_buy_people_head_flag);

            // Each joined user's image loads into the round avatar, with the default-avatar
            // drawable as placeholder.
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();

            builder.targetView = circularImageView;
            builder.url = groupUserList.get(j).getGroupUserUrl();
            builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
            ImageLoaderOptions build = builder.build();
            build.load();

            // 团长显示标识
            if (1 == groupUserList.get(j).getGroupTeamHead())
            {
                // The badge button and its background image toggle together, so a user who is not
                // the head shows neither.
                superButton.setVisibility(View.VISIBLE);
                circularImageView2.setVisibility(View.VISIBLE);
            } else
            {
                superButton.setVisibility(View.GONE);
                circularImageView2.setVisibility(View.GONE);
            }
            this.activity.groupPersonLayout.addView(inflate);
        }

        // 剩余名额显示空头像
        for (int z = 0; z < i; z++)
        {
            // Blank seats reuse the same layout but load no image. With 2 joined users and
            // groupUserLeft 3, the row ends with 5 avatars, and a zero or negative count adds
            // none.
            View inflate2 = View.inflate(this.activity, R.layout.app_group_detail_people_avatar_view, null);
            this.activity.groupPersonLayout.addView(inflate2);
        }
    }

    public CollageDetailActivity$3(CollageDetailActivity collageDetailActivity)
    {
        super();
        this.activity = collageDetailActivity;
    }
}
