package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exchange zone list (/view/exChangeList): the three sort buttons above the goods. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeListActivityTest {

    @Test
    public void priceSortTogglesAscendingAndDescendingAndOtherSortsResetIt() {
        ExchangeListActivity activity = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
        assertEquals(0, activity.rank);

        // Repeated price taps ask for ascending (1), then descending (2), then ascending again.
        activity.salesPriceLayout.performClick();
        assertEquals(1, activity.rank);
        activity.salesPriceLayout.performClick();
        assertEquals(2, activity.rank);

        // The hot sort (3) resets the price direction, so the next price tap is ascending.
        activity.hotFilterView.performClick();
        assertEquals(3, activity.rank);
        assertTrue(activity.nextPriceAsc);
        activity.salesPriceLayout.performClick();
        assertEquals(1, activity.rank);

        // The overall sort goes back to rank 0.
        activity.synthesizeView.performClick();
        assertEquals(0, activity.rank);
    }
}
