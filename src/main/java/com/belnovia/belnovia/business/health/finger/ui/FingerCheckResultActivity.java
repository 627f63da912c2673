/*
 * Shows the result of a fingertip check, either by uploading a fresh measurement or by loading a
 * saved report. Launch extras fill reportId, fromHistory and fingerCheckResult, and reloadData
 * then loads the cached health record, wires the click handlers and registers the observers.
 * Depending on whether reportId is -1, it calls requestAddCheckResultReport or
 * requestCheckResultReportDetail on FingerCheckViewModel. Replies arrive through
 * resultReportLiveData and the failure observers. setTextIfNotEmpty and applyPointStyle are
 * helpers for filling and styling the fields.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckResultBean;
import com.belnovia.belnovia.business.health.finger.bean.ReqFingerCheckResultReportForm;
import com.belnovia.belnovia.business.health.finger.viewmodel.FingerCheckViewModel;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityHealthFingerCheckResultBinding;

/**
 * 健康指尖检测--检测结果页
 */
@Route(path = "/view/healthFingerCheckResult")
public class FingerCheckResultActivity extends AppBaseActivity {

    /**
     * Flag given to the observer of the open_new_finger_check_result event, while the report
     * observer is built with 1.
     */
    public static final int DEFAULT_FLAG = 0;

