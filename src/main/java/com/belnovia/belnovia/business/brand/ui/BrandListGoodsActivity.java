/*
 * Brand choice goods screen, reached through its route path. It shows its own banner and requests
 * pages of the TYPE_BRAND list through the shared BrandListViewModel.
 */
package com.belnovia.belnovia.business.brand.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.brand.api.BrandListForm;

@Route(path = "/view/goodsBrand")
public class BrandListGoodsActivity extends BrandListBaseActivity {
    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_brand_list_activity;
    }

    @Override
    public final void initView() {
        super.initView();
        bannerView.setImageResource(R.drawable.app_brand_list_banner);
    }

    @Override
    public final void loadData() {
        // Captured before the async call so the failure callback acts on the page that was
        // requested. A failed first page only hides the full-screen loading; a failed later page
        // marks load-more failed so the user can retry.
        boolean first = page == 1;
        if (first) {
            showCommonLoading();
        }
        viewModel.loadBrandGoodsPage(page, BrandListForm.TYPE_BRAND, (throwable, reCode, msg) -> {
            if (first) {
                hideCommonLoading();
            } else {
                adapter.loadMoreFail();
            }
        });
    }
}
