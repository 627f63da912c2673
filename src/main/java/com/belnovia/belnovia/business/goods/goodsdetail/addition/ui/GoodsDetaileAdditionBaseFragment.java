/*
 * Holds the goods detail, type provider and event center shared by the addition fragments; the
 * listener and observer classes read these public fields directly, such as goodsDetail for ids and
 * eventCenter for events.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailEventCenter;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.GoodsDetailTypeProvider;

public abstract class GoodsDetaileAdditionBaseFragment extends BaseFragment {

    public GoodsDetailBean goodsDetail;
    public GoodsDetailTypeProvider typeProvider;
    public GoodsDetailEventCenter eventCenter;
}
