package com.aldetec.hanwei.common.widgets.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.aldetec.hanwei.common.R;

/**
 * The app's load-more footer for lists whose end is a finished record, such as the savings
 * record: the same loading and failure rows, and once there is no more data it says that all
 * the content has been shown.
 */
public class SmartRefreshCustomerFinishContentFooter extends SmartRefreshCustomerFooter {

    public SmartRefreshCustomerFinishContentFooter(Context context) {
        this(context, null);
    }

    public SmartRefreshCustomerFinishContentFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshCustomerFinishContentFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCompleteContent(context.getString(R.string.common_load_more_finish_content));
    }
}
