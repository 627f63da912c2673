package com.aldetec.hanwei.common.widgets.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * The app's load-more footer: a loading row while more is loaded, a failure row when loading
 * failed, and the complete text (setCompleteContent) once there is no more data.
 */
public class SmartRefreshCustomerFooter extends InternalAbstract implements RefreshFooter {
    public View loadingView;
    public View loadFailView;
    public TextView loadEndView;
    public boolean noMoreData = false;

    public SmartRefreshCustomerFooter(Context context) {
        this(context, null);
    }

    public SmartRefreshCustomerFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshCustomerFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.common_nomal_view_load_more, this, true);
        loadingView = rootView.findViewById(R.id.ll_load_more_loading_view);
        loadFailView = rootView.findViewById(R.id.fl_load_more_load_fail_view);
        loadEndView = rootView.findViewById(R.id.load_more_load_end_view);
    }

    /** The text shown once everything is loaded. */
    public void setCompleteContent(String content) {
        loadEndView.setText(content);
    }

    @Override
    public void o(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case PullUpToLoad:
            case Loading:
                loadingView.setVisibility(VISIBLE);
                loadFailView.setVisibility(GONE);
                loadEndView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public boolean a(boolean noMoreData) {
        this.noMoreData = noMoreData;
        loadingView.setVisibility(noMoreData ? GONE : VISIBLE);
        loadFailView.setVisibility(GONE);
        loadEndView.setVisibility(noMoreData ? VISIBLE : GONE);
        return true;
    }

    @Override
    public int l(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            loadingView.setVisibility(success ? VISIBLE : GONE);
            loadFailView.setVisibility(success ? GONE : VISIBLE);
        }
        return super.l(refreshLayout, success);
    }
}
