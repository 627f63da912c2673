package com.calverex.smart.rnplugin.trctcurvechartview.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Curve LineChart
 */
public class CurveLineChart extends View {

    /**
     * Height in dp of the strip below the Y axis that holds the X labels. onMeasure subtracts 40dp
     * as a literal, so change both places together.
     */
    private static final int mBottomHeight  = 40;

    private static final String mNoDataMsg = "no data";

    private static final float mStrokeWidth = 2;//The width of curve thickness
    private static final float mPointRadius = 4;//Point radius

    private float ctrlX1;   //Control point 1, X axis
    private float ctrlY1;   //Control point 1, Y axis
    private float ctrlX2;   //Control point 2, X axis
    private float ctrlY2;   //Control point 2, Y axis

    private int xIntervalNum;         //x segments

    /**
     * Temperature value segmentation point
     * unit: Centigrade
     */
    public static float C_TEMP_1 = 35f;
    /**
     * These bounds are public and mutable. YAxisView reads them for its shaded bands, so changing
     * one moves both the band and the point colors. The F_ values apply when isCentigrade is
     * false.
     */
    public static float C_TEMP_2  = 35.8f;     //Lower bound of the normal range
    public static float C_TEMP_3  = 37.4f;     //Upper bound of the normal range
    public static float C_TEMP_4  = 38.5f;     //Upper bound of the low fever range
    public static float C_TEMP_5  = 42.2f;     //Upper bound of the high fever range

    /**
     * unit:Fahrenheit
     */
    public static float F_TEMP_1 = 95f;
    public static float F_TEMP_2 = 96.4f;       //Lower bound of the normal range
    public static float F_TEMP_3 = 99.4f;       //Upper bound of the normal range
    public static float F_TEMP_4 = 101.3f;      //Upper bound of the low fever range
    public static float F_TEMP_5 = 108.2f;      //Upper bound of the high fever range

    private int mWidth;
    /**
     * Height of Y axis
     */
    private int mYAxisHeight;
    private int mHeight;

    /**
     * Set width
     */
    private int mOutsideWidth;

    /**
     * Set height
     */
    private int mOutsideHeight;


    private boolean isCentigrade; //true: Centigrade, false: Fahrenheit

    private String[] mYAxis = new String[0];

    /**
     * Maximum y coordinate value
     * Set in setYItem
     */
    private float mYAxisMax;

    /**
     * Y axis spacing
     */
    private float myAxisInterval;

    /**
     * Total span of the Y axis
     */
    private float myAxisDistance;

    /**
     * font size
     */
    private float mYAxisFontSize = 14;

    /**
     * X axis labels
     */
    private String[] mXAxis = new String[0];

    /**
     * X axis Text color
     */
    private int mXAxisTextColor = Color.parseColor("#8E9091");

    /**
     * X axis font size
     */
    private float mXAxisFontSize = 14;

    /**
     * Curve color
     */
    private int mPointColor = Color.parseColor("#8E9091");

    /**
     * Point values
     */
    private String[] mPoints = new String[0];

    /**
     * Normal color in temperature range
     */
    private int mPointNormalTextColor = Color.parseColor("#09D672");

    /**
     * Low fever color in temperature range
     */
    private int mPointLowFeverTextColor = Color.parseColor("#FFBD4F");

    /**
     * High temperature color in temperature range
     */
    private int mPointHighFeverTextColor = Color.parseColor("#ED5657");

    /**
     * Color in other temperature range
     */
    private int mPointOtherTextColor = Color.parseColor("#000000");

    /**
     * Point font size
     */
    private float mPointFontSize = 14;


    private Context mContext;

    private Paint mXAxisPaint = new Paint();

    /**
     * Store point collection
     */
    private List<PointF> mPointFs = new ArrayList<>();

    private Paint mLinePaint = new Paint();


    private Paint mPointPaint = new Paint();
    private Paint mPointPaint1 = new Paint();

    private Paint mLineTextPaint = new Paint();

    public CurveLineChart(Context context) {
        this(context,null);
    }

