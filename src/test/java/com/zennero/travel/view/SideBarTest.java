/*
 * Lays out a SideBar of five letters over a 500-pixel height, so each letter owns a 100-pixel
 * band. It replays synthetic touch events to see which letter each y position picks and what the
 * listener and the overlay receive. It also checks that lifting the finger, or touching outside
 * the letters, leaves no choice. Picks are gathered in order in the picked list.
 */
package com.zennero.travel.view;

import android.view.MotionEvent;
import android.view.View;

import com.zennero.base.view.CornerView.CornerTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 城市选择页右侧的字母索引：按触摸位置选中字母
 */
@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    private SideBar sideBar;
    private CornerTextView overlay;
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        sideBar = new SideBar(RuntimeEnvironment.getApplication());
        // 5 个字母，高 500：每个字母占 100
        sideBar.setLetters(Arrays.asList("*", "#", "A", "B", "C"));
        sideBar.layout(0, 0, 20, 500);
        overlay = new CornerTextView(RuntimeEnvironment.getApplication());
        sideBar.setTextView(overlay);
        sideBar.setOnTouchingLetterChangedListener(picked::add);
    }

    /**
     * Builds a MotionEvent at x 10 and the given y, dispatches it through the normal touch path,
     * then recycles it to return the pooled event.
     */
    private void touch(int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        sideBar.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void touchPicksTheLetterOfItsBandOncePerBand() {
        // y 350 falls in band 3, letter B, and 380 stays in that band, adding no pick. y 450 moves
        // to band 4, letter C, so the listener sees b then c.
        touch(MotionEvent.ACTION_DOWN, 350);
        touch(MotionEvent.ACTION_MOVE, 380);
        touch(MotionEvent.ACTION_MOVE, 450);

        // 监听器收到小写，浮层显示原样
        assertEquals(Arrays.asList("b", "c"), picked);
        assertEquals(4, sideBar.getChoose());
        assertEquals("C", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void liftingTheFingerClearsTheChoiceAndHidesTheOverlay() {
        // y 250 is band 2, letter A, reported as a; ACTION_UP then resets the choice to -1 and
        // hides the overlay.
        touch(MotionEvent.ACTION_DOWN, 250);
        touch(MotionEvent.ACTION_UP, 250);

        assertEquals(Arrays.asList("a"), picked);
        assertEquals(-1, sideBar.getChoose());
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void touchBelowTheLastBandIsIgnored() {
        // y 600 lies past the 500-pixel height, so it maps to no letter band and nothing is
        // picked.
        touch(MotionEvent.ACTION_DOWN, 600);

        assertTrue(picked.isEmpty());
        assertEquals(-1, sideBar.getChoose());
    }
}
