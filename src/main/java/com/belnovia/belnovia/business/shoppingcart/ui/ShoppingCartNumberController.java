/*
 * A quantity stepper view with minus, count and plus controls inflated from a layout. setCount
 * writes the number and colours the icons for the limits. Clicks parse the displayed text and pass
 * the current value to the cut, add or count listener without changing it. The owner must call
 * setCount to show a new value, and should set maxCount before that call so the plus colour
 * reflects it.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;

public class ShoppingCartNumberController extends LinearLayout implements View.OnClickListener {
    public LinearLayout cutLayout;
    public IconFontTextView cutIcon;
    public LinearLayout addLayout;
    public IconFontTextView addIcon;
    public TextView countText;

    // 0 means no upper limit
    public int maxCount;

    public ShoppingCartNumberController(Context context) {
        super(context);
        initView(context);
    }

    public ShoppingCartNumberController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShoppingCartNumberController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getCurrentCount() {
        // Parses the shown text, so it throws NumberFormatException unless the text is a plain
        // integer such as setCount writes.
        return Integer.parseInt(countText.getText().toString());
    }

    public final void initView(Context context) {
        // The layout is inflated with a null parent and then added, so its root's layout params
        // are ignored and it is wrapped inside this LinearLayout.
        View v = LayoutInflater.from(context).inflate(R.layout.app_shopping_cart_number_controller, null);

        cutLayout = v.findViewById(R.id.ll_number_controller_cut);
        cutIcon = v.findViewById(R.id.tv_app_number_controller_minus);
        addLayout = v.findViewById(R.id.ll_number_controller_add);
        addIcon = v.findViewById(R.id.tv_app_number_controller_add);
        countText = v.findViewById(R.id.tv_number_controller_count);

        addView(v);

        // All three targets share onClick, which tells them apart by view id.
        cutLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        countText.setOnClickListener(this);
    }

    public final ShoppingCartNumberController setCount(int count) {
        countText.setText(String.valueOf(count));

        // For example, count 1 greys the minus icon. With maxCount 5, count 5 greys the plus icon,
        // while count 4 leaves both dark.
        if (count <= 1) {
            cutIcon.setTextColor(Color.parseColor("#c9c9c9"));
        } else {
            cutIcon.setTextColor(Color.parseColor("#505050"));
        }

        if (maxCount != 0 && count >= maxCount) {
            addIcon.setTextColor(Color.parseColor("#c9c9c9"));
        } else {
            addIcon.setTextColor(Color.parseColor("#505050"));
        }
        return this;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_number_controller_cut:
                if (cutListener == null) return;
                int i = Integer.parseInt(countText.getText().toString());
                // The minus click is dropped at 1 or below, matching the grey colour, so the cut
                // listener never receives a count of 1 or less.
                if (i <= 1){
                    return;
                }
                cutListener.onCut(i);
                break;
            case R.id.ll_number_controller_add:
                if (addListener == null) return;
                int j = Integer.parseInt(countText.getText().toString());
                // With maxCount 5 and a shown count of 5 the add click is ignored. With maxCount 0
                // it is passed on at any count.
                if (maxCount != 0 && j >= maxCount) {
                    return;
                }
                addListener.onAdd(j);
                break;
            case R.id.tv_number_controller_count:
                // The count click has no limit check and just reports the shown value.
                if (countListener == null) return;
                int k = Integer.parseInt(countText.getText().toString());
                countListener.onCountClick(k);
                break;
            default:
                break;
        }
    }

    public OnClickCutListener cutListener;
    public OnClickAddListener addListener;
    public OnClickCountListener countListener;

    public interface OnClickCutListener {
        void onCut(int currentCount);
    }

    public interface OnClickAddListener {
        void onAdd(int currentCount);
    }

    public interface OnClickCountListener {
        void onCountClick(int currentCount);
    }
}
