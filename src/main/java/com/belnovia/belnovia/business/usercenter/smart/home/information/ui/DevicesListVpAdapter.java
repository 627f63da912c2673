/*
 * Builds one ViewPager page per smart-home device and keeps the device whose id matches deviceId
 * at position 0. getCount reorders the shared devices list in place before each count, and
 * instantiateItem relies on that order: page 0 shows the link status and arrow, and every other
 * page shows the link button. Each page view is also its own key object, which isViewFromObject
 * and destroyItem depend on.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

import java.util.List;

public class DevicesListVpAdapter extends PagerAdapter {
    public Context context;
    /**
     * The caller's list object itself: getCount moves entries inside it, and
     * SmartInformationFragment clears and refills it before calling notifyDataSetChanged.
     */
    public List<UserDeviceInforBean.UserDevicesBean> devices;
    // 最开始选中的设备ID
    public String deviceId;

    public DevicesListVpAdapter(Context context, String deviceId, List<UserDeviceInforBean.UserDevicesBean> devices) {
        this.context = context;
        this.deviceId = deviceId;
        this.devices = devices;
    }


    @Override
    public final int getCount() {
        // ViewPager calls getCount repeatedly, so the reorder gives the same result each time.
        // With [A, B, C] and deviceId equal to B's id, the loop skips C, removes B and skips A,
        // then B goes back in at index 0, giving [B, A, C] and a count of 3. A second call moves B
        // from 0 back to 0.
        UserDeviceInforBean.UserDevicesBean temp = null;
        if (devices != null && devices.size() > 0) {
            // Walking backwards keeps a removal from shifting indices not yet visited; with an
            // empty deviceId nothing is removed and the order stays as received.
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (!TextUtils.isEmpty(deviceId) && deviceId.equals(devices.get(i).getDeviceId())) {
                    temp = devices.remove(i);
                }
            }
        }
        if (temp != null) {
            devices.add(0, temp);
        }

        return devices.size();
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.app_fragment_smart_device_info_pager, null, false);
        ImageView icon = itemView.findViewById(R.id.icon);
        TextView name = itemView.findViewById(R.id.name);
        TextView status = itemView.findViewById(R.id.status);
        TextView linkBtn = itemView.findViewById(R.id.link_btn);
        TextView linkS = itemView.findViewById(R.id.link_s);
        TextView rightArrOne = itemView.findViewById(R.id.right_arr_one);

        UserDeviceInforBean.UserDevicesBean bean = devices.get(position);
        // Without an image URL, the icon keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(bean.getImage())) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = icon;
            builder.url = bean.getImage();
            builder.build().load();
        }

        // After getCount's reorder, position 0 holds the deviceId device, so only that page shows
        // the link status and arrow, and the other pages offer the link button instead.
        if (position == 0) {
            linkBtn.setVisibility(View.GONE);
            linkS.setVisibility(View.VISIBLE);
            rightArrOne.setVisibility(View.VISIBLE);
        } else {
            linkBtn.setVisibility(View.VISIBLE);
            linkS.setVisibility(View.GONE);
            rightArrOne.setVisibility(View.GONE);
        }

        linkBtn.setOnClickListener(new com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener(this, bean, 15));

        linkS.setOnClickListener(new MultiActionClickListener(bean, 3));

        name.setText(bean.getAlias());
        // Any status other than exactly "online", null included, gets the offline text, grey
        // colour and icon.
        if ("online".equals(bean.getStatus())) {
            status.setText("在线");
            status.setTextColor(Color.parseColor("#0141C1"));
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_smart_home_info_status_online);
            // setCompoundDrawables draws with the drawable's own bounds, which start empty, so
            // they are set to its minimum size first or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            status.setCompoundDrawables(drawable, null, null, null);
        } else {
            status.setText("离线");
            status.setTextColor(Color.parseColor("#999999"));
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_smart_home_info_status_offline);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            status.setCompoundDrawables(drawable, null, null, null);
        }

        // The page must be added here and returned; the returned view is the key that
        // isViewFromObject compares by identity and destroyItem removes.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
