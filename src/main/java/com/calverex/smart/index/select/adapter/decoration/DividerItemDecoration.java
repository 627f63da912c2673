package com.calverex.smart.index.select.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.index.select.api.IThingOptionEntity;

import java.util.List;

/**
 * A thin line under each row. Given the option list, no line is drawn under the last entry of a
 * section (its header follows) nor under the located row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final List<IThingOptionEntity> options;
    private final boolean openLocation;
    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    public DividerItemDecoration(Context context) {
        this(context, null, false);
    }

    public DividerItemDecoration(Context context, List<IThingOptionEntity> options, boolean openLocation) {
        this.options = options;
        this.openLocation = openLocation;
        paint.setColor(Color.parseColor("#E5E5E5"));
        height = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics()));
        inset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }

    private boolean hasLine(int position) {
        if (position < 0) {
            return false;
        }
        if (options == null) {
            return true;
        }
        if (position >= options.size() - 1) {
            return false;
        }
        if (openLocation && position == 0) {
            return false;
        }
        String section = options.get(position).getSection();
        return section != null && section.equals(options.get(position + 1).getSection());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(parent.getChildAdapterPosition(view)) ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(parent.getChildAdapterPosition(child))) {
                continue;
            }
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
