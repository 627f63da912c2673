/*
 * Holds a clickable text row: the title, a red-dot marker and a tinted "more" arrow. The views are
 * looked up once in the constructor, and the arrow is tinted there too, so binding only sets the
 * title and the red dot. update first lets AbsTextViewHolder do its shared work.
 */
package com.calverex.smart.uispec.list.plug.text.clickable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.TextViewDrawableShader;

public class ClickableTextViewHolder extends AbsTextViewHolder<ClickableTextBean> {

    private final View mView;

    private final TextView titleView;

    /**
     * Assigned only in the constructor.
     */
    private ImageView ivRedDot;

    public ClickableTextViewHolder(View itemView) {
        super(itemView);
        mView = itemView.findViewById(R.id.fl_item);
        titleView = itemView.findViewById(R.id.menu_list_title);
        ivRedDot = itemView.findViewById(R.id.iv_red_dot);

        TextView tvMoreArrow = itemView.findViewById(R.id.iv_more);
        // Only the third of the four drawable slots is filled, and it is tinted with the theme
        // colour once per holder, not per bind.
        TextViewDrawableShader.setDrawable(tvMoreArrow,
                new Drawable[]{
                        null,
                        null,
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.baselist_text_more),
                        null},
                ColorStateList.valueOf(ThingTheme.INSTANCE.B6().getN6()));


    }

    @Override
    public void update(ClickableTextBean b) {
        // The base update runs before the title and red dot are set.
        super.update(b);
        titleView.setText(b.getText());
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the row.
        ivRedDot.setVisibility(b.hasNew() ? View.VISIBLE : View.GONE);
    }

    public ImageView getIvRedDot() {
        return ivRedDot;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getmView() {
        return mView;
    }
}
