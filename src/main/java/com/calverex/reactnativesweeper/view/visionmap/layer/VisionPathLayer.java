/*
 * Builds a polyline through grid points scaled by dia and strokes it with rounded corners through
 * the view's matrix. setPathList stores the points and rebuilds the path. afterSetDia rebuilds it
 * again from the stored list, so a list set before dia is known gets drawn once dia arrives. The
 * line color comes from the point that TextJoiner.getFromEnd picks from the list, and the stroke
 * width is scaled by the matrix zoom on each draw.
 */
package com.calverex.reactnativesweeper.view.visionmap.layer;

import app.bluetooth.receiver.TextJoiner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import com.calverex.reactnativesweeper.bean.PointInfo;
import com.calverex.reactnativesweeper.util.CollectionUtils;
import com.calverex.smart.android.common.utils.L;

import java.util.List;

public class VisionPathLayer extends VisionBaseLayer {
    private Paint mPathPaint;
    private List<PointInfo> mPathList;
    private float mPathWidth;
    private Path path;
    public VisionPathLayer(){
        // Joints between segments are rounded with a radius of 50 pixels.
        CornerPathEffect cornerPathEffect=new CornerPathEffect(50);
        mPathPaint = new Paint();
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setAntiAlias(true);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setPathEffect(cornerPathEffect);
    }

    private void setPathColor(String pathColor) {
        if (TextUtils.isEmpty(pathColor)) {
            return;
        }
        // The keyword transparent maps directly to Color.TRANSPARENT; any other string is trimmed
        // and passed to Color.parseColor.
        if ("transparent".equals(pathColor)) {
            mPathPaint.setColor(Color.TRANSPARENT);
        } else {
            mPathPaint.setColor(Color.parseColor(pathColor.trim()));
        }
    }

    @Override
    public void afterSetDia() {
        super.afterSetDia();
        setPathList(mPathList);
    }

    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        //如果还没有初始化 就不用画画了
        if (!isInit()) {
            L.w(TAG, "setPathList but  not init  so  draw nothing");
            return;
        }
        if(CollectionUtils.isEmpty(mPathList)||mPathWidth==0f||path==null){
            return;
        }
        canvas.save();
        Path newPath = new Path();
        float[] values = new float[9];
        matrix.getValues(values);
        float mx = values[Matrix.MSCALE_X];
        // Width follows the horizontal zoom: a path width of 3 under a scale of 2 strokes 6 pixels
        // wide, replacing the value setPathWidth put on the paint.
        mPathPaint.setStrokeWidth(mx*mPathWidth);
        path.transform(matrix, newPath);
        canvas.drawPath(newPath,mPathPaint);
        canvas.restore();
    }


    public void setPathList(List<PointInfo> mPathList) {
        this.mPathList = mPathList;
        // A fresh Path is made before the init check, so geometry from an earlier list is dropped
        // even while dia is still zero.
        path=new Path();
        if(!isInit()){
            return;
        }
        if (CollectionUtils.isEmpty(this.mPathList)) {
            L.d(TAG, "PathLayer setPathList size = " + 0);
            return;
        }
        L.d(TAG,"PathLayer setPathList size="+this.mPathList.size());
        setPathColor(((PointInfo) TextJoiner.getFromEnd(this.mPathList, -1)).getColor());
        // A lone point becomes a zero-length segment, which the round cap draws as a dot.
        if (mPathList.size() == 1) {
            PointInfo pointInfo = this.mPathList.get(0);
            float x = pointInfo.getX() * dia;
            float y = pointInfo.getY() * dia;
            path.setLastPoint(x, y);
            path.lineTo(x,y);
            return;
        }
        for (int i = 0; i < this.mPathList.size(); i++) {
            PointInfo pointInfo = this.mPathList.get(i);
            float x = pointInfo.getX() * dia;
            float y = pointInfo.getY() * dia;
            if (i == 0) {
                path.setLastPoint(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
    }


    public void setPathWidth(float pathWidth) {
        mPathWidth=pathWidth;
        mPathPaint.setStrokeWidth(pathWidth);
    }
}
