/*
 * A process-wide singleton holding the one ReqCustomerListForm that the tab fragments and the time
 * filter share, plus one change listener. applyTimeRange resets zone to false, page to 1 and page
 * size to 10, then sets start and end times for the chosen range. For ALl, TODAY and WEEK it calls
 * the listener. For MONTH, QUARTER and H_YEAR it only updates the form. The public constructor
 * makes separate instances; only getInstance returns the shared one.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.business.usercenter.customer.model.ReqCustomerListForm;

/**
 * 客户管理请求数据Handler
 */
public class CustomerRequestDataHandler {

    /**
     * Created lazily by getInstance.
     */
    public static CustomerRequestDataHandler instance;

    /**
     * 请求的表单数据
     */
    public ReqCustomerListForm requestForm;

    /**
     * 时间范围切换监听
     */
    public interface ICustomerTimeChangeListener {
        void onTimeChanged(ReqCustomerListForm form);
    }

    /**
     * A single slot, so setting a new listener replaces the previous one.
     */
    public ICustomerTimeChangeListener timeChangeListener;

    /**
     * 获取单例
     */
    public static CustomerRequestDataHandler getInstance() {
        // The null check is repeated inside the lock, so two threads racing here still create just
        // one instance.
        if (null == instance) {
            synchronized (CustomerRequestDataHandler.class) {
                if (null == instance) {
                    instance = new CustomerRequestDataHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Starting form: zone false, page size 10, page 1, the same values applyTimeRange restores.
     */
    public CustomerRequestDataHandler() {
        requestForm = new ReqCustomerListForm();
        requestForm.setZone(false);
        requestForm.setPageSize(10);
        requestForm.setPage(1);
    }

    /**
     * 设置时间范围
     */
    public final void applyTimeRange(CustomerTimeEnum timeEnum) {
        requestForm.setZone(false);
        requestForm.setPage(1);
        requestForm.setPageSize(10);
        switch (timeEnum) {
            case ALl:
                // ALl stores 0 for both start and end.
                requestForm.setEnTime(0L);
                requestForm.setStTime(0L);
                if (null != timeChangeListener) {
                    timeChangeListener.onTimeChanged(requestForm);
                }
                break;
            case TODAY:
                // Start is TimeUtil.e() minus 86400 (24 × 3600); start and end come from two
                // separate calls to e().
                requestForm.setStTime(TimeUtil.e() - 24 * 3600);
                requestForm.setEnTime(TimeUtil.e());
                if (null != timeChangeListener) {
                    timeChangeListener.onTimeChanged(requestForm);
                }
                break;
            case WEEK:
                // Subtracts 604800, which is 7 × 86400.
                requestForm.setStTime(TimeUtil.e() - 24 * 3600 * 7);
                requestForm.setEnTime(TimeUtil.e());
                if (null != timeChangeListener) {
                    timeChangeListener.onTimeChanged(requestForm);
                }
                break;
            case MONTH:
                // Subtracts 2592000, treating a month as 30 days; this case and the two after it
                // do not call the listener.
                requestForm.setStTime(TimeUtil.e() - 24 * 3600 * 30);
                requestForm.setEnTime(TimeUtil.e());
                break;
            case QUARTER:
                // Subtracts 7776000, three 30-day months.
                requestForm.setStTime(TimeUtil.e() - 24 * 3600 * 30 * 3);
                requestForm.setEnTime(TimeUtil.e());
                break;
            case H_YEAR:
                // Subtracts 15552000, six 30-day months, which still fits in an int.
                requestForm.setStTime(TimeUtil.e() - 24 * 3600 * 30 * 6);
                requestForm.setEnTime(TimeUtil.e());
                break;
        }

    }

}
