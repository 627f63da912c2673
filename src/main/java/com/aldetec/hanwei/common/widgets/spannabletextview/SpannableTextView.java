/*
 * Builds styled text from an ordered list of Slice objects. Callers add slices with addSlice, then
 * applySlices joins their text and sets one SpannableString on the view, with spans on each
 * slice's range for underline, click, image, style, size and color. clearSlices only empties the
 * list, so the text already shown stays until applySlices runs again. Construction also publishes
 * this view's text size as the default size for new Slice builders.
 */
package com.aldetec.hanwei.common.widgets.spannabletextview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * SpannableTextView
 */
public class SpannableTextView extends AppCompatTextView {

    public Context context;

    public ArrayList<Slice> slices;

    public SpannableTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SpannableTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public final void init() {
        slices = new ArrayList<>();
        // The field is static, so the most recently constructed view sets the default size for all
        // later Builders; getTextSize is in pixels, matching the pixel size AbsoluteSizeSpan
        // applies later.
        Slice.defaultTextSize = (int) getTextSize();
    }

    public final void addSlice(final Slice slice) {
        slices.add(slice);
    }

    public final void applySlices() {
        StringBuilder sb = new StringBuilder();
        for (Slice slice : slices) {
            sb.append(slice.text);
        }
        SpannableString ss = new SpannableString(sb.toString());
        // Running offset into the joined text: slices "ab" and "cde" get the ranges 0–2 and 2–5.
        // Each slice's text must be non-null, because its length is read.
        int start = 0;
        for (final Slice slice : slices) {
            final int end = start + slice.text.length();
            if (slice.underline) {
                ss.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (slice.clickListener != null) {
                ss.setSpan(new ClickableSpan() {

                    @Override
                    public void updateDrawState(final TextPaint ds) {
                        // Sets paint color 0 and the slice's own underline flag; without calling
                        // super, the link color and forced underline of ClickableSpan are not
                        // applied.
                        ds.setColor(0); //set text color
                        ds.setUnderlineText(slice.underline); // set to false to remove underline
                    }

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final View widget) {
                        // Redraws the widget, runs the slice's callback, then reports the click to
                        // the analytics auto-track helper.
                        widget.invalidate();
                        slice.clickListener.onTextClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Without LinkMovementMethod the TextView does not pass touches on to a
                // ClickableSpan.
                setMovementMethod(LinkMovementMethod.getInstance());
            }

            if (slice.imageResId != 0) {
                // The ImageSpan draws the drawable in place of the slice's characters. Resetting
                // the shared id afterwards keeps Slices built later from taking on the same image.
                ss.setSpan(new ImageSpan(context, slice.imageResId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Slice.Builder.sharedImageResId = 0;
            }

            ss.setSpan(new StyleSpan(slice.style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan with a single int argument treats textSize as pixels.
            ss.setSpan(new AbsoluteSizeSpan(slice.textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.0f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(slice.textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            start += slice.text.length();
        }
        setText(ss);
    }

    public final void clearSlices() {
        if (slices.size() > 0) {
            slices.clear();
        }
    }
}
