package com.zennero.base.widgt.wheelview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoopViewTest {

    private static final float H = 40f;

    @Test
    public void selectionIsTheNearestRowClampedOrWrapped() {
        // rounds to the nearest row: 0.49 row stays, 0.5 row moves on
        assertEquals(2, LoopView.positionForOffset(2 * H + 19f, H, 5, false));
        assertEquals(3, LoopView.positionForOffset(2 * H + 20f, H, 5, false));
        // without looping the wheel stops at the first and the last item
        assertEquals(0, LoopView.positionForOffset(-3 * H, H, 5, false));
        assertEquals(4, LoopView.positionForOffset(9 * H, H, 5, false));
        // with looping it wraps around in both directions
        assertEquals(4, LoopView.positionForOffset(-1 * H, H, 5, true));
        assertEquals(1, LoopView.positionForOffset(6 * H, H, 5, true));
        assertEquals(0, LoopView.positionForOffset(3 * H, H, 0, true));
    }
}
