/*
 * Builds a GalleryView of three image items with loop on and takes its first child as the
 * ViewPager. The tests check how pager pages map to item positions, how the indicator from
 * getWaterLightView follows, and what the click and select listeners report. Each test calls
 * refreshViews after changing loop or the items and before reading the pager.
 */
package com.zennero.travel.view.gallery;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * 轮播图：循环时首尾副本页对应的位置、指示条跟随和点击回报的位置
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryViewTest {

    private GalleryView gallery;
    private ViewPager pager;
    private final List<Integer> selected = new ArrayList<>();

    @Before
    public void setUp() {
        gallery = new GalleryView(RuntimeEnvironment.getApplication());
        gallery.setLoop(true);
        for (int i = 0; i < 3; i++) {
            gallery.addImage(null, android.R.drawable.ic_menu_gallery);
        }
        gallery.setOnItemSelectListener((position, itemView) -> selected.add(position));
        gallery.refreshViews();
        // The pager is expected to be the gallery's child at index 0.
        pager = (ViewPager) gallery.getChildAt(0);
    }

    @Test
    public void loopAddsACopyPageAtEachEndAndStartsOnTheFirstItem() {
        // With loop on, three items give five pages: page 0 copies the last item, pages 1 to 3 are
        // the items, and page 4 copies the first. The pager therefore starts on page 1, which is
        // item 0.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, gallery.getCurrentPosition());
        assertEquals(3, gallery.getWaterLightView().getCount());
    }

    @Test
    public void copyPagesMapToTheItemsTheyCopy() {
        // Page 0 copies the last item, so it maps to position 2, and page 4 copies the first, so
        // it maps to 0. The select listener sees 2 and then 0.
        pager.setCurrentItem(0, false);
        assertEquals(2, gallery.getCurrentPosition());
        assertEquals(2, gallery.getWaterLightView().getCurrentPosition());

        pager.setCurrentItem(4, false);
        assertEquals(0, gallery.getCurrentPosition());
        assertEquals(0, gallery.getWaterLightView().getCurrentPosition());
        assertEquals(List.of(2, 0), selected);
    }

    @Test
    public void clickReportsTheItemPositionAndTheGallery() {
        final int[] clicked = {-1};
        final View[] source = {null};
        gallery.setOnItemClickListener((position, view) -> {
            clicked[0] = position;
            source[0] = view;
        });

        // The click listener gets the item's position and the GalleryView itself as the view, not
        // the tapped item view.
        gallery.getItemView(1).performClick();

        assertEquals(1, clicked[0]);
        assertSame(gallery, source[0]);
    }

    @Test
    public void withoutLoopEveryPageIsAnItem() {
        // With loop off the pages are rebuilt one per item, so the pager page and the item
        // position are the same number.
        gallery.setLoop(false);
        gallery.refreshViews();

        assertEquals(3, pager.getAdapter().getCount());
        gallery.setCurrentPosition(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, gallery.getCurrentPosition());
    }

    @Test
    public void loopWithViewsPutStraightIntoItemViewsShowsEachItemOnce() {
        // Item views added straight into the itemViews field, without addImage, must each appear
        // once. Two views give two pages even with loop on, and each view's parent is the pager.
        GalleryView own = new GalleryView(RuntimeEnvironment.getApplication());
        own.setLoop(true);
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        own.itemViews.add(first);
        own.itemViews.add(second);
        own.refreshViews();

        // Attaching the gallery to a running activity and idling the main looper lets the pager
        // lay out and add its pages before the checks.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(own);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager ownPager = (ViewPager) own.getChildAt(0);
        assertEquals(2, ownPager.getAdapter().getCount());
        assertSame(ownPager, first.getParent());
        assertSame(ownPager, second.getParent());
        own.setCurrentPosition(1);
        assertEquals(1, ownPager.getCurrentItem());
        assertEquals(1, own.getCurrentPosition());
    }
}
