/*
 * Recolours a RecyclerView row's background as ItemTouchHelper moves the row into dragging and
 * back to idle.
 */
package com.calverex.smart.family.main.listener;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

public class DragItemSateChangeListener implements OnItemStateChangedListener {

    private Context mContext;

    public DragItemSateChangeListener(Context context){
        this.mContext=context;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        // Any other state, such as a swipe, leaves the current background as it is.
        switch (actionState){
            case ItemTouchHelper.ACTION_STATE_DRAG:
                // While dragging, the row gets the B6 theme colour from ThingTheme passed through
                // colorWithAlpha with 0.9f.
                holder.itemView.setBackgroundColor(ThingTheme.INSTANCE.colorWithAlpha(ThingTheme.INSTANCE.getB6(),0.9f));
                break;
            case ItemTouchHelper.ACTION_STATE_IDLE:
                // Returning to idle restores the family_selector_normal drawable, replacing the
                // solid colour set during the drag.
                ViewCompat.setBackground(holder.itemView, ContextCompat.getDrawable(mContext,R.drawable.family_selector_normal));
                break;
        }
    }
}
