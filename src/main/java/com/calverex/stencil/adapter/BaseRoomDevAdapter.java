/*
 * Pages per-room device lists in a ViewPager: each page is a RecyclerView, and each room id maps
 * to one list adapter built by the subclass through generateListAdapter. Room order comes from
 * updateRoomUIData, which replaces the room list only when its size or any entry differs. Device
 * data then arrives through updateHomeUIBeanData, which attaches each room's adapter to its page,
 * feeds it the subclass-filtered items and notifies by DiffUtil against a cached copy of the
 * previous data. Pages are created once, kept by position in mDataViews and never removed.
 */
package com.calverex.stencil.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;

import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.uiadapter.R;
import com.calverex.stencil.bean.IDevUIBean;
import com.calverex.smart.device.list.api.bean.RoomUIBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class BaseRoomDevAdapter<T extends IDevUIBean> extends PagerAdapter {

  public List<RecyclerView> mDataViews;

  public Map<Long, RecyclerView.Adapter> mAdapterMap;

  private final WeakReference<Activity> mWeakActivity;

  private final LayoutInflater mLayoutInflater;

  private List<RoomUIBean> mRoomList;

  /**
   * Last device list given to updateHomeUIBeanData; it is the old side of the next diff.
   */
  private List<T> mUIBeanList;

  private RecyclerView.OnScrollListener mOnScrollListener;

  public Context mContext;

  public BaseRoomDevAdapter(Activity activity) {
    this.mWeakActivity = new WeakReference<>(activity);
    this.mContext = mWeakActivity.get();
    this.mLayoutInflater = LayoutInflater.from(mWeakActivity.get());
    this.mDataViews = new ArrayList<>();
    this.mRoomList = new ArrayList<>();
    this.mAdapterMap = new HashMap<>();
    this.mUIBeanList = new ArrayList<>();
  }

  private void setRecyclerViewLayoutManager(RecyclerView recyclerView) {
    CatchLinearLayoutManager linearLayoutManager = new
        CatchLinearLayoutManager(mWeakActivity.get());
    recyclerView.setLayoutManager(linearLayoutManager);
  }

  /**
   * Rebuilds the cache in the order of uiBeans: a cached bean with the same id is updated in place
   * and kept, otherwise a copy is stored, and cached beans missing from uiBeans are dropped.
   * Example: cache [A1, B1] and input [B2, C2] give [B1 updated from B2, copy of C2].
   */
  private void updateHomeUIBeanCacheData(List<T> uiBeans, List<T> cache) {
    List<T> merged = new ArrayList<>();
    for (T t : uiBeans) {
      boolean isIdExist = false;
      for (T cacheT : cache) {
        if (cacheT.getId().equals(t.getId())) {
          cacheT.updateByOther(t);
          merged.add(cacheT);
          isIdExist = true;
          break;
        }
      }
      if (!isIdExist) {
        merged.add((T) t.getCopy());
      }
    }
    // Cleared only after merging, because merged holds the cached objects that clearing first
    // would lose.
    cache.clear();
    cache.addAll(merged);
  }

  /**
   * Page views in mDataViews survive this, so instantiateItem reuses them.
   */
  public void clear() {
    mAdapterMap.clear();
    mRoomList.clear();
    mUIBeanList.clear();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Pages are never removed from the container or mDataViews, so a page coming back into range
    // reuses its cached RecyclerView.
    LogUtil.e("huohuo", "destroyItem  position " + position + " room " + mRoomList.size() + " " +
        "mAdapterMap " + mAdapterMap.size());
  }

  public boolean hasCurrentListOnTop(int position) {
    // Positions with no page created yet report false; an offset of zero or less means the list is
    // at its top.
    if (position >= 0 && position < getCount() && position < mDataViews.size()) {
      RecyclerView recyclerView = mDataViews.get(position);
      return recyclerView.computeVerticalScrollOffset() <= 0;
    }
    return false;
  }

  @Override
  public int getCount() {
    return mRoomList.size();
  }

  @Override
  public Object instantiateItem(ViewGroup parent, int position) {
    RecyclerView dataView;
    // New pages are appended, so mDataViews index matches position only if pages are first created
    // in ascending order with no gaps.
    if (position < mDataViews.size()) {
      dataView = mDataViews.get(position);
    } else {
      dataView = (RecyclerView) mLayoutInflater.inflate(R.layout.layout_family_home_dev_list,
          null);
      setRecyclerViewLayoutManager(dataView);
      mDataViews.add(dataView);
      parent.addView(dataView);
    }
    // Removing first keeps a reused page from getting the same listener twice.
    if (mOnScrollListener != null) {
      dataView.removeOnScrollListener(mOnScrollListener);
      dataView.addOnScrollListener(mOnScrollListener);
    }
    dataView.setHasFixedSize(false);
    // Turning off change animations stops rows from cross-fading when items are rebound after
    // notify.
    RecyclerView.ItemAnimator animator = dataView.getItemAnimator();
    ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    RecyclerView.Adapter adapter;
    // If the room has no adapter yet, the page keeps whatever adapter it had, and
    // updateHomeUIBeanData attaches one later.
    if (mRoomList.isEmpty() || position >= mRoomList.size() || !mAdapterMap.containsKey(mRoomList.get(position).getId())) {
      LogUtil.e("huohuo", "can not found adapter position " + position);
    } else {
      adapter = mAdapterMap.get(mRoomList.get(position).getId());
      dataView.setAdapter(adapter);
    }
    return dataView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return object == view;
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes every notifyDataSetChanged reinstantiate all pages, which here rebinds
    // the cached RecyclerViews.
    return POSITION_NONE;
  }

  /**
   * Hook for subclasses: returning true resets the layout manager on pages whose adapter changes,
   * and forces a full notify instead of a diff.
   */
  public boolean adapterTypePrepare(int actualSize) {
    return false;
  }

  public boolean useDiffNotify() {
    return true;
  }

  public abstract RecyclerView.Adapter generateListAdapter(int actualSize, long roomId);

  public abstract List<T> filter(List<T> sourceData, long roomId);

  public abstract void onDestroy();

  @Override
  public CharSequence getPageTitle(int position) {
    return mRoomList.get(position).getName();
  }

  public boolean isSlideToBottom(int index) {
    RecyclerView recyclerView = mDataViews.get(index);
    if (recyclerView == null) {
      return false;
    }
    int extent = recyclerView.computeVerticalScrollExtent();
    int range = recyclerView.computeVerticalScrollRange();
    int offset = recyclerView.computeVerticalScrollOffset();
    // Also true when the content is shorter than the page: offset 0 plus extent 800 against range
    // 600 counts as bottom.
    return offset + extent >= range;
  }


  /**
   * Existing pages get the listener now; pages created later get it in instantiateItem.
   */
  public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
    this.mOnScrollListener = onScrollListener;
    if (mDataViews != null) {
      for (RecyclerView view : mDataViews) {
        view.addOnScrollListener(onScrollListener);
      }
    }
  }

  @Deprecated
  public void updateData(List<RoomUIBean> roomList, List<T> totalData) {
    mRoomList.clear();
    mRoomList.addAll(roomList);
    for (int i = 0; i < mRoomList.size(); i++) {
      long roomId = mRoomList.get(i).getId();
      RecyclerView.Adapter adapter;
      if (mAdapterMap.containsKey(roomId)) {
        adapter = mAdapterMap.get(roomId);
      } else {
        adapter = generateListAdapter(totalData.size(), roomId);
        mAdapterMap.put(roomId, adapter);
      }
      if (adapter instanceof IDevListAdapter) {
        ((IDevListAdapter) adapter).setData(filter(totalData, mRoomList.get(i).getId()));
      }
    }
  }

  public void updateHomeUIBeanData(List<T> uiBeans) {
    // Computed once from the total item count and applied to every room.
    boolean adapterTypePrepare = adapterTypePrepare(uiBeans.size());
    for (int i = 0; i < mRoomList.size(); i++) {
      long roomId = mRoomList.get(i).getId();
      RecyclerView.Adapter adapter;
      if (mAdapterMap.containsKey(roomId)) {
        adapter = mAdapterMap.get(roomId);
      } else {
        adapter = generateListAdapter(uiBeans.size(), roomId);
        mAdapterMap.put(roomId, adapter);
      }
      // A page is re-pointed only when it exists and holds a different adapter; pages not yet
      // created pick the adapter up in instantiateItem.
      if (i < mDataViews.size() && !Objects.equals(mDataViews.get(i).getAdapter(), adapter)) {
        if (adapterTypePrepare) {
          setRecyclerViewLayoutManager(mDataViews.get(i));
        }
        mDataViews.get(i).setAdapter(adapter);
      }
      // Adapters that do not implement IDevListAdapter get neither data nor a notify here.
      if (adapter instanceof IDevListAdapter) {
        IDevListAdapter<T> listAdapter = (IDevListAdapter<T>) adapter;
        List<T> filterList = filter(uiBeans, roomId);
        listAdapter.setData(filterList);
        // The adapter already holds the new list when updates are dispatched. A diff runs only
        // when the room had items before and has items now; 0 devices going to 3, or 3 going to 0,
        // gets a full notify.
        if (useDiffNotify() && !adapterTypePrepare) {
          List<T> oldT = filter(mUIBeanList, roomId);
          List<T> newT = filter(uiBeans, roomId);
          if (!oldT.isEmpty()&&!newT.isEmpty()){
            DiffUtil.DiffResult diffResult = listAdapter.calcDiffResult(oldT, newT);
            if (diffResult != null) {
              diffResult.dispatchUpdatesTo(adapter);
            }
          }else {
            adapter.notifyDataSetChanged();
          }
        } else {
          adapter.notifyDataSetChanged();
        }
      }
    }
    // Updated after the loop so that every room is diffed against the same previous data.
    updateHomeUIBeanCacheData(uiBeans, mUIBeanList);
  }

  public boolean updateRoomUIData(List<RoomUIBean> roomList) {
    boolean needUpdate = false;
    // The comparison is positional, so the same rooms in a new order also count as a change; the
    // caller learns this from the return value.
    if (mRoomList.size() != roomList.size()) {
      needUpdate = true;
    } else {
      for (int i = 0; i < mRoomList.size(); i++) {
        if (!roomList.get(i).equals(mRoomList.get(i))) {
          needUpdate = true;
          break;
        }
      }
    }
    if (needUpdate) {
      mRoomList.clear();
      mRoomList.addAll(roomList);
    }
    return needUpdate;
  }
}
