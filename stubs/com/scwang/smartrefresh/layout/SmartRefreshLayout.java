// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served).
// It is the served 2.x kernel (io.github.scwang90:refresh-layout-kernel) with the 1.x API that the
// app calls: the short method and field names of the app's own build of 1.x, 1.x listeners, and
// 1.x headers and footers, which are handed to the kernel through HeaderComponent/FooterComponent.
// The public fields that callers set are handed on to the kernel before it next uses them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.DimensionStatus;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    /** Pull-down refresh is on. */
    public boolean B;
    /** The footer stays below the content once there is no more data. */
    public boolean H;
    /** Duration of the spring-back animations, ms. */
    public int g;
    /** Header height, px, as the kernel holds it. */
    public int v0;
    /** How far the header may be dragged, as a multiple of its height. */
    public float B0;
    /** The kernel's handler; null until the layout is attached. */
    public Handler J0;
    /** Header height, px: the kernel takes it when y0 is changed. */
    public int x0;
    /** Where the header height came from. */
    public DimensionStatus y0;
    /** The 1.x header set last. */
    public RefreshInternal G0;
    public OnRefreshListener W;
    public OnLoadMoreListener V;
    public SimpleMultiPurposeListener b0;

    private DimensionStatus pushedHeaderStatus;

    private final com.scwang.smart.refresh.layout.listener.OnRefreshListener refreshForwarder = layout -> {
        if (W != null) {
            W.onRefresh(this);
        }
        if (b0 != null) {
            b0.onRefresh(this);
        }
    };

    private final com.scwang.smart.refresh.layout.listener.OnLoadMoreListener loadMoreForwarder = layout -> {
        if (V != null) {
            V.onLoadMore(this);
        }
        if (b0 != null) {
            b0.onLoadMore(this);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        B = mEnableRefresh;
        H = mEnableFooterFollowWhenNoMoreData;
        g = mReboundDuration;
        pull();
    }

    /** Hands the fields that callers set on to the kernel, then reads back what the kernel holds. */
    protected void sync() {
        mEnableRefresh = B;
        mEnableFooterFollowWhenNoMoreData = H;
        mReboundDuration = g;
        if (y0 != pushedHeaderStatus && y0 != null) {
            mHeaderHeight = x0;
            mHeaderHeightStatus = y0.kernelStatus;
        }
        mRefreshListener = W != null || b0 != null ? refreshForwarder : null;
        mLoadMoreListener = V != null || b0 != null ? loadMoreForwarder : null;
        pull();
    }

    private void pull() {
        v0 = x0 = mHeaderHeight;
        B0 = mHeaderMaxDragRate;
        J0 = mHandler;
        y0 = pushedHeaderStatus = DimensionStatus.of(mHeaderHeightStatus);
    }

    @Override
    protected void onAttachedToWindow() {
        sync();
        super.onAttachedToWindow();
        pull();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        sync();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        pull();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        sync();
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        sync();
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    protected void setStateRefreshing(boolean notify) {
        sync();
        super.setStateRefreshing(notify);
    }

    @Override
    protected void setStateLoading(boolean notify) {
        sync();
        super.setStateLoading(notify);
    }

    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        sync();
        return super.autoRefresh(delayed, duration, dragRate, animationOnly);
    }

    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout setEnableRefresh(boolean enabled) {
        B = enabled;
        return super.setEnableRefresh(enabled);
    }

    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        H = enabled;
        return super.setEnableFooterFollowWhenNoMoreData(enabled);
    }

    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout setReboundDuration(int duration) {
        g = duration;
        return super.setReboundDuration(duration);
    }

    /** The current state in 1.x terms. */
    public RefreshState getRefreshState() {
        return RefreshState.of(getState());
    }

    // ---- 1.x calls

    // The default creators call c(), d() and e(): settings whose arguments the app's build folded
    // into the calls and which can't be read back from them, so the kernel's defaults stand.
    @Override
    public RefreshLayout c() {
        return this;
    }

    @Override
    public RefreshLayout d() {
        return this;
    }

    @Override
    public RefreshLayout e() {
        return this;
    }

    /** Starts a refresh with the header animation, as if pulled. */
    public boolean m(int delayed, int duration, float dragRate, boolean animationOnly) {
        return autoRefresh(delayed, duration, dragRate, animationOnly);
    }

    /** Starts a refresh, running the header's refresh as well as its animation. */
    public boolean m(int delayed, int duration, float dragRate) {
        return autoRefresh(delayed, duration, dragRate, false);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        W = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        V = listener;
        // the kernel turns load-more on when a listener is set
        super.setOnLoadMoreListener(loadMoreForwarder);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        W = listener;
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        G0 = header;
        super.setRefreshHeader(new HeaderComponent(header, this));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        super.setRefreshFooter(new FooterComponent(footer, this));
        return this;
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(creator);
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(creator);
    }

    /** A 1.x header or footer as the 2.x kernel drives it. */
    public static class Component implements RefreshComponent {
        public final RefreshInternal internal;
        public final RefreshLayout layout;

        public Component(RefreshInternal internal, RefreshLayout layout) {
            this.internal = internal;
            this.layout = layout;
        }

        @NonNull
        @Override
        public View getView() {
            return internal.getView();
        }

        @NonNull
        @Override
        public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
            return internal.getSpinnerStyle().kernelStyle;
        }

        @Override
        public void setPrimaryColors(int... colors) {
            internal.setPrimaryColors(colors);
        }

        @Override
        public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
            internal.onInitialized(() -> layout, height, maxDragHeight);
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            internal.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }

        @Override
        public void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
            internal.k(layout, height, maxDragHeight);
        }

        @Override
        public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
            internal.q(layout, height, maxDragHeight);
        }

        @Override
        public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
            return internal.onFinish(layout, success);
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
            internal.onHorizontalDrag(percentX, offsetX, offsetMax);
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return internal.isSupportHorizontalDrag();
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
            internal.onStateChanged(layout, RefreshState.of(oldState), RefreshState.of(newState));
        }
    }

    public static class HeaderComponent extends Component implements com.scwang.smart.refresh.layout.api.RefreshHeader {
        public HeaderComponent(RefreshHeader header, RefreshLayout layout) {
            super(header, layout);
        }
    }

    public static class FooterComponent extends Component implements com.scwang.smart.refresh.layout.api.RefreshFooter {
        public FooterComponent(RefreshFooter footer, RefreshLayout layout) {
            super(footer, layout);
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            return ((RefreshFooter) internal).setNoMoreData(noMoreData);
        }
    }
}
