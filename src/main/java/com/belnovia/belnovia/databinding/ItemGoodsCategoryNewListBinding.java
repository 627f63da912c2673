/*
 * Resolves a goods-list row from an inflated view. bind casts the root to LinearLayout, then looks
 * up nine child views by resource id in a fixed order and stores each in a public field. A null
 * lookup aborts the rest and becomes an exception naming that id, so a binding that bind returns
 * has every field set.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovia.belnovia.R;

public final class ItemGoodsCategoryNewListBinding implements ViewBinding {
    /**
     * Set by bind to the same object as rootView; getRoot returns it.
     */
    @NonNull
    public LinearLayout rootLayout;

    /** The row's views, set by bind. */
    public ImageView emptyIv;

    public ImageView icon;

    public ImageView ivBannerGoodsDetailNewProduct;

    public TextView markingPrice;

    public TextView name;

    public TextView price;

    public RecyclerView tagList;

    public TextView tips;

    public ImageView tvAppGoodsListPivilegeAddChart;

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Looks the row's views up in rootView, a LinearLayout; the first one missing is named in a
     * NullPointerException.
     */
    @NonNull
    public static ItemGoodsCategoryNewListBinding bind(@NonNull View rootView) {
        // Built with the implicit no-argument constructor, so every field starts null until the
        // lookups below fill it.
        ItemGoodsCategoryNewListBinding binding = new ItemGoodsCategoryNewListBinding();
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException instead of the missing-view message.
        binding.rootLayout = (LinearLayout) rootView;
        // Holds the id of the lookup in progress; after a break it still names the view that came
        // back null, which the error path reads.
        int id;
        // Each null lookup breaks out past the return to the error path below. Example: if
        // empty_iv is found but icon is not, id is R.id.icon, the remaining seven lookups are
        // skipped and the half-filled binding is dropped.
        missingId: {
            id = R.id.empty_iv;
            binding.emptyIv = ViewBindings.findChildViewById(rootView, id);
            if (binding.emptyIv == null) {
                break missingId;
            }
            id = R.id.icon;
            binding.icon = ViewBindings.findChildViewById(rootView, id);
            if (binding.icon == null) {
                break missingId;
            }
            id = R.id.iv_banner_goods_detail_new_product;
            binding.ivBannerGoodsDetailNewProduct = ViewBindings.findChildViewById(rootView, id);
            if (binding.ivBannerGoodsDetailNewProduct == null) {
                break missingId;
            }
            id = R.id.marking_price;
            binding.markingPrice = ViewBindings.findChildViewById(rootView, id);
            if (binding.markingPrice == null) {
                break missingId;
            }
            id = R.id.name;
            binding.name = ViewBindings.findChildViewById(rootView, id);
            if (binding.name == null) {
                break missingId;
            }
            id = R.id.price;
            binding.price = ViewBindings.findChildViewById(rootView, id);
            if (binding.price == null) {
                break missingId;
            }
            id = R.id.tag_list;
            binding.tagList = ViewBindings.findChildViewById(rootView, id);
            if (binding.tagList == null) {
                break missingId;
            }
            id = R.id.tips;
            binding.tips = ViewBindings.findChildViewById(rootView, id);
            if (binding.tips == null) {
                break missingId;
            }
            id = R.id.tv_app_goods_list_pivilege_add_chart;
            binding.tvAppGoodsListPivilegeAddChart = ViewBindings.findChildViewById(rootView, id);
            if (binding.tvAppGoodsListPivilegeAddChart == null) {
                break missingId;
            }
            // Reached only when all nine lookups returned non-null views.
            return binding;
        }
        // Turns the numeric id into its package:type/entry resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
