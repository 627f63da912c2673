/*
 * One click listener reused by three owners. Each constructor fixes b to 0, 1 or 2 and fills d, e,
 * f, c and g with values whose types depend on b, and onClick casts them back. Kinds 0 and 1
 * forward the values and the clicked view to static handlers on PictureImageGridAdapter and
 * CheckedTextTagLayout. Any other kind runs the order-confirmation delivery-time step inline. It
 * may block the click until an earlier service has a delivery time, and otherwise passes the
 * service, org code, matching pictures and time to the adapter's listener.
 */
package com.luck.picture.lib.adapter;

import android.view.View;
import android.widget.TextView;

import app.text.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.calverex.smart.uispecs.component.BindProperty;
import com.calverex.smart.uispecs.component.CheckedTextTagLayout;
import com.belnovia.belnovia.business.order.confirmorder.model.GoodsExtServiceBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.ShopGoodsExtServiceBean;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmAdapter;

import java.util.ArrayList;
import java.util.List;

public final class b_2 implements View.OnClickListener {
    public final int b;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int c;
    public final Object g;

    @Override
    public final void onClick(View view) {
        switch (b) {
            case 0:
                PictureImageGridAdapter.d((PictureImageGridAdapter) d, (LocalMedia) e, (String) f, c, (PictureImageGridAdapter.ViewHolder) g, view);
                return;
            case 1:
                CheckedTextTagLayout.a((CheckedTextTagLayout) d, c, e, (BindProperty) f, (TextView) g, view);
                return;
            default: {
                OrderConfirmAdapter orderConfirmAdapter = (OrderConfirmAdapter) d;
                GoodsExtServiceBean goodsExtServiceBean = (GoodsExtServiceBean) e;
                int shopIndex = c;
                String serviceCode = (String) f;
                ShopGoodsExtServiceBean shopGoodsExtServiceBean = (ShopGoodsExtServiceBean) g;
                // With no listener set, the click does nothing.
                if (orderConfirmAdapter.deliveryTimeListener != null) {
                    boolean canSelect = true;
                    long deliveryTime = -1L;
                    // Only services with dateCheck 1 depend on a predecessor. The search stops at
                    // the first entry after index 0 with the same serviceFlag and id whose
                    // previous entry shares the flag, and takes that previous entry's delivery
                    // time. For example, with [A flag 1 time -1, B flag 1 id 7], clicking id 7
                    // shows a toast naming A and stops.
                    if (goodsExtServiceBean.getDateCheck() == 1) {
                        for (int index = 0; index < orderConfirmAdapter.shopGoodsExtServices.size(); index++) {
                            if (goodsExtServiceBean.getServiceFlag() == ((ShopGoodsExtServiceBean) orderConfirmAdapter.shopGoodsExtServices.get(index)).getServiceFlag()
                                    && ((ShopGoodsExtServiceBean) orderConfirmAdapter.shopGoodsExtServices.get(index)).getId() == goodsExtServiceBean.getId() && index > 0) {
                                int previous = index - 1;
                                if (((ShopGoodsExtServiceBean) orderConfirmAdapter.shopGoodsExtServices.get(previous)).getServiceFlag() == goodsExtServiceBean.getServiceFlag()) {
                                    deliveryTime = ((ShopGoodsExtServiceBean) orderConfirmAdapter.shopGoodsExtServices.get(previous)).getDeliveryTime();
                                    if (deliveryTime < 0L) {
                                        orderConfirmAdapter.activity.showToast(LogUtils.newBuilderFromString("请先选择").append(((ShopGoodsExtServiceBean) orderConfirmAdapter.shopGoodsExtServices.get(previous)).getServiceName()).toString());
                                        canSelect = false;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // When no predecessor was found, deliveryTime stays -1 and is passed on as is.
                    if (canSelect) {
                        OrderConfirmAdapter.OnDeliveryTimeListener onDeliveryTimeListener = orderConfirmAdapter.deliveryTimeListener;
                        String orgCode = orderConfirmAdapter.shopList.get(shopIndex).getOrgCode();
                        List<OrderConfirmBean.ShopListBean.ItemListBean> itemList = orderConfirmAdapter.shopList.get(shopIndex).getItemList();
                        ArrayList arrayList = new ArrayList();
                        // Collects the picture URL of each item in the shop at shopIndex that
                        // lists serviceCode among its services. The break adds an item at most
                        // once, even if the code appears twice.
                        for (int itemIndex = 0; itemIndex < itemList.size(); itemIndex++) {
                            int serviceIndex = 0;
                            while (true) {
                                if (serviceIndex >= itemList.get(itemIndex).getGoodsExtService().size()) {
                                    break;
                                } else if (serviceCode.equals(itemList.get(itemIndex).getGoodsExtService().get(serviceIndex).getServiceCode())) {
                                    arrayList.add(itemList.get(itemIndex).getPicUrl());
                                    break;
                                } else {
                                    serviceIndex++;
                                }
                            }
                        }
                        onDeliveryTimeListener.onDeliveryTimeSelected(goodsExtServiceBean, orgCode, arrayList, shopGoodsExtServiceBean, deliveryTime);
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 0: a picture grid item, with its position stored in c.
     */
    public b_2(PictureImageGridAdapter pictureImageGridAdapter, LocalMedia localMedia, String str, int position, PictureImageGridAdapter.ViewHolder viewHolder) {
        this.b = 0;
        this.d = pictureImageGridAdapter;
        this.e = localMedia;
        this.f = str;
        this.c = position;
        this.g = viewHolder;
    }

    /**
     * Kind 1: c holds the tag's position and e its value object.
     */
    public b_2(CheckedTextTagLayout checkedTextTagLayout, int position, Object obj, BindProperty bindProperty, TextView textView) {
        this.b = 1;
        this.d = checkedTextTagLayout;
        this.c = position;
        this.e = obj;
        this.f = bindProperty;
        this.g = textView;
    }

    /**
     * Kind 2, handled by the default branch: c indexes shopList and must be in range, and f is
     * matched against item service codes.
     */
    public b_2(OrderConfirmAdapter orderConfirmAdapter, GoodsExtServiceBean goodsExtServiceBean, int shopIndex, String serviceCode, ShopGoodsExtServiceBean shopGoodsExtServiceBean) {
        this.b = 2;
        this.d = orderConfirmAdapter;
        this.e = goodsExtServiceBean;
        this.c = shopIndex;
        this.f = serviceCode;
        this.g = shopGoodsExtServiceBean;
    }
}
