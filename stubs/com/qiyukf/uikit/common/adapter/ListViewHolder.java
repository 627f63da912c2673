// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a list row's view holder.
package com.qiyukf.uikit.common.adapter;

public abstract class ListViewHolder extends BaseViewHolder {
}
