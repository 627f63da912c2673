package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.model.FilterPannelBean;
import com.belnovia.belnovia.databinding.FragmentFilterPannerBinding;

/**
 * 客户管理筛选面板：按月、季度、半年筛选，或自定义开始、结束时间
 */
public class FilterPannelFragment extends BaseFragment<FragmentFilterPannerBinding> {

    /**
     * 面板的确认与时间选择回调，由筛选弹窗设置
     */
    public interface IFilterPannelClickListener {
        void onConfirm(FilterPannelBean pannel);

        /**
         * @param tab 0 开始时间，1 结束时间
         */
        void onTabSelected(int tab);
    }

    public IFilterPannelClickListener iFilterPannelClickListener;

    /**
     * 确认时交给回调的筛选条件
     */
    public FilterPannelBean timeFilter = new FilterPannelBean();
    public boolean startTimeSelected;
    public boolean endTimeSelected;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_filter_panner;
    }

    @Override
    public final FragmentFilterPannerBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_filter_panner, container, false);
        return new FragmentFilterPannerBinding((RelativeLayout) root,
                root.findViewById(R.id.tv_filter_end_time),
                root.findViewById(R.id.rl_filter_start_time),
                root.findViewById(R.id.tv_filter_start_time),
                (RadioButton) root.findViewById(R.id.month),
                (RadioButton) root.findViewById(R.id.quarter),
                (RadioButton) root.findViewById(R.id.h_yaer),
                root.findViewById(R.id.tv_filter_reset),
                (RadioGroup) root.findViewById(R.id.rg_filter_time),
                root.findViewById(R.id.rl_filter_end_time),
                (TextView) root.findViewById(R.id.tv_filter_confirm));
    }

    @Override
    public final void initView2(View view) {
        // The listener's mode picks the action: 0 start time, 1 end time, 2 reset, 3 confirm.
        binding.footerLayout.setOnClickListener(new FilterPannelClickListener(this, 0));
        binding.contentLayout.setOnClickListener(new FilterPannelClickListener(this, 1));
        binding.hintText.setOnClickListener(new FilterPannelClickListener(this, 2));
        binding.titleText.setOnClickListener(new FilterPannelClickListener(this, 3));
    }
}
