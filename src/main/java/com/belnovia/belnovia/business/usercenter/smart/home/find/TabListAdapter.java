/*
 * Binds each music group to a tab cell. The selected group gets blue bold text and a visible blue
 * underline; any other group gets grey normal text with the underline hidden. After each bind a
 * WidthSyncRunnable built from the line, the name and 1 is posted to run 50 ms later on the name
 * view. Name taps are registered as child clicks, which SmartFindClickListener in mode 1 turns
 * into a selection change.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.collect.WidthSyncRunnable;

import java.util.List;

public class TabListAdapter extends BaseQuickAdapter<MusicGroupsBean.GroupsBean, BaseViewHolder> {

    public TabListAdapter(@Nullable List<MusicGroupsBean.GroupsBean> data) {
        super(R.layout.item_smart_music_list_tab, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, MusicGroupsBean.GroupsBean item) {
        TextView name = (TextView) helper.getView(R.id.name);
        View line = helper.getView(R.id.line);

        // An empty name clears the text view so a recycled holder shows blank.
        if (!TextUtils.isEmpty(item.getName())) {
            name.setText(item.getName());
        } else {
            name.setText("");
        }

        // Only reads the group's selection flag, which showMusicGroups and the click listener set;
        // this adapter never changes it.
        if (item.isSelected()) {
            name.setTextColor(Color.parseColor("#0141C1"));
            name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            line.setBackgroundColor(Color.parseColor("#0141C1"));
            line.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(Color.parseColor("#666666"));
            name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE keeps the underline's space, so tab height does not change when selection
            // moves.
            line.setVisibility(View.INVISIBLE);
        }

        WidthSyncRunnable widthSyncRunnable = new WidthSyncRunnable(line, name, 1);
        // Posted instead of run inline, so it runs on the name view's thread after this bind
        // returns.
        name.postDelayed(widthSyncRunnable, 50);


        // Registers the name view, not the whole cell, as the tap target.
        helper.addOnClickListener(R.id.name);

    }
}
