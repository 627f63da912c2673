/*
 * A click listener that runs one of six actions on the after-sales detail screen, chosen by the
 * type fixed at construction. Types 0 and 1 open routed pages with data from activity.detailBean.
 * Type 2 shows a cancel confirmation dialog. Types 3 and 4 copy text to the clipboard and show a
 * toast. Any other type finishes the screen and posts an event. It reads the detail fields at
 * click time, so they hold whatever the detail observer stored last.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.syverio.commonutilslib.ClipboardUtil;
import com.syverio.commonutilslib.JsonUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;

/**
 * @name：售后单详情点击监听
 */
public final class AfterMarketDetailClickListener implements View.OnClickListener {

    /**
     * Values 0 to 4 select a branch in onClick, and any other value falls into the default close
     * branch.
     */
    public final int type;
    public final AfterMarketDetailActivity activity;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {//计划进展
                // The whole detail bean is passed as a JSON string rather than as an object, so
                // the target page must parse it back.
                ARouter.getInstance().build("/view/plannedSpeedDetail")
                        .withString("detail_list_key", JsonUtil.toJson(activity.detailBean))
                        .navigation();
                break;
            }
            case 1: {//沟通记录
                // The communicate list goes through the Parcelable array-list extra, so its items
                // must be Parcelable.
                ARouter.getInstance().build("/view/talkRecord")
                        .withParcelableArrayList("talk_record_key", activity.detailBean.getCommunicate())
                        .navigation();
                break;
            }
            case 2: {//撤销申请
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.content = activity.getString(R.string.after_market_cancel_dialog_msg);
                builder.confirmMsg = activity.getString(R.string.after_market_cancel_dialog_confirm);
                builder.setListener(new AfterMarketCancelConfirmListener(activity));
                // The dialog is attached through the activity's support fragment manager, and the
                // confirm action belongs to the listener built from the activity.
                builder.show(activity.getSupportFragmentManager());
                break;
            }
            case 3: {//复制售后单号
                ClipboardUtil.copyText(activity.detailBean.getRoSeq(), activity);
                activity.showToast(activity.getString(R.string.order_detail_ono_copy_success));
                break;
            }
            case 4: {//复制寄回地址信息
                // sendAddressInfo is assigned by the detail observer only in some return and
                // status cases, so this copies whatever value that field holds now.
                ClipboardUtil.copyText(activity.sendAddressInfo, activity);
                activity.showToast(activity.getString(R.string.order_detail_ono_copy_success));
                break;
            }
            default: {//关闭
                // The screen finishes first, then an empty-string payload is posted on the event
                // key; subscribers get a signal but no data.
                activity.finish();
                LiveEventBus.get("after_market_event_bus_key").post("");
                break;
            }
        }
    }

    public AfterMarketDetailClickListener(AfterMarketDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
