/*
 * RecyclerView adapter that lists strings as tappable text rows and reports the tapped position
 * through ItemClick. Row 0 hides its divider and can take a top-corner background. The other rows
 * show the divider and restore the background captured when their holder was created. The text
 * color is a color resource id chosen at construction, with the title color as the fallback.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.ViewUtil;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
    private String[] items;
    private Context mContext;
    private ItemClick itemClick;
    /**
     * Set only through the four-argument constructor.
     */
    private boolean isFirstItemTopCorner = false;
    private int textColor;

    public TextAdapter(String[] items, Context context) {
        this.items = items.clone();
        mContext = context;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View layout = View.inflate(mContext,R.layout.uipsecs_item_family_dialog_content_text,null);

        return new TextViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder textViewHolder, final int i) {
        // Holders are recycled, so every branch resets the divider, and non-first rows restore the
        // inflated background so a top-corner background from row 0 does not carry over.
        if(i == 0){
            textViewHolder.mDivider.setVisibility(View.INVISIBLE);
            if(isFirstItemTopCorner){
                textViewHolder.mtv.setBackgroundResource(R.drawable.uispecs_dialog_select_top_corner_bg);
            }
        } else {
            textViewHolder.mDivider.setVisibility(View.VISIBLE);
            textViewHolder.mtv.setBackground(textViewHolder.mDefaultBg);
        }
        textViewHolder.mtv.setText(items[i]);
        // textColor is treated as a resource id: 0 (the default from the two-argument constructor)
        // or any negative value selects the title color resource.
        textViewHolder.mtv.setTextColor(mContext.getResources().getColor(textColor <= 0 ? R.color.uispecs_text_color_title : textColor));
        // Gives each row a distinct description made of the resource string, an underscore and the
        // index, e.g. the suffix _3 for the fourth row.
        textViewHolder.mtv.setContentDescription(mContext.getString(R.string.auto_test_dialog_confirm) + "_" + i);
        ViewUtil.preventRepeatedClick(textViewHolder.mtv, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClick != null) {
                    // Passes the position captured at bind time; with no listener set, a tap only
                    // triggers the analytics call.
                    itemClick.onItemClick(i);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public TextAdapter(String[] items, Context context,int textColor) {
        this(items, context);
        this.textColor = textColor;
    }

    public TextAdapter(String[] items, Context context,int textColor,boolean isFirstItemTopCorner) {
        this(items, context,textColor);
        this.isFirstItemTopCorner = isFirstItemTopCorner;
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView mtv;
        private View mDivider;
        private Drawable mDefaultBg;

        public TextViewHolder(View itemView) {
            super(itemView);

            mtv = (TextView) itemView.findViewById(R.id.tv);
            mDivider = itemView.findViewById(R.id.divider);
            // Captured before any bind changes it, so it keeps the layout's own background for
            // restoring later.
            mDefaultBg = mtv.getBackground();
        }
    }

    public void setListener(ItemClick listener) {
        itemClick = listener;
    }

    public interface ItemClick {
        void onItemClick(int selectPostion);
    }
}
