/*
 * Screen that shows a Matter sharing passcode for a device. onCreate finds the views and then
 * creates MatterDeviceSharePresenter. The presenter drives the screen through the IMatterShareView
 * callbacks, and each callback posts its view changes through mHandler. The first onResume and the
 * refresh controls ask the presenter for a new passcode. The screen's shared state is the QR URL
 * kept for the codes dialog, the animator that spins the loading icon, and that dialog, which
 * closes when loading starts. onDestroy cancels the animator and releases the presenter.
 */
package com.calverex.smart.device.sharedevice.matter.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.device.sharedevice.matter.R;
import com.calverex.smart.device.sharedevice.matter.presenter.MatterDeviceSharePresenter;
import com.calverex.smart.device.sharedevice.matter.utils.MatterShareDataHelper;
import com.calverex.smart.device.sharedevice.matter.view.IMatterShareView;
import com.calverex.smart.device.sharedevice.matter.view.ShowMatterCodesDialog;
import com.calverex.smart.event.stat.ThingStatSdk;
import com.calverex.smart.widget.ThingImageView;
import com.calverex.smart.widget.ThingTextView;
import com.calverex.smart.widget.common.toast.ThingCommonToastManager;
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum;
import com.calverex.stencil.base.activity.BaseActivity;

public class MatterDeviceShareActivity extends BaseActivity implements IMatterShareView, View.OnClickListener {

    private static final String TAG = "MatterDeviceShareActivity";
    /**
     * Created in initView on the thread that runs onCreate. Each update method builds one on the
     * main looper if it is still null, so posted view changes run on the main thread.
     */
    private Handler mHandler;

    private ThingTextView mPassShortCode, mPassShortCodeCopy;
    private ThingTextView tvCountDown;
    private ThingTextView mTvWifiInfo;
    private ThingImageView mIvStatusLoading;
    private ThingImageView mIvStatusRefresh;
    private RelativeLayout mRlPasscodeLayer;
    private ThingTextView mTvStatusDesc;
    private ObjectAnimator objectAnimator;
    private Context mContext;
    private MatterDeviceSharePresenter mPresenter;
    /**
     * Holds the last URL passed to updateQrCode and stays empty until then. The "show code" button
     * hands it to ShowMatterCodesDialog.
     */
    private String viaQRUrl = "";
    /**
     * Kept so that updateLayerStatus can dismiss the most recently opened codes dialog when a new
     * load starts.
     */
    public ShowMatterCodesDialog dialog;
    /**
     * Makes sure only the first onResume requests a passcode automatically; later resumes keep the
     * code already on screen.
     */
    private boolean isFirstInit = true;

    @Override
    public String getPageName() {
        return TAG;
    }

