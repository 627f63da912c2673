package com.belnovia.belnovia.business.usercenter.task;

import android.view.View;

import com.belnovia.belnovia.business.usercenter.task.model.ProgressBean;

import java.util.List;

/**
 * Forwards a progress-item click together with its list, bean and position. Every type value calls
 * the same fragment method.
 */
public final class TaskSignItemClickListener implements View.OnClickListener {

    // selects which item this shared listener is bound to
    public final int type;
    public final TaskSignFragment fragment;
    public final List list;
    public final ProgressBean.ListBean bean;
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.openTaskTarget(this.list, this.bean, this.index);
                return;
            default:
                this.fragment.openTaskTarget(this.list, this.bean, this.index);
                return;
        }
    }

    /**
     * Argument order matters: index is the item index, and type comes after it.
     */
    public TaskSignItemClickListener(TaskSignFragment fragment, List list, ProgressBean.ListBean bean, int index, int type) {
        this.type = type;
        this.fragment = fragment;
        this.list = list;
        this.bean = bean;
        this.index = index;
    }
}
