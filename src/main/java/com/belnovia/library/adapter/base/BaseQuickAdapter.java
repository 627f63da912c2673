package com.belnovia.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belnovia.library.adapter.base.loadmore.LoadMoreView;
import com.belnovia.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：数据列表、头部、空页面、上拉加载更多、条目与子 View 点击。
 * 子类实现 convert 绑定条目。
 *
 * 调用方对同一成员用了不同的名字：列表为 mData / data / q，上下文为 mContext / n，
 * 点击监听为 mOnItemClickListener / onItemClickListener / f 与 mOnItemChildClickListener /
 * onItemChildClickListener / g，加载更多视图为 mLoadMoreView / loadMoreView / d，头部容器为
 * mHeaderLayout / k，空页面容器为 mEmptyLayout / l。列表与上下文三处始终指向同一对象；
 * 监听与视图取第一个已赋值的。单字母方法是同名操作的另一名称。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /** LoadMoreView.state 的取值 */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public List<T> mData;
    public List<T> data;
    public List<T> q;
    public Context mContext;
    public Context n;
    public Context context;
    public LayoutInflater mLayoutInflater;
    public int mLayoutResId;
    public RecyclerView mRecyclerView;

    public LinearLayout mHeaderLayout;
    public LinearLayout k;
    public LinearLayout mFooterLayout;
    public FrameLayout mEmptyLayout;
    public FrameLayout l;

    public OnItemClickListener mOnItemClickListener;
    public OnItemClickListener onItemClickListener;
    public OnItemClickListener f;
    public OnItemChildClickListener mOnItemChildClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public OnItemChildClickListener g;

    public LoadMoreView mLoadMoreView;
    public LoadMoreView loadMoreView;
    public LoadMoreView d = new SimpleLoadMoreView();
    private RequestLoadMoreListener requestLoadMoreListener;
    private boolean loadMoreEnable;
    private boolean nextLoadEnable;
    private boolean loading;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        setListData(data == null ? new ArrayList<T>() : data);
        if (layoutResId != 0) {
            mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    private void setListData(List<T> list) {
        mData = list;
        data = list;
        q = list;
    }

    // ---------------------------------------------------------------- data

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public T b(int position) {
        return getItem(position);
    }

    public void setNewData(@Nullable List<T> data) {
        setListData(data == null ? new ArrayList<T>() : data);
        if (requestLoadMoreListener != null) {
            nextLoadEnable = true;
            loadMoreEnable = true;
            loading = false;
            currentLoadMoreView().state = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    public void a(@NonNull Collection<? extends T> newData) {
        addData(newData);
    }

    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, mData.size() - internalPosition);
    }

    // ---------------------------------------------------------------- header and empty view

    public int getHeaderLayoutCount() {
        LinearLayout header = headerLayout();
        return header == null || header.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private LinearLayout headerLayout() {
        return mHeaderLayout != null ? mHeaderLayout : k;
    }

    private FrameLayout emptyLayout() {
        return mEmptyLayout != null ? mEmptyLayout : l;
    }

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        LinearLayout layout = headerLayout();
        if (layout == null) {
            layout = new LinearLayout(header.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mHeaderLayout = layout;
            k = layout;
        }
        int childCount = layout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        layout.addView(header, index);
        if (layout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return index;
    }

    public int D(View header) {
        return addHeaderView(header);
    }

    public int d(View header) {
        return addHeaderView(header);
    }

    public int c(View header, int index) {
        return addHeaderView(header, index);
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
        return mFooterLayout.getChildCount() - 1;
    }

    /** 数据为空时整屏显示的视图 */
    public void setEmptyView(View emptyView) {
        FrameLayout layout = emptyLayout();
        boolean insert = false;
        if (layout == null) {
            layout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            layout.setLayoutParams(layoutParams);
            mEmptyLayout = layout;
            l = layout;
            insert = true;
        }
        layout.removeAllViews();
        layout.addView(emptyView);
        if (insert && getEmptyViewCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void B(View emptyView) {
        setEmptyView(emptyView);
    }

    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public void A(@LayoutRes int layoutResId, ViewGroup viewGroup) {
        setEmptyView(layoutResId, viewGroup);
    }

    /** 用已绑定的 RecyclerView 填充空页面，需先 bindToRecyclerView */
    public void setEmptyView(@LayoutRes int layoutResId) {
        setEmptyView(layoutResId, mRecyclerView);
    }

    public void C(@LayoutRes int layoutResId) {
        setEmptyView(layoutResId);
    }

    public int getEmptyViewCount() {
        FrameLayout layout = emptyLayout();
        if (layout == null || layout.getChildCount() == 0) {
            return 0;
        }
        return mData.size() == 0 ? 1 : 0;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void f(RecyclerView recyclerView) {
        bindToRecyclerView(recyclerView);
    }

    // ---------------------------------------------------------------- load more

    private LoadMoreView currentLoadMoreView() {
        return mLoadMoreView != null ? mLoadMoreView : loadMoreView != null ? loadMoreView : d;
    }

    public void setLoadMoreView(LoadMoreView view) {
        mLoadMoreView = view;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        requestLoadMoreListener = listener;
        loadMoreEnable = true;
        nextLoadEnable = true;
        loading = false;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        setOnLoadMoreListener(listener, mRecyclerView);
    }

    public void E(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener, recyclerView);
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            currentLoadMoreView().state = STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public void N(boolean enable) {
        setEnableLoadMore(enable);
    }

    public int getLoadMoreViewCount() {
        if (requestLoadMoreListener == null || !loadMoreEnable || currentLoadMoreView() == null) {
            return 0;
        }
        return mData.size() == 0 ? 0 : 1;
    }

    public int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    /** 本页加载完成，还有下一页 */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = true;
        currentLoadMoreView().state = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void s() {
        loadMoreComplete();
    }

    /** 没有更多数据 */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = false;
        currentLoadMoreView().state = STATUS_END;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void t() {
        loadMoreEnd();
    }

    /** 加载失败，点击加载更多视图重试 */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        currentLoadMoreView().state = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void u() {
        loadMoreFail();
    }

    /**
     * 第一页不满一屏时关闭加载更多：先关掉，等列表排好后若最后一项没有完全显示（数据超过一屏）再打开。
     */
    public void disableLoadMoreIfNotFullPage() {
        if (mRecyclerView == null) {
            return;
        }
        final RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        setEnableLoadMore(false);
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int last = -1;
                if (manager instanceof LinearLayoutManager) {
                    last = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) manager;
                    int[] positions = grid.findLastCompletelyVisibleItemPositions(new int[grid.getSpanCount()]);
                    for (int position : positions) {
                        last = Math.max(last, position);
                    }
                }
                if (last + 1 != getItemCount()) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    public void z() {
        disableLoadMoreIfNotFullPage();
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) {
            return;
        }
        LoadMoreView view = currentLoadMoreView();
        if (view.state != STATUS_DEFAULT || !nextLoadEnable) {
            return;
        }
        view.state = STATUS_LOADING;
        if (!loading) {
            loading = true;
            if (mRecyclerView != null) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        requestLoadMoreListener.onLoadMoreRequested();
                    }
                });
            } else {
                requestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    private void bindLoadMore(K holder) {
        LoadMoreView view = currentLoadMoreView();
        view.setLoadingVisible(holder, view.state == STATUS_LOADING);
        view.setLoadFailVisible(holder, view.state == STATUS_FAIL);
        view.setLoadEndVisible(holder, view.state == STATUS_END);
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener != null ? mOnItemClickListener : onItemClickListener != null ? onItemClickListener : f;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener != null ? mOnItemChildClickListener
                : onItemChildClickListener != null ? onItemChildClickListener : g;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headerCount;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        return adjPosition - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        n = mContext;
        context = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case LOADING_VIEW:
                holder = createBaseViewHolder(parent, currentLoadMoreView().getLayoutId());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (currentLoadMoreView().state == STATUS_FAIL) {
                            currentLoadMoreView().state = STATUS_DEFAULT;
                            notifyItemChanged(getLoadMoreViewPosition());
                        }
                    }
                });
                break;
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(headerLayout()));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(emptyLayout()));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindItemClick(holder);
                break;
        }
        holder.adapter = this;
        return holder;
    }

    /** The header, footer, empty and load-more items take the whole width of a staggered grid. */
    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if ((type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW)
                && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener listener = getOnItemClickListener();
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(BaseQuickAdapter.this, position - getHeaderLayoutCount());
                }
            }
        });
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    // ---------------------------------------------------------------- callbacks

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
