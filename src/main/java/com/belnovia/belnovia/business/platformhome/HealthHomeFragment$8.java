/*
 * When the fat-reduction plan data arrives, this observer counts the entries whose isGained flag
 * is set and switches between the plan panel and the entry icon. It shows that count and attaches
 * the click listener to the plan panel on every update, whatever the data.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.platformhome.model.ReduceFatInfoBean;

import java.util.List;

class HealthHomeFragment$8 implements Observer<ReduceFatInfoBean> {
    public HealthHomeFragment fragment;

    @Override
    public final void onChanged(ReduceFatInfoBean it) {
        final HealthHomeFragment healthHomeFragment = this.fragment;
        List<ReduceFatInfoBean.ListBean> list = it.getList();
        // A null or empty list leaves the visibility and the count as they were.
        if (list != null && list.size() > 0) {
            boolean showStatus = false;
            int index = 0;
            for (ReduceFatInfoBean.ListBean listBean : list) {
                if (listBean.getIsGained()) {
                    showStatus = true;
                    index++;
                }
            }
            // With at least one gained entry the panel is shown and the icon hidden, and with none
            // it is the reverse. Example: three entries with two gained show the panel with "2".
            healthHomeFragment.reducePlanLayout.setVisibility(showStatus ? View.VISIBLE : View.GONE);
            healthHomeFragment.reducePlanIcon.setVisibility(showStatus ? View.GONE : View.VISIBLE);
            // When the count is 0, the number text keeps its previous value.
            if (index > 0) {
                healthHomeFragment.healthPlanNum.setText(index + "");
            }
        }
        // Each update installs a new ReducePlanClickListener, which replaces the one set before.
        healthHomeFragment.reducePlanLayout.setOnClickListener(new ReducePlanClickListener(this, 0));
    }

}
