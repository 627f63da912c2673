package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.api.ConfirmReturnForm;
import com.belnovia.belnovia.business.aftermarket.mine.model.SelectGoodsListBean;

import java.util.ArrayList;

/**
 * Dispatches on kind: 0 takes the value as a String and only closes the page. Any other kind takes
 * it as a SelectGoodsListBean and rebuilds the list, submitted items and bottom bar.
 */
public final class SelectGoodsObserver implements Observer {

    // 0: String result, closes the page
    // otherwise: SelectGoodsListBean
    public final int kind;
    public final SelectGoodsListActivity activity;

    public SelectGoodsObserver(SelectGoodsListActivity act, int kind) {
        this.kind = kind;
        activity = act;
    }

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0:
                final SelectGoodsListActivity act = activity;
                String result = (String) object;
                final int defaultMode = SelectGoodsListActivity.DEFAULT_MODE;
                // The string itself is never read. Any emission finishes the activity.
                act.finish();
                break;

            default:
                final SelectGoodsListActivity act1 = activity;
                SelectGoodsListBean result1 = (SelectGoodsListBean) object;
                final int defaultMode1 = SelectGoodsListActivity.DEFAULT_MODE;
                act1.hideCommonLoading();
                // With a null or empty list, only the loading indicator is hidden. The adapter,
                // selectedItems and the buttons keep their earlier state.
                if (result1.getList() != null && result1.getList().size() != 0) {
                    final SelectGoodsListBean listBean = result1;

                    act1.goodsListBean = listBean;
                    act1.adapter.items = listBean.getList();
                    act1.adapter.notifyDataSetChanged();

                    // 只提交已选中且不是组合主商品的条目
                    act1.hasLoaded = false;
                    ArrayList<ConfirmReturnForm.ItemsBean> items;
                    if (listBean.getList() != null && listBean.getList().size() != 0) {
                        items = new ArrayList<>();
                        for (int index = 0; index < listBean.getList().size(); index++) {
                            SelectGoodsListBean.ListBean bean =
                                    (SelectGoodsListBean.ListBean) listBean.getList().get(index);
                            if (bean.getIsSelected() == 1 && bean.getCombineMainGoods() != 1) {
                                ConfirmReturnForm.ItemsBean i = new ConfirmReturnForm.ItemsBean();
                                i.setOiSeq(bean.getOiSeq());
                                String str = bean.getQty();
                                // An empty qty counts as 0. A non-numeric qty makes
                                // Integer.valueOf throw NumberFormatException.
                                int n = TextUtils.isEmpty(str) ? 0 : Integer.valueOf(str);
                                i.setNum(n);
                                items.add(i);

                                // hasLoaded ends true only if at least one submitted row is a suit
                                // child.
                                if (bean.getIsSuitChildGoods() == 1) {
                                    act1.hasLoaded = true;
                                }
                            }
                        }
                    } else {
                        items = null;
                    }
                    act1.selectedItems = items;

                    if (act1.hasSelectedItem()) {
                        act1.confirmButton.setTextColor(act1.getResources().getColor(R.color.color_50260A));
                        act1.confirmButton.setSelected(true);
                    } else {
                        act1.confirmButton.setTextColor(act1.getResources().getColor(R.color.color_ffffff));
                        act1.confirmButton.setSelected(false);
                    }

                    // onSelect sets this to "" unless two or more rows share a coReturn, so the
                    // toast only repeats for grouped gifts.
                    if (!TextUtils.isEmpty(listBean.getToastMsg())) {
                        act1.showToast(listBean.getToastMsg());
                    }

                    // 没有未选中的商品时, 底部显示全选
                    boolean defaultSelect = false;
                    // Only an isSelected of exactly 0 breaks "all selected". Combined main rows
                    // count here, though they are excluded from the submitted items.
                    SelectGoodsListBean current = act1.goodsListBean;
                    if (current != null
                            && current.getList() != null
                            && act1.goodsListBean.getList().size() != 0) {
                        defaultSelect = true;
                        for (int index = 0; index < act1.goodsListBean.getList().size(); index++) {
                            if (((SelectGoodsListBean.ListBean) act1.goodsListBean.getList().get(index))
                                    .getIsSelected() == 0) {
                                defaultSelect = false;
                                break;
                            }
                        }
                    }

                    if (defaultSelect) {
                        // selectCount 1 marks the all-selected bottom state and 0 marks any other
                        // state. It always matches the icon set below.
                        act1.selectCount = 1;
                        act1.bottomIcon.setText(act1.getString(R.string.icon_font_select_solid));
                        act1.bottomIcon.setTextColor(ContextCompat.getColor(act1, R.color.color_ffa813));

                    } else {
                        act1.selectCount = 0;

                        act1.bottomIcon.setText(act1.getString(R.string.icon_font_unselect));
                        act1.bottomIcon.setTextColor(ContextCompat.getColor(act1, R.color.color_999999));
                    }
                }
                break;
        }
    }
}
