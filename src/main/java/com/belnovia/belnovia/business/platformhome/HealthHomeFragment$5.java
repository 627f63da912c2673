/*
 * This observer for health consulting data only calls getList() on the new bean and discards the
 * result, so the screen does not change.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.platformhome.model.HealthConsultingBean;

class HealthHomeFragment$5 implements Observer<HealthConsultingBean> {
    @Override
    public final void onChanged(HealthConsultingBean data) {
        HealthConsultingBean it = data;
        it.getList();
    }
}
