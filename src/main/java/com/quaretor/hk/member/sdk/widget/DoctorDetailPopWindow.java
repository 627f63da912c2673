/*
 * Shows a doctor's profile card as a full-width popup built from a DoctorInfoBean, with avatar,
 * name, practice years, job title and description. Dimming the host activity's window happens in
 * the constructor, and the dismiss listener restores it. Tapping the collect button only reports
 * to the SelectOnItemListener; the popup never toggles its own state, so callers restyle the
 * button by calling setCollectStatus with updated data.
 */
package com.quaretor.hk.member.sdk.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quaretor.hk.member.sdk.R;
import com.quaretor.hk.member.sdk.model.DoctorInfoBean;
import com.quaretor.hk.member.sdk.util.GlideLoadUtils;

/**
 * Describe: 弹窗
 */
public class DoctorDetailPopWindow extends PopupWindow {

    /**
     * The host activity whose window alpha is dimmed and restored.
     */
    private Activity mContext;
    private SelectOnItemListener mSelectOnItemListener;
    /**
     * These fields are public and used by setCollectStatus after construction.
     */
    public DoctorInfoBean mDoctorInfoBean;
    public ImageView ivCollect;
    public TextView tvCollect;
    public LinearLayout llCollect;

    /**
     * The bean must be non-null, since its getters are read directly while the views are filled.
     */
    public DoctorDetailPopWindow(Activity context, DoctorInfoBean doctorInfoBean) {
        super(context);
        this.mContext = context;
        this.mDoctorInfoBean = doctorInfoBean;

        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_doctor_detail_ump, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //是否可触摸
        setTouchable(true);
        setFocusable(true);
        // A non-null background lets outside touches and Back dismiss the popup on older Android
        // versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // Dimming starts at construction, not when shown, and is undone only through onDismiss.
        setWindowDarken(true);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 设置动画
        setAnimationStyle(R.style.take_photo_anim);

        //关闭时恢复背景透明度
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowDarken(false);
            }
        });
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvCollect = view.findViewById(R.id.tv_collect);
        llCollect = view.findViewById(R.id.ll_collect);
        ivCollect = view.findViewById(R.id.iv_collect_icon);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tvPractise = view.findViewById(R.id.tv_practise);
        TextView tvJobTitle = view.findViewById(R.id.tv_job_title);
        TextView tvDetail = view.findViewById(R.id.tv_detail);
        tvDetail.setText(this.mDoctorInfoBean.getDescription());
        tv_name.setText(this.mDoctorInfoBean.getName());

        // The practice year is passed as the format argument of the string resource.
        tvPractise.setText(mContext.getString(R.string.label_entire_period_of_actual_operation, mDoctorInfoBean.getPracticeYear()));
        String jobTitle = mDoctorInfoBean.getJobTitle();
        // Maps the job title code to a label; any other value, including null, leaves the text as
        // inflated from the layout.
        if ("ATTENDING".equals(jobTitle)) {
            tvJobTitle.setText(mContext.getString(R.string.attending_doctor));
        } else if ("RESIDENTSRESIDENTS".equals(jobTitle)) {
            tvJobTitle.setText(mContext.getString(R.string.residents));
        } else if ("DEPUTYCHIEFPHYSICIAN".equals(jobTitle)) {
            tvJobTitle.setText(mContext.getString(R.string.deputy_chief_physician));
        } else if ("CHIEFPHYSICIAN".equals(jobTitle)) {
            tvJobTitle.setText(mContext.getString(R.string.chief_physician));
        }
        llCollect.setOnClickListener(new View.OnClickListener() {


            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener the tap is only tracked; nothing changes on screen.
                if (mSelectOnItemListener != null) {
                    mSelectOnItemListener.collect();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Sets the button's look from the bean's initial favorite flag.
        setCollectStatus(mDoctorInfoBean);
        // Loads the avatar cropped to a circle, using icon_default_man as placeholder.
        GlideLoadUtils.getInstance().glideLoadCircle(mContext, mDoctorInfoBean.getHeadImg(), ivIcon
                , R.drawable.icon_default_man);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bool is show shadow
     */
    private void setWindowDarken(boolean bool) {
        // 0.5 dims the whole activity behind the popup; 1 restores full opacity.
        if (bool) {
            WindowManager.LayoutParams lp = mContext.getWindow()
                    .getAttributes();
            lp.alpha = 0.5f;
            mContext.getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = mContext.getWindow()
                    .getAttributes();
            lp.alpha = 1f;
            mContext.getWindow().setAttributes(lp);
        }
    }

    /**
     * With isFavorite true the button gets btn_collected_bg, white text and icon_collect; with
     * false it gets btn_collect_bg, collected_color text and icon_collected.
     */
    public void setCollectStatus(DoctorInfoBean doctorInfoBean) {
        llCollect.setBackground(doctorInfoBean.isFavorite() ? mContext.getResources().getDrawable(R.drawable.btn_collected_bg) :
                mContext.getResources().getDrawable(R.drawable.btn_collect_bg));
        tvCollect.setTextColor(!doctorInfoBean.isFavorite() ? mContext.getResources().getColor(R.color.collected_color) :
                mContext.getResources().getColor(R.color.white));
        ivCollect.setImageDrawable(!doctorInfoBean.isFavorite() ? mContext.getResources().getDrawable(R.drawable.icon_collected) :
                mContext.getResources().getDrawable(R.drawable.icon_collect));
    }

    public void setSelectOnItemListener(SelectOnItemListener selectOnItemListener) {
        this.mSelectOnItemListener = selectOnItemListener;
    }


    /**
     * Implemented by the caller to handle a collect tap and then call setCollectStatus.
     */
    public interface SelectOnItemListener {
        void collect();
    }
}
