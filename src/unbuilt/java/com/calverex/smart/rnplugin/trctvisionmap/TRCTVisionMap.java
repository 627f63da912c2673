/*
 * Connects React Native props to TRCTVisionView instances and to the shared SweeperMapStateManager
 * singleton. Bridge arrays and maps are converted into PointF or PointInfo lists. Some props go
 * straight to the view; others (appointment point and icon, edit mode, sweep regions, virtual
 * areas and walls, global stroke width) go to the singleton, mostly keyed by view.getMapId(). The
 * history path needs both the historyData and radius props, and either may arrive first because
 * each one triggers buildHistoryPath. That method parses on a computation thread and applies the
 * result on the UI thread. Icon props use a bundled drawable when the URL is empty and otherwise
 * load the image through the Fresco pipeline.
 */
package com.calverex.smart.rnplugin.trctvisionmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.calverex.reactnativesweeper.bean.PointInfo;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.view.visionmap.TRCTVisionView;
import com.calverex.reactnativesweeper.view.visionmap.VisionHistoryPointParse;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.asynclib.Async;
import com.calverex.smart.asynclib.rx.functions.Call;
import com.calverex.smart.asynclib.rx.observers.Finish;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * React Native view manager for TRCTVisionView. One manager instance serves every view it creates,
 * so the diameter and history list are kept per view.
 */
public class TRCTVisionMap extends SimpleViewManager<TRCTVisionView> implements ITRCTVisionMapSpec<TRCTVisionView> {
    /**
     * Tag shared by every log call in this manager.
     */
    private static final String TAG = "TRCTVisionMapViewManager";
    /**
     * Fallback color string for the virtual area and virtual wall color props when they arrive
     * empty; both use this same default.
     */
    private static final String DEFAULT_VIRTUAL_COLOR = "#80F5A623";
    /**
     * Fallback color string for the sweep region color prop when it arrives empty.
     */
    private static final String DEFAULT_SWEEP_COLOR = "#3DFFFFFF";


    /**
     * Track diameter in pixels per view, twice the radius prop after dp conversion. It is absent
     * until setRadius runs, and the history path is not built until it is positive.
     */
    private final Map<TRCTVisionView, Float> mDiaMap = new WeakHashMap<>();
    /**
     * Last list passed through setHistoryData per view. It is absent until that prop arrives.
     */
    private final Map<TRCTVisionView, List<PointInfo>> mHistoryDataMap = new WeakHashMap<>();

    /**
     * Called from setHistoryData and setRadius. It reads both per-view maps on the calling thread
     * and captures them in finals. The background step and the UI step therefore both see the same
     * list and diameter, even if the props change while parsing runs.
     */
    private void buildHistoryPath(final TRCTVisionView view){
        final List<PointInfo> historyDataList = mHistoryDataMap.get(view);
        final Float diaValue = mDiaMap.get(view);
        // A missing diameter becomes 0, so the background step returns null and the finish step
        // changes nothing.
        final float dia = diaValue == null ? 0 : diaValue;
        Async.action(new Call<Path>(){
            @Override
            public Path call() {
                // Both inputs must be ready: a stored list and a positive diameter. An empty list
                // still reaches the parser.
                if(historyDataList != null && !(dia <= 0)){
                    long start = System.currentTimeMillis();
                    // Parsing happens off the UI thread, since its cost grows with the size of the
                    // history list; the log line records how long it took.
                    Path pl =VisionHistoryPointParse.parsePoint(historyDataList,dia);
                    L.i(TAG,"History ParsePath END size="+historyDataList.size()+" time="+(System.currentTimeMillis() - start));
                    return pl;
                }
                return null;
            }
        }).actionOn(ThreadEnv.computation())
                .nextOn(ThreadEnv.ui())
                .finish(new Finish<Path>() {
                    @Override
                    public void finish(Path path) {
                        // The color comes from the same list the path was parsed from, and the
                        // result is applied only while that list and diameter are still the
                        // view's current ones. A null path leaves the view's
                        // previous history path in place.
                        if(historyDataList != null && !(dia <= 0) && path != null
                                && historyDataList == mHistoryDataMap.get(view) && diaValue.equals(mDiaMap.get(view))){
                            // An empty list sets the path but leaves the history color unchanged.
                            if(historyDataList.size() > 0){
                                view.setHistoryColor(historyDataList.get(historyDataList.size()-1).getColor());
                            }
                            view.setHistoryPath(path);
                        }
                    }
                });
    }


