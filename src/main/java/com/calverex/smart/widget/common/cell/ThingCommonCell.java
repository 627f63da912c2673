package com.calverex.smart.widget.common.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calverex.smart.widget.ThingTextView;

/**
 * A list row: a title (android:text in a layout) with an optional caption below it, and an optional
 * function image (a check mark, an arrow) at the end. The caption and the image are hidden while they
 * are empty.
 */
public class ThingCommonCell extends LinearLayout {
    private final ThingTextView titleView;
    private final ThingTextView captionView;
    private final ImageView functionImageView;
    private final ImageView mainFunctionImageView;
    private Object mainFunctionButtonImage;
    private final ThingTextView infoTextView;
    private final android.widget.FrameLayout infoCustomContainer;
    private View infoCustomView;
    private int infoType = INFO_TYPE_TEXT;
    private final android.widget.Switch infoSwitch;

    /** The end of the row shows a text (infoText). */
    public static final int INFO_TYPE_TEXT = 0;
    /** The end of the row shows a switch (infoSwitchChecked). */
    public static final int INFO_TYPE_SWITCH = 1;
    /** The end of the row shows the info function button image. */
    public static final int INFO_TYPE_FUNCTION_BUTTON = 3;
    /** The end of the row shows a view of the caller's (infoCustomView). */
    public static final int INFO_TYPE_CUSTOM = 4;

    public ThingCommonCell(Context context) {
        this(context, null);
    }