    public void initTitle() {
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
        setTitle(getString(R.string.new_share));

        View view = findViewById(R.id.v_title_down_line);
        view.setVisibility(View.GONE);

        setDisplayRightIconFirst(R.drawable.icon_helper, this::onHelpClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matter_share);

        // initView runs before initPresenter, so the view fields are set before the presenter
        // exists; the update callbacks still null-check each view.
        initToolbar();
        initTitle();
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        // Setting mPresenter to null turns later onResume calls and refresh clicks into no-ops,
        // because both check it first.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null && isFirstInit) {
            // Uses the same arguments as the status refresh icon; the refresh-code buttons differ
            // only by passing true as the first argument.
            mPresenter.refreshPassCode(false, true);
            isFirstInit = false;
        }
    }

    private void initPresenter() {
        mPresenter = new MatterDeviceSharePresenter(this, this);
        ThingStatSdk.getInstance().event("thing_ozmp8t84dqc8862977iux28fy7acjhx7");
    }

    private void initView() {
        mContext = this;
        mHandler = new Handler();
        mTvWifiInfo = (ThingTextView) findViewById(R.id.tv_mt_wifi);
        mPassShortCode = (ThingTextView) findViewById(R.id.tv_mt_pass_short_code);
        mPassShortCodeCopy = (ThingTextView) findViewById(R.id.tv_mt_pass_short_code_copy);
        mRlPasscodeLayer = (RelativeLayout) findViewById(R.id.rl_passcode_layer);
        mIvStatusLoading = (ThingImageView) findViewById(R.id.iv_mt_status_change_loading);
        mIvStatusRefresh = (ThingImageView) findViewById(R.id.iv_mt_status_change_refresh);
        mTvStatusDesc = (ThingTextView) findViewById(R.id.iv_mt_status_change_desc);
        tvCountDown = (ThingTextView) findViewById(R.id.tv_count_down);

        mIvStatusRefresh.setOnClickListener(this);
        mPassShortCodeCopy.setOnClickListener(this);
        findViewById(R.id.iv_refresh_code).setOnClickListener(this);
        findViewById(R.id.tv_refresh_code).setOnClickListener(this);
        findViewById(R.id.tv_show_code).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_refresh_code || id == R.id.iv_refresh_code) {
            if (mPresenter != null) {
                mPresenter.refreshPassCode(true, true);
            }
        } else if (id == R.id.tv_show_code) {
            // A new dialog is built on every click and replaces the stored reference, so only the
            // newest one is dismissed later.
            dialog = new ShowMatterCodesDialog(this, viaQRUrl);
            dialog.showDialog();
        } else if (id == R.id.iv_mt_status_change_refresh) {
            if (mPresenter != null) {
                mPresenter.refreshPassCode(false, true);
            }
        } else if (id == R.id.tv_mt_pass_short_code_copy) {
            // The "copied" toast appears only when copyShortCode returned true; a failed copy
            // shows nothing.
            if (copyShortCode()) {
                ThingCommonToastManager.newBuilder(mContext).style(ThingCommonToastStyleEnum.SUCCESS).
                        content(mContext.getString(R.string.thing_copied)).show();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean copyShortCode() {
        try {
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            String replace = mPassShortCode.getText().toString();
            // Removes the hyphens that updateSetUpCode inserts for display, so "1234-567-8901"
            // reaches the clipboard as "12345678901". Surrounding whitespace is trimmed as well.
            replace = replace.replace("-", "");
            ClipData clip = ClipData.newPlainText("Label", replace.trim());
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void updateCountDown(final long count) {
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
        mHandler.post(() -> {
            if (tvCountDown != null && count > 0) {
                // count is in milliseconds; for example, 125000 gives 125 s, which is 2 min 5 s
                // and shows as "02:05". 45000 gives 0 minutes and takes the else branch, showing "
                // 00:45". A count of zero or less leaves the text unchanged.
                long totalSeconds = count / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;

                if (minutes > 0) {
                    tvCountDown.setText(getString(R.string.matter_share_expired_time_tip)
                            + " "
                            + String.format("%02d:%02d", minutes, seconds));
                } else {
                    tvCountDown.setText(getString(R.string.matter_share_expired_time_tip) + " 00:" + String.format("%02d", seconds));
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void updateWifiName(final String name) {
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
        mHandler.post(() -> {
            if (mTvWifiInfo != null) {
                // A null or empty name hides the label with INVISIBLE, so it keeps its space in
                // the layout.
                if (!TextUtils.isEmpty(name)) {
                    mTvWifiInfo.setVisibility(View.VISIBLE);
                    mTvWifiInfo.setText(String.format(mContext.getString(R.string.thing_matter_share_wifi_name), name));
                } else {
                    mTvWifiInfo.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void updateLayerStatus(final int status, final String statusDesc) {
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
        mHandler.post(() -> {
            if (mRlPasscodeLayer != null) {
                // The status layer is shown for every status, including values other than 0 and 1,
                // which only change the description text.
                mRlPasscodeLayer.setVisibility(View.VISIBLE);
            }
            // 0: loading, 1: refresh available
            if (status == 0) {
                if (mIvStatusLoading != null) {
                    mIvStatusLoading.setVisibility(View.VISIBLE);
                    if (objectAnimator != null) {
                        // Any earlier animator is cancelled before a new one replaces the field,
                        // so repeated status-0 calls do not leave several rotations running.
                        objectAnimator.cancel();
                    }
                    objectAnimator = ObjectAnimator.ofFloat(mIvStatusLoading, "rotation", 0f, 360f);
                    LinearInterpolator lin = new LinearInterpolator();
                    objectAnimator.setInterpolator(lin);
                    objectAnimator.setDuration(1000);//设置动画运行的时长
                    objectAnimator.setRepeatCount(-1);//设置动画重复次数，这里-1代表无限
                    if (!objectAnimator.isRunning()) {
                        objectAnimator.start();//启动动画。
                    }
                }

                if (mIvStatusRefresh != null) {
                    mIvStatusRefresh.setVisibility(View.GONE);
                }

                if (dialog != null) {
                    // Starting a load closes an open codes dialog, so it does not stay up showing
                    // the previous viaQRUrl.
                    dialog.dismiss();
                }
            } else if (status == 1) {
                if (mIvStatusRefresh != null) {
                    mIvStatusRefresh.setVisibility(View.VISIBLE);
                }

                if (mIvStatusLoading != null) {
                    mIvStatusLoading.setVisibility(View.INVISIBLE);
                    if (objectAnimator != null) {
                        // The animator is stopped but kept in the field; the next loading state or
                        // onDestroy cancels it again.
                        objectAnimator.cancel();
                    }
                }
            }
            if (mTvStatusDesc != null) {
                // The description text is replaced for every status, and a null statusDesc is
                // passed to setText as is.
                mTvStatusDesc.setText(statusDesc);
            }
        });
    }

    @Override
    public void updateQrCode(String qrUrl) {
        // The URL is stored at once on the calling thread; only the view change is posted.
        viaQRUrl = qrUrl;
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
        mHandler.post(this::updateQrCodeView);
    }

    private void updateQrCodeView() {
        if (mRlPasscodeLayer != null) {
            // Receiving a QR URL hides the status layer that updateLayerStatus made visible.
            mRlPasscodeLayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSetUpCode(final String shortCode) {
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
        mHandler.post(() -> {
            // A null or empty code is ignored, so the code already on screen and its copy button
            // stay as they were.
            if (mPassShortCode == null || TextUtils.isEmpty(shortCode)) {
                return;
            }
            String displayCode = shortCode;
            // Codes of 11 or more characters are grouped 4-3-rest, so "12345678901" becomes
            // "1234-567-8901". Shorter codes are shown without hyphens.
            if (shortCode.length() >= 11) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(shortCode, 0, 4).append("-");
                stringBuilder.append(shortCode, 4, 7).append("-");
                stringBuilder.append(shortCode, 7, shortCode.length());
                displayCode = stringBuilder.toString();
            }
            // The code label and the copy button become visible only once a non-empty code has
            // arrived.
            mPassShortCode.setVisibility(View.VISIBLE);
            mPassShortCode.setText(displayCode);
            if (mPassShortCodeCopy != null) {
                mPassShortCodeCopy.setVisibility(View.VISIBLE);
            }

        });
    }

    @SensorsDataInstrumented
    private void onHelpClick(View view) {
        // Opens the help page first, then records the click for analytics, as onClick does after
        // handling a click.
        MatterShareDataHelper.gotoMatterHelpPage(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
