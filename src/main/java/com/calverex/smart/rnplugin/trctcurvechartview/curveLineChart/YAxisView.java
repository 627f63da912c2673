package com.calverex.smart.rnplugin.trctcurvechartview.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the Y labels, the dashed grid lines, the unit symbol and the shaded temperature bands. Its
 * mYAxisHeight subtracts the same 40dp as CurveLineChart, so both views share a vertical scale at
 * equal height and with equal labels.
 */
public class YAxisView extends View {

    /**
     * Height of the bottom area of the canvas
     */
    private static final int mBottomHeight = 40;
    private int mHeight;

    /**
     * Set width
     */
    private int mOutsideWidth;

    /**
     * Set height
     */
    private int mOutsideHeight;

    /**
     * View width
     */
    private int mWidth;

    /**
     * Height of Y axis
     */
    private int mYAxisHeight;

    /**
     * Y axis labels
     */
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
     * Color of Y axis text
     */
    private int mYAxisTextColor = Color.parseColor("#8E9091");

    private boolean isCentigrade; //true: Centigrade, false: Fahrenheit

    /**
     * Normal temperature zone color
     */
    private int normalTempAreaColor = Color.parseColor("#7ED321");

    /**
     * Normal temperature zone opacity
     */
    private float normalTempColorOpacity = 0.1f;

    /**
     * Low fever temperature zone color
     */
    private int lowFeverTempAreaColor = Color.parseColor("#f5a623");

    /**
     * Low fever temperature zone opacity
     */
    private float lowFeverColorOpacity = 0.15f;

    /**
     * High temperature zone color
     */
    private int highFeverTempAreaColor = Color.parseColor("#FF0002");

    /**
     * High temperature zone opacity
     */
    private float highFeverColorOpacity = 0.15f;

    private Context mContext;

    private Paint mDottedPaint = new Paint();
    /**
     * The dash pattern is 20 raw pixels on and 20 off, not converted from dp.
     */
    private DashPathEffect mEffect = new DashPathEffect(new float[] { 20, 20 },1);//dotted line
    private Paint mYAxisPaint = new Paint();
    private Paint mRectPaint = new Paint();

    public YAxisView(Context context) {
        this(context,null);
    }

    public void setHeight(int mHeight) {
        this.mOutsideHeight = mHeight;
    }

    public void setWidth(int mOutsideWidth) {
        this.mOutsideWidth = mOutsideWidth;
    }

    public void setIsentigrade(boolean isentigrade) {
        this.isCentigrade = isentigrade;
    }

    /**
     * Same derivation and preconditions as CurveLineChart.setYItem: labels from high to low, at
     * least two, all parsing as floats.
     */
    public void setYItem(String[] mYAxis) {
        //Gets the minimum and maximum values of y
        float myAxisMin = Float.valueOf(mYAxis[mYAxis.length - 1]);
        float myAxisMax = Float.valueOf(mYAxis[0]);
        myAxisInterval = (myAxisMax - myAxisMin) / (mYAxis.length - 1);//Interval between labels
        myAxisDistance = myAxisInterval * mYAxis.length;

        this.mYAxis = mYAxis;
        this.mYAxisMax = Float.valueOf(mYAxis[0]);
    }

    public void setNormalTempAreaColor(int normalTempAreaColor) {
        this.normalTempAreaColor = normalTempAreaColor;
    }

    public void setNormalTempColorOpacity(float normalTempColorOpacity) {
        this.normalTempColorOpacity = normalTempColorOpacity;
    }

    public void setLowFeverTempAreaColor(int lowFeverTempAreaColor) {
        this.lowFeverTempAreaColor = lowFeverTempAreaColor;
    }

    public void setLowFeverColorOpacity(float lowFeverColorOpacity) {
        this.lowFeverColorOpacity = lowFeverColorOpacity;
    }

    public void setHighFeverTempAreaColor(int highFeverTempAreaColor) {
        this.highFeverTempAreaColor = highFeverTempAreaColor;
    }

    public void setHighFeverColorOpacity(float highFeverColorOpacity) {
        this.highFeverColorOpacity = highFeverColorOpacity;
    }

    public void setYAxisFontSize(float mYAxisFontSize) {
        this.mYAxisFontSize = mYAxisFontSize;
    }



    public void setYAxisTextColor(int mYAxisTextColor) {
        this.mYAxisTextColor = mYAxisTextColor;
    }

