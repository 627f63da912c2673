package com.calverex.smart.uispecs.component.imagetext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.uispecs.R;

/**
 * 文本展示输入的文本及图片，超出最大行数时显示省略号，图片可点击
 */
public class ImageTextView extends AppCompatTextView {

    private Context mContext;

    //Display text
    private String mText = "";
    //Maximum number of rows
    private int maxLines;
    //maximum width
    private int maxWidth;
    //Resource ID of the image
    private int resourceId;
    private CenteredImageSpan imageSpan = null;

    private SpannableStringBuilder stringBuilder;
    //Resolving image URL
    private ImageSpan[] mImageSpans;
    private String[] mImageUrls;
    //Click listener behavior: (Picture click processing)
    private ImageTextView.ImageClickListener mImageClickListener;

    /**
     * This constructor skips init, so no image span is created and mText stays empty.
     */
    public ImageTextView(Context context) {
        super(context, null);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化数据
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        // mText is null when the attribute is absent. TextUtils.isEmpty in onDraw treats null as
        // empty.
        mText = typedArray.getString(R.styleable.ImageTextView_itText);
        resourceId = typedArray.getResourceId(R.styleable.ImageTextView_itImageView, -1);
        // The default of -1 means no image. Only a positive resource id creates the span.
        if (resourceId > 0) {
            imageSpan = new CenteredImageSpan(mContext, resourceId);
        }
        typedArray.recycle();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * super draws the current text first. The spannable rebuilt below is set afterwards when its
     * characters differ from the current text and shows on the following draw.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(mText)) {
            if (!TextUtils.isEmpty(getText())) {
                setText(mText);
            }
            return;
        }
        String drawText = mText;
        maxLines = getMaxLines();
        // An explicit line limit is required for truncation. Unlimited lines (Integer.MAX_VALUE)
        // or a non-line limit skip it.
        if (maxLines > 0 && maxLines < Integer.MAX_VALUE) {
            reSizeString();
        } else {
            stringBuilder = new SpannableStringBuilder(drawText);
            if (null != imageSpan) {
                // Without truncation, a placeholder character is appended and the image span covers it.
                // With EXCLUSIVE_INCLUSIVE, text inserted at the end joins the span.
                stringBuilder.append(".");
                stringBuilder.setSpan(imageSpan, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                setImageClickable(stringBuilder);
                setHighlightColor(Color.TRANSPARENT);
            }
        }

        if (!TextUtils.equals(getText(), stringBuilder)) {
            setText(stringBuilder);
        }
    }

