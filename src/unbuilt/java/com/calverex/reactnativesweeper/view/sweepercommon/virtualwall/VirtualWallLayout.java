/*
 * Manages the virtual walls on the map, each a full-size VirtualWallView holding a two-point line.
 * Walls come either from stored area data or from a request that places a default line near the
 * middle of the view, and only one wall may be unfinished at a time. Scale and translate gestures
 * are forwarded to every wall, and a touch that no wall consumes ends editing on all of them. The
 * walls can be read back as area data or as start and end points. Every add and remove is followed
 * by an explicit measure and layout on the next UI loop.
 */
package com.calverex.reactnativesweeper.view.sweepercommon.virtualwall;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.reactnativesweeper.bean.MapAreaData;
import com.calverex.reactnativesweeper.bean.MapTypeAreaBean;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.view.sweepercommon.MatrixView;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class VirtualWallLayout extends FrameLayout implements MatrixView {

    private static final String TAG = "VirtualWallLayout";

    public VirtualWallLayout(@NonNull Context context) {
        this(context, null);
    }

    public VirtualWallLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualWallLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Kept in step with the child views: every add and remove updates both.
     */
    private List<VirtualWallView> virtualWallViewList;

    /**
     * Passed to each wall as it is created, so it must be set before the walls are added.
     */
    private int viewManagerId = 0;

    private static final int WALL_POINT_COUNT = 2;

    private String mapId;

    /**
     * Counts walls placed by addVirtualWallVisible and shifts each new default wall 50 px down and
     * right. Deleting a wall decrements it down to 0, and removeAllWall resets it.
     */
    private int offset = 0;

    private void init() {
        virtualWallViewList = new ArrayList<>();
    }

    public void reset(Matrix originMatrix) {
        for (VirtualWallView virtualWallView : virtualWallViewList) {
            virtualWallView.reset(originMatrix);
        }
    }

    /**
     * The listener removes its wall from both the list and the layout on delete. On edit, it makes
     * that wall the only one in edit mode.
     */
    private VirtualWallView createVirtualWall(float preScale) {
        VirtualWallView virtualWallView = new VirtualWallView(getContext());
        virtualWallView.setPreScale(preScale);
        virtualWallView.setViewManagerId(viewManagerId);
        virtualWallView.setZoomFactor(SweeperMapStateManager.getInstance().getZoomFactor());
        virtualWallView.setOnActionListener(new OnVirtualActionListener() {
            @Override
            public void onDelete() {
                // Keeps offset from going negative when walls that were loaded instead of placed
                // are deleted.
                if(offset>0){
                    offset--;
                }
                virtualWallViewList.remove(virtualWallView);
                removeView(virtualWallView);
                requestLayout();
            }

            @Override
            public void onEdit(VirtualWallView self) {
                int position = virtualWallViewList.indexOf(self);
                // bringToFront makes the edited wall draw last and receive touches before any
                // overlapping walls.
                self.setEdit(true, true);
                self.bringToFront();
                for (int i = 0, len = virtualWallViewList.size(); i < len; i++) {
                    VirtualWallView wallView = virtualWallViewList.get(i);
                    if (wallView != null && position != i) {
                        wallView.setEdit(false, true);
                    }
                }
            }
        });
        return virtualWallView;
    }

    /**
     * Returns true when any wall is in a draw mode other than 4, which blocks both add methods.
     */
    private boolean haveNotFinishWall() {
        if (virtualWallViewList.isEmpty()) {
            return false;
        }
        for (VirtualWallView virtualWallView : virtualWallViewList) {
            // draw mode 4: wall finished
            if (virtualWallView.getDrawMode() != 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Area data without exactly two points still adds a wall, but with no start, end or edit state
     * set.
     */
    public void addVirtualWall(MapAreaData mapAreaData, float preScale, boolean isEdit) {
        if (haveNotFinishWall()) {
            L.w(TAG, "haveNotFinishWall  so do nothing");
            return;
        }
        VirtualWallView virtualWallView = createVirtualWall(preScale);
        virtualWallView.setMapId(mapId);
        if (mapAreaData.getPoints()!= null && mapAreaData.getPoints().size() == WALL_POINT_COUNT) {
            virtualWallView.setStartAndEnd(mapAreaData.getPoints().get(0), mapAreaData.getPoints().get(1));
            virtualWallView.setEdit(isEdit,false);
            // Putting the new wall into edit mode takes every earlier wall out of it. The new wall
            // is not in the list yet, so it is left alone.
            if(isEdit){
                for (VirtualWallView virtualWallView1 : virtualWallViewList) {
                    virtualWallView1.setEdit(false, true);
                }
            }
        }
        virtualWallView.setMapAreaData(mapAreaData);
        virtualWallViewList.add(virtualWallView);
        addView(virtualWallView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        requestLayout();
    }

    /**
     * Loads stored walls without edit mode; a null or empty list adds nothing.
     */
    public void addVirtualWallList(List<MapAreaData> mapAreaDataList, float preScale) {
        if (mapAreaDataList != null && mapAreaDataList.size() != 0) {
            for (MapAreaData mapAreaData : mapAreaDataList) {
                addVirtualWall(mapAreaData, preScale,false);
            }
        }
    }

    /**
     * For a 900x600 view with offset 0, the line runs from (300,300) to (600,300). With offset 2,
     * both ends move by 100, to (400,400) and (700,400).
     */
    public void addVirtualWallVisible(String color, float preScale){
        int middleX = getWidth()/3;
        int middleY = getHeight()/2;
        int beginX = 0;
        int beginY = 0;
        if(offset>0){
            beginX=offset*50 ;
            beginY=offset*50 ;
        }
        PointF startF = new PointF(middleX+beginX, middleY+beginY);
        PointF endF = new PointF(middleX*2+beginX, middleY+beginY);
        int sizeBefore = virtualWallViewList.size();
        addVirtualWall(color,startF,endF,preScale);
        // offset grows only when a wall was actually added, since addVirtualWall refuses when a
        // wall is unfinished or the colour is empty.
        if (virtualWallViewList.size() > sizeBefore) {
            offset++;
        }
    }

    /**
     * Each entry copies the id, extend and points from the wall's MapAreaData.
     */
    public MapTypeAreaBean getVirtualWallInfo() {
        MapTypeAreaBean mapTypeAreaBean = new MapTypeAreaBean();
        mapTypeAreaBean.setType(4);
        ArrayList<MapTypeAreaBean.DataBean> dataList = new ArrayList<>();
        for (VirtualWallView wallView : virtualWallViewList) {
            MapTypeAreaBean.DataBean dataBean = new MapTypeAreaBean.DataBean();
            dataBean.setId(wallView.getMapAreaData().getId());
            dataBean.setExtend(wallView.getMapAreaData().getExtend());
            dataBean.setPoints(wallView.getMapAreaData().getPoints());
            dataList.add(dataBean);
        }
        mapTypeAreaBean.setData(dataList);
        return mapTypeAreaBean;
    }

    /**
     * One start and end pair per wall, in the order the walls were added.
     */
    public List<List<PointF>> getPointInfo() {
        List<List<PointF>> result = new ArrayList<>();
        for (VirtualWallView wallView : virtualWallViewList) {
            result.add(wallView.getStartAndEndPoint());
        }
        return result;
    }

    /**
     * A wall placed this way starts in edit mode and sends its points through sendPointsToRN
     * straight away.
     */
    private void addVirtualWall(String color, PointF start, PointF end, float preScale) {
        if (haveNotFinishWall()) {
            L.w(TAG, "haveNotFinishWall  so do nothing");
            return;
        }
        if (TextUtils.isEmpty(color)) {
            return;
        }
        VirtualWallView virtualWallView = createVirtualWall(preScale);
        virtualWallView.setMapId(mapId);
        // Unlike the area-data variant, this method leaves other walls' edit mode untouched.
        if (start != null && end != null) {
            virtualWallView.setStartAndEnd(start, end);
            virtualWallView.setEdit(true,false);
        }
        virtualWallView.setColor(color);
        virtualWallViewList.add(virtualWallView);
        addView(virtualWallView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        requestLayout();
        virtualWallView.sendPointsToRN();
    }

    /**
     * Each wall applies the gesture itself; the layout keeps no matrix of its own.
     */
    @Override
    public void postScale(float scale, PointF transPoint) {
        for (VirtualWallView virtualWallView : virtualWallViewList) {
            virtualWallView.scale(scale, transPoint);
        }
    }

    @Override
    public void postTranslate(float dx, float dy) {
        for (VirtualWallView virtualWallView : virtualWallViewList) {
            virtualWallView.tran(dx, dy);
        }
    }

    public void setViewManagerId(int viewManagerId) {
        this.viewManagerId = viewManagerId;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (VirtualWallView virtualWallView : virtualWallViewList) {
            virtualWallView.setEdit(false,true);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Measures exactly at the current size and lays out in place, so child changes take effect
     * even when no parent runs a layout pass.
     */
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Every call posts the Runnable again, so several requests made together may run it
        // several times.
        post(measureAndLayout);
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void removeAllWall(){
        // Returns early, with no layout request, when there are no walls.
        if(virtualWallViewList.isEmpty()){
            return;
        }
        virtualWallViewList.clear();
        offset = 0;
        removeAllViews();
        requestLayout();
    }
}
