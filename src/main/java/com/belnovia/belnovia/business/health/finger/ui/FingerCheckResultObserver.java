/*
 * Reacts to LiveData changes on the finger check result screen. Branch 0 closes the screen on any
 * change. Any other branch treats the value as a report bean and fills the already-bound layout
 * with the user's avatar, name and profile line, the report time, the score and its ranking text,
 * the per-metric readings and the colour theme for the score. Fields whose source is empty or
 * absent keep whatever the layout already shows.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckResultReportBean;
import com.belnovia.belnovia.databinding.AppActivityHealthFingerCheckResultBinding;

import java.util.List;

/**
 * 监听器
 */
public final class FingerCheckResultObserver
        implements Observer {
    public final int branch;
    public final FingerCheckResultActivity activity;

    @Override
    public final void onChanged(Object object) {
        // The branch is fixed at construction; 0 only finishes and ignores the value, and every
        // other value renders a report.
        switch (this.branch) {
            case 0: {
                this.activity.finish();
                return;
            }
            default: {
                // The cast assumes the observed LiveData holds a FingerCheckResultReportBean, and
                // the binding cast assumes the activity inflated the check result layout.
                FingerCheckResultReportBean bean = (FingerCheckResultReportBean) object;
                AppActivityHealthFingerCheckResultBinding binding = (AppActivityHealthFingerCheckResultBinding) this.activity.binding;
                // The content is shown only once a report arrives, and then the loading indicator
                // is hidden.
                binding.rootLayout.setVisibility(View.VISIBLE);
                this.activity.hideCommonLoading();
                // The avatar is loaded only when there is an image URL; the default avatar
                // drawable serves as the placeholder while it loads.
                if (!TextUtils.isEmpty(this.activity.userInfo.getImgUrl())) {
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.imageView = binding.avatar;
                    builder.url = this.activity.userInfo.getImgUrl();
                    builder.placeholder = R.drawable.app_ic_user_avrtar_default;
                    com.tencent.liteav.beauty.g_2.g(builder);
                }
                if (!TextUtils.isEmpty(this.activity.userInfo.getNickname())) {
                    binding.userName.setText(this.activity.userInfo.getNickname());
                }
                // Without a health record the detail line keeps its layout text; a gender of 2
                // picks the first label and any other value picks the second.
                if (this.activity.healthRecord != null) {
                    // 年龄/性别/身高/体重
                    binding.userDetail.setText(new StringBuilder()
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
                // The banner is only ever made visible here, and its click handler is given the
                // activity and the bean with action index 0.
                if (bean.getJumpSwitch() == 1) {
                    binding.banner.setVisibility(View.VISIBLE);
                    binding.banner.setOnClickListener(new com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener(this.activity, bean, 0));
                }
                // createTime is in seconds and is multiplied by 1000 to get the milliseconds the
                // formatter expects, e.g. 60 becomes 60000.
                binding.time.setText(TimeUtil.formatTime(bean.getCreateTime() * 1000L, "yyyy.MM.dd HH:mm"));
                binding.point.setText(String.valueOf(bean.getScore()));
                // The ranking text is set only for a positive percent; at 0 or below, pointTips
                // keeps its layout text.
                if (bean.getPercent() > 0) {
                    String text = "\u51fb\u8d25\u5168\u56fd" + (bean.getPercent() + "%") + "\u7684\u7528\u6237";
                    SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                    // 高亮并加粗百分比部分
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#047DF2")), 4, text.indexOf("%") + 1, 33);
                    spannable.setSpan(new StyleSpan(1), 4, text.indexOf("%") + 1, 33);
                    binding.pointTips.setText(spannable);
                }
                if (!TextUtils.isEmpty(bean.getExceptionsHint())) {
                    binding.rightTips.setText(bean.getExceptionsHint());
                }
                List<FingerCheckResultReportBean.Detail> details = bean.getDetail();
                // Each detail is matched on its target code; null entries and unknown codes are
                // skipped, and if a code repeats, the later entry overwrites the earlier one on
                // screen.
                if (details != null && details.size() > 0) {
                    for (FingerCheckResultReportBean.Detail detail : details) {
                        if (detail == null) continue;
                        switch (detail.getTargetCode()) {
                            case "bpm": {
                                // Heart rate is shown as a whole number via Float.intValue, which
                                // truncates toward zero, e.g. 72.9 is shown as 72.
                                binding.bpmPoint.setText("" + Float.valueOf(detail.getValue()).intValue());
                                this.activity.setTextIfNotEmpty(binding.bpmTips, detail.getHint());
                                this.activity.applyPointStyle(binding.bpmPoint, detail.getColor());
                                break;
                            }
                            case "mpa": {
                                // This reading is shown as given, without the integer conversion
                                // that the other two use.
                                binding.mpaPoint.setText("" + detail.getValue());
                                this.activity.setTextIfNotEmpty(binding.mapTips, detail.getHint());
                                this.activity.applyPointStyle(binding.mpaPoint, detail.getColor());
                                break;
                            }
                            case "spo": {
                                // The oxygen reading is truncated to an int in the same way as the
                                // heart rate.
                                binding.bo2Point.setText("" + Float.valueOf(detail.getValue()).intValue());
                                this.activity.setTextIfNotEmpty(binding.bo2Tips, detail.getHint());
                                this.activity.applyPointStyle(binding.bo2Point, detail.getColor());
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                // Colour codes 1, 2 and 3 each set a matching background image and text colour for
                // the score and title; any other code leaves the layout's default styling.
                int color = bean.getColor();
                if (color == 1) {
                    binding.point.setTextColor(Color.parseColor("#39B73C"));
                    binding.rightTitle.setTextColor(Color.parseColor("#39B73C"));
                    binding.pointBg.setImageResource(R.drawable.app_health_finger_check_result_status_good);
                } else if (color == 2) {
                    binding.pointBg.setImageResource(R.drawable.app_health_finger_check_result_status_nomal);
                    binding.point.setTextColor(Color.parseColor("#FF9900"));
                    binding.rightTitle.setTextColor(Color.parseColor("#FF9900"));
                } else if (color == 3) {
                    binding.pointBg.setImageResource(R.drawable.app_health_finger_check_result_status_bad);
                    binding.point.setTextColor(Color.parseColor("#F25804"));
                    binding.rightTitle.setTextColor(Color.parseColor("#F25804"));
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
