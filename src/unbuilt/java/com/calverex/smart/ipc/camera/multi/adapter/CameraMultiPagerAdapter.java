/*
 * Splits a flat camera list into pages of channel cameras, each shown by a GridRecyclerView that
 * is cached per page index in mArrayMap and reused by later instantiate calls. Only the page at
 * curPagerIndex is asked to fetch: a page or list change releases the old page's grid and fetches
 * the new one. Before that, autoCheckDestroy gives beans that sit on both the old and the new page
 * a fresh no-release index from MultiCameraBean. Each list or page change also updates the focused
 * camera in CameraCacheManager, and getItemPosition returns POSITION_NONE so that
 * notifyDataSetChanged rebuilds every loaded page.
 */
package com.calverex.smart.ipc.camera.multi.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.multi.camera.CameraCacheManager;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.GridRecyclerView;
import com.calverex.smart.ipc.camera.multi.listener.OnCameraItemListener;
import com.calverex.smart.ipc.camera.multi.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CameraMultiPagerAdapter extends PagerAdapter {
    public static final String TAG = "CameraMultiPagerAdapter";
    /**
     * Grids keyed by page index; entries stay after destroyItem, so a page that comes back reuses
     * its grid.
     */
    private ArrayMap<Integer, GridRecyclerView> mArrayMap;
    private final Context mContext;
    private List<MultiCameraBean> mMultiCameraList;
    private int channel;
    private OnCameraItemListener mItemListener;
    private int screenWidth;
    private int screenHeight;
    /**
     * -1 means no page has been chosen yet; pause and resume do nothing in that state.
     */
    private int curPagerIndex = -1;
    private final CameraCacheManager mCacheManager;

    public CameraMultiPagerAdapter(Context context, OnCameraItemListener itemListener) {
        mItemListener = itemListener;
        mContext = context;
        mArrayMap = new ArrayMap<>();
        mCacheManager = CameraCacheManager.getInstance();
    }

    /**
     * Compares two pages of the same list, which is how plain page swipes are handled.
     */
    public void autoCheckDestroy(List<MultiCameraBean> cameraBeanList, int curIndex, int channel, int checkIndex, int channel2) {
        autoCheckDestroy(cameraBeanList, curIndex, channel, cameraBeanList, checkIndex, channel2);
    }

    /**
     * Slices out the old page, [curIndex * channel, (curIndex + 1) * channel), and the new page
     * the same way; page 1 with 4 cells is [4, 8). Matching uses ==, so only the same bean
     * instances are marked, and the call stops early when ListUtil.subList returns null for either
     * slice.
     */
    private void autoCheckDestroy(List<MultiCameraBean> oldList, int curIndex, int channel, List<MultiCameraBean> cameraBeanList, int checkIndex, int channel2) {
        // A new index is taken even when one of the slices turns out null and nothing gets marked.
        int noReleaseIndex = MultiCameraBean.autoSetNoReleaseIndex();
        List<MultiCameraBean> cameraList = ListUtil.subList(oldList, curIndex * channel, channel * (1 + curIndex));
        if (cameraList == null) {
            return;
        }
        List<MultiCameraBean> listBeans = ListUtil.subList(cameraBeanList, checkIndex * channel2, channel2 * (checkIndex + 1));
        if (listBeans == null) {
            return;
        }
        for (MultiCameraBean bean2 : listBeans) {
            for (MultiCameraBean bean1 : cameraList) {
                if (bean2 == bean1) {
                    bean2.setNoReleaseIndex(noReleaseIndex);
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Before setCameraList sets a channel there are no pages, which also avoids dividing by
        // zero below.
        if (channel == 0) return 0;
        int size = 0;
        if (mMultiCameraList != null) {
            size = mMultiCameraList.size();
        }
        // Ceiling division: 10 cameras with 4 per page give 2 remainder 2, so 3 pages; 8 cameras
        // give exactly 2.
        if (size % channel == 0) {
            return size / channel;
        } else {
            return (size / channel) + 1;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GridRecyclerView gridRecyclerView = mArrayMap.get(position);
        if (gridRecyclerView == null) {
            gridRecyclerView = new GridRecyclerView(mContext);
            container.addView(gridRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mArrayMap.put(position, gridRecyclerView);
        }
        gridRecyclerView.setCameraVideoViewList(mMultiCameraList, channel, position, mItemListener);
        gridRecyclerView.updateWidgetSize(screenWidth, screenHeight);
        // A new grid was added to the container just above, and a reused one may still be
        // attached; it is detached first because addView rejects a child that already has a
        // parent.
        ViewParent parent = gridRecyclerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(gridRecyclerView);
        }
        // Pages instantiated next to the current one are laid out but not fetched.
        if (position == curPagerIndex) {
            gridRecyclerView.fetchData();
        }
        L.i(TAG, "instantiateItem: position: " + position + " curPagerIndex: " + curPagerIndex);
        container.addView(gridRecyclerView);
        return gridRecyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; the grid stays in mArrayMap for reuse.
        container.removeView((View) object);
    }

    public void pauseActivity() {
        if (curPagerIndex == -1) {
            return;
        }
        // Takes a new no-release index without marking any bean, then releases the visible grid.
        MultiCameraBean.autoSetNoReleaseIndex();
        GridRecyclerView gridRecyclerView = mArrayMap.get(curPagerIndex);
        if (gridRecyclerView != null) {
            gridRecyclerView.release();
        }
    }

    public void resumeActivity() {
        if (curPagerIndex == -1) {
            return;
        }
        GridRecyclerView gridRecyclerView = mArrayMap.get(curPagerIndex);
        if (gridRecyclerView != null) {
            gridRecyclerView.fetchData();
        }
        // Rebuilds every loaded page, since getItemPosition returns POSITION_NONE.
        notifyDataSetChanged();
    }

    public void setCameraList(List<MultiCameraBean> cameraBeanList, ViewPager viewPager, int channel, boolean isKeepFocus) {
        L.i(TAG, "setCameraList: channel: " + channel + " isKeepFocus: " + isKeepFocus + " cameraList: " + (cameraBeanList == null ? null : cameraBeanList.size()));
        List<MultiCameraBean> oldList = mMultiCameraList;
        if (cameraBeanList != null) {
            mMultiCameraList = new ArrayList<>(cameraBeanList);
        } else {
            mMultiCameraList = null;
        }
        // The focused camera's place in the new list picks the starting page: index 5 with 4 per
        // page gives page 1, and a camera that is not found gives page 0. channel must be non-zero
        // when the camera is found.
        int focusIndex = ListUtil.getIndexObject(cameraBeanList, mCacheManager.getFocusCameraBean());
        int curIndex;
        if (focusIndex == -1) {
            curIndex = 0;
        } else {
            curIndex = focusIndex / channel;
        }
        // Must run before this.channel is overwritten below, so the old page is sliced with the
        // old page size and the new page with the new one.
        autoCheckDestroy(oldList, curPagerIndex, this.channel, mMultiCameraList, curIndex, channel);
        if (curPagerIndex != -1) {
            GridRecyclerView gridRecyclerView = mArrayMap.get(curPagerIndex);
            if (gridRecyclerView != null) {
                gridRecyclerView.release();
            }
        }
        this.channel = channel;
        L.i(TAG, "setCameraList: curPagerIndex: " + curPagerIndex + " index: " + focusIndex + " curIndex: " + curIndex);
        curPagerIndex = curIndex;
        notifyDataSetChanged();
        // Called after notifyDataSetChanged so the pager already knows the new page count.
        viewPager.setCurrentItem(curPagerIndex, false);
        // Keeps the same focused bean only when asked and when it is still in the list; otherwise
        // the first bean of the chosen page gets focus, for example index 4 for page 1 with 4 per
        // page.
        if (isKeepFocus && focusIndex != -1) {
            mCacheManager.setFocusCameraBean(ListUtil.getListObject(cameraBeanList, focusIndex));
        } else {
            mCacheManager.setFocusCameraBean(ListUtil.getListObject(mMultiCameraList, curPagerIndex * channel));
        }
    }

    /**
     * pagerIndex must be below getCount, since the page's first bean is read with get: page 2 with
     * 4 per page focuses bean 8.
     */
    public void setCurPagerIndex(int pagerIndex) {
        L.i(TAG, "setCurPagerIndex: pagerIndex: " + pagerIndex);
        if (mMultiCameraList == null) {
            return;
        }
        autoCheckDestroy(mMultiCameraList, curPagerIndex, channel, pagerIndex, channel);
        if (curPagerIndex != -1) {
            GridRecyclerView gridRecyclerView = mArrayMap.get(curPagerIndex);
            if (gridRecyclerView != null) {
                gridRecyclerView.release();
            }
        }
        curPagerIndex = pagerIndex;
        mCacheManager.setFocusCameraBean(mMultiCameraList.get(pagerIndex * channel));
        GridRecyclerView camView = mArrayMap.get(curPagerIndex);
        if (camView != null) {
            camView.fetchData();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Stored for pages made later and also pushed to every grid already cached.
     */
    public void updateWidgetSize(int widgetWidth, int widgetHeight) {
        screenWidth = widgetWidth;
        screenHeight = widgetHeight;
        for (Map.Entry<Integer, GridRecyclerView> mapItem : mArrayMap.entrySet()) {
            GridRecyclerView gridRecyclerView = mapItem.getValue();
            gridRecyclerView.updateWidgetSize(widgetWidth, widgetHeight);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Returns the key set of the cache manager's shared map, so it covers every bean with a cached
     * view, not just this adapter's list, and it follows later changes to that map.
     */
    public Set<MultiCameraBean> getUserList() {
        return mCacheManager.getCameraViewMap().keySet();
    }
}
