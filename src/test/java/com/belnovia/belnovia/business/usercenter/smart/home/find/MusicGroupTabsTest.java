package com.belnovia.belnovia.business.usercenter.smart.home.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The smart home "find" tab: music groups from the speaker service shown as tabs, the chosen one marked. */
@RunWith(RobolectricTestRunner.class)
public class MusicGroupTabsTest {

    private static final String GROUPS = "{\"groups\":[{\"name\":\"儿童\",\"has_more\":true,\"section_id\":\"s1\","
            + "\"items\":[{\"id\":\"p1\",\"name\":\"儿歌精选\",\"from\":\"酷我\",\"category_name\":\"儿歌\"}]},"
            + "{\"name\":\"经典\",\"has_more\":false,\"section_id\":\"s2\",\"items\":[]}]}";

    @Test
    public void selectedGroupTabIsBlueBoldAndUnderlined() {
        MusicGroupsBean groups = new Gson().fromJson(GROUPS, MusicGroupsBean.class);
        assertEquals("s1", groups.getGroups().get(0).getSectionId());
        assertEquals("儿歌精选", groups.getGroups().get(0).getItems().get(0).getName());
        groups.getGroups().get(0).setSelected(true);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView tabs = new RecyclerView(activity);
        tabs.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        new TabListAdapter(groups.getGroups()).bindToRecyclerView(tabs);
        activity.setContentView(tabs);
        tabs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 480, 200);
        shadowOf(Looper.getMainLooper()).idle();

        TextView chosen = tabs.getChildAt(0).findViewById(R.id.name);
        TextView other = tabs.getChildAt(1).findViewById(R.id.name);
        assertEquals("儿童", chosen.getText().toString());
        assertEquals(Color.parseColor("#0141C1"), chosen.getCurrentTextColor());
        assertEquals(Typeface.BOLD, chosen.getTypeface().getStyle());
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.line).getVisibility());
        assertEquals(Color.parseColor("#666666"), other.getCurrentTextColor());
        assertEquals(View.INVISIBLE, tabs.getChildAt(1).findViewById(R.id.line).getVisibility());
    }
}