    public YAxisView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public YAxisView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        this.mContext = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);   //Mode of the width
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);  //Mode of the height
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);   //Get width and height size
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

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
            // Values from setWidth and setHeight are in dp and override the measure spec when
            // positive. Unlike CurveLineChart, the width is not divided here.
            mWidth = dip2px(mOutsideWidth);
        }

        if (mOutsideHeight > 0) {
            mHeight = dip2px(mOutsideHeight);
        }



        /*Calculate the vertical height of yaxisview*/
        mYAxisHeight = mHeight - dip2px(mBottomHeight);

        setMeasuredDimension(mWidth,mHeight);//Records the final measured length and width values
    }

    @Override
    public void onDraw(Canvas canvas) {
        /*No Y axis items*/
        if (mYAxis.length == 0) {
            // Unlike the chart, which prints a message, an empty label array throws here, so
            // setYItem must run before the first draw.
            throw new IllegalArgumentException("X or Y items is null");
        }

        /*Y-axis display*/
        mYAxisPaint.setTextSize(dip2px(mYAxisFontSize));
        mYAxisPaint.setColor(mYAxisTextColor);
        mYAxisPaint.setAntiAlias(true);

        mDottedPaint.setColor(Color.parseColor("#7A8FAC"));//Dotted line color
        mDottedPaint.setStrokeWidth(dip2px(1));//Set the stroke width of the brush
        mDottedPaint.setStyle(Paint.Style.STROKE);//Stroke only
        mDottedPaint.setPathEffect(mEffect);//Set the brush to dotted line
        // Integer arithmetic makes 255/255 equal 1, so alpha is 38 of 255. It has to follow
        // setColor, which also replaces the alpha.
        mDottedPaint.setAlpha(255 / 255 * 38); //about 15% opacity
        //Draw Y axis
        Path mPath = new Path();
        // Integer division: 500px with 5 labels gives 100, so the lines sit at 100..500. The last
        // line lands on mYAxisHeight, and the band above the first line holds the unit symbol.
        int interval = mYAxisHeight / mYAxis.length;

        for (int i = 0; i < mYAxis.length; i++) {
            float y = (i + 1) * interval;
            mPath.reset();
            mPath.moveTo(0,y);
            mPath.lineTo(mWidth,y);

            // Each label sits 6dp above its own line, 10dp from the left edge.
            canvas.drawText(mYAxis[i],dip2px(10),y - dip2px(6),mYAxisPaint);
            canvas.drawPath(mPath,mDottedPaint);//Draw dotted line
        }

        /*Centigrade/Fahrenheit unit*/
        if (isCentigrade) {
            // The baseline falls halfway down the top band, above the first grid line.
            canvas.drawText("℃",dip2px(10),(interval - dip2px(6)) / 2,mYAxisPaint);
        } else {
            canvas.drawText("℉",dip2px(10),(interval - dip2px(6)) / 2,mYAxisPaint);
        }

        /*Axis of Y maximum value*/
        float tempYAxisMax = mYAxisMax + myAxisInterval;

        //Temperature range: Centigrade/Fahrenheit
        float tempNormalMin = 0.0f;             //Lower bound of the normal range
        float tempNormalMax = 0.0f;             //Upper bound of the normal range
        float tempLowFeverMax = 0.0f;           //Upper bound of the low fever range
        float tempHighFeverMax = 0.0f;          //Upper bound of the high fever range

        //Temperature range
        if (isCentigrade) {
            tempNormalMin = CurveLineChart.C_TEMP_2;
            tempNormalMax = CurveLineChart.C_TEMP_3;
            tempLowFeverMax = CurveLineChart.C_TEMP_4;
            tempHighFeverMax = CurveLineChart.C_TEMP_5;
        }else {
            tempNormalMin = CurveLineChart.F_TEMP_2;
            tempNormalMax = CurveLineChart.F_TEMP_3;
            tempLowFeverMax = CurveLineChart.F_TEMP_4;
            tempHighFeverMax = CurveLineChart.F_TEMP_5;
        }

        mRectPaint.reset();
        mRectPaint.setStyle(Paint.Style.FILL);//Fill

        /*The ordinate of the temperature point corresponds to Y*/
        float y1 = (tempYAxisMax - Float.valueOf(tempNormalMin)) / myAxisDistance;
        float y2 = (tempYAxisMax - Float.valueOf(tempNormalMax)) / myAxisDistance;

        float yy1 = mYAxisHeight * y1;
        float yy2 = mYAxisHeight * y2;
        //Color filling the normal temperature zone
        mRectPaint.setColor(normalTempAreaColor);
        // setAlpha must come after setColor, which overwrites the alpha. Opacity 0.1 gives (int)
        // 25.5 = 25.
        mRectPaint.setAlpha((int) (255 * normalTempColorOpacity));
        // A bound outside the labelled range puts the band beyond the grid; a bound below the
        // lowest label reaches into the bottom strip.
        canvas.drawRect(0,yy2,mWidth,yy1,mRectPaint);

        float y3 = (tempYAxisMax - Float.valueOf(tempLowFeverMax)) / myAxisDistance;
        float yy3 = mYAxisHeight * y3;
        //Color filling for low fever temperature zone
        mRectPaint.setColor(lowFeverTempAreaColor); //Set the color of the brush
        mRectPaint.setAlpha((int) (255 * lowFeverColorOpacity));
        canvas.drawRect(0,yy3,mWidth,yy2,mRectPaint);

        float y4 = (tempYAxisMax - Float.valueOf(tempHighFeverMax)) / myAxisDistance;
        float yy4 = mYAxisHeight * y4;
        //Color filling of high temperature zone
        mRectPaint.setColor(highFeverTempAreaColor); //Set the color of the brush
        mRectPaint.setAlpha((int) (255 * highFeverColorOpacity));
        canvas.drawRect(0,yy4,mWidth,yy3,mRectPaint);

    }

    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