    public ThingCommonCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingCommonCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        setPadding(padding, dp(12), padding, dp(12));
        setMinimumHeight(dp(56));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new ThingTextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(0xFF222222);
        captionView = new ThingTextView(context);
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        captionView.setTextColor(0xFF888888);
        captionView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(captionView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        infoTextView = new ThingTextView(context);
        infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        infoTextView.setTextColor(0xFF888888);
        infoTextView.setVisibility(GONE);
        addView(infoTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        infoCustomContainer = new android.widget.FrameLayout(context);
        infoCustomContainer.setVisibility(GONE);
        addView(infoCustomContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        functionImageView = new ImageView(context);
        functionImageView.setVisibility(GONE);
        addView(functionImageView, new LayoutParams(dp(24), dp(24)));

        infoSwitch = new android.widget.Switch(context);
        infoSwitch.setVisibility(GONE);
        addView(infoSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mainFunctionImageView = new ImageView(context);
        mainFunctionImageView.setVisibility(GONE);
        addView(mainFunctionImageView, 0, new LayoutParams(dp(32), dp(32)));

        // A layout may give the row its title as android:text.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
    }

    /** Shows text in the view, hiding the view while text is empty. */
    public static void bindText(CharSequence text, ThingTextView view, ThingCommonCell cell) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        cell.requestLayout();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setCaption(CharSequence caption) {
        bindText(caption, captionView, this);
    }

    public CharSequence getCaption() {
        return captionView.getText();
    }

    /**
     * What the end of the row shows: INFO_TYPE_TEXT the info text, INFO_TYPE_FUNCTION_BUTTON the
     * function button image, INFO_TYPE_CUSTOM the custom view. The other parts are hidden.
     */
    public void setInfoType(int type) {
        infoType = type;
        infoTextView.setVisibility(type == INFO_TYPE_TEXT && !TextUtils.isEmpty(infoTextView.getText()) ? VISIBLE : GONE);
        infoCustomContainer.setVisibility(type == INFO_TYPE_CUSTOM && infoCustomView != null ? VISIBLE : GONE);
        functionImageView.setVisibility(type == INFO_TYPE_FUNCTION_BUTTON && functionImageView.getDrawable() != null ? VISIBLE : GONE);
        infoSwitch.setVisibility(type == INFO_TYPE_SWITCH ? VISIBLE : GONE);
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoText(CharSequence text) {
        infoTextView.setText(text);
        setInfoType(infoType);
    }

    public CharSequence getInfoText() {
        return infoTextView.getText();
    }

    /** The info text for values that change while the row is shown; laid out again each time. */
    public void setInfoTextByDynamic(String text) {
        setInfoText(text);
        requestLayout();
    }

    public void setInfoCustomView(View view) {
        infoCustomContainer.removeAllViews();
        infoCustomView = view;
        if (view != null) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            infoCustomContainer.addView(view);
        }
        setInfoType(infoType);
    }

    public View getInfoCustomView() {
        return infoCustomView;
    }

    /** The text at the row's end; asking for it shows it while the row shows text there. */
    public ThingTextView getInfoTextView() {
        if (infoType == INFO_TYPE_TEXT) {
            infoTextView.setVisibility(VISIBLE);
        }
        return infoTextView;
    }

    /** Shows the arrow at the row's end (the info function image, an arrow unless one is set). */
    public void setShowArrow(boolean show) {
        if (show && functionImageView.getDrawable() == null) {
            functionImageView.setImageResource(com.belnovia.belnovia.R.drawable.thing_common_cell_arrow);
        }
        functionImageView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnInfoFunctionButtonClickListener(View.OnClickListener listener) {
        functionImageView.setOnClickListener(listener);
    }

    /** The function button image from a drawable resource. */
    public void setInfoFunctionButtonImage(int resId) {
        setInfoFunctionButtonImage(resId == 0 ? null : androidx.core.content.ContextCompat.getDrawable(getContext(), resId));
    }

    public ThingTextView getTitleView() {
        return titleView;
    }

    public ThingTextView getCaptionView() {
        return captionView;
    }

    /** The icon at the row's start, made when an icon is first set. */
    private ImageView iconView;

    public ImageView getIconView() {
        if (iconView == null) {
            iconView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(dp(32), dp(32));
            params.setMarginEnd(dp(12));
            addView(iconView, 0, params);
        }
        return iconView;
    }

    /** The icon at the row's start from a drawable resource. */
    public void setIcon(int resId) {
        icon = resId;
        ImageView view = getIconView();
        com.bumptech.glide.Glide.with(view).clear(view);
        view.setImageResource(resId);
    }

    /** The icon at the row's start from an image address; an empty address clears it. */
    public void setIcon(String url) {
        icon = url;
        ImageView view = getIconView();
        if (TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(view).clear(view);
            view.setImageDrawable(null);
        } else {
            com.bumptech.glide.Glide.with(view).load(url).into(view);
        }
    }

    /** The image at the row's end (an arrow, a warning mark) from a drawable resource. */
    public void setArrowImage(int resId) {
        functionImageView.setId(com.belnovia.belnovia.R.id.arrowView);
        functionImageView.clearColorFilter();
        functionImageView.setImageResource(resId);
        functionImageView.setVisibility(VISIBLE);
    }

    /** What the icon at the row's start shows: a drawable resource id or an image address. */
    private Object icon;

    public Object getIcon() {
        return icon;
    }

    /** The icon at the row's start: a drawable resource id (Integer) or an image address (String). */
    public void setIcon(Object icon) {
        if (icon instanceof Integer) {
            setIcon(((Integer) icon).intValue());
        } else {
            setIcon(icon == null ? null : icon.toString());
        }
    }

    public boolean getShowIcon() {
        return iconView != null && iconView.getVisibility() == VISIBLE;
    }

    /** Shows or hides the icon at the row's start. */
    public void setShowIcon(boolean show) {
        getIconView().setVisibility(show ? VISIBLE : GONE);
    }

    /** The image at the row's end from a drawable resource, tinted with the colour. */
    public void setArrowImage(int resId, int tintColor) {
        setArrowImage(resId);
        functionImageView.setColorFilter(tintColor);
    }

    /** The image at the row's end; null hides it. */
    public void setInfoFunctionButtonImage(Drawable drawable) {
        functionImageView.setImageDrawable(drawable);
        functionImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /** Shows or hides the main function button, the image at the row's start. */
    public void setShowMainFunctionButton(boolean show) {
        mainFunctionImageView.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isShowMainFunctionButton() {
        return mainFunctionImageView.getVisibility() == VISIBLE;
    }

    /**
     * The main function button's image: a Drawable, a drawable resource id (Integer) or an image
     * address (String, shown through its Uri); null clears it.
     */
    public void setMainFunctionButtonImage(Object image) {
        mainFunctionButtonImage = image;
        if (image instanceof Drawable) {
            mainFunctionImageView.setImageDrawable((Drawable) image);
        } else if (image instanceof Integer) {
            mainFunctionImageView.setImageResource((Integer) image);
        } else if (image instanceof String) {
            mainFunctionImageView.setImageURI(android.net.Uri.parse((String) image));
        } else {
            mainFunctionImageView.setImageDrawable(null);
        }
    }

    public Object getMainFunctionButtonImage() {
        return mainFunctionButtonImage;
    }

    public void setOnMainFunctionButtonClickListener(View.OnClickListener listener) {
        mainFunctionImageView.setOnClickListener(listener);
    }

    /** The row's end becomes a switch, set on or off without telling its listener. */
    public void setInfoSwitchChecked(boolean checked) {
        android.widget.CompoundButton.OnCheckedChangeListener listener = switchListener;
        infoSwitch.setOnCheckedChangeListener(null);
        infoSwitch.setChecked(checked);
        infoSwitch.setOnCheckedChangeListener(listener);
        setInfoType(INFO_TYPE_SWITCH);
    }

    public boolean isInfoSwitchChecked() {
        return infoSwitch.isChecked();
    }

    private android.widget.CompoundButton.OnCheckedChangeListener switchListener;

    /** The row's end becomes a switch; listener hears the user turning it. */
    public void setOnInfoSwitchCheckedChangeListener(android.widget.CompoundButton.OnCheckedChangeListener listener) {
        switchListener = listener;
        infoSwitch.setOnCheckedChangeListener(listener);
        setInfoType(INFO_TYPE_SWITCH);
    }

    /** Keeps the info text on one line, cut with an ellipsis at its end, or lets it wrap. */
    public void setInfoTextEllipsizeEnd(boolean ellipsize) {
        infoTextView.setSingleLine(ellipsize);
        infoTextView.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    /** A view of the caller's (a scene's icon...) as the row's end button. */
    public void setInfoFunctionButton(View view) {
        setInfoCustomView(view);
        setInfoType(INFO_TYPE_CUSTOM);
    }

    /** Whether the image at the row's end shows. */
    public boolean getShowArrow() {
        return functionImageView.getVisibility() == VISIBLE;
    }

    /** Rounds all four corners of the row's white background by radius dp. */
    public void setCornerRadius(float radius) {
        setCornerRadii(new float[]{radius, radius, radius, radius});
    }

    /**
     * Rounds the corners of the row's white background: radii in dp, top left, top right, bottom
     * right, bottom left.
     */
    public void setCornerRadii(float[] radii) {
        float density = getResources().getDisplayMetrics().density;
        float[] corners = new float[8];
        for (int i = 0; i < 4 && i < radii.length; i++) {
            corners[i * 2] = radii[i] * density;
            corners[i * 2 + 1] = radii[i] * density;
        }
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadii(corners);
        setBackground(background);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
