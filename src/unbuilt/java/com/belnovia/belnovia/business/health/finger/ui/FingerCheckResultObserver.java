package com.belnovia.belnovia.business.health.finger.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckResultReportBean;

import java.util.List;

/**
 * 监听器
 */
public final class FingerCheckResultObserver
        implements Observer {
    /**
     * In onChanged, 0 closes the activity on any change. Every other value renders the report.
     */
    public final int branch;
    public final FingerCheckResultActivity activity;

    @Override
    public final void onChanged(Object object) {
        switch (this.branch) {
            case 0: {
                int index = FingerCheckResultActivity.DEFAULT_FLAG;
                this.activity.finish();
                return;
            }
            default: {
                // This cast assumes every value is a report bean whenever branch is not 0. A null
                // value fails at the first bean getter.
                FingerCheckResultReportBean bean = (FingerCheckResultReportBean) object;
                int index = FingerCheckResultActivity.DEFAULT_FLAG;
                // 0 is View.VISIBLE. The content is shown only once a report arrives, and then the
                // loading indicator is hidden.
                this.activity.binding.layoutContent.setVisibility(0);
                this.activity.hideCommonLoading();
                // The avatar and nickname keep their layout defaults when the user's values are
                // empty.
                if (!TextUtils.isEmpty(this.activity.userInfo.getImgUrl())) {
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.imageView = this.activity.binding.ivAvatar;
                    builder.url = this.activity.userInfo.getImgUrl();
                    builder.placeholder = R.drawable.app_ic_user_avrtar_default;
                    com.tencent.liteav.beauty.g_2.g(builder);
                }
                if (!TextUtils.isEmpty(this.activity.userInfo.getNickname())) {
                    this.activity.binding.tvNickname.setText(this.activity.userInfo.getNickname());
                }
                if (this.activity.healthRecord != null) {
                    // 年龄/性别/身高/体重
                    this.activity.binding.tvUserInfo.setText(new StringBuilder()
                            .append(this.activity.healthRecord.getAge())
                            .append("\u5c81/")
                            .append(this.activity.healthRecord.getGender() == 2 ? "\u5973" : "\u7537")
                            .append("/")
                            .append(this.activity.healthRecord.getHeight())
                            .append("cm/")
                            .append(this.activity.healthRecord.getWeight())
                            .append("kg")
                            .toString());
                }
                // The button is shown only when the switch is exactly 1. Otherwise its layout
                // visibility is left unchanged.
                if (bean.getJumpSwitch() == 1) {
                    this.activity.binding.btnJump.setVisibility(0);
                    this.activity.binding.btnJump.setOnClickListener(new com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener(this.activity, bean, 0));
                }
                // createTime is multiplied by 1000 to get milliseconds. The 1000L keeps the
                // product in long arithmetic, so large values don't overflow int.
                this.activity.binding.tvCheckTime.setText(TimeUtil.formatTime(bean.getCreateTime() * 1000L, "yyyy.MM.dd HH:mm"));
                this.activity.binding.tvScore.setText(String.valueOf(bean.getScore()));
                // Percent 0 or below leaves the percent view unchanged.
                if (bean.getPercent() > 0) {
                    String text = "\u51fb\u8d25\u5168\u56fd" + (bean.getPercent() + "%") + "\u7684\u7528\u6237";
                    SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                    // 高亮并加粗百分比部分
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#047DF2")), 4, text.indexOf("%") + 1, 33);
                    // Style 1 is Typeface.BOLD, applied over the same range as the colour.
                    spannable.setSpan(new StyleSpan(1), 4, text.indexOf("%") + 1, 33);
                    this.activity.binding.tvPercent.setText(spannable);
                }
                if (!TextUtils.isEmpty(bean.getExceptionsHint())) {
                    this.activity.binding.tvExceptionsHint.setText(bean.getExceptionsHint());
                }
                List<FingerCheckResultReportBean.Detail> details = bean.getDetail();
                if (details != null && details.size() > 0) {
                    for (FingerCheckResultReportBean.Detail detail : details) {
                        // Null entries are skipped, and target codes other than bpm, mpa and spo
                        // are ignored.
                        if (detail == null) continue;
                        switch (detail.getTargetCode()) {
                            case "bpm": {
                                // intValue truncates the fraction, so 72.8 shows as 72. The mpa
                                // value below is shown without truncation.
                                this.activity.binding.tvBpmValue.setText("" + Float.valueOf(detail.getValue()).intValue());
                                this.activity.setTextIfNotEmpty(this.activity.binding.tvBpmHint, detail.getHint());
                                this.activity.applyPointStyle(this.activity.binding.tvBpmValue, detail.getColor());
                                break;
                            }
                            case "mpa": {
                                this.activity.binding.tvMpaValue.setText("" + detail.getValue());
                                this.activity.setTextIfNotEmpty(this.activity.binding.tvMpaHint, detail.getHint());
                                this.activity.applyPointStyle(this.activity.binding.tvMpaValue, detail.getColor());
                                break;
                            }
                            case "spo": {
                                this.activity.binding.tvSpoValue.setText("" + Float.valueOf(detail.getValue()).intValue());
                                this.activity.setTextIfNotEmpty(this.activity.binding.tvSpoHint, detail.getHint());
                                this.activity.applyPointStyle(this.activity.binding.tvSpoValue, detail.getColor());
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                // Codes 1, 2 and 3 each set a score colour and status image. Any other code leaves
                // both unchanged.
                int color = bean.getColor();
                if (color == 1) {
                    this.activity.binding.tvScore.setTextColor(Color.parseColor("#39B73C"));
                    this.activity.binding.tvScoreUnit.setTextColor(Color.parseColor("#39B73C"));
                    this.activity.binding.ivStatus.setImageResource(R.drawable.app_health_finger_check_result_status_good);
                } else if (color == 2) {
                    this.activity.binding.ivStatus.setImageResource(R.drawable.app_health_finger_check_result_status_nomal);
                    this.activity.binding.tvScore.setTextColor(Color.parseColor("#FF9900"));
                    this.activity.binding.tvScoreUnit.setTextColor(Color.parseColor("#FF9900"));
                } else if (color == 3) {
                    this.activity.binding.ivStatus.setImageResource(R.drawable.app_health_finger_check_result_status_bad);
                    this.activity.binding.tvScore.setTextColor(Color.parseColor("#F25804"));
                    this.activity.binding.tvScoreUnit.setTextColor(Color.parseColor("#F25804"));
                }
                return;
            }
        }
    }

    public FingerCheckResultObserver(FingerCheckResultActivity fingerCheckResultActivity, int branch) {
        this.branch = branch;
        this.activity = fingerCheckResultActivity;
    }
}