    // 有报告编号，则查询对应的体检报告数据
    @Autowired(name = "report_id")
    public int reportId = -1;
    // 历史记录过来
    @Autowired(name = "from_history")
    public boolean fromHistory;
    // 无报告编号，则上报本次检测结果
    @Autowired(name = "finger_check_result")
    public FingerCheckResultBean fingerCheckResult;
    /**
     * Created in reloadData and null before it runs.
     */
    public FingerCheckViewModel viewModel;
    /**
     * Loaded in reloadData from the stored copy under the key event_bus_health_record.
     */
    public HealthRecordDetailBean healthRecord;

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached, and the returned binding's root is the view to
        // show.
        View view = LayoutInflater.from(this).inflate(R.layout.app_activity_health_finger_check_result, null, false);
        // id always holds the view being looked up, so when a lookup returns null the nesting
        // falls through and the exception at the end names that first missing view.
        int id = R.id.avatar;
        CircularImageView avatar = (CircularImageView) ViewBindings.findChildViewById(view, R.id.avatar);
        if (avatar != null) {
            id = R.id.back;
            IconFontTextView back = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.back);
            if (back != null) {
                id = R.id.banner;
                ImageView banner = (ImageView) ViewBindings.findChildViewById(view, R.id.banner);
                if (banner != null) {
                    id = R.id.bo2_point;
                    TextView bo2Point = (TextView) ViewBindings.findChildViewById(view, R.id.bo2_point);
                    if (bo2Point != null) {
                        id = R.id.bo2_tips;
                        TextView bo2Tips = (TextView) ViewBindings.findChildViewById(view, R.id.bo2_tips);
                        if (bo2Tips != null) {
                            id = R.id.bottom;
                            RelativeLayout bottom = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bottom);
                            if (bottom != null) {
                                id = R.id.bpm_point;
                                TextView bpmPoint = (TextView) ViewBindings.findChildViewById(view, R.id.bpm_point);
                                if (bpmPoint != null) {
                                    id = R.id.bpm_tips;
                                    TextView bpmTips = (TextView) ViewBindings.findChildViewById(view, R.id.bpm_tips);
                                    if (bpmTips != null) {
                                        id = R.id.map_tips;
                                        TextView mapTips = (TextView) ViewBindings.findChildViewById(view, R.id.map_tips);
                                        if (mapTips != null) {
                                            id = R.id.mpa_point;
                                            TextView mpaPoint = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.mpa_point);
                                            if (mpaPoint != null) {
                                                id = R.id.point;
                                                TextView point = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.point);
                                                if (point != null) {
                                                    id = R.id.point_bg;
                                                    ImageView pointBg = (ImageView) ViewBindings.findChildViewById(view,
                                                            R.id.point_bg);
                                                    if (pointBg != null) {
                                                        id = R.id.point_tips;
                                                        TextView pointTips = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.point_tips);
                                                        if (pointTips != null) {
                                                            id = R.id.re_check;
                                                            TextView reCheck = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.re_check);
                                                            if (reCheck != null) {
                                                                id = R.id.right_tips;
                                                                TextView rightTips = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.right_tips);
                                                                if (rightTips != null) {
                                                                    id = R.id.right_title;
                                                                    TextView rightTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.right_title);
                                                                    if (rightTitle != null) {
                                                                        // The root is cast to LinearLayout without a lookup
                                                                        // and is passed to the binding twice: as the root
                                                                        // and again in the slot after rightTitle.
                                                                        LinearLayout rootLayout = (LinearLayout) view;
                                                                        id = R.id.time;
                                                                        TextView time = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.time);
                                                                        if (time != null) {
                                                                            id = R.id.title;
                                                                            TextView title = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.title);
                                                                            if (title != null) {
                                                                                id = R.id.title_right_icon;
                                                                                TextView titleRightIcon = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.title_right_icon);
                                                                                if (titleRightIcon != null) {
                                                                                    id = R.id.user_detail;
                                                                                    TextView userDetail = (TextView) ViewBindings.findChildViewById(view,
                                                                                            R.id.user_detail);
                                                                                    if (userDetail != null) {
                                                                                        id = R.id.user_name;
                                                                                        TextView userName = (TextView) ViewBindings.findChildViewById(view,
                                                                                                R.id.user_name);
                                                                                        if (userName != null) {
                                                                                            // Reached only when every child lookup returned a
                                                                                            // view.
                                                                                            return new AppActivityHealthFingerCheckResultBinding(rootLayout,
                                                                                                    avatar, back, banner, bo2Point, bo2Tips,
                                                                                                    bottom, bpmPoint, bpmTips, mapTips, mpaPoint,
                                                                                                    point, pointBg, pointTips, reCheck, rightTips,
                                                                                                    rightTitle, rootLayout, time, title, titleRightIcon,
                                                                                                    userDetail, userName);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is always a valid R.id here, so getResourceName yields the full package:type/entry
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        // Must match the layout that createBinding inflates.
        return R.layout.app_activity_health_finger_check_result;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_health_finger_check_result;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // No title-bar view comes from the factory; the layout's own back and title views are
        // wired and set in reloadData instead.
        return null;
    }

    /**
     * Order matters here: the binding must already exist, the listeners and observers are attached
     * before the loading indicator shows, and exactly one of the two requests is then sent. The
     * same FingerResultClickListener class is created with 0, 1 and 2 for the title icon, back and
     * re-check.
     */
    @Override
    public final void reloadData() {
        // 缓存的健康档案信息
        healthRecord = SharedPreferencesHelper.getInstance(this).getObject("event_bus_health_record", HealthRecordDetailBean.class);

        // 监听显示新的检测结果页面
        LiveEventBus.get("open_new_finger_check_result").observe(this, new FingerCheckResultObserver(this, DEFAULT_FLAG));

        ((AppActivityHealthFingerCheckResultBinding) binding).titleRightIcon.setOnClickListener(new FingerResultClickListener(this, 0));
        //返回
        ((AppActivityHealthFingerCheckResultBinding) binding).back.setOnClickListener(new FingerResultClickListener(this, 1));

        ((AppActivityHealthFingerCheckResultBinding) binding).title.setText(R.string.title_app_activity_health_finger_check_result);
        // ViewModelProvider scopes the model to this activity, so the same instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(FingerCheckViewModel.class);
        //重新检测
        ((AppActivityHealthFingerCheckResultBinding) binding).reCheck.setOnClickListener(new FingerResultClickListener(this, 2));

        // 不是从历史记录进入时显示底部栏
        if (!fromHistory) {
            ((AppActivityHealthFingerCheckResultBinding) binding).bottom.setVisibility(View.VISIBLE);
        }

        // Observed before the request is sent, so the reply always finds a registered observer.
        viewModel.resultReportLiveData.observe(this, new FingerCheckResultObserver(this, 1));
        showCommonLoading();

        // One form serves both requests: the upload fills bpm, spo and mpa, and the detail request
        // fills only id.
        ReqFingerCheckResultReportForm form = new ReqFingerCheckResultReportForm();
        // The check screen launches this page with only finger_check_result, so reportId stays -1
        // and this branch runs. fingerCheckResult must then be non-null.
        if (reportId == -1) {
            // The check screen stores these values as strings, so bpm and spo must parse as
            // integers and mpa as a float. For example, "72" becomes 72, while a spo of "97.5"
            // throws NumberFormatException here.
            form.setBpm(Integer.valueOf(fingerCheckResult.getBpm()));
            form.setSpo(Integer.valueOf(fingerCheckResult.getSpo()));
            form.setMpa(Float.valueOf(fingerCheckResult.getMpa()));
            // The failure observers differ only in their second argument: 0 here for the upload
            // and 1 for the detail request.
            viewModel.requestAddCheckResultReport(form, new FingerCheckFailureObserver(this, 0));
        } else {
            form.setId(reportId);
            viewModel.requestCheckResultReportDetail(form, new FingerCheckFailureObserver(this, 1));
        }

    }

    /**
     * 安全设置文本
     */
    public final void setTextIfNotEmpty(TextView view, String text) {
        // TextUtils.isEmpty is true for both null and "", so either one leaves the view's current
        // text unchanged.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /**
     * 根据等级设置颜色和背景
     */
    public final void applyPointStyle(TextView pointView, int grade) {
        // Grades 1, 2 and 3 each set a text colour and a matching drawable background. Any other
        // grade, including 0, leaves the view's current style untouched.
        switch (grade) {
            case 1: // 良好
                pointView.setTextColor(Color.parseColor("#39B73C"));
                pointView.setBackgroundResource(R.drawable.app_finger_check_result_item_point_good_bg);
                break;
            case 2: // 正常
                pointView.setTextColor(Color.parseColor("#FF9900"));
                pointView.setBackgroundResource(R.drawable.app_finger_check_result_item_point_normal_bg);
                break;
            case 3: // 较差
                pointView.setTextColor(Color.parseColor("#F25804"));
                pointView.setBackgroundResource(R.drawable.app_finger_check_result_item_point_bad_bg);
                break;
        }
    }

}