    /**
     * Converts an array of point arrays into one PointF list per inner array. Entries without both
     * x and y are dropped, but every inner list is kept, even if it ends up empty, so outer
     * positions match the input. For example, [[{x:1,y:2},{x:3}],[]] gives [[(1,2)],[]].
     */
    private List<List<PointF>> getPointListByArray(ReadableArray inputData) {
        List<List<PointF>> pointListList = new ArrayList<>();
        for (int i = 0; i < inputData.size(); i++) {
            ReadableArray pathArray = inputData.getArray(i);
            List<PointF> pointList = new ArrayList<>();
            for (int j = 0; j < pathArray.size(); j++) {
                ReadableMap pathMap = pathArray.getMap(j);
                if(pathMap.hasKey("x") && pathMap.hasKey("y")) {
                    double x = pathMap.getDouble("x");
                    double y = pathMap.getDouble("y");
                    PointF point = new PointF((float) x, (float) y);
                    pointList.add(point);
                }
            }
            pointListList.add(pointList);
        }
        return pointListList;
    }


    @ReactProp(name = "appointData")
    @Override
    public void setAppointData(TRCTVisionView view,ReadableArray appointData) {
        if(appointData == null){
            return;
        }
        L.i(TAG,"setAppointData is called data size="+appointData.size());
        // Only the last entry that has both x and y is kept. For [{x:1,y:1},{x:5,y:6}] the point
        // is (5,6); if no entry qualifies, null is passed to the manager.
        PointF point = null;
        for (int i = 0; i < appointData.size(); i++) {
            ReadableMap pointMap = appointData.getMap(i);
            if(pointMap.hasKey("x") && pointMap.hasKey("y")) {
                double x = pointMap.getDouble("x");
                double y = pointMap.getDouble("y");
                point = new PointF((float) x, (float) y);
            }
        }
        SweeperMapStateManager.getInstance().drawAppointView(view.getMapId(),point);
    }


