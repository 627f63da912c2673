/*
 * RecyclerView adapter for a single-choice list in which each string becomes a row. The chosen row
 * shows a tinted check icon and its own text color. Tapping a row moves the choice there and
 * rebinds every row, and callers read the final choice with getChoosePosition.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.uispecs.R;

public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.SingleChoiceViewHolder>{
    private String[] items;
    private Context mContext;
    /**
     * Index of the checked row; a starting value outside 0 to length-1 leaves no row checked until
     * the first tap.
     */
    private int mChoosePosition;

    public SingleChoiceAdapter(Context context, String[] items, int position) {
        // The array is cloned, so later changes to the caller's array do not alter the rows.
        this.items = items.clone();
        mContext = context;
        mChoosePosition = position;
    }

    @Override
    public void onBindViewHolder(SingleChoiceViewHolder singleChoiceViewHolder, final int i) {
        // Both branches set visibility and text color, so a recycled holder never keeps the
        // previous row's checked look.
        if (mChoosePosition == i) {
            singleChoiceViewHolder.iv.setVisibility(View.VISIBLE);
            singleChoiceViewHolder.iv.setColorFilter(mContext.getResources().getColor(R.color.uispecs_check_color));
            singleChoiceViewHolder.tv.setTextColor(0xFF22242C);
        } else {
            singleChoiceViewHolder.iv.setVisibility(View.GONE);
            singleChoiceViewHolder.tv.setTextColor(0xFFA2A3AA);
        }
        singleChoiceViewHolder.tv.setText(items[i]);
        singleChoiceViewHolder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // For example, with choice 0 and a tap on row 2, mChoosePosition becomes 2 and the
                // full rebind hides row 0's icon and shows row 2's.
                mChoosePosition = i;
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.uispecs_item_single_choice_dialog, null);
        return new SingleChoiceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        public ImageView iv;
        public RelativeLayout rl;
        public SingleChoiceViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
        }
    }

    public int getChoosePosition() {
        return mChoosePosition;
    }
}
