/*
 * Row holder for the main voice list that keeps the inflated item view in rootView, so code
 * holding the holder can reach the whole row.
 */
package com.belnovia.belnovia.business.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;

 public class MainVoiceListViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public static final int DEFAULT_TYPE = 0;

    public MainVoiceListViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.getContext();
        rootView = itemView;
        SuperButton mcivTitle = itemView.findViewById(R.id.sb_main_voice_name);
    }
}
