/*
 * Tests of the open-server schedule against a backend reset before each test. One test enters
 * through the home tab's navigation grid, follows the started Intent, reads the first tab's
 * servers and opens a game's detail from the list. The other builds the schedule directly, moves
 * its pager to the later and earlier tabs, and reads each tab's fragment by its pager tag. Server
 * names are matched with endsWith, so a row's text only has to end with the name. Activities here
 * are built directly and not destroyed after the tests.
 */
package com.brasaren.gameapp.kaifu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.home.MainKaifuActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The open-server schedule, reached from the home tab's "开服" entry (on a tall screen, so a
 * day's whole list is laid out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class KaifuTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void reset() {
        // Each test starts from the seeded schedule.
        Backend.store().reset();
    }

    @Test
    public void scheduleShowsTodaysServers() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(2000);
        RecyclerView grid = main.findViewById(R.id.rv_view);
        // The second navigation entry is "开服".
        grid.getLayoutManager().findViewByPosition(1).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MainKaifuActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started Intent, so the schedule gets the home tab's extras.
        Activity schedule = Robolectric.buildActivity(MainKaifuActivity.class, next).setup().get();
        Screens.waitFor(2000);
        List<String> texts = Screens.texts(schedule);
        for (String server : new String[]{"星海2服", "魔域88服", "群英5区"}) {
            // Only the current tab's texts are collected, so today's servers must be among them.
            assertTrue(server + " in " + texts, texts.stream().anyMatch(t -> t.endsWith(server)));
        }
        // Servers of other days are on the other tabs.
        for (String server : new String[]{"星海1服", "江湖3服", "魔域89服"}) {
            // The absence of these servers proves the first tab holds today's servers only.
            assertFalse(server + " not in " + texts, texts.stream().anyMatch(t -> t.endsWith(server)));
        }

        // A game's entry opens its detail.
        Screens.waitFor(1000);
        RecyclerView list = schedule.findViewById(R.id.recyclerView);
        // The click goes to the game_list_item view inside the first row, not the row itself.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.game_list_item).performClick();
        Intent detail = Shadows.shadowOf(schedule).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The game id travels as a String extra; getStringExtra returns null if it was put as an
        // int.
        assertEquals("1001", detail.getStringExtra("gameId"));
    }

    @Test
    public void laterAndEarlierServersAreOnTheirOwnTabs() {
        // Built with no intent, so the pager starts on tab 0.
        MainKaifuActivity schedule = Robolectric.buildActivity(MainKaifuActivity.class).setup().get();
        Screens.waitFor(1500);
        ViewPager pager = schedule.findViewById(R.id.vp_kaifu);
        pager.setCurrentItem(1);
        // Lets the newly selected page load before it is read.
        Screens.waitFor(1500);
        // 即将开服: tomorrow's server before the one of the day after.
        List<String> later = page(schedule, 1);
        int tomorrow = indexEndingWith(later, "江湖3服");
        int afterTomorrow = indexEndingWith(later, "魔域89服");
        // Requires tomorrow's server to be present and listed before the later one; if the later
        // one is missing, its -1 makes the check fail.
        assertTrue(later.toString(), tomorrow >= 0 && tomorrow < afterTomorrow);
        // -1 means today's server does not appear on the later tab.
        assertEquals(later.toString(), -1, indexEndingWith(later, "星海2服"));
        pager.setCurrentItem(2);
        Screens.waitFor(1500);
        // 已开服: the servers of the days before.
        List<String> earlier = page(schedule, 2);
        assertTrue(earlier.toString(), indexEndingWith(earlier, "星海1服") >= 0 && indexEndingWith(earlier, "群英4区") >= 0);
        assertEquals(earlier.toString(), -1, indexEndingWith(earlier, "江湖3服"));
    }

    /**
     * Returns the first position whose text ends with the given suffix, or -1 like List.indexOf,
     * so positions follow tree order.
     */
    private static int indexEndingWith(List<String> texts, String end) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).endsWith(end)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts of a schedule tab's page. */
    private static List<String> page(MainKaifuActivity schedule, int position) {
        // The fragment is looked up by the tag FragmentPagerAdapter gives it; it is null until the
        // pager has created that page.
        Fragment fragment = schedule.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_kaifu + ":" + position);
        return texts(fragment.getView());
    }

    private static List<String> texts(View view) {
        // The same pre-order walk as HomeTest.texts: a view's own text, then its children in index
        // order.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
