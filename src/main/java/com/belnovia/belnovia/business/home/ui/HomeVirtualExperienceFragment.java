/*
 * Shows five virtual-experience cards and gives each one a HomeVirtualExperienceClickListener
 * built with this fragment and a fixed index from 0 to 4, in the order temperature, unreal feel,
 * wifi noise, water and alarm. The cards are looked up in initView2, so they exist only once the
 * layout has been inflated.
 */
package com.belnovia.belnovia.business.home.ui;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.R;

public class HomeVirtualExperienceFragment extends BaseFragment {
    public static final int placeholderIndex = 0;
    public CardView temperatureCard, unrealFeelCard, wifiNoiseCard, waterCard, alarmCard;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_wisdom_kitchen_virtual_experience_list;
    }

    @Override
    public void initView2(View rootView) {
        temperatureCard = rootView.findViewById(R.id.cv_virtual_temperature);
        unrealFeelCard = rootView.findViewById(R.id.cv_virtual_unreal_feel);
        wifiNoiseCard = rootView.findViewById(R.id.cv_virtual_wifi_zaoju);
        waterCard = rootView.findViewById(R.id.cv_virtual_water);
        alarmCard = rootView.findViewById(R.id.cv_virtual_alarm);

        // The index is the only value that differs between the five listeners, so it alone tells
        // the cards apart.
        temperatureCard.setOnClickListener(new HomeVirtualExperienceClickListener(this, 0));

        unrealFeelCard.setOnClickListener(new HomeVirtualExperienceClickListener(this, 1));

        wifiNoiseCard.setOnClickListener(new HomeVirtualExperienceClickListener(this, 2));

        waterCard.setOnClickListener(new HomeVirtualExperienceClickListener(this, 3));

        alarmCard.setOnClickListener(new HomeVirtualExperienceClickListener(this, 4));

    }

    @Override
    public void onAttach(Context context) {
        // Only defers to the base class.
        super.onAttach(context);
    }


}
