/*
 * Opens the member level page from the member tab's level label and checks a new member's levels,
 * the activity value detail list and the rights intro. Each test starts MainActivity through
 * MemberTabSupport with its own number. Pages fill in after they show, so each test waits with
 * StartSupport.waitFor until the asserted text or adapter is in place. The shared stub server is
 * stopped once, after both tests.
 */
package com.zennero.travel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 会员等级与权益 (C2): 会员页的等级标签打开等级页, 新会员是 G1, 升到 G2 还差的活跃值; 活跃值明细页
 * 打开并取到 (空的) 明细.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberRightTest {

    /**
     * Runs once after both tests, stopping the stub server they share.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    /**
     * The level label is tapped only after it becomes visible. The level page then shows G1 as the
     * current level and G2 as the next, and the wait is on the next-level text.
     */
    @Test
    public void levelLabelOpensLevelPageAndActivityValueDetail() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000401");
        MemberTabSupport.agreeToPolicy(main);
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);
        StartSupport.waitFor(() -> home.getView().findViewById(R.id.member_level_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.member_level_tv).getVisibility());

        MemberTabSupport.fingerTap(home.getView().findViewById(R.id.member_level_tv), 1000);
        MemberRightFragment level = MemberTabSupport.visible(main, MemberRightFragment.class);
        StartSupport.waitFor(() -> "G2".equals(((TextView) level.getView().findViewById(R.id.next_member_level_tv)).getText().toString()));
        assertEquals("G1", ((TextView) level.getView().findViewById(R.id.cur_member_level_tv)).getText().toString());
        assertEquals("G2", ((TextView) level.getView().findViewById(R.id.next_member_level_tv)).getText().toString());

        // The detail list gets an adapter once it opens, and a new member has no entries, so it
        // counts 0.
        MemberTabSupport.tap(level, R.id.activity_value_detail_ll, 1000);
        MemberActivityValueDetailFragment detail = MemberTabSupport.visible(main, MemberActivityValueDetailFragment.class);
        RecyclerView values = detail.getView().findViewById(R.id.activity_value_detail_rv);
        StartSupport.waitFor(() -> values.getAdapter() != null);
        assertNotNull(values.getAdapter());
        assertEquals(0, values.getAdapter().getItemCount());
    }

    /** C2: "more rights" on the level page opens the rights intro: G1's rights and what G2 needs. */
    @Test
    public void moreRightsOpensRightsIntro() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000402");
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);
        // This test taps the level label by view rather than by finger, then taps the level page's
        // "more rights" row.
        MemberTabSupport.tap(home, R.id.member_level_tv, 1000);
        MemberTabSupport.tap(MemberTabSupport.visible(main, MemberRightFragment.class), R.id.more_right_layout, 1000);

        MemberRightIntroFragment intro = MemberTabSupport.visible(main, MemberRightIntroFragment.class);
        RecyclerView shownRights = intro.getView().findViewById(R.id.memeber_right_intro_right_detail_rv);
        // Waits for all three: an adapter, its five rights rows for G1, and the text about what G2
        // needs shown on screen.
        StartSupport.waitFor(() -> shownRights.getAdapter() != null && shownRights.getAdapter().getItemCount() == 5
                && intro.getView().findViewById(R.id.memeber_right_intro_exp_tv).isShown());
        // The title is the member_level_right string formatted with level 1.
        assertEquals(main.getString(R.string.member_level_right, 1),
                ((TextView) intro.getView().findViewById(R.id.memeber_right_intro_right_title_tv)).getText().toString());
        RecyclerView rights = intro.getView().findViewById(R.id.memeber_right_intro_right_detail_rv);
        assertEquals(5, rights.getAdapter().getItemCount());
        assertTrue(intro.getView().findViewById(R.id.memeber_right_intro_exp_tv).isShown());
    }
}
