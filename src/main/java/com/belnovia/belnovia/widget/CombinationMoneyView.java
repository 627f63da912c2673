/*
 * Compound row of three labels (a type tag, a price and a unit) inflated from a layout into this
 * LinearLayout. All three are styled once from XML attributes in the constructor. After
 * construction, only the price and unit texts can be changed, through setPrice and setPriceUnit.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belnovia.belnovia.R;

/**
 * 自定义组合金额组件
 */
public class CombinationMoneyView extends LinearLayout {
    //默认第一个文本求情:类型
    public int typeBackground = R.drawable.app_shape_combination_money_border;
    /**
     * Null unless the attribute is set, in which case setText shows no text.
     */
    public String typeText;
    /**
     * A value of 0 keeps the text size from the inflated layout.
     */
    public int typeTextSize;
    public int typeColor = Color.parseColor("#FF5E00");

    //默认第二个文本求情:价格
    public String priceText;
    public int priceColor = Color.parseColor("#333333");
    public int priceTextSize;

    //默认第三个文本求情:单位
    public String unitText;
    public int unitColor = Color.parseColor("#333333");

    //文本间间距
    public int spacing;

    public TextView typeView;
    public TextView priceView;
    public TextView unitView;

    public CombinationMoneyView(Context context) {
        this(context, null);
    }

    public CombinationMoneyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Changes only the text; the color and size stay as the constructor set them.
     */
    public void setPrice(String price) {
        if (priceView != null) {
            priceView.setText(price);
        }
    }
    public void setPriceUnit(String priceUnit) {
        if (priceView != null) {
            unitView.setText(priceUnit);
        }
    }

    public CombinationMoneyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing 0 for both default style arguments means only attributes written on the XML tag
        // or its style are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CombinationMoneyView, 0, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            // Indices are positions within R.styleable.CombinationMoneyView; any index not listed
            // here is ignored.
            if (attr == 0) {
                typeBackground = typedArray.getResourceId(attr, R.drawable.app_shape_combination_money_border);
            } else if (attr == 2) {
                typeColor = typedArray.getColor(attr, typeColor);
            } else if (attr == 3) {
                typeTextSize = typedArray.getDimensionPixelSize(attr, typeTextSize);
            } else if (attr == 5) {
                priceColor = typedArray.getColor(attr, priceColor);
            } else if (attr == 6) {
                priceTextSize = typedArray.getDimensionPixelSize(attr, priceTextSize);
            } else if (attr == 1) {
                typeText = typedArray.getString(attr);
            } else if (attr == 4) {
                priceText = typedArray.getString(attr);
            } else if (attr == 7) {
                unitText = typedArray.getString(attr);
            } else if (attr == 8) {
                unitColor = typedArray.getColor(attr, unitColor);
            } else if (attr == 9) {
                spacing = typedArray.getDimensionPixelSize(attr, spacing);
            }
        }
        typedArray.recycle();
        // Attaching to this view makes the layout's views children of this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_combination_money, this, true);
        typeView = findViewById(R.id.tv_view_combination_money_type);
        priceView = findViewById(R.id.tv_view_combination_money_price);
        unitView = findViewById(R.id.tv_view_combination_money_price_unit);
        typeView.setText(typeText);
        typeView.setTextColor(typeColor);
        // Sizes come in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX avoids scaling them
        // twice; a size of 0 keeps the layout's size.
        if (typeTextSize > 0) {
            typeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeTextSize);
        }
        typeView.setBackgroundResource(typeBackground);

        priceView.setText(priceText);
        priceView.setTextColor(priceColor);
        if (priceTextSize > 0) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceTextSize);
        }
        // An empty or absent unit text leaves whatever text the layout gives the unit view.
        if (!TextUtils.isEmpty(unitText)) {
            unitView.setText(unitText);
        }
        unitView.setTextColor(unitColor);
        // The unit reuses the price's text size; there is no separate unit size.
        if (priceTextSize > 0) {
            unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceTextSize);
        }
    }
}
