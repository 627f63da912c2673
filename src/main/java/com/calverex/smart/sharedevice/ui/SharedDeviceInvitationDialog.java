/*
 * Shows an invitation card for a device shared by short code, drawn into the activity's page
 * container rather than as a window. showDialog starts a full-page loading view and asks the
 * presenter to fetch the share details. The presenter answers with showDeviceInvitationDialog,
 * which hides the loading view and inflates the card into the page_container FrameLayout. Accept
 * sends the home id, short code, resource id and share source to the presenter. Cancel first
 * clears the container, then reports the rejection. The presenter reports back through
 * showToast(String), showReceivedSuccessTip and finishActivity; the loading and id-based toast
 * callbacks have no body.
 */
package com.calverex.smart.sharedevice.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.device.share.bean.ShareShortLinkResult;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.presenter.OutsideSharedDevicePresenter;
import com.calverex.smart.sharedevice.view.ISharedDeviceInvitationView;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.util.Utils;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.utils.PadUtil;

public class SharedDeviceInvitationDialog implements ISharedDeviceInvitationView {

    private static final String TAG = "SharedDeviceInvitationDialog";
    /**
     * Supplies the layout inflater, resources and the container lookup, and is the activity
     * finished by finishActivity.
     */
    private final Activity mActivity;
    private final String shortCode;
    private final long mCurrentHomeId;
    private final OutsideSharedDevicePresenter mPresenter;


    /**
     * The presenter is created at once, with this object as its view, so it can call back as soon
     * as showDialog starts a fetch.
     */
    public SharedDeviceInvitationDialog(Activity activity, String mShortCode, long mCurrentHomeId) {
        this.mActivity = activity;
        this.shortCode = mShortCode;
        this.mCurrentHomeId = mCurrentHomeId;
        mPresenter = new OutsideSharedDevicePresenter(activity, this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(int messageId) {

    }

    @Override
    public void showToast(int messageId) {

    }

    @Override
    public void showToast(String message) {
        ToastUtil.shortToast(mActivity, message);
    }

    @Override
    public void showReceivedSuccessTip() {
        ToastUtil.shortToast(mActivity, mActivity.getString(R.string.thing_share_receive_success));
    }

    /**
     * Only finishes an activity that is non-null and not already finishing, so repeated calls have
     * no further effect.
     */
    @Override
    public void finishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    /**
     * Does nothing when the container is null, and reads bean without a null check. Inflating with
     * a null parent means the card gets its size only from the LayoutParams built below.
     */
    public void initDialogContentView(final FrameLayout viewContainer, final ShareShortLinkResult bean) {

        if (viewContainer != null) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            View dialogContainer = inflater.inflate(R.layout.sharedevice_dialog_invitation_layout, null);

            TextView tvSharer = (TextView) dialogContainer.findViewById(R.id.device_invitation_dialog_sharer);

            TextView tvDevName = (TextView) dialogContainer.findViewById(R.id.device_invitation_dialog_dev_name);
            Button btnAccept = (Button) dialogContainer.findViewById(R.id.device_invitation_dialog_accept);
            TextView tvCancel = (TextView) dialogContainer.findViewById(R.id.device_invitation_dialog_cancel);
            SimpleDraweeView devLogo = (SimpleDraweeView) dialogContainer.findViewById(R.id.device_invitation_dialog_dev_logo);

            tvDevName.setText(bean.getResName());
            tvSharer.setText(bean.getNickName());
            // The logo is only loaded for a non-empty icon URI; otherwise the layout's own image
            // stays.
            if (!TextUtils.isEmpty(bean.getResIcon())) {
                devLogo.setImageURI(bean.getResIcon());
            }

            // The integer share source goes out as its decimal string, so source 2 becomes "2".
            // The card is left in place here; any later change comes through the presenter's
            // callbacks.
            btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    L.d(TAG, "accept shared device");
                    mPresenter.accept(mCurrentHomeId, shortCode, bean.getResId(), parseToString(bean.getShareSource()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            // removeAllViews clears every child of the container, not only this card, and does so
            // before the rejection request is sent.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    L.d(TAG, "reject shared device");
                    if (viewContainer != null) {
                        viewContainer.removeAllViews();
                    }
                    mPresenter.rejectInvitation(bean.getResId(), parseToString(bean.getShareSource()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // On a pad the width is the first entry of the pad popup size; on a phone the card
            // spans the width minus 30 dp on each side, converted to pixels for the screen
            // density. It is centred in both cases.
            FrameLayout.LayoutParams params;
            if (PadUtil.isPad()) {
                params = new FrameLayout.LayoutParams(PadUtil.getPadPopupSizeSpec(mActivity)[0], ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = Utils.convertDpToPixel(mActivity, 30.0f);
                params.rightMargin = Utils.convertDpToPixel(mActivity, 30.0f);
            }
            params.gravity = Gravity.CENTER;
            viewContainer.addView(dialogContainer, params);
        }
    }


    /**
     * Hides the loading view started in showDialog before drawing. If the activity has no
     * page_container view the lookup yields null and no card is added.
     */
    @Override
    public void showDeviceInvitationDialog(ShareShortLinkResult bean) {
        L.d(TAG, "get device data success, show dialog now");
        ProgressUtils.hideLoadingViewFullPage();
        FrameLayout viewContainer = (FrameLayout) mActivity.findViewById(R.id.page_container);
        initDialogContentView(viewContainer, bean);
    }

    /**
     * The loading view must be shown before the fetch so that showDeviceInvitationDialog has one
     * to hide.
     */
    public void showDialog() {
        L.d(TAG, "showDialog");
        ProgressUtils.showLoadingViewFullPage(mActivity);
        mPresenter.fetchSharedDevice(shortCode);
    }

    /**
     * Releases the presenter created in the constructor.
     */
    private void destroy() {
        mPresenter.onDestroy();

    }

    /**
     * Decimal string form of the share source expected by the presenter's accept and reject calls.
     */
    private String parseToString(int source) {
        return String.valueOf(source);
    }

}
