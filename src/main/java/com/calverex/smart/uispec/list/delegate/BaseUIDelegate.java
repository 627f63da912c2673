/*
 * Base for one row type: a subclass supplies the layout id, a holder factory, an item type check,
 * the binding and an optional IOperator. On create, the layout is inflated, wrapped in a holder,
 * and AbsTextViewHolder instances receive the HolderViewListener. On bind, the operator attaches
 * its listeners to the holder, updateViewHolder fills it from the item, and the HolderViewListener
 * is told about the holder and item. The unchecked casts to V and T are sound only because
 * isForViewType chose this delegate for that item and onCreateViewHolder built a V.
 */
package com.calverex.smart.uispec.list.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder;

import java.util.List;

/**
 * @Description UIItem的适配管理器，负责具体UIItem的初始化以及数据绑定
 */
public abstract class BaseUIDelegate<T extends IUIItemBean, V extends RecyclerView.ViewHolder> extends AdapterDelegate<List<IUIItemBean>> {
    private IOperator mOperator;
    private boolean hasOperatorInit = false;
    public Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Set through setHolderViewListener and used at both create and bind time; subclasses read it
     * directly.
     */
    public HolderViewListener<V, T> mHolderViewListener;

    public BaseUIDelegate(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup mViewGroup) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the row itself.
        V mViewHolder = generateViewHolder(mLayoutInflater.inflate(getLayoutResId(), mViewGroup, false));
        // The listener is handed over only here, so holders built before setHolderViewListener is
        // called keep the earlier value unless a subclass sets it again on bind.
        if (mViewHolder instanceof AbsTextViewHolder) {
            // 基类设置
            ((AbsTextViewHolder) mViewHolder).setHoldViewInterface(mHolderViewListener);
        }
        return mViewHolder;
    }

    /**
     * 实例化ViewHolder
     *
     * @param mRootView item根布局
     */
    public abstract V generateViewHolder(View mRootView);

    public abstract int getLayoutResId();

    @Override
    public boolean isForViewType(@NonNull List<IUIItemBean> items, int position) {
        // Delegates the choice to the subclass's type check on the item at this position.
        return isUIItemBeanYouT(items.get(position));
    }

    public abstract boolean isUIItemBeanYouT(IUIItemBean mIUIItemBean);

    @Override
    public void onBindViewHolder(@NonNull List<IUIItemBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The operator comes from generateOperator when hasOperatorInit is false; a null result
        // means no listeners are attached.
        if (!hasOperatorInit) {
            mOperator = generateOperator();
        }
        if (mOperator != null) {
            mOperator.listenerBind(holder);
        }
        // Payloads are not read, so every bind is a full update of the row.
        updateViewHolder((V) holder, (T) items.get(position));
        // Called after updateViewHolder, so the listener sees the holder already filled with this
        // item's data.
        if (mHolderViewListener != null) {
            mHolderViewListener.onGetHolder((V) holder, (T) items.get(position));
        }
    }

    @Nullable
    public abstract IOperator generateOperator();

    public void setHolderViewListener(HolderViewListener<V, T> mHolderViewListener) {
        this.mHolderViewListener = mHolderViewListener;
    }

    public abstract void updateViewHolder(V holder, T uiItemBeanYouT);

    public interface HolderViewListener<V extends RecyclerView.ViewHolder, T extends IUIItemBean> {
        void onGetHolder(V holder, T uiItemBean);
    }
}
