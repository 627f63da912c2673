/*
 * Receives the count of a SKU just added to the basket through the pick dialog. It adds that cost
 * to the owning fragment's running total, then refreshes the fragment's coupon tip and total
 * lines. Amounts are integers in hundredths, turned into two-decimal text by splitting off /100
 * and %100. The SKU price is read from fragment.skuPickDialog, so that dialog and its goods detail
 * must exist when the callback fires.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.text.Html;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.TelsaTiaAddCartSuccessListener;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultShopListCouponBottomModelBinding;

class SearchResultGoodsListCouponBottomFragment$1 implements TelsaTiaAddCartSuccessListener {
	/**
	 * Fragment whose addTotal, unitPrice and couponInfo this listener reads and updates.
	 */
	public final SearchResultGoodsListCouponBottomFragment fragment;


	public SearchResultGoodsListCouponBottomFragment$1(SearchResultGoodsListCouponBottomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAddCartSuccess(long count) {

		// Price of the SKU selected at the moment of the callback; the whole count is charged at
		// this single price.
		fragment.unitPrice = fragment.skuPickDialog.goodsDetail.getCurrGoodsSku().getSellingPriceVal();
		// For example, a unitPrice of 1250 and a count of 3 add 3750, which is shown as 37.50.
		fragment.addTotal += (fragment.unitPrice) * (count);

		Logger.d("mAddTotal : " + fragment.addTotal);
		Logger.d("count : " + count);
		// A null coupon skips both threshold branches; a usePrice of 0 marks a coupon with no
		// threshold.
		if (fragment.couponInfo != null && fragment.couponInfo.getUsePrice() != 0L) {

			if (fragment.addTotal >= fragment.couponInfo.getUsePrice()) {

				//满了
				if (((AppFragmentSearchResultShopListCouponBottomModelBinding) fragment.binding).tvAppGoodsListPivilegeTips != null){
					// Two-decimal text: a usePrice of 10005 gives yuan 100 and fen 5, so "100.05";
					// 10050 gives "100.50".
					long yuan = fragment.couponInfo.getUsePrice() / 100;
					long fen = fragment.couponInfo.getUsePrice() % 100;
					String usePrice = (fen == 0) ? yuan + ".00" : yuan + (fen < 10 ? ".0" : ".") + fen;
					((AppFragmentSearchResultShopListCouponBottomModelBinding) fragment.binding).tvAppGoodsListPivilegeTips.setText(Html.fromHtml(fragment.getString(R.string.goods_list_coupon_bottom_tips_one, usePrice, fragment.couponInfo.getQuota() + fragment.couponInfo.getQuotaUnit())));
				}
			} else {

				//没满
				long subPrice = fragment.couponInfo.getUsePrice() - fragment.addTotal;
				// subPrice is what is still missing before the threshold: a usePrice of 10000 and
				// an addTotal of 3750 give 6250, shown as "62.50".
				long yuan = subPrice / 100;
				long fen = subPrice % 100;
				String usePrice = (fen == 0) ? yuan + ".00" : yuan + (fen < 10 ? ".0" : ".") + fen;

				if (((AppFragmentSearchResultShopListCouponBottomModelBinding) fragment.binding).tvAppGoodsListPivilegeTips != null) {
					((AppFragmentSearchResultShopListCouponBottomModelBinding) fragment.binding).tvAppGoodsListPivilegeTips.setText(Html.fromHtml(fragment.getString(R.string.goods_list_coupon_bottom_tips_two, usePrice, fragment.couponInfo.getQuota() + fragment.couponInfo.getQuotaUnit())));
				}
			}
		} else {

			//无门槛
			if (fragment.couponInfo != null) {

				if (((AppFragmentSearchResultShopListCouponBottomModelBinding) fragment.binding).tvAppGoodsListPivilegeTips != null) {
					((AppFragmentSearchResultShopListCouponBottomModelBinding) fragment.binding).tvAppGoodsListPivilegeTips.setText(Html.fromHtml(fragment.getString(R.string.goods_list_coupon_bottom_tips_three, fragment.couponInfo.getQuota(), fragment.couponInfo.getQuotaUnit())));
				}
			}
		}


		// 累加底部总价显示
		if (((AppFragmentSearchResultShopListCouponBottomModelBinding) fragment.binding).tvAppGoodsListPivilegeTotal != null) {
			// The total line is updated on every callback, whatever the coupon state.
			long yuan = fragment.addTotal / 100;
			long fen = fragment.addTotal % 100;
			String addTotal = (fen == 0) ? yuan + ".00" : yuan + (fen < 10 ? ".0" : ".") + fen;
			((AppFragmentSearchResultShopListCouponBottomModelBinding) fragment.binding).tvAppGoodsListPivilegeTotal.setText(fragment.getString(R.string.goods_list_search_full_cut_bottom_coupon_total, addTotal));
		}
	}

}
