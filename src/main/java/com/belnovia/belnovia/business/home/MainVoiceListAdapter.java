/*
 * A RecyclerView adapter whose rows are inflated from item_main_voice_list and wrapped in
 * MainVoiceListViewHolder. getItemCount reports 0 items.
 */
package com.belnovia.belnovia.business.home;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;

public class MainVoiceListAdapter extends RecyclerView.Adapter{

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MainVoiceListViewHolder mainVoiceListViewHolder = (MainVoiceListViewHolder) holder;
        throw new NullPointerException();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(null)
                .inflate(R.layout.item_main_voice_list, parent, false);
        MainVoiceListViewHolder mainVoiceListViewHolder = new MainVoiceListViewHolder(inflate);
        return mainVoiceListViewHolder;
    }

    @Override
    public int getItemCount() {
        return 0;
    }
    /**
     * Callback whose single method takes no arguments and returns nothing.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
