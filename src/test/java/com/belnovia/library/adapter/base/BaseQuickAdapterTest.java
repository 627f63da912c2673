package com.belnovia.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter() {
            super(android.R.layout.simple_list_item_1, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    private RecyclerView layout(Activity activity, TextAdapter adapter) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recyclerView);
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView;
    }

    /** Empty data shows the empty view; data pages load more until loadMoreEnd; clicks skip the header. */
    @Test
    public void emptyLoadMoreAndClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextAdapter adapter = new TextAdapter();
        TextView empty = new TextView(activity);
        adapter.setEmptyView(empty);
        final List<Integer> requests = new ArrayList<>();
        final int[] clicked = {-1};
        adapter.setOnLoadMoreListener(() -> requests.add(adapter.getData().size()), null);
        adapter.onItemClickListener = (a, position) -> clicked[0] = position;
        RecyclerView recyclerView = layout(activity, adapter);
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));

        adapter.addHeaderView(new TextView(activity));
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        recyclerView = layout(activity, adapter);
        // header + 2 items + load-more row; binding the last row asks for the next page once
        assertEquals(4, adapter.getItemCount());
        assertEquals(Arrays.asList(2), requests);

        recyclerView.getChildAt(2).performClick();
        assertEquals(1, clicked[0]);

        adapter.loadMoreEnd();
        layout(activity, adapter);
        assertEquals(BaseQuickAdapter.STATUS_END, adapter.d.state);
        assertEquals(Arrays.asList(2), requests);
    }

    /** One added item is announced at its own row, after the header. */
    @Test
    public void addOneItemNotifiesItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextAdapter adapter = new TextAdapter();
        adapter.addHeaderView(new TextView(activity));
        adapter.setNewData(new ArrayList<>(Arrays.asList("a")));
        final List<Integer> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        adapter.addData("b");
        assertEquals(Arrays.asList(2), inserted);
    }
}
