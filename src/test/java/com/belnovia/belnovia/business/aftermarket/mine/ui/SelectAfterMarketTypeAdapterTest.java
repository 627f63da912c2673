package com.belnovia.belnovia.business.aftermarket.mine.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.business.aftermarket.mine.model.SelectAfterMarketTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SelectAfterMarketTypeAdapterTest {

    /** Code 5 is shown as refund only, but picking it hands on the server's own value. */
    @Test
    public void refundCodeShowsRefundLabelAndReportsServerValue() {
        Context context = ApplicationProvider.getApplicationContext();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        SelectAfterMarketTypeBean.ListBean type = new SelectAfterMarketTypeBean.ListBean();
        type.setCode(5);
        type.setValue("退款(未发货)");
        type.setRemark("r");
        SelectAfterMarketTypeAdapter adapter = new SelectAfterMarketTypeAdapter(context);
        adapter.typeList = Collections.singletonList(type);
        String[] picked = new String[1];
        adapter.listener = (position, value) -> picked[0] = value;
        SelectAfterMarketTypeAdapter.SelectViewHolder holder = (SelectAfterMarketTypeAdapter.SelectViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("仅退款", holder.statusText.getText().toString());
        holder.rootLayout.performClick();
        assertEquals("退款(未发货)", picked[0]);
    }
}
