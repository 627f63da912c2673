/*
 * Click listener for one package row in the order-logistics list. Kind 0 copies the package's
 * express number to the system clipboard and confirms with a toast. Every other kind opens the
 * logistics-detail route through ARouter, using the order number and sequence held by the adapter
 * and the row's package number.
 */
package app.order.logistics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsListBean;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsAdapter;

import java.util.Objects;

public final class LogisticsPackageClickHandler implements View.OnClickListener {
    public final int kind;
    public final OrderLogisticsAdapter adapter;
    public final OrderLogisticsListBean.PackageListBean packageBean;

    public LogisticsPackageClickHandler(OrderLogisticsAdapter adapter, OrderLogisticsListBean.PackageListBean bean, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.packageBean = bean;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                OrderLogisticsAdapter adapter = this.adapter;
                OrderLogisticsListBean.PackageListBean packageBean = this.packageBean;
                // Fails early with NullPointerException if no adapter was given, before its
                // activity is used for the clipboard.
                Objects.requireNonNull(adapter);
                String expressNo = packageBean.getExpressNo();
                // TextUtils.isEmpty treats null and "" alike, so a package with no express number
                // does nothing: no clipboard write and no toast.
                if (!TextUtils.isEmpty(expressNo)) {
                    ((ClipboardManager) adapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("url", expressNo));
                    BaseActivity activity = adapter.activity;
                    activity.showToast(activity.getString(R.string.logistics_list_copy_success));
                    break;
                }
                break;
            }
            default: {
                OrderLogisticsAdapter adapter = this.adapter;
                OrderLogisticsListBean.PackageListBean packageBean = this.packageBean;
                // The order number and sequence come from the adapter and are the same for every
                // row. Only the package number comes from the clicked bean.
                String ono = adapter.ono;
                String packageNo = packageBean.getPackageNo();
                // The three extra keys must match the keys that the detail screen reads, or it
                // opens without its order or package.
                ARouter.getInstance().build("/view/logisticsDetail").withString("logistics_ono", ono).withString("logistics_osl_seq", adapter.oslSeq).withString("logistics_package_no", packageNo).navigation();
                break;
            }
        }
    }
}
