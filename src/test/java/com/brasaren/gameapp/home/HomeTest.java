/*
 * Robolectric tests that drive the app's home tab against a backend started once per class and
 * reset before each test. Each test builds activities and waits on the main looper with
 * Screens.waitFor so loaded data reaches the views. It then reads the shown strings from the view
 * tree, or reads the Intent the last click started and opens the next screen from that Intent.
 * Activities opened through open are kept in opened and torn down after each test, along with the
 * saved login token and member id. Tests that call Robolectric.buildActivity directly are not torn
 * down. The page and texts helpers flatten a fragment or view tree into its TextView strings in
 * tree order, and the ranking checks rely on that order through indexOf.
 */
package com.brasaren.gameapp.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.down.TasksManager;
import com.brasaren.gameapp.down.TasksManagerModel;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.WebPlayActivity;
import com.brasaren.gameapp.ui.gamepay.XinYouRecommendedListActivity;
import com.brasaren.gameapp.ui.home.GameCategoryActivity;
import com.brasaren.gameapp.ui.home.MainHotListActivity;
import com.brasaren.gameapp.ui.home.SearchGameActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.liang530.control.LoginControl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home tab ("好玩"): its sections list the stand-in's games, its navigation opens the hot lists,
 * a game type and the game-coin page, and each list holds only its own games (on a tall screen, so whole lists are
 * laid out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeTest {
    /**
     * JUnit makes a new instance for each test, so this list only ever holds the current test's
     * controllers, in the order open built them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        // Runs once for the class; each test's isolation comes from the store reset in reset().
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Puts the store back to its seeded games, so every test sees the same lists and no
        // accounts left over from an earlier test.
        Backend.store().reset();
        Screens.allowNextClick();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Walks each activity through the normal end of its lifecycle; activities built
            // directly with Robolectric.buildActivity are not in the list.
            controller.pause().stop().destroy();
        }
        // Drops the token and member id that gameCoinEntryOpensItsPage saves, so the next test
        // starts logged out.
        AppLoginControl.clearLogin();
        AppLoginControl.clearMemId();
    }

    /**
     * setup() creates, starts and resumes the activity with the given intent (the tests pass null
     * when no extras are needed), and the controller is recorded so closeScreens can destroy it.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void homeTabListsStandInGames() {
        Activity main = open(MainActivity.class, null);
        // Gives the home tab's sections time to fill before their texts are read.
        Screens.waitFor(3000);
        // The checks below use List.contains, which needs exact string equality, so a row's
        // size-and-type line must match character for character.
        List<String> texts = Screens.texts(main);
        // The newest games, the hot game types and the navigation grid; a row tells its size and
        // type, and its discount where the game has one.
        for (String shown : new String[]{"新游推荐", "萌宠消消乐", "方块农场", "星海远征", "热门类别", "角色扮演", "热榜", "开服",
                "512.3M · 角色,科幻", "0.5折"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // 新游推荐's 更多 lists the newest games after the three on the card.
        Screens.waitFor(1100);
        // The wait just before this click is over one second, past the app's one-tap-a-second
        // limit described in AppUser.tap. findViewById returns the first tv_more in tree order.
        main.findViewById(R.id.tv_more).performClick();
        // getNextStartedActivity only hands back the Intent passed to startActivity; nothing is
        // launched, so the test opens that Intent itself on the next lines.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(XinYouRecommendedListActivity.class.getName(), next.getComponent().getClassName());
        Activity more = open(XinYouRecommendedListActivity.class, next);
        Screens.waitFor(500);
        texts = Screens.texts(more);
        // Requires both a game beyond the card to appear and a game on the card to be absent,
        // which shows the list starts after the card's three.
        assertTrue(texts.toString(), texts.contains("剑影江湖") && !texts.contains("星海远征"));
    }

    @Test
    public void recommendedListTellsAnInstalledGame() {
        // A game that the download list records as installed: its button opens it.
        Store.Game game = Backend.store().game(1002);
        // The download task carries the game's id as a string, its name and its download URL, the
        // fields the list matches a game by.
        TasksManagerModel task = new TasksManagerModel();
        task.setGameId(String.valueOf(game.id));
        task.setGameName(game.name);
        task.setUrl(game.downUrl);
        TasksManagerModel added = TasksManager.getImpl().addTask(task);
        // The installed flag is set on the model that addTask returned, not on the one built
        // above.
        added.setInstalled(1);
        // The finally block deletes the task even when an assertion fails, so the installed record
        // cannot reach later tests.
        try {
            // The home tab caches the newest games that the list shows.
            open(MainActivity.class, null);
            Screens.waitFor(3000);
            // Opened with no intent, so the list has only what the home tab loaded above; it must
            // come after that wait.
            Activity more = open(XinYouRecommendedListActivity.class, null);
            Screens.waitFor(500);
            RecyclerView list = more.findViewById(R.id.recyclerView);
            View row = null;
            // Only laid-out children are scanned; the tall screen in @Config lays out the whole
            // list, so a missing row means the game isn't listed. If several rows match, the last
            // one wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(game.name)) {
                    row = list.getChildAt(i);
                }
            }
            assertTrue(Screens.texts(more).toString(), row != null);
            // The status label reads "启动" for the recorded installed game rather than a download
            // label.
            assertEquals("启动", ((TextView) row.findViewById(R.id.tv_down_status)).getText().toString());
        } finally {
            TasksManager.getImpl().deleteTask(added);
        }
    }

    @Test
    public void gameCoinEntryOpensItsPage() {
        // Repeats what AppUser.login does: register, log in, and save the token in both login
        // controls along with the member id.
        Store.Account account = Backend.store().register("player05", "secret05", null);
        String token = Backend.store().login(account);
        LoginControl.saveToken(token);
        AppLoginControl.saveLoginToken(token);
        AppLoginControl.saveMemId(String.valueOf(account.memId));
        Activity main = open(MainActivity.class, null);
        Screens.waitFor(3000);
        RecyclerView grid = main.findViewById(R.id.rv_view);
        // The eighth entry, "游戏币" (FN009).
        View entry = grid.getLayoutManager().findViewByPosition(7);
        assertTrue(texts(entry).contains("游戏币"));
        entry.performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebPlayActivity.class.getName(), next.getComponent().getClassName());
        Activity play = open(WebPlayActivity.class, next);
        Screens.waitFor(500);
        // The WebView shadow records the URL passed to loadUrl, so this checks which page was
        // asked for without any network.
        assertEquals("https://shop.example/tehui/index.html",
                Shadows.shadowOf((WebView) play.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void navigationEntryOpensItsGameType() {
        // Built directly rather than through open, so this activity is not destroyed after the
        // test.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(3000);
        RecyclerView grid = main.findViewById(R.id.rv_view);
        // The sixth entry, "角色专区", names game type 1.
        View entry = grid.getLayoutManager().findViewByPosition(5);
        entry.performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GameCategoryActivity.class.getName(), next.getComponent().getClassName());
        // The category screen takes the game type from the "special" int extra;
        // gameTypeShowsOnlyItsGames passes 3 the same way.
        assertEquals(1, next.getExtras().getInt("special"));
    }

    @Test
    public void hotListsRankTheStandInGames() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(2000);
        RecyclerView grid = main.findViewById(R.id.rv_view);
        // The first navigation entry is "热榜".
        grid.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MainHotListActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started Intent, so the hot list gets whatever extras the home tab put in
        // it.
        MainHotListActivity hot = Robolectric.buildActivity(MainHotListActivity.class, next).setup().get();
        Screens.waitFor(2000);
        // 人气榜: the most downloaded first.
        List<String> texts = page(hot, 0);
        // indexOf gives -1 for a missing name, so the chain of comparisons only holds when all
        // three are present. For example, with the first at 2 and the second missing, 2 < -1
        // fails.
        assertTrue(texts.toString(), texts.indexOf("魔域传说") >= 0
                && texts.indexOf("魔域传说") < texts.indexOf("三国群英策")
                && texts.indexOf("三国群英策") < texts.indexOf("星海远征"));
    }

    @Test
    public void welfareAndSearchListsHoldOnlyTheirGames() {
        // A search finds 方块农场 twice and 星海远征 once before the lists are opened.
        Activity search = Robolectric.buildActivity(SearchGameActivity.class,
                new Intent().putExtra("searchType", SearchGameActivity.TYPE_SEARCH_GAME)).setup().get();
        for (String keyword : new String[]{"方块", "星海", "农场"}) {
            ((EditText) search.findViewById(R.id.et_keyword)).setText(keyword);
            search.findViewById(R.id.fl_search).performClick();
            // Waiting over a second between searches keeps each click clear of the
            // one-tap-a-second limit, so all three searches are sent.
            Screens.waitFor(1100);
        }
        // Built with no intent, so it opens on tab 0; the later tabs' fragments are read only
        // after the pager is moved to them.
        MainHotListActivity hot = Robolectric.buildActivity(MainHotListActivity.class).setup().get();
        Screens.waitFor(1000);
        // 福利榜: the discounted games, the best discount first.
        ViewPager pager = hot.findViewById(R.id.vp_hot);
        pager.setCurrentItem(1);
        // Lets the newly selected page load before its texts are read.
        Screens.waitFor(1500);
        List<String> texts = page(hot, 1);
        assertTrue(texts.toString(), texts.indexOf("魔域传说") >= 0
                && texts.indexOf("魔域传说") < texts.indexOf("三国群英策")
                && texts.indexOf("三国群英策") < texts.indexOf("剑影江湖"));
        // The welfare tab must leave out a game that is listed on the search tab.
        assertFalse(texts.toString(), texts.contains("方块农场"));
        // 热搜榜: only the games searches found, the most found first.
        pager.setCurrentItem(2);
        Screens.waitFor(1500);
        texts = page(hot, 2);
        // 方块农场 was found by two searches and 星海远征 by one, so the former must come first.
        assertTrue(texts.toString(), texts.indexOf("方块农场") >= 0 && texts.indexOf("方块农场") < texts.indexOf("星海远征"));
        // 魔域传说 leads the other tabs but was never searched, so it must be absent here.
        assertFalse(texts.toString(), texts.contains("魔域传说"));
    }

    /** The texts of a pager page's fragment. */
    private static List<String> page(android.support.v4.app.FragmentActivity activity, int position) {
        // Looks the fragment up by the tag FragmentPagerAdapter gives it, "android:switcher:" +
        // pager id + ":" + position. That fragment exists only once the pager has created the
        // page, so callers bring the page up first.
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_hot + ":" + position);
        return texts(fragment.getView());
    }

    @Test
    public void gameTypeShowsOnlyItsGames() {
        // An explicit Intent to the category screen carrying type 3, the same extra the home tab's
        // entries set.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GameCategoryActivity.class);
        intent.putExtra("special", 3);
        GameCategoryActivity category = Robolectric.buildActivity(GameCategoryActivity.class, intent).setup().get();
        Screens.waitFor(3000);
        // The page shown is the one of the type asked for ("休闲益智", the third tab).
        ViewPager pager = category.findViewById(R.id.vp_hot);
        // Type 3 opens on the zero-based tab 2, so the screen maps the type it is given to its
        // tab.
        assertEquals(2, pager.getCurrentItem());
        List<String> texts = page(category, 2);
        assertTrue(texts.toString(), texts.contains("方块农场"));
        assertTrue(texts.toString(), texts.contains("萌宠消消乐"));
        // Each of the remaining seeded games must be absent from this type's page.
        for (String other : new String[]{"星海远征", "剑影江湖", "三国群英策", "极速飞车", "魔域传说", "天空之城"}) {
            assertFalse(other + " not in " + texts, texts.contains(other));
        }
    }

    /** The texts of the TextViews in a view's tree. */
    static List<String> texts(View view) {
        // A pre-order walk: a view's own text comes before its children's, and children are
        // visited in index order. Positions in the result therefore follow the view tree, which is
        // what the indexOf ranking checks compare.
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
