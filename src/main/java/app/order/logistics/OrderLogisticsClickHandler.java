/*
 * Click listener for the order-logistics screen. Kind 0 opens the system notification settings
 * page for this app. It sends the package name and uid under the platform extra keys and also
 * under the older "app_package" and "app_uid" keys, so that more system versions can read them. If
 * launching that page throws, it opens the general settings screen instead. Every other kind hides
 * the message item layout.
 */
package app.order.logistics;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsActivity;

public final class OrderLogisticsClickHandler implements View.OnClickListener {
    public final int kind;
    public final OrderLogisticsActivity activity;

    public OrderLogisticsClickHandler(OrderLogisticsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ApplicationInfo applicationInfo = this.activity.getApplicationInfo();
                String packageName = this.activity.getApplicationContext().getPackageName();
                int uid = applicationInfo.uid;
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                    intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                    intent.putExtra("app_package", packageName);
                    intent.putExtra("app_uid", uid);
                    this.activity.startActivity(intent);
                } catch (Exception exception) {
                    // Any exception from the first launch ends up here, for example when no
                    // activity handles the notification-settings action.
                    this.activity.startActivity(new Intent("android.settings.SETTINGS"));
                }
                break;
            }
            default: {
                // The message item is hidden and takes no layout space.
                this.activity.msgItemLayout.setVisibility(View.GONE);
                break;
            }
        }
    }
}
