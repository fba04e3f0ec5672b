/*
 * Drives the game search screen under Robolectric against the backend, which is started once per
 * class and reset before each test. openSearch taps the home tab's search box and builds
 * SearchGameActivity from the recorded intent. search types a keyword, taps the search button and
 * waits for the reply. Tests read every shown text through Screens.texts to tell a result list
 * from the keyword history. An empty box brings the history back, and a freshly built search
 * screen reads the same history again.
 */
package com.brasaren.gameapp.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.home.SearchGameActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Game search, reached from the home tab's search box: results from the stand-in, and the
 * keywords kept in SQLite as the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGameTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void reset() {
        // Resets the backend's data before each test.
        Backend.store().reset();
    }

    /** Opens the search screen from the home tab's search box, as a user does. */
    private static Activity openSearch() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home tab to load so its search box exists and can be tapped.
        Screens.waitFor(1500);
        main.findViewById(R.id.tv_game_search).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGameActivity.class.getName(), next.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(SearchGameActivity.class, next).setup().get();
        Screens.waitFor(1500);
        return search;
    }

    private static void search(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_keyword)).setText(keyword);
        // Searches by tapping the search button rather than through the keyboard's action.
        search.findViewById(R.id.fl_search).performClick();
        Screens.waitFor(1500);
    }

    @Test
    public void twoSearchesThenHistoryShowsBoth() {
        Activity search = openSearch();
        search(search, "星海");
        List<String> texts = Screens.texts(search);
        // Each keyword lists only the game whose name contains it, so the other game must be
        // absent.
        assertTrue(texts.toString(), texts.contains("星海远征"));
        assertFalse(texts.toString(), texts.contains("剑影江湖"));
        search(search, "江湖");
        texts = Screens.texts(search);
        assertTrue(texts.toString(), texts.contains("剑影江湖"));
        assertFalse(texts.toString(), texts.contains("星海远征"));

        // Emptying the box shows the history again: both keywords, the newest first.
        ((EditText) search.findViewById(R.id.et_keyword)).setText("");
        // No tap is needed, because setting the text to empty switches the screen back to history
        // by itself.
        texts = Screens.texts(search);
        // The index check fails if 江湖 is missing (indexOf returns -1), and the newest keyword, 江湖,
        // must come before 星海.
        assertTrue(texts.toString(), texts.indexOf("江湖") >= 0 && texts.indexOf("江湖") < texts.indexOf("星海"));

        // A new search screen reads the same history back.
        search.finish();
        // Built directly with the search-game type extra, so history is read without going through
        // the home tab.
        Activity again = Robolectric.buildActivity(SearchGameActivity.class,
                new Intent().putExtra("searchType", SearchGameActivity.TYPE_SEARCH_GAME)).setup().get();
        texts = Screens.texts(again);
        assertTrue(texts.toString(), texts.contains("江湖") && texts.contains("星海"));
    }

    @Test
    public void unknownOrBlankKeywordListsNoGame() {
        Activity search = openSearch();
        search(search, "不存在的游戏");
        // A keyword that matches nothing still shows the result area, only without any of the
        // three games.
        assertEquals(View.VISIBLE, search.findViewById(R.id.swrefresh).getVisibility());
        List<String> texts = Screens.texts(search);
        for (String game : new String[]{"星海远征", "剑影江湖", "方块农场"}) {
            assertFalse(texts.toString(), texts.contains(game));
        }
        // A keyword of spaces only is no search: the history stays on screen.
        ((EditText) search.findViewById(R.id.et_keyword)).setText("");
        // Spaces alone do not count as a search, so the result area stays gone and the history
        // stays visible.
        search(search, "   ");
        assertEquals(View.GONE, search.findViewById(R.id.swrefresh).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.scv_search_game).getVisibility());
    }

    @Test
    public void clearingHistoryEmptiesIt() {
        Activity search = openSearch();
        search(search, "方块");
        ((EditText) search.findViewById(R.id.et_keyword)).setText("");
        assertTrue(Screens.texts(search).contains("方块"));
        // Clearing happens at once, since no wait comes before the check.
        search.findViewById(R.id.tv_clear_history).performClick();
        assertFalse(Screens.texts(search).contains("方块"));
        Activity again = Robolectric.buildActivity(SearchGameActivity.class,
                new Intent().putExtra("searchType", SearchGameActivity.TYPE_SEARCH_GAME)).setup().get();
        // A new screen shows no keyword either, so the history was cleared from storage and not
        // only from the view.
        assertFalse(Screens.texts(again).contains("方块"));
    }
}