    /**
     * 功能描述：如果超过设定好的值。做省略处理
     */
    private void reSizeString() {
        // The icon width comes from the drawable bounds and is 0 when no image is set.
        float iconWidth = 0;
        if (null != imageSpan) {
            iconWidth = imageSpan.getDrawable().getBounds().width();
        }
        //Excess width of maximum number of lines
        float beyondWidth = maxWidth - iconWidth;
        //Ellipsis length for maximum line width
        float reservedWidth = beyondWidth - getTextSize();
        // Carriage returns are dropped and each paragraph is wrapped on its own.
        String[] oldTexts = mText.replaceAll("\r", "").split("\n");
        StringBuilder mOutputBuilder = new StringBuilder();
        Paint paint = getPaint();
        //Current line index
        int i = 0;
        // i counts lines across all paragraphs, so the line limit and the ellipsis apply to the
        // whole text.
        paragraphs:
        for (int p = 0; p < oldTexts.length; ++p) {
            String oldText = oldTexts[p];
            float reSizeWidth = 0f;
            if (p > 0) {
                if (i == (maxLines - 1)) {
                    mOutputBuilder.append("...");
                    break;
                }
                mOutputBuilder.append("\n");
                ++i;
            }
            for (int j = 0; j != oldText.length(); ++j) {
                char chr = oldText.charAt(j);
                float chrWidth = paint.measureText(String.valueOf(chr));
                reSizeWidth += chrWidth;
                //Did not exceed the width of the screen, or the character alone starts the line
                if (reSizeWidth <= maxWidth || reSizeWidth == chrWidth) {
                    //Reach the maximum line, exceeding the maximum width, plus ellipsis
                    if (i == (maxLines - 1) && reSizeWidth >= reservedWidth) {
                        mOutputBuilder.append("...");
                        break paragraphs;
                    }
                    //Wrap if you reach the last one of this line and the total width (add the width of the Icon) exceeds the width of the screen
                    if (p == oldTexts.length - 1 && j == oldText.length() - 1 && reSizeWidth + iconWidth >= maxWidth) {
                        mOutputBuilder.append(chr);
                        mOutputBuilder.append("\n");
                    } else {
                        mOutputBuilder.append(chr);
                    }
                } else {
                    // On overflow, a line break is inserted and --j makes the same character be
                    // measured again at the start of the new line.
                    mOutputBuilder.append("\n");
                    ++i;
                    --j;
                    reSizeWidth = 0;
                }
            }
        }
        //Add single icon
        if (null != imageSpan) {
            // A placeholder character is appended so the image span covers it and no real text is
            // hidden.
            String endFlagStr = ".";
            mOutputBuilder.append(endFlagStr);
        }
        stringBuilder = new SpannableStringBuilder(mOutputBuilder);
        //If there is only one icon
        if (null != imageSpan) {
            stringBuilder.setSpan(imageSpan, mOutputBuilder.length() - 1, mOutputBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            setImageClickable(stringBuilder);
            setHighlightColor(Color.TRANSPARENT);
        }

    }

    /**
     * If there is a picture, it will be clicked
     *
     * @param contentBuilder
     */
    private void setImageClickable(SpannableStringBuilder contentBuilder) {
        // The source of every image span is collected so that each click can report the whole list
        // and its own index.
        mImageSpans = contentBuilder.getSpans(0, contentBuilder.length(), ImageSpan.class);
        mImageUrls = new String[mImageSpans.length];

        for (int j = 0; j < mImageUrls.length; j++) {
            mImageUrls[j] = mImageSpans[j].getSource();
        }

        for (int i = 0; i < mImageSpans.length; i++) {
            // The anonymous ClickableSpan needs an effectively final copy of the loop index.
            final int finalI = i;
            int start = contentBuilder.getSpanStart(mImageSpans[i]);
            int end = contentBuilder.getSpanEnd(mImageSpans[i]);
            // 给图片设置点击事件
            contentBuilder.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    if (mImageClickListener != null) {
                        mImageClickListener.onImageClick(mImageUrls[finalI], mImageUrls, finalI);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        //使 ClickableSpan 能够响应点击
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Get the maximum width of the view for proper width line
     *
     * @param w
     * @param h
     * @param mOldWidth
     * @param mOldHeight
     */
    @Override
    public void onSizeChanged(int w, int h, int mOldWidth, int mOldHeight) {
        super.onSizeChanged(w, h, mOldWidth, mOldHeight);
        // maxWidth is the full view width including padding, and it stays 0 until the first size
        // change.
        maxWidth = w;
    }

    /**
     * Set the text to display
     *
     * @param string text to display
     */
    public void setImageText(String string) {
        // Unchanged text does not trigger a redraw. TextUtils.equals also handles null.
        if (TextUtils.equals(string, mText)) {
            return;
        }
        mText = string;
        // Only a redraw is requested. onDraw rebuilds the spanned text from mText.
        invalidate();
    }

    /**
     * Picture interactive listener
     */
    public interface ImageClickListener {
        /**
         * @param oldImagePos Source of the clicked image
         * @param imageUrls   Sources of all images
         * @param newIndex    The click position
         */
        void onImageClick(String oldImagePos, String[] imageUrls, int newIndex);
    }

    /**
     * get string content
     *
     * @return string content
     */
    public String getImageText() {
        return mText;
    }

    /**
     * set image click listener
     *
     * @param imageClickListener image click listener
     */
    public void setOnImageClickListener(ImageTextView.ImageClickListener imageClickListener) {
        mImageClickListener = imageClickListener;
    }
}
