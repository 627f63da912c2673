/*
 * Feeds the header marquee: onCreateView inflates one message row, and onBindView fills it from
 * dataList by loading the user's avatar and writing a message with the nickname and how long ago
 * they bargained. The elapsed time is now minus bargainTime in seconds, reported in its largest
 * non-zero unit.
 */
package com.belnovia.belnovia.business.bargain.bargainlist.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.a_2;

import com.aldetec.hanwei.common.widgets.marqueeview.XMarqueeView;
import com.aldetec.hanwei.common.widgets.marqueeview.XMarqueeViewAdapter;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bargain.bargainlist.model.BargainMessageListBean;

public class BargainMessageListAdapter extends XMarqueeViewAdapter<BargainMessageListBean.ListBean> {

    public Context context;

    /**
     * Kept so onBindView can read string resources.
     */
    public BargainMessageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void onBindView(View view, int position) {
        ImageView messageV = view.findViewById(R.id.iv__bargain_message_list_avatar);

        TextView messageTv = view.findViewById(R.id.tv__bargain_message_list_content);

        String headUrl = dataList.get(position).getImgUrl();
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        //头像
        builder.target = messageV;
        builder.imageUrl = headUrl;
        //占位图
        builder.placeHolderResId = R.drawable.app_ic_user_avrtar_default;
        g_2.g(builder);
        // Elapsed seconds: for example, now 100000 and bargainTime 10000 give 90000, which splits
        // into 1 day, 1 hour, 0 minutes and 0 seconds.
        long l = dataList.get(position).getNow() - dataList.get(position).getBargainTime();
        int diffInDays = (int) (l / (24 * 60 * 60)); // 天数
        // Each unit is the remainder left after the larger units, so 3725 gives 1 hour, 2 minutes
        // and 5 seconds.
        int diffInHours = (int) (l % (24 * 60 * 60) / (60 * 60)); // 小时数
        int diffInMinutes = (int) (l % (60 * 60) / 60); // 分钟数
        int diffInSeconds = (int) (l % (60)); // 秒数

        String timeStr;
        // Only the largest non-zero unit is used: 90000 picks days and 125 picks minutes.
        if (diffInDays>0){
            timeStr=a_2.e(diffInDays, "天");
        } else if (diffInHours > 0){
            timeStr=a_2.e(diffInHours, "小时");
        } else if (diffInMinutes > 0){
            timeStr=a_2.e(diffInMinutes, "分钟");
        } else if (diffInSeconds >0){
            timeStr=a_2.e(diffInSeconds, "秒");
        } else {
            // Reached when the difference is 0 or negative; for example, -5 makes every unit -5 or
            // 0, so no branch above matches.
            timeStr="0秒";
        }
        // The resource string combines the nickname and the elapsed-time text.
        String contentStr = context.getResources().getString(R.string.bargain_list_message_content, dataList.get(position).getNickname(),timeStr);
        messageTv.setText(contentStr);
    }

    @Override
    public final View onCreateView(XMarqueeView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_bargain_message_list_content, null);
    }
}
