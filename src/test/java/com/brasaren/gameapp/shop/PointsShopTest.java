package com.brasaren.gameapp.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import backend.Store;
import backend.VipRoutes;
import backend.WalletRoutes;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.invite.AppUser;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.dialog.NewAddressDialog;
import com.brasaren.gameapp.ui.dialog.NewExchangeDialog;
import com.brasaren.gameapp.ui.dialog.ShopingCartPayDialog;
import com.brasaren.gameapp.ui.mine.MineExchangeRecordActivity;
import com.brasaren.gameapp.ui.shop.GoodsDetailActivity;
import com.brasaren.gameapp.ui.shop.NewShopActivity;
import com.brasaren.gameapp.ui.shop.ShoppingCartActivity;
import com.brasaren.gameapp.ui.shop.SearchGoodActivity;
import com.brasaren.gameapp.ui.shop.ShopActivity;
import com.brasaren.gameapp.ui.shop.logistic.GoodsShipInfoActivity;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.view.SettingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The points shop as the shop tab leads: goods, search, a good's detail, exchanging goods for
 * beans (a free-postage ticket, then a shipped good to a newly added address), the exchange
 * records and an order's logistics; with a short balance, "去赚钱吧！" leads away from the exchange.
 * The shop screen shows its goods grid, and a pull to refresh shows the first page again or, with
 * no categories, just ends. Offline it shows the page it keeps once, and a category near the buyer
 * offers the location settings when location is off. An exchange's result shows even when it comes
 * after its screen stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsShopTest {
    /** The screens a test opened, closed after it, since the app's statics are shared. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private Store.Account me;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        Backend.store().reset();
        AppUser.logout();
        me = Backend.store().register("shopper1", "pass123", null);
        synchronized (Backend.store()) {
            me.beans = 1_100_000;
            me.alipayAccount = "13800001111";
        }
        AppUser.login(me);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
        Config.jumpActivity = "";
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen;
    }

    /** The shown TextView with this text under the view, or null. */
    static TextView textView(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    static void tapRow(View root, String text) {
        View view = textView(root, text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        AppUser.tap(view);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent).get();
    }

    static <T extends Dialog> T latestDialog(Class<T> type) {
        AppUser.waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The notice that the balance is short, once it shows. */
    static DialogFragment shortNotice(FragmentActivity screen) {
        AppUser.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("compare") != null);
        Screens.waitFor(50);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("compare");
    }

    /** The result dialog of an exchange: its title. */
    static String exchangeResult(FragmentActivity detail) {
        AppUser.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("exchange") != null);
        Screens.waitFor(50);
        DialogFragment result = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("exchange");
        return ((TextView) result.getDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    /** Adds an address in the exchange dialog, which then shows it. */
    static void addAddress(Dialog exchange) {
        View addAddress = exchange.findViewById(R.id.tv_add_address);
        assertTrue(addAddress.isShown());
        AppUser.tap(addAddress);
        NewAddressDialog form = latestDialog(NewAddressDialog.class);
        ((EditText) form.findViewById(R.id.et_person)).setText("张三");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_address)).setText("北京市海淀区中关村大街1号");
        AppUser.tap(form.findViewById(R.id.btn_confirm));
        TextView addressInfo = exchange.findViewById(R.id.tv_address_info);
        AppUser.waitUntil(() -> addressInfo.getText().toString().startsWith("北京市海淀区中关村大街1号"));
    }

    static void choosePostage(NewExchangeDialog exchange, String postageRow) {
        AppUser.tap(exchange.findViewById(R.id.cl_postage_type_bar));
        PopupWindow postage = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(postage);
        Screens.waitFor(50);
        tapRow(postage.getContentView(), postageRow);
    }

    @Test
    public void addAddressExchangeGoodSeeRecordAndLowerBalance() {
        Intent toShop = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = open(MainActivity.class, toShop).get();
        AppUser.waitUntil(() -> Screens.texts(main).contains("蓝牙耳机"));

        // A free-postage ticket first, found by search.
        AppUser.tap(main.findViewById(R.id.tv_good_search));
        SearchGoodActivity search = next(main, SearchGoodActivity.class);
        ((EditText) search.findViewById(R.id.et_keyword)).setText("包邮");
        AppUser.tap(search.findViewById(R.id.fl_search));
        AppUser.waitUntil(() -> Screens.texts(search).contains("包邮券"));
        assertFalse(Screens.texts(search).contains("蓝牙耳机"));
        tapRow(search.getWindow().getDecorView(), "包邮券");
        GoodsDetailActivity ticketDetail = next(search, GoodsDetailActivity.class);
        assertEquals("包邮券", ((TextView) ticketDetail.findViewById(R.id.tv_name)).getText().toString());
        AppUser.tap(ticketDetail.findViewById(R.id.tv_exchange));
        NewExchangeDialog ticketExchange = latestDialog(NewExchangeDialog.class);
        AppUser.tap(ticketExchange.findViewById(R.id.tv_confirm_btn));
        assertEquals("恭喜您，兑换成功！", exchangeResult(ticketDetail));

        // Then a shipped good from the shop tab, to a new address, with the ticket.
        tapRow(main.getWindow().getDecorView(), "蓝牙耳机");
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        AppUser.tap(detail.findViewById(R.id.tv_exchange));
        NewExchangeDialog exchange = latestDialog(NewExchangeDialog.class);
        addAddress(exchange);
        AppUser.waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        choosePostage(exchange, "包邮券");
        AppUser.tap(exchange.findViewById(R.id.tv_confirm_btn));
        assertEquals("恭喜您，兑换成功！", exchangeResult(detail));

        // "查看记录" opens the records.
        DialogFragment result = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("exchange");
        AppUser.tap(result.getDialog().findViewById(R.id.btn_confirm));
        MineExchangeRecordActivity records = next(detail, MineExchangeRecordActivity.class);
        AppUser.waitUntil(() -> Screens.texts(records).contains("兑换 蓝牙耳机"));
        Screens.print(records);
        List<String> shown = Screens.texts(records);
        assertTrue(shown.toString(), shown.contains("-990000"));
        assertTrue(shown.toString(), shown.contains("兑换 包邮券"));
        assertTrue(shown.toString(), shown.contains("未发货"));
        synchronized (Backend.store()) {
            assertEquals(1_100_000 - 5_000 - 990_000, me.beans);
        }

        // The shipped order's logistics.
        View row = textView(records.getWindow().getDecorView(), "兑换 蓝牙耳机");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppUser.tap(row.findViewById(R.id.tv_ship));
        GoodsShipInfoActivity ship = next(records, GoodsShipInfoActivity.class);
        AppUser.waitUntil(() -> Screens.texts(ship).contains("等待发货，收货地址：北京市海淀区中关村大街1号"));
        assertTrue(Screens.texts(ship).contains("订单已提交，扣除990000钛豆"));
    }

    @Test
    public void paidPostageEndsUnpaidAndNothingIsExchanged() {
        Intent toShop = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = open(MainActivity.class, toShop).get();
        AppUser.waitUntil(() -> Screens.texts(main).contains("蓝牙耳机"));
        tapRow(main.getWindow().getDecorView(), "蓝牙耳机");
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        AppUser.tap(detail.findViewById(R.id.tv_exchange));
        NewExchangeDialog exchange = latestDialog(NewExchangeDialog.class);
        addAddress(exchange);
        choosePostage(exchange, "邮费5元");
        AppUser.tap(exchange.findViewById(R.id.tv_confirm_btn));
        AppUser.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        List<VipRoutes.Order> orders = VipRoutes.orders();
        assertEquals(1, orders.size());
        assertEquals(VipRoutes.POSTAGE, orders.get(0).type);
        assertFalse(orders.get(0).paid);
        synchronized (Backend.store()) {
            assertEquals(1_100_000, me.beans);
        }
        assertTrue(exchange.isShowing());
    }

    @Test
    public void aSecondSearchShowsItsOwnGoodsAndTooFewBeansLeadAwayFromTheExchange() {
        synchronized (Backend.store()) {
            me.beans = 1_000;
        }
        SearchGoodActivity search = open(SearchGoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchGoodActivity.class).putExtra("searchType", "goods")).get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("会员");
        AppUser.tap(search.findViewById(R.id.fl_search));
        AppUser.waitUntil(() -> Screens.texts(search).contains("视频会员月卡"));
        assertTrue(Screens.texts(search).contains("音乐会员季卡"));
        assertFalse(Screens.texts(search).contains("包邮券"));
        ((EditText) search.findViewById(R.id.et_keyword)).setText("耳机");
        AppUser.tap(search.findViewById(R.id.fl_search));
        AppUser.waitUntil(() -> Screens.texts(search).contains("蓝牙耳机"));
        assertFalse(Screens.texts(search).contains("视频会员月卡"));
        tapRow(search.getWindow().getDecorView(), "蓝牙耳机");
        GoodsDetailActivity detail = next(search, GoodsDetailActivity.class);
        AppUser.tap(detail.findViewById(R.id.tv_exchange));

        // The app compares first; "去赚钱吧！" closes the good for the task tab, with no exchange.
        DialogFragment notice = shortNotice(detail);
        assertEquals("您的钛豆数量不足", ((TextView) notice.getDialog().findViewById(R.id.tv_title)).getText().toString());
        TextView earn = notice.getDialog().findViewById(R.id.btn_continue);
        assertEquals("去赚钱吧！", earn.getText().toString());
        AppUser.tap(earn);
        assertTrue(detail.isFinishing());
        assertEquals("MainTaskFragment", Config.jumpActivity);
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewExchangeDialog);
        synchronized (Backend.store()) {
            assertEquals(1_000, me.beans);
            assertEquals(0, Backend.store().goods(3).sold);
        }
        assertTrue(VipRoutes.orders().isEmpty());
    }

    @Test
    public void twoGoodsAddedToTheCartShowThereAndPostageEndsUnpaid() {
        ActivityController<NewShopActivity> shopScreen = open(NewShopActivity.class, null);
        NewShopActivity shop = shopScreen.get();
        AppUser.waitUntil(() -> Screens.texts(shop).contains("数据线"));
        for (String name : new String[]{"蓝牙耳机", "数据线"}) {
            View row = textView(shop.getWindow().getDecorView(), name);
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            CheckBox collect = row.findViewById(R.id.collection_status);
            collect.performClick();
            assertTrue(collect.isChecked());
            AppUser.waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        AppUser.tap(shop.findViewById(R.id.iv_shop_car_btn));
        ShoppingCartActivity cart = next(shop, ShoppingCartActivity.class);
        AppUser.waitUntil(() -> Screens.texts(cart).contains("数据线"));
        Screens.print(cart);
        List<String> shown = Screens.texts(cart);
        assertTrue(shown.toString(), shown.contains("蓝牙耳机"));
        // The first entry is chosen: its beans, and postage as it is shipped.
        assertTrue(shown.toString(), shown.contains("99万金币,运费:5元"));

        // Without game income, "去赚钱吧！" closes the cart, and the shop when it shows again, for the task tab.
        AppUser.tap(cart.findViewById(R.id.tv_pay_btn));
        DialogFragment notice = shortNotice(cart);
        assertEquals("您的游戏收益不足", ((TextView) notice.getDialog().findViewById(R.id.tv_title)).getText().toString());
        AppUser.tap(notice.getDialog().findViewById(R.id.btn_continue));
        assertTrue(cart.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShopingCartPayDialog);
        shopScreen.pause().resume();
        assertTrue(shop.isFinishing());

        // With game income (the cart compares it in yuan with the price), ordering pays the postage
        // first: the payment ends unpaid and nothing is exchanged.
        WalletRoutes.awardGame(me, "S", 990_000L * Store.GOLD_CONVERT_RATE, "游戏收益");
        ShoppingCartActivity again = open(ShoppingCartActivity.class, null).get();
        AppUser.waitUntil(() -> Screens.texts(again).contains("数据线"));
        AppUser.tap(again.findViewById(R.id.tv_pay_btn));
        ShopingCartPayDialog pay = latestDialog(ShopingCartPayDialog.class);
        addAddress(pay);
        AppUser.tap(pay.findViewById(R.id.tv_confirm_btn));
        AppUser.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(VipRoutes.POSTAGE, VipRoutes.orders().get(0).type);
        assertFalse(VipRoutes.orders().get(0).paid);
        synchronized (Backend.store()) {
            assertEquals(1_100_000, me.beans);
        }
    }

    @Test
    public void twoOfAGoodInTheCartNeedTheIncomeForBoth() {
        NewShopActivity shop = open(NewShopActivity.class, null).get();
        AppUser.waitUntil(() -> Screens.texts(shop).contains("蓝牙耳机"));
        View row = textView(shop.getWindow().getDecorView(), "蓝牙耳机");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((CheckBox) row.findViewById(R.id.collection_status)).performClick();
        AppUser.waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        // The game income pays for one of them; two are ordered.
        WalletRoutes.awardGame(me, "S", 990_000L * Store.GOLD_CONVERT_RATE, "游戏收益");
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, null).get();
        AppUser.waitUntil(() -> Screens.texts(cart).contains("蓝牙耳机"));
        AppUser.tap(((ViewGroup) cart.findViewById(R.id.cv_count)).getChildAt(2));
        AppUser.tap(cart.findViewById(R.id.tv_pay_btn));
        DialogFragment notice = shortNotice(cart);
        assertEquals("您的游戏收益不足", ((TextView) notice.getDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * What a pull to refresh ends in: the spinner turns and the screen's refresh listener runs.
     * (The pull's own animation only runs with real drawing, which a second sandbox would need.)
     */
    static void pullDown(SwipeRefreshLayout spinner) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        spinner.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(spinner)).onRefresh();
    }

    /**
     * The shop screen shows the first category's goods, and the next page once the end of the grid
     * shows; a pull to refresh then shows the first page again in place of the grid, so each good
     * is in it once. (The screen is tall enough to show the grid's end, so the next page follows
     * by itself.)
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h3000dp")
    public void shopScreenShowsGoodsAndAPullAfterMoreShowsTheFirstPageAgain() throws Exception {
        synchronized (Backend.store()) {
            Store.Goods earphones = Backend.store().goods(3);
            for (int i = 0; i < 22; i++) {
                Backend.store().goods.add(earphones); // 25 goods in 数码周边, the first category
            }
        }
        ShopActivity shop = open(ShopActivity.class, null).get();
        RecyclerView grid = shop.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        AppUser.waitUntil(() -> goods.getData().size() == 25);
        List<String> shown = Screens.texts(shop);
        assertTrue(shown.toString(), shown.contains("蓝牙耳机") && shown.contains("游戏手柄") && shown.contains("数据线"));

        SwipeRefreshLayout spinner = shop.findViewById(R.id.swipe_refresh_layout);
        pullDown(spinner);
        AppUser.waitUntil(() -> !spinner.isRefreshing());
        // The grid's end shows again: the second page follows, after which no more is asked.
        AppUser.waitUntil(() -> goods.getItemCount() == goods.getData().size());
        Screens.waitFor(500);
        assertEquals(25, goods.getData().size());
    }

    /** With no categories in the shop, a pull to refresh ends: the spinner stops. */
    @Test
    public void aPullOnAShopWithoutCategoriesStopsTheSpinner() throws Exception {
        synchronized (Backend.store()) {
            Backend.store().shopCategories.clear();
        }
        ShopActivity shop = open(ShopActivity.class, null).get();
        Screens.waitFor(500);
        SwipeRefreshLayout spinner = shop.findViewById(R.id.swipe_refresh_layout);
        pullDown(spinner);
        Screens.waitUntil(() -> !spinner.isRefreshing());
        assertFalse("the spinner stops", spinner.isRefreshing());
    }

    /** Taps the shown category of the shop screen with this name (a tall screen shows them all). */
    static void tapCategory(ShopActivity shop, String name) {
        AppUser.waitUntil(() -> textView(shop.findViewById(R.id.rv_type), name) != null);
        tapRow(shop.findViewById(R.id.rv_type), name);
    }

    /**
     * Offline, the shop shows the goods page it keeps once: the next page can't be had, so the
     * grid's end says the load failed, and a tap on it, back online, brings the next page.
     */
    @Test
    public void offlineTheKeptPageShowsOnceAndTheNextFollowsOnline() {
        synchronized (Backend.store()) {
            Store.Goods earphones = Backend.store().goods(3);
            for (int i = 0; i < 22; i++) {
                Backend.store().goods.add(earphones); // 25 goods in 数码周边: a full first page
            }
        }
        ShopActivity first = open(ShopActivity.class, null).get();
        BaseQuickAdapter<?, ?> firstGoods = (BaseQuickAdapter<?, ?>) ((RecyclerView) first.findViewById(R.id.rv_list)).getAdapter();
        AppUser.waitUntil(() -> firstGoods.getData().size() == 20);

        ConnectivityManager network = (ConnectivityManager) first.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        ShopActivity shop = open(ShopActivity.class, null).get();
        RecyclerView grid = shop.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        AppUser.waitUntil(() -> goods.getData().size() == 20);
        grid.scrollToPosition(goods.getItemCount() - 1);
        AppUser.waitUntil(() -> textView(grid, "加载失败，点击重试") != null);
        assertEquals(20, goods.getData().size());

        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        AppUser.tap((View) textView(grid, "加载失败，点击重试").getParent());
        AppUser.waitUntil(() -> goods.getData().size() == 25);
    }

    /** A refresh that brings fewer categories than the chosen one's place shows the first. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h3000dp")
    public void aRefreshWithFewerCategoriesShowsTheFirst() throws Exception {
        ShopActivity shop = open(ShopActivity.class, null).get();
        tapCategory(shop, "生活日用");
        AppUser.waitUntil(() -> !Screens.texts(shop).contains("蓝牙耳机"));
        synchronized (Backend.store()) {
            Backend.store().shopCategories.subList(1, 3).clear();
        }
        pullDown(shop.findViewById(R.id.swipe_refresh_layout));
        AppUser.waitUntil(() -> Screens.texts(shop).contains("蓝牙耳机"));
        assertFalse(Screens.texts(shop).contains("生活日用"));
    }

    /** A category of goods near the buyer, with location turned off, offers its settings. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h3000dp")
    public void aNearbyCategoryWithLocationOffOffersTheSettings() {
        synchronized (Backend.store()) {
            Backend.store().shopCategories.add(new Store.ShopCategory("C09", "附近好物", 9, "1"));
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShopActivity shop = open(ShopActivity.class, null).get();
        Shadows.shadowOf((LocationManager) shop.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        tapCategory(shop, "附近好物");
        assertTrue(latestDialog(SettingDialog.class).isShowing());
    }

    /** An exchange whose result comes after its screen has stopped shows it when the screen returns. */
    @Test
    public void anExchangeResultAfterTheScreenStoppedShowsOnItsReturn() {
        SearchGoodActivity search = open(SearchGoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchGoodActivity.class).putExtra("searchType", "goods")).get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("包邮");
        AppUser.tap(search.findViewById(R.id.fl_search));
        AppUser.waitUntil(() -> Screens.texts(search).contains("包邮券"));
        tapRow(search.getWindow().getDecorView(), "包邮券");
        ActivityController<GoodsDetailActivity> screen = open(GoodsDetailActivity.class,
                Shadows.shadowOf(search).getNextStartedActivity());
        AppUser.tap(screen.get().findViewById(R.id.tv_exchange));
        NewExchangeDialog exchange = latestDialog(NewExchangeDialog.class);
        Screens.waitFor(1100); // the app takes one tap a second
        // The screen stops at once, before the order's reply.
        assertTrue(exchange.findViewById(R.id.tv_confirm_btn).performClick());
        screen.pause().stop();
        AppUser.waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("exchange") != null);
        screen.restart().resume();
        assertEquals("恭喜您，兑换成功！", exchangeResult(screen.get()));
    }
}