    public CurveLineChart(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CurveLineChart(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        this.mContext = context;
    }

    public void setHeight(int mOutsideHeight) {
        this.mOutsideHeight = mOutsideHeight;
    }

    public void setWidth(int mOutsideWidth) {
        this.mOutsideWidth = mOutsideWidth;
    }

    public void setIsentigrade(boolean isentigrade) {
        this.isCentigrade = isentigrade;
    }

    /**
     * Labels run from highest (index 0) to lowest and must parse as floats. An empty array fails
     * on index -1, and a single label gives 0/0, which is NaN. Example: {"42","40","38","36","34"}
     * gives interval 2 and distance 10, which is one interval more than max minus min. YAxisView
     * derives its scale the same way, so giving both views the same labels keeps the curve on the
     * grid.
     */
    public void setYItem(String[] mYAxis) {

        //Gets the minimum and maximum values of y
        float myAxisMin = Float.valueOf(mYAxis[mYAxis.length - 1]);
        float myAxisMax = Float.valueOf(mYAxis[0]);

        myAxisInterval = (myAxisMax - myAxisMin) / (mYAxis.length - 1);
        myAxisDistance = myAxisInterval * mYAxis.length;

        this.mYAxis = mYAxis;
        this.mYAxisMax = Float.valueOf(mYAxis[0]);
    }

    public void setYAxisFontSize(float mYAxisFontSize) {
        this.mYAxisFontSize = mYAxisFontSize;
    }



    public void setXItem(String[] mXAxis) {
        this.mXAxis = mXAxis;
    }

    public void setXAxisTextColor(int mXAxisTextColor) {
        this.mXAxisTextColor = mXAxisTextColor;
    }

    public void setXAxisFontSize(float mXAxisFontSize) {
        this.mXAxisFontSize = mXAxisFontSize;
    }

    public void setPointColor(int mPointColor) {
        this.mPointColor = mPointColor;
    }

    /**
     * Each point reads pointX at its own index, so there may be no more points than X labels.
     * Every value must parse as a float.
     */
    public void setPoints(String[] mPoints) {
        this.mPoints = mPoints;
    }

    public void setPointFontSize(float mPointFontSize) {
        this.mPointFontSize = mPointFontSize;
    }

    public void setmPointNormalTextColor(int mPointNormalTextColor) {
        this.mPointNormalTextColor = mPointNormalTextColor;
    }

    public void setmPointLowFeverTextColor(int mPointLowFeverTextColor) {
        this.mPointLowFeverTextColor = mPointLowFeverTextColor;
    }

    public void setmPointHighFeverTextColor(int mPointHighFeverTextColor) {
        this.mPointHighFeverTextColor = mPointHighFeverTextColor;
    }

    public void setmPointOtherTextColor(int mPointOtherTextColor) {
        this.mPointOtherTextColor = mPointOtherTextColor;
    }

    /**
     * Zero hides all X labels and point markers. A value n shows every n-th label and divides the
     * measured width by n.
     */
    public void setxIntervalNum(int xIntervalNum) {
        this.xIntervalNum = xIntervalNum;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);   //Mode of the width
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);  //Mode of the height
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);   //Get width and height size
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // In UNSPECIFIED mode neither branch runs, so mWidth keeps its previous value, which is 0
        // before the first measure.
        if (widthSpecMode == MeasureSpec.EXACTLY) { //If it is determined, directly assign the maximum available space to view
            mWidth = widthSpecSize;
        }else if (widthSpecMode == MeasureSpec.AT_MOST) { //When the wrap_ Content
            throw new IllegalArgumentException("width must be EXACTLY,you should set like android:width=\"200dp\"");
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            mHeight = heightSpecSize;
        }else if (heightSpecMode == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("height must be EXACTLY,you should set like android:height=\"200dp\"");
        }

        //Set width and height
        if (mOutsideWidth > 0) {
            // setWidth and setHeight take dp and override the measure spec whenever they are
            // positive.
            mWidth = dip2px(mOutsideWidth);
        }

        if (mOutsideHeight > 0) {
            mHeight = dip2px(mOutsideHeight);
        }

        if (xIntervalNum != 0) {
            // Example: 600px with xIntervalNum 3 measures as 200px.
            mWidth = mWidth/xIntervalNum;
        }

        /*Calculate the vertical height of yAxisView*/
        mYAxisHeight = mHeight - dip2px(40f);

        setMeasuredDimension(mWidth,mHeight);//Records the final measured length and width values
    }

    @Override
    public void onDraw(Canvas canvas) {
        /*No data*/
        if (mYAxis.length == 0) {
            int strWidth = (int) mXAxisPaint.measureText("no data");
            canvas.drawText("no data",mWidth/2 - strWidth/2,mHeight/2,mXAxisPaint);
            return;
        }
        // This setup runs after the first no-data return, so that message uses whatever the paint
        // held from an earlier draw.
        mXAxisPaint.setTextSize(dip2px(mXAxisFontSize));
        mXAxisPaint.setColor(mXAxisTextColor);
        mXAxisPaint.setAntiAlias(true);

        /*Axis of Y maximum value*/
        float tempYAxisMax = mYAxisMax + myAxisInterval;

        //Temperature range: Centigrade/Fahrenheit
        float tempNormalMin = 0.0f;             //Lower bound of the normal range
        float tempNormalMax = 0.0f;             //Upper bound of the normal range
        float tempLowFeverMax = 0.0f;           //Upper bound of the low fever range
        float tempHighFeverMax = 0.0f;          //Upper bound of the high fever range

        //Temperature range
        if (isCentigrade) {
            tempNormalMin = C_TEMP_2;
            tempNormalMax = C_TEMP_3;
            tempLowFeverMax = C_TEMP_4;
            tempHighFeverMax = C_TEMP_5;
        }else {
            tempNormalMin = F_TEMP_2;
            tempNormalMax = F_TEMP_3;
            tempLowFeverMax = F_TEMP_4;
            tempHighFeverMax = F_TEMP_5;
        }

        //X axis drawing
        if (mXAxis.length == 0) {
            int strWidth = (int) mXAxisPaint.measureText("no data");
            canvas.drawText("no data",mWidth/2 - strWidth/2,mHeight/2,mXAxisPaint);
            return;
        }
        /*Store the X axis of each point*/
        int[] pointX = new int[mXAxis.length];

        /*Width of the first Y axis label, used as the left offset to prevent the overlap of X axis text*/
        int xOffset = (int) mXAxisPaint.measureText(mYAxis[0]);
        /*Remove the front empty xOffset space, divide the remaining X-axis into the length of the mXAxis array, which is the width of each bar*/
        int xWidth = (int)(mWidth - dip2px(5) - xOffset*3/2 ) / mXAxis.length;
        // With 14dp text at density 2 this is 80 + 28 = 108px, which puts the label baseline 54px
        // below the axis.
        int height = dip2px(mBottomHeight)+dip2px(mYAxisFontSize);
        /*The baseline of the X axis text is in the middle of mBottomHeight and the text height*/
        int baseLineY = (height /2)+mYAxisHeight;

        // Example column width: mWidth 600, 5dp = 10px and xOffset 40 give (600 - 10 - 60) / 10 =
        // 53px for 10 labels. xOffset*3/2 is integer arithmetic.
        for (int i = 0; i < mXAxis.length; i++) {
            if (xIntervalNum != 0 && i%xIntervalNum == 0) {
                /*Drawing of X axis*/
                canvas.drawText(mXAxis[i],i*xWidth+xOffset+dip2px(5),baseLineY,mXAxisPaint);
            }
            /*Center point distribution for each bar*/
            float rectf = i*xWidth + xOffset;

            /*Text width / 2 is the text center point, rectf + text center point is the equal center point of the graph*/
            int markX = (int) (mXAxisPaint.measureText(mXAxis[i])/2 + rectf + dip2px(5) + 10);
            // The point sits at the label's center plus 10 raw pixels, not dp. pointX is filled
            // for every label, whether or not the label is drawn.
            pointX[i] = markX;
        }


        if (mPoints == null || mPoints.length == 0) {
            int strWidth = (int) mXAxisPaint.measureText("no data");
            canvas.drawText("no data",mWidth/2 - strWidth/2,mHeight/2,mXAxisPaint);
            return;
        }

        mLinePaint.reset();
        mLinePaint.setColor(mPointColor);
        mLinePaint.setAntiAlias(true);//Anti alias
        mLinePaint.setStrokeWidth(dip2px(mStrokeWidth));
        Path mPath = new Path();

        // The list is rebuilt on every draw, so it never grows across redraws.
        mPointFs.clear();//Clean up the point list
        //Construct all points
        for (int i = 0; i < mPoints.length; i++) {
            // The top of the plot is one interval above the first label, and a value maps to (top
            // - value) / distance of the axis height. With labels 42..34 the top is 44 and the
            // distance 10, so 42 maps to 0.2 and 34 to 1.0. These are the same fractions,
            // (i+1)/length, at which YAxisView draws its grid lines.
            float j = (tempYAxisMax - Float.valueOf(mPoints[i])) / myAxisDistance;//y coordinate
            float y = mYAxisHeight * j;

            // With n points the list ends up with n+3 entries: p0 twice, p1..p(n-2) once, and
            // p(n-1) three times.
            mPointFs.add(new PointF(pointX[i], y));
            /*Duplicate the first and last points so the Bezier curve reaches both ends*/
            if (i == 0) {
                mPointFs.add(new PointF(pointX[i], y));
            }
            if (i == (mPoints.length - 1)) {
                mPointFs.add(new PointF(pointX[i], y));
                mPointFs.add(new PointF(pointX[i], y));
            }
        }

        mPath.moveTo(mPointFs.get(0).getPointX(),mPointFs.get(0).getPointY());
        // Segment i runs from entry i+1 to entry i+2, which is point i to point i+1. Entries i and
        // i+3 shape its tangents. len-4 gives n-1 segments, so a single point yields only moveTo
        // and no visible curve.
        for (int i = 0, len = mPointFs.size(); i < len - 4; i++) {
            calControlPoints(mPointFs.get(i), mPointFs.get(i+1), mPointFs.get(i+2), mPointFs.get(i+3));
            mPath.cubicTo(ctrlX1,ctrlY1,ctrlX2,ctrlY2,
                    mPointFs.get(i+2).getPointX(),mPointFs.get(i+2).getPointY());
        }
        mLinePaint.setStyle(Paint.Style.STROKE);//Stroke only
        canvas.drawPath(mPath, mLinePaint);

        //Paints for the points
        mPointPaint.reset();                                           //Clear brush
        mPointPaint.setColor(Color.WHITE);                             //Set the circle to be white
        mPointPaint.setAntiAlias(true);

        mPointPaint1.reset();
        mPointPaint1.setColor(mPointColor);
        mPointPaint1.setAntiAlias(true);

        mLineTextPaint.reset();
        mLineTextPaint.setTextSize(dip2px(mPointFontSize));
        mLineTextPaint.setAntiAlias(true);
        //Draw each point information
        for (int i = 0; i < mPoints.length; i++) {
            float j = (tempYAxisMax - Float.valueOf(mPoints[i])) / myAxisDistance;
            float y = mYAxisHeight * j;

            mPath.lineTo(pointX[i],y);//Connect to the next point
            //Distinguish some areas of temperature drawing points and temperature value colors
            if (Float.valueOf(mPoints[i]) < tempNormalMin) {
                mLineTextPaint.setColor(mPointOtherTextColor);
                mPointPaint1.setColor(mPointOtherTextColor);
            } else if (Float.valueOf(mPoints[i]) >= tempNormalMin && Float.valueOf(mPoints[i]) <= tempNormalMax) {
                mLineTextPaint.setColor(mPointNormalTextColor);
                mPointPaint1.setColor(mPointNormalTextColor);
            } else if (Float.valueOf(mPoints[i]) > tempNormalMax && Float.valueOf(mPoints[i]) <= tempLowFeverMax) {
                mLineTextPaint.setColor(mPointLowFeverTextColor);
                mPointPaint1.setColor(mPointLowFeverTextColor);
            } else if (Float.valueOf(mPoints[i]) > tempLowFeverMax && Float.valueOf(mPoints[i]) <= tempHighFeverMax) {
                mLineTextPaint.setColor(mPointHighFeverTextColor);
                mPointPaint1.setColor(mPointHighFeverTextColor);
            } else {
                mLineTextPaint.setColor(mPointOtherTextColor);
                mPointPaint1.setColor(mPointOtherTextColor);
            }

            // Markers and values appear only on labelled columns. The white 4dp disc is drawn
            // first and the 2dp colored dot over it; reversing the order would hide the dot.
            if (xIntervalNum != 0 && i%xIntervalNum == 0) {
                canvas.drawCircle(pointX[i], y, dip2px(mPointRadius), mPointPaint);
                canvas.drawCircle(pointX[i], y, dip2px(mStrokeWidth), mPointPaint1);
                /*Point value*/
                canvas.drawText(mPoints[i], pointX[i] - dip2px(10), y - dip2px(10), mLineTextPaint);
            }
        }

    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 14dp at
     * density 2.75 is 38.5 + 0.5, which gives 39px.
     */
    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Writes the two Bezier control points for the segment point1 to point2 into the ctrl fields,
     * which the caller reads immediately afterwards. point0 and point3 only shape the tangents.
     */
    private void calControlPoints(PointF point0,PointF point1,PointF point2,PointF point3) {
        float x0 = point0.getPointX();float y0 = point0.getPointY();
        float x1 = point1.getPointX();float y1 = point1.getPointY();
        float x2 = point2.getPointX();float y2 = point2.getPointY();
        float x3 = point3.getPointX();float y3 = point3.getPointY();

        //Median points of two adjacent points (mid point)
        float xc0 = (x0 + x1) / 2;
        float xc1 = (x1 + x2) / 2;
        float xc2 = (x2 + x3) / 2;

        float yc0 = (y0 + y1) / 2;
        float yc1 = (y1 + y2) / 2;
        float yc2 = (y2 + y3) / 2;

        //Lengths of the segments between adjacent points
        float len0 = (float) Math.sqrt((float) (Math.pow(x1 - x0,2) + (Math.pow(y1 - y0,2))));
        float len1 = (float) Math.sqrt((float) (Math.pow(x2 - x1,2) + (Math.pow(y2 - y1,2))));
        float len2 = (float) Math.sqrt((float) (Math.pow(x3 - x2,2) + (Math.pow(y3 - y2,2))));

        // A doubled end point gives a length of 0, so the split falls on the neighbouring
        // midpoint. If len0 and len1 are both 0, per01 is 0/0, which is NaN.
        float per01 = len0 / (len0 + len1);
        float per12 = len1 / (len2 + len1);

        //Points on the lines between the midpoints, split by segment length
        float cx3 = xc0+(xc1-xc0)*per01;
        float cx4 = xc1+(xc2-xc1)*per12;
        float cy3 = yc0+(yc1-yc0)*per01;
        float cy4 = yc1+(yc2-yc1)*per12;

        // This reduces to x1 + (xc1 - cx3) * 0.5: each control point is its end point shifted by
        // half the offset from the split point to the middle midpoint, so 0.5 sets the tension.
        // ceil rounds up to whole pixels. On the first segment cx3 equals point1, which puts ctrl1
        // a quarter of the way toward point2.
        ctrlX1 = (float) Math.ceil(cx3+(xc1-cx3)*(1-0.5)+x1-cx3);
        ctrlY1 = (float) Math.ceil(cy3+(yc1-cy3)*(1-0.5)+y1-cy3);
        ctrlX2 = (float) Math.ceil(cx4+(xc1-cx4)*(1-0.5)+x2-cx4);
        ctrlY2 = (float) Math.ceil(cy4+(yc1-cy4)*(1-0.5)+y2-cy4);
    }

}
