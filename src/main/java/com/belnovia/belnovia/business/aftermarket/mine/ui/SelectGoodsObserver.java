/*
 * Serves two LiveData streams of the goods selection page, chosen by kind. For kind 0 any emitted
 * value closes the page. For other kinds a SelectGoodsListBean becomes the activity's
 * goodsListBean and the adapter's items. The list of items to submit is then rebuilt, the confirm
 * button and select-all icon are restyled, and the bean's toast message is shown. The activity's
 * hasLoaded, selectedItems and selectCount fields are rewritten on each non-empty emission.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.api.ConfirmReturnForm;
import com.belnovia.belnovia.business.aftermarket.mine.model.SelectGoodsListBean;

import java.util.ArrayList;

public final class SelectGoodsObserver implements Observer {

    // 0: String result, closes the page
    // otherwise: SelectGoodsListBean
    public final int kind;
    public final SelectGoodsListActivity activity;

    public SelectGoodsObserver(SelectGoodsListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0:
                // The string is not read; receiving it is enough to close the page.
                String result = (String) object;
                activity.finish();
                break;

            default:
                SelectGoodsListBean listBean = (SelectGoodsListBean) object;
                activity.hideCommonLoading();
                // A null or empty list only hides the loading indicator and keeps the previous
                // list, selection and button state.
                if (listBean.getList() != null && listBean.getList().size() != 0) {
                    activity.goodsListBean = listBean;
                    activity.adapter.items = listBean.getList();
                    activity.adapter.notifyDataSetChanged();

                    // 只提交已选中且不是组合主商品的条目
                    activity.hasLoaded = false;
                    ArrayList<ConfirmReturnForm.ItemsBean> items;
                    if (listBean.getList() != null && listBean.getList().size() != 0) {
                        items = new ArrayList<>();
                        for (int index = 0; index < listBean.getList().size(); index++) {
                            SelectGoodsListBean.ListBean bean =
                                    listBean.getList().get(index);
                            // Example: a group with a selected main item and two selected children
                            // yields two form items, one per child.
                            if (bean.getIsSelected() == 1 && bean.getCombineMainGoods() != 1) {
                                ConfirmReturnForm.ItemsBean item = new ConfirmReturnForm.ItemsBean();
                                item.setOiSeq(bean.getOiSeq());
                                String qty = bean.getQty();
                                // An empty or null qty sends 0; a non-numeric qty makes
                                // Integer.valueOf throw NumberFormatException.
                                int n = TextUtils.isEmpty(qty) ? 0 : Integer.valueOf(qty);
                                item.setNum(n);
                                items.add(item);

                                // hasLoaded was reset to false above, so a suit child submitted by
                                // an earlier emission does not leave it true.
                                if (bean.getIsSuitChildGoods() == 1) {
                                    activity.hasLoaded = true;
                                }
                            }
                        }
                    } else {
                        items = null;
                    }
                    activity.selectedItems = items;

                    if (activity.hasSelectedItem()) {
                        activity.confirmButton.setTextColor(activity.getResources().getColor(R.color.color_50260A));
                        activity.confirmButton.setSelected(true);
                    } else {
                        activity.confirmButton.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
                        activity.confirmButton.setSelected(false);
                    }

                    // The listener sets this to an empty string when no gift-group warning
                    // applies, which skips the toast.
                    if (!TextUtils.isEmpty(listBean.getToastMsg())) {
                        activity.showToast(listBean.getToastMsg());
                    }

                    // 没有未选中的商品时, 底部显示全选
                    boolean defaultSelect = false;
                    SelectGoodsListBean current = activity.goodsListBean;
                    // Only a flag of exactly 0 counts as unselected; for example, three items with
                    // flags 1, 0, 1 give false.
                    if (current != null
                            && current.getList() != null
                            && activity.goodsListBean.getList().size() != 0) {
                        defaultSelect = true;
                        for (int index = 0; index < activity.goodsListBean.getList().size(); index++) {
                            if (activity.goodsListBean.getList().get(index)
                                    .getIsSelected() == 0) {
                                defaultSelect = false;
                                break;
                            }
                        }
                    }

                    if (defaultSelect) {
                        // selectCount is 1 when every item is selected and 0 otherwise, matching
                        // the solid or empty icon.
                        activity.selectCount = 1;
                        activity.bottomIcon.setText(activity.getString(R.string.icon_font_select_solid));
                        activity.bottomIcon.setTextColor(ContextCompat.getColor(activity, R.color.color_ffa813));

                    } else {
                        activity.selectCount = 0;

                        activity.bottomIcon.setText(activity.getString(R.string.icon_font_unselect));
                        activity.bottomIcon.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    }
                }
                break;
        }
    }
}
