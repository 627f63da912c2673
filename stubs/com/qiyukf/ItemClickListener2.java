// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): makes the view holder of one list row.
package com.qiyukf;

import com.qiyukf.uikit.common.adapter.BaseViewHolder;

public interface ItemClickListener2 {
    BaseViewHolder newHolder();
}
