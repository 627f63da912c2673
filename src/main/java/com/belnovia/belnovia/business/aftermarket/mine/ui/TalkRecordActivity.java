/*
 * Shows the after-sales communication records passed in by the caller. reloadData reads a
 * parcelable list from the talk_record_key extra and hands it to a TalkRecordAdapter once. When
 * the extra is absent, the list is null and the screen shows no rows.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketDetailBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

@Route(path = "/view/talkRecord")
public class TalkRecordActivity extends AppBaseActivity {

    public RecyclerView recyclerView;
    public ArrayList<AfterMarketDetailBean.CommunicateBean> records;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_talk_record;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_talk_record;
    }

    @Override
    public final void reloadData() {
        if (null != getIntent()) {
            // getParcelableArrayListExtra returns null when the key is missing, and the adapter
            // treats null as an empty list.
            records = getIntent().getParcelableArrayListExtra("talk_record_key");
        }

        recyclerView = findViewById(R.id.rv_app_talk_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TalkRecordAdapter(this, records));
    }
}
