/*
 * Routes one LiveData result per instance to the give-point screen, choosing the handling by the
 * type fixed at construction: 0 shows the available points, 1 stores the new packet id and
 * requests share data, 2 shows a cancel notice, and any other value opens a mini-program share
 * sheet. Each branch casts obj to the bean type its type expects, so an instance registered on
 * LiveData of another type throws ClassCastException when a value arrives. Failure and
 * share-result callbacks go to GivePointFailureObserver instances, and cancelling the sheet goes
 * to RedPacketShareCancelListener.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import android.graphics.BitmapFactory;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.point.givepoint.model.GivePointBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 描述 : 赠送积分观察类
 */
public final class GivePointObserver implements Observer {
    /**
     * Selects the branch in onChanged; every value other than 0, 1 and 2 takes the share-sheet
     * branch.
     */
    public final int type;
    public final GivePointActivity activity;

    public GivePointObserver(GivePointActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                MyPointBean bean = (MyPointBean) obj;
                activity.hideCommonLoading();
                activity.availablePointText.setText(String.valueOf(bean.getTotalCredit()));
                // The view is made focusable in touch mode before requestFocus, because
                // requestFocus does nothing for a view that cannot take focus in the current mode.
                activity.availablePointText.setFocusable(true);
                activity.availablePointText.setFocusableInTouchMode(true);
                activity.availablePointText.requestFocus();
                return;
            case 1:
                GivePointActivity givePointActivity2 = this.activity;
                GivePointBean givePointBean = (GivePointBean) obj;
                // Throws NullPointerException here if the observer was built with a null activity,
                // before packetId is changed.
                Objects.requireNonNull(givePointActivity2);
                String packetId = givePointBean.getPacketId();
                givePointActivity2.packetId = packetId;
                // Builds the share query from the stored id, for example packet id p1 and user u9
                // give packet_id=p1&user_id=u9.
                StringBuilder params = new StringBuilder("packet_id=").append(packetId).append("&user_id=").append(givePointActivity2.getCurrentUserId());
                // Type 3 sends a failure to the default branch of onFailure2, which hides the
                // loading indicator before the toast.
                givePointActivity2.shareViewModel.fetchPointPacketShare(params.toString(), new GivePointFailureObserver(givePointActivity2, 3));
                return;
            case 2:
                BaseBean baseBean = (BaseBean) obj;
                // Formats the cancel tip with the current text of totalPointText.
                activity.showToast(activity.getResources().getString(R.string.point_cancel_send_tips, activity.totalPointText.getText().toString()));
                return;
            default:
                CommonShareBean commonShareBean = (CommonShareBean) obj;
                activity.hideCommonLoading();
                // The loading indicator is hidden even when no share data arrived; a null bean
                // then ends the call without a sheet.
                if (commonShareBean != null) {
                    ShareLibBean shareLibBean = new ShareLibBean();
                    // The title is the user's nickname followed by the localized share phrase.
                    shareLibBean.title = this.activity.userInfo.getNickname() + this.activity.getResources().getString(R.string.point_share_have_one_red_packet_go_to_use);
                    shareLibBean.thumbnail = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.app_send_defen_share_wein_xin_img);
                    shareLibBean.miniProgramPath = commonShareBean.getShareUrl();
                    ShareViewIcons shareViewIcons = new ShareViewIcons(this.activity);
                    ArrayList<Integer> iconTypes = new ArrayList<>();
                    iconTypes.add(257);
                    iconTypes.add(264);
                    shareViewIcons.buildIcons(iconTypes);
                    ShareBuilder shareBuilder = new ShareBuilder();
                    shareBuilder.fragmentManager = this.activity.getSupportFragmentManager();
                    shareBuilder.icons = shareViewIcons;
                    shareBuilder.shareBean = shareLibBean;
                    shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                    // A share result only shows its message as a toast; the type passed here does
                    // not affect onResult.
                    shareBuilder.resultListener = new GivePointFailureObserver(this.activity, 2);
                    shareBuilder.itemClickListener = new MultiTypeCallback(this.activity, commonShareBean, 15);
                    shareBuilder.cancelListener = new RedPacketShareCancelListener(this.activity);
                    shareBuilder.build(this.activity);
                    return;
                }
                return;
        }
    }
}
