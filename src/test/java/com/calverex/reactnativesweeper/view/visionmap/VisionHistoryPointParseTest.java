package com.calverex.reactnativesweeper.view.visionmap;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.RectF;

import com.calverex.reactnativesweeper.bean.PointInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPath;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisionHistoryPointParseTest {

    private static int edges(Path path) {
        int lines = 0;
        for (ShadowPath.Point point : ((ShadowPath) Shadow.extract(path)).getPoints()) {
            if (point.getType() == ShadowPath.Point.Type.LINE_TO) {
                lines++;
            }
        }
        return lines;
    }

    /**
     * The cleaned history is drawn as the outline of its cells: two neighbouring cells (and the
     * same cell sent twice) give the six outer edges, the edge they share is left out.
     */
    @Test
    public void neighbouringCellsGiveOnlyTheirOutline() {
        List<PointInfo> history = Arrays.asList(
                new PointInfo(2, 3, "#FF0000"),
                new PointInfo(3, 3, "#FF0000"),
                new PointInfo(3, 3, "#FF0000"));

        Path path = VisionHistoryPointParse.parsePoint(history, 10f);

        assertEquals("outer edges of the two cells", 6, edges(path));
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(15f, bounds.left, 0.01f);
        assertEquals(35f, bounds.right, 0.01f);
        assertEquals(25f, bounds.top, 0.01f);
        assertEquals(35f, bounds.bottom, 0.01f);
    }
}