    /**
     * The appointment icon goes to the singleton without a map id, unlike the other icons, which
     * are set on the view.
     */
    @ReactProp(name = "appointIcon")
    @Override
    public void setAppointIcon(TRCTVisionView view, String url){
        if(TextUtils.isEmpty(url)){
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.panel_appoint);
            SweeperMapStateManager.getInstance().setAppointIcon(bitmap);
        }else{
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .build();

            // The manager instance itself is passed as the caller context of the Fresco request.
            final DataSource<CloseableReference<CloseableImage>>
                    dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bmp) {
                    // Only the final result is used, so intermediate results of a progressive load
                    // are skipped. The bitmap is copied because the pipeline's bitmap is only
                    // valid during this callback, and the copy is made before the data source is
                    // closed.
                    if(dataSource.isFinished() &&
                            bmp != null) {
                        Bitmap bitmap = Bitmap.createBitmap(bmp);
                        SweeperMapStateManager.getInstance().setAppointIcon(bitmap);
                        dataSource.close();
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // On failure the bundled icon is installed, so the appointment icon is still
                    // set when the URL cannot be loaded.
                    if (dataSource != null) {
                        dataSource.close();
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.panel_appoint);
                    SweeperMapStateManager.getInstance().setAppointIcon(bitmap);
                }
            }, CallerThreadExecutor.getInstance());
        }
    }

    @ReactProp(name = "currentPos")
    @Override
    public void setCurrentPos(TRCTVisionView view,ReadableMap pos) {
    }


    @ReactProp(name = "edit")
    @Override
    public void setEdit(TRCTVisionView view, boolean edit) {
        // Edit mode is stored per map id in the singleton, not on the view.
        SweeperMapStateManager.getInstance().setEdit(view.getMapId(), edit);
    }

    @ReactProp(name = "globalWidth")
    @Override
    public void setGlobalWidth(TRCTVisionView view,float globalWidth) {
        // The stroke width is one global value, so only the main map may set it; other views
        // ignore this prop.
        if (SweeperMapStateManager.getInstance().isMainMap(view)) {
            SweeperMapStateManager.getInstance().setGlobalStrokeWidth(globalWidth);
        }
    }


    @ReactProp(name = "globalData")
    @Override
    public void setGlobalData(TRCTVisionView view,ReadableArray param) {
        if(param == null){
            return;
        }
        L.i(TAG,"setGlobalData is called ="+param.size());
        // Entries missing x, y or color are skipped. Coordinates are read as integers.
        List<PointInfo> mGlobalDataList = new ArrayList<>();
        for (int i = 0; i < param.size(); i++) {
            ReadableMap pointMap = param.getMap(i);
            if (pointMap.hasKey("x") && pointMap.hasKey("y") && pointMap.hasKey("color")) {
                int x = pointMap.getInt("x");
                int y = pointMap.getInt("y");
                String color = pointMap.getString("color");
                PointInfo point = new PointInfo(x, y, color);
                mGlobalDataList.add(point);
            }
        }
        view.drawGlobalData(mGlobalDataList);
    }

    @ReactProp(name = "height")
    @Override
    public void setHeight(TRCTVisionView view,float height) {
        // The size is converted and logged but not applied to the view here.
        int pixel = (int) PixelUtil.toPixelFromDIP(height);
        L.i(TAG, "setHeight = " + height + " px=" + pixel);
    }

    @ReactProp(name = "historyData")
    @Override
    public void setHistoryData(TRCTVisionView view,ReadableArray param) {
        if(param == null){
            return;
        }
        L.i(TAG,"setHistoryData is called ="+param.size()+"   data:"+param);

        List<PointInfo>  mHistoryDataList = new ArrayList<>();
        for (int i = 0; i < param.size(); i++) {
            ReadableMap pointMap = param.getMap(i);
            // There is no key check as in setGlobalData, so each entry must carry x, y and color.
            PointInfo point = new PointInfo(pointMap.getInt("x"), pointMap.getInt("y"), pointMap.getString("color"));
            mHistoryDataList.add(point);
        }
        // The list is stored before buildHistoryPath so the path is built from the new list.
        mHistoryDataMap.put(view, mHistoryDataList);
        // Rebuilds now, and setRadius rebuilds again later if the diameter is not yet known.
        buildHistoryPath(view);
    }

    @ReactProp(name = "localData")
    @Override
    public void setLocalData(TRCTVisionView view,ReadableArray localData) {
    }

    @ReactProp(name = "initialIcon")
    @Override
    public void setInitialIcon(final TRCTVisionView view,String url){
        // On a failed load the view keeps whatever initial-position icon it already had; only an
        // empty URL installs the bundled one.
        if(TextUtils.isEmpty(url)){
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.panel_init_icon);
            view.setInitPositionIcon(bitmap);
        }else{

            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .build();

            final DataSource<CloseableReference<CloseableImage>>
                    dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bmp) {
                    if(dataSource.isFinished() &&
                            bmp != null) {
                        // Copied before close for the same reason as in setAppointIcon.
                        Bitmap bitmap = Bitmap.createBitmap(bmp);
                        view.setInitPositionIcon(bitmap);
                        dataSource.close();
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (dataSource != null) {
                        dataSource.close();
                    }
                }
            }, CallerThreadExecutor.getInstance());
        }
    }


    @ReactProp(name = "initialPos")
    @Override
    public void setInitialPos(TRCTVisionView view,ReadableMap pos) {
        // There are three cases. A null map does nothing. Keys that are present but null are
        // logged and ignored, so the old position stays. Missing keys clear the position by
        // passing null.
        if (pos == null) {
            return;
        }
        if(pos.hasKey("x") && pos.hasKey("y"))   {
            if(pos.getDynamic("x").isNull() || pos.getDynamic("y").isNull()){
                L.e(TAG,"setStartPos  x  y is null ");
                return;
            }
            double x = pos.getDouble("x");
            double y = pos.getDouble("y");
            view.setInitPosition(new PointF((float)x,(float)y));
        }else{
            L.w(TAG, "setStartPos  Point empty  so do clear");
            view.setInitPosition(null);
        }
    }

    @ReactProp(name = "historyWidth")
    @Override
    public void setHistoryWidth(TRCTVisionView view,float historyWidth) {
        // Converted from dp to pixels; for example, 2 dp at density 3.0 becomes 6 px.
        float realPath = PixelUtil.toPixelFromDIP(historyWidth);
        L.d(TAG,"historyWidth :"+historyWidth);
        view.setHistoryWidth(realPath);
    }

    @ReactProp(name = "markerIcon")
    @Override
    public void setMarkerIcon(TRCTVisionView view,String url){
        if(TextUtils.isEmpty(url)){
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.panel_current);
            view.setMarkerIcon(bitmap);
        }else{
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .build();

            final DataSource<CloseableReference<CloseableImage>>
                    dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bmp) {
                    if(dataSource.isFinished() &&
                            bmp != null) {
                        Bitmap bitmap = Bitmap.createBitmap(bmp);
                        view.setMarkerIcon(bitmap);
                        dataSource.close();
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (dataSource != null) {
                        dataSource.close();
                    }
                }
            }, CallerThreadExecutor.getInstance());
        }
    }


    @ReactProp(name = "maxZoomScale")
    @Override
    public void setMaxZoomScale(TRCTVisionView view,float maxZoomScale) {
        // Values of 1 or less are ignored, so the view keeps its previous maximum scale.
        if(maxZoomScale > 1){
            view.setMaxScale(maxZoomScale);
        }
    }


    @ReactProp(name = "pathData")
    @Override
    public void setPathData(TRCTVisionView view,ReadableArray param) {
        if(param == null){
            return;
        }
        // The bridge array is serialized to text and deserialized by fastjson into PointInfo
        // objects, matched by property name.
        List<PointInfo> result = JSON.parseArray(param.toString(), PointInfo.class);
        // A null parse result becomes an empty list, so drawPath always receives a list.
        if (result == null) {
            result = new ArrayList<>();
        }
        L.d(TAG, "setPathList size=" + result.size() + " data:" + param.toString());
        view.drawPath(result);
    }

    @ReactProp(name = "pathWidth")
    @Override
    public void setPathWidth(TRCTVisionView view,float pathWidth) {
        // Converted from dp to pixels before reaching the view, as with historyWidth.
        float realPath = PixelUtil.toPixelFromDIP(pathWidth);
        view.setPathWidth(realPath);
        L.d(TAG,"pathWidth :"+pathWidth+"  realPath:"+realPath);
    }

    @ReactProp(name = "pileIcon")
    @Override
    public void setPileIcon(TRCTVisionView view, String url){
        if(TextUtils.isEmpty(url)){
            // As with setInitialIcon, a failed load keeps the existing pile icon; only an empty
            // URL installs the bundled one.
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.panel_pile);
            view.setPileIcon(bitmap);
        }else{
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .build();

            final DataSource<CloseableReference<CloseableImage>>
                    dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bmp) {
                    if(dataSource.isFinished() &&
                            bmp != null) {
                        Bitmap bitmap = Bitmap.createBitmap(bmp);
                        view.setPileIcon(bitmap);
                        dataSource.close();
                    }
                }

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (dataSource != null) {
                        dataSource.close();
                    }
                }
            }, CallerThreadExecutor.getInstance());
        }
    }


    @ReactProp(name = "pilePosition")
    @Override
    public void setPilePosition(TRCTVisionView view,ReadableMap pos) {
        // Same three cases as setInitialPos: null does nothing, null coordinates are ignored, and
        // missing keys clear the pile position.
        if (pos == null) {
            return;
        }
        if(pos.hasKey("x") && pos.hasKey("y"))   {
            if(pos.getDynamic("x").isNull() || pos.getDynamic("y").isNull()){
                L.e(TAG,"setPilePos  x  y is null ");
                return;
            }
            double x = pos.getDouble("x");
            double y = pos.getDouble("y");
            view.setPilePosition(new PointF((float)x,(float)y));
        }else{
            L.w(TAG, "setPilePos  Point empty  so do clear");
            view.setPilePosition(null);
        }
    }




    /**
     * The argument is a radius in dp. For example, at density 2.0 a radius of 3 dp gives 6 px and
     * a diameter of 12 px.
     */
    @ReactProp(name = "radius")
    @Override
    public void setRadius(TRCTVisionView view,float width) {
        float pishu = PixelUtil.toPixelFromDIP(width);
        // The view receives the radius in pixels, while the map stores the diameter used for
        // history parsing.
        mDiaMap.put(view, 2* pishu);
        view.setRadius(pishu);
        // Rebuilds because the diameter changed; if no history list has arrived yet, nothing is
        // applied.
        buildHistoryPath(view);
        L.i(TAG, "setRadius is called =" + width + " px=" + pishu);
    }


    @ReactProp(name = "scale")
    @Override
    public void setScale(TRCTVisionView view,ReadableMap param) {
        if (param == null) {
            return;
        }
        // All three keys must be present or the prop is ignored. The pivot coordinates are read as
        // integers.
        if (param.hasKey("scale") && param.hasKey("x") && param.hasKey("y")) {
            double scale = param.getDouble("scale");
            int x = param.getInt("x");
            int y = param.getInt("y");
            L.d(TAG,"setScale:"+scale + " point:"+(new PointF(x,y)));
            view.scale((float) scale, new PointF(x,y));
        }
    }

    @ReactProp(name = "sweepRegionColor")
    @Override
    public void setSweepRegionColor(TRCTVisionView view,String color) {
        // An empty color resets the region to DEFAULT_SWEEP_COLOR instead of leaving the previous
        // color.
        if (TextUtils.isEmpty(color)) {
            SweeperMapStateManager.getInstance().setSweepRegionColor(view.getMapId(), DEFAULT_SWEEP_COLOR);
        } else {
            L.i(TAG, "setSweepRegionColor is called color=" + color);
            SweeperMapStateManager.getInstance().setSweepRegionColor(view.getMapId(), color);
        }
    }

    @ReactProp(name = "sweepRegionData")
    @Override
    public void setSweepRegionData(TRCTVisionView view,ReadableArray pointArray) {
        if (pointArray == null) {
            return;
        }
        // Regions are converted with getPointListByArray and stored per map id in the singleton.
        SweeperMapStateManager.getInstance().setSweepRegionData(view.getMapId(), getPointListByArray(pointArray));
        L.i(TAG, "setSweepRegionData is called data size=" + pointArray.size()+" data:"+pointArray.toString());
    }

    @ReactProp(name = "virtualAreaColor")
    @Override
    public void setVirtualAreaColor(TRCTVisionView view,String color) {
        // An empty color resets the area to DEFAULT_VIRTUAL_COLOR.
        if (TextUtils.isEmpty(color)) {
            SweeperMapStateManager.getInstance().setVirtualAreaColor(view.getMapId(), DEFAULT_VIRTUAL_COLOR);
        } else {
            L.i(TAG, "setVirtualAreaColor is called color=" + color);
            SweeperMapStateManager.getInstance().setVirtualAreaColor(view.getMapId(), color);
        }
    }

    @ReactProp(name = "virtualAreaData")
    @Override
    public void setVirtualAreaData(TRCTVisionView view,ReadableArray pointArray) {
        if (pointArray == null) {
            return;
        }
        // Unlike virtual wall data, area data is accepted from any view, not only the main map.
        SweeperMapStateManager.getInstance().setVirtualAreaData(view.getMapId(), getPointListByArray(pointArray));
        L.i(TAG, "setVirtualAreaData is called data size=" + pointArray.size()+"  data:"+pointArray.toString());
    }

    @ReactProp(name = "virtualWallColor")
    @Override
    public void setVirtualWallColor(TRCTVisionView view,String color) {
        // An empty color resets the wall to DEFAULT_VIRTUAL_COLOR, the same default used for
        // virtual areas.
        if (TextUtils.isEmpty(color)) {
            SweeperMapStateManager.getInstance().setVirtualWallColor(view.getMapId(), DEFAULT_VIRTUAL_COLOR);
        } else {
            L.i(TAG, "virtualWallColor is called color=" + color);
            SweeperMapStateManager.getInstance().setVirtualWallColor(view.getMapId(), color);
        }
    }

    @ReactProp(name = "virtualWallData")
    @Override
    public void setVirtualWallData(TRCTVisionView view,ReadableArray pointArray) {
        // Non-main maps ignore wall data entirely, whatever its value.
        if (SweeperMapStateManager.getInstance().isMainMap(view)) {
            if (pointArray == null) {
                return;
            }
            SweeperMapStateManager.getInstance().setVirtualWallData(view.getMapId(), getPointListByArray(pointArray));
            L.i(TAG, "setVirtualWallData is called data size=" + pointArray.size()+" data:"+pointArray.toString());
        }
    }

    @ReactProp(name = "width")
    @Override
    public void setWidth(TRCTVisionView view,float width) {
        // As with setHeight, the value is only converted and logged.
        int pixel = (int) PixelUtil.toPixelFromDIP(width);
        L.i(TAG, "setWidth = " + width + " px=" + pixel);
    }


    @Override
    public TRCTVisionView createViewInstance(ThemedReactContext reactContext) {
        // Each view is new and has no diameter or history list of its own yet.
        TRCTVisionView view = new TRCTVisionView(reactContext);
        return view;
    }

    @Override
    public String getName() {
        // This string, not the class name, is the component name the JavaScript side must use.
        return "TYRCTVisionMap";
    }
}
