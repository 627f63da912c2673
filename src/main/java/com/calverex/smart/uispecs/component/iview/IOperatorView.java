package com.calverex.smart.uispecs.component.iview;

import java.util.List;

/**
 * A view that offers a few operators (options) of which one is selected.
 */
public interface IOperatorView {

    void setOperators(List<String> operators);

    void setOnSelectListener(OnSelectListener listener);

    int getCurrentPosition();

    void setCurrentPosition(int position);

    void setBackgroundThemeColor(int themeColor);

    /** Hears the index of the option tapped. */
    interface OnSelectListener {
        void onSelect(int position);
    }
}
