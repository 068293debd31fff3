/*
 * Drives the eatery-finding screens against the stub server and checks which shops appear, in what
 * order, and which screen or id each tap opens. The static helpers read shop names straight from a
 * GoodFoodsNearbyPage adapter, pick drop-down menu items by the tab's current label, and run the
 * city-selector round trip that hands a district back to the main activity. Most tests start from
 * home(), then follow one screen and compare adapter contents or the extras of started intents.
 */
package com.soldavel.ysa.eat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ArticleDetailActivity;
import com.soldavel.ysa.activity.CitySelectorActivity;
import com.soldavel.ysa.activity.GoodFoodActivity;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.MapActivity;
import com.soldavel.ysa.activity.MoreBanDangActivity;
import com.soldavel.ysa.activity.SearchActivity;
import com.soldavel.ysa.activity.SearchDetailActivity;
import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.fragment.FragmentNearby;
import com.soldavel.ysa.page.GoodFoodsNearbyPage;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 找餐馆：首页（按定位的区县、换城市区县）、附近和美食列表的筛选翻页、地图、榜单、搜索。
 */
public class FindEateriesTest extends EatTestCase {

    /** 列表里的店名，按显示顺序 */
    private static String names(GoodFoodsNearbyPage page) {
        StringBuilder sb = new StringBuilder();
        // The null check makes a page without an adapter read as empty. Each name ends with a
        // comma, so an empty list gives "" and one shop gives "翠湖西餐厅,".
        for (int i = 0; page.adapter != null && i < page.adapter.getCount(); i++) {
            sb.append(page.adapter.getItem(i).shopName).append(',');
        }
        return sb.toString();
    }

    /** 下拉菜单：点开 tab（显示 tabText 的那个），选第 item 项；菜单列表依次在内容列表之后 */
    private static void choose(GoodFoodsNearbyPage page, String tabText, int menu, int item) {
        // Index 0 of the page's ListViews is the content list, so menu 0 is at index 1; e.g.
        // choose(page, "距离", 1, 2) taps the third row of the ListView at index 2.
        click(withText(page.mDropDownMenu, tabText));
        clickItem(find(page, ListView.class).get(1 + menu), item);
    }

    /** 从某个 Fragment 的选城市按钮出发，在城市页选 city 里的第 area 个区县，把结果交回 */
    private static void pickDistrict(MainActivity main, View from, int city, int area) {
        click(from.findViewById(R.id.home_top_rela_left));
        CitySelectorActivity selector = next(main, CitySelectorActivity.class);
        clickItem(selector.findViewById(R.id.city_listview), city);
        clickItem(selector.findViewById(R.id.city_xin_listview), area);
        // The selector must finish with result code 456. handBack then passes its result to main,
        // and pause lets the district reload finish.
        assertEquals(456, shadowOf(selector).getResultCode());
        handBack(main, selector);
        pause();
    }

    @Test
    public void homeShowsTheLocatedDistrictAndReloadsForAnotherOne() {
        MainActivity main = home();
        String home = texts(main);
        assertTrue(home, home.contains("定位街道:昆明市西山区前卫西路"));
        assertTrue(home, home.contains("全市启动夏季餐饮食品安全专项检查"));
        assertTrue(home, home.contains("火锅店吃出异物 消费者获赔"));
        // 人气模范商铺：西山区的店都在（按人气）；安心推荐：只有推荐的店
        String hot = texts(main.findViewById(R.id.id_tab_ysa_rqb_scrollview));
        assertTrue(hot, hot.indexOf("滇味小厨") < hot.indexOf("滇池小吃铺") && !hot.contains("翠湖西餐厅"));
        String recom = texts(main.findViewById(R.id.id_tab_ysa_tueijin_ll));
        assertTrue(recom, recom.contains("云岭过桥米线") && !recom.contains("滇池小吃铺"));

        // 轮播图：有链接的打开网页
        ViewPager banners = main.findViewById(R.id.id_tab_ysa_top_vp);
        // The adapter reports three banners, but only the pages that currently exist as children
        // are clicked; a banner without a link starts nothing and adds an empty string.
        assertEquals(3, banners.getAdapter().getCount());
        StringBuilder links = new StringBuilder();
        for (int i = 0; i < banners.getChildCount(); i++) {
            click(banners.getChildAt(i));
            Intent web = shadowOf(main).getNextStartedActivity();
            links.append(web == null ? "" : web.getStringExtra("url"));
        }
        // At least one banner must open the web page for id 1 under Urls.BASE.
        assertTrue(links.toString(), links.toString().contains(Urls.BASE + "public/common/webview.html?id=1"));
        // The headline text view sits inside a clickable parent, so the click goes to that parent.
        click((View) withText(main.findViewById(R.id.marqueeView), "全市启动夏季餐饮食品安全专项检查").getParent());
        // The article id travels as a long extra, while shop ids below are int extras.
        assertEquals(1L, started(main, ArticleDetailActivity.class).getLongExtra("article_id", 0));
        // The hot list's scroll view has a single child holding the shop cells; child 3 opens shop
        // 4.
        ViewGroup hotShops = (ViewGroup) ((ViewGroup) main.findViewById(R.id.id_tab_ysa_rqb_scrollview)).getChildAt(0);
        click(hotShops.getChildAt(3));
        assertEquals(4, started(main, ShopDetailActivity.class).getIntExtra("id", 0));
        click(main, R.id.id_wqal_rl);
        // The id_wqal_rl entry opens WebViewActivity with id 14.
        assertEquals(14, started(main, WebViewActivity.class).getIntExtra("id", 0));

        // 换到昆明市盘龙区：城市页先看了曲靖市，再回昆明市选区
        click(main, R.id.home_top_rela_left);
        CitySelectorActivity selector = next(main, CitySelectorActivity.class);
        // Row 1 replaces the district list with another city's, such as 麒麟区, so the district list
        // follows the chosen city row; row 0 then brings back 昆明市, whose row 1 is 盘龙区.
        clickItem(selector.findViewById(R.id.city_listview), 1);
        assertTrue(texts(selector), texts(selector).contains("麒麟区") && !texts(selector).contains("盘龙区"));
        clickItem(selector.findViewById(R.id.city_listview), 0);
        clickItem(selector.findViewById(R.id.city_xin_listview), 1);
        assertEquals(456, shadowOf(selector).getResultCode());
        handBack(main, selector);
        // 盘龙江烧烤 appearing and 滇味小厨 disappearing show the hot list was replaced rather than
        // appended.
        waitFor("盘龙区的首页", () -> texts(main.findViewById(R.id.id_tab_ysa_rqb_scrollview)).contains("盘龙江烧烤"));
        assertEquals("盘龙区", texts(main.findViewById(R.id.home_top_current_address_tv)).trim());
        assertFalse(texts(main.findViewById(R.id.id_tab_ysa_rqb_scrollview)).contains("滇味小厨"));
        // 更多榜单也是盘龙区的
        click(main, R.id.id_moren_bd_view_ll);
        // The rankings screen receives the district code as an intent extra, so its request
        // follows the chosen district rather than the located one.
        assertEquals(530103, started(main, MoreBanDangActivity.class).getIntExtra("district_code", 0));
    }

    @Test
    public void repliesWithoutTheirDataAreNoCrashOrBlank() {
        // 首页的回复里没有维权案例（借用版本检查的回复），美食分类请求失败
        redirect("HOME_URL", Urls.BASE_URL + "index/version");
        redirect("URL_NEARBY_CATE_FILTERE", Urls.BASE + "nowhere");
        MainActivity main = launch(MainActivity.class);
        pause();
        // The located street still shows, so a reply missing one section leaves the rest of the
        // home page working.
        assertTrue(texts(main), texts(main).contains("定位街道:昆明市西山区前卫西路"));
        click(main, R.id.id_tab_ysa_type_tv1);
        next(main, GoodFoodActivity.class);
        // The failed filter request surfaces as the network-error toast on GoodFoodActivity.
        assertEquals("加载失败,请检查你的网络连接", toast());
    }

    @Test
    public void homeWithoutLocationShowsErrorAndRetries() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With no last known network location, locating fails at launch.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        MainActivity main = launch(MainActivity.class);
        pause();
        // 定位失败重试三次后显示“加载失败”
        View retry = main.findViewById(R.id.id_common_loading_tv);
        // The retry view is visible, and the home sections are not drawn.
        assertTrue(retry.isShown());
        assertFalse(texts(main).contains("安心推荐"));
        // locate provides a position and district for the next attempt; tapping retry then loads
        // that district's home and hides the retry view.
        locate(25.0380, 102.6640, "昆明市", "西山区", XISHAN);
        click(retry);
        waitFor("定位后的首页", () -> texts(main).contains("云岭过桥米线"));
        assertFalse(retry.isShown());
    }

    @Test
    public void goodFoodFiltersByCuisineDistanceAndScore() {
        MainActivity main = home();
        click(main, R.id.id_tab_ysa_type_tv1);
        GoodFoodActivity food = next(main, GoodFoodActivity.class);
        GoodFoodsNearbyPage page = find(food.getWindow().getDecorView(), GoodFoodsNearbyPage.class).get(0);
        pause();
        // 默认按人气
        assertEquals("滇味小厨,云岭过桥米线,翠湖西餐厅,老昆明铜锅火锅,呈贡野生菌火锅,滇池小吃铺,盘龙江烧烤,", names(page));

        // Cuisine item 2 narrows the list to the two hot-pot shops, and the first tab's label
        // becomes 火锅, which is why later calls find it by that text.
        choose(page, "全部美食", 0, 2);
        assertEquals("老昆明铜锅火锅,呈贡野生菌火锅,", names(page));
        assertTrue(texts(page.mDropDownMenu).startsWith("火锅\n距离\n排序"));
        // Distance item 2 reorders the same two shops, 呈贡野生菌火锅 first; the tab then reads 由远到近.
        choose(page, "距离", 1, 2);
        assertEquals("呈贡野生菌火锅,老昆明铜锅火锅,", names(page));
        // Resetting cuisine to item 0 keeps the distance order but covers all seven shops, from
        // 呈贡野生菌火锅 down to 滇味小厨.
        choose(page, "火锅", 0, 0);
        String far = names(page);
        assertTrue(far, far.startsWith("呈贡野生菌火锅,盘龙江烧烤,") && far.endsWith(",滇味小厨,"));
        // Sort item 1 puts 滇池小吃铺 first, and the sort tab then reads 由低到高.
        choose(page, "排序", 2, 1);
        assertTrue(names(page), names(page).startsWith("滇池小吃铺,"));

        // 只有一页：上拉没有更多
        pullUp(find(page, PtrFrameLayout.class).get(0));
        assertEquals("没有更多数据啦", toast());
        // All seven shops fit in one page, so the count stays 7 after pulling up.
        assertEquals(7, page.adapter.getCount());

        // 菜单打开时按返回只收起菜单
        click(withText(page.mDropDownMenu, "由远到近"));
        assertTrue(page.mDropDownMenu.isShowing());
        // onKeyDown is called directly with a back key-down event; the activity uses it to close
        // the menu and does not finish.
        food.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(page.mDropDownMenu.isShowing());
        assertFalse(food.isFinishing());

        // Under the active sort, row 0 is 滇池小吃铺, which opens shop 4.
        clickItem(page.contentListView, 0);
        assertEquals(4, started(food, ShopDetailActivity.class).getIntExtra("id", 0));

        // 排序、距离选回“不限”：又按人气
        String byHot = "滇味小厨,云岭过桥米线,翠湖西餐厅,老昆明铜锅火锅,呈贡野生菌火锅,滇池小吃铺,盘龙江烧烤,";
        choose(page, "由低到高", 2, 0);
        assertEquals(byHot, names(page));
        choose(page, "由远到近", 1, 0);
        assertEquals(byHot, names(page));
    }

    @Test
    public void nearbyTabSearchesAndShowsTheChosenDistrict() {
        MainActivity main = home();
        // radio_1 switches main to the nearby tab; its view is then looked up among the activity's
        // fragments.
        click(main, R.id.radio_1);
        View nearby = null;
        // The loop keeps the view of the last FragmentNearby it finds.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof FragmentNearby) {
                nearby = f.getView();
            }
        }
        GoodFoodsNearbyPage page = find(nearby, GoodFoodsNearbyPage.class).get(0);
        pause();
        // Before any district is chosen, the nearby list holds all seven shops.
        assertEquals(7, page.adapter.getCount());

        EditText edit = nearby.findViewById(R.id.id_nearby_top_search_edit);
        // 米线 matches only 云岭过桥米线 here; an unknown name leaves the list alone and shows a toast.
        search(edit, "米线");
        assertEquals("云岭过桥米线,", names(page));
        search(edit, "没有这家店");
        assertEquals("此数据不存在", toast());

        // 选五华区：只列五华区的店，上拉也不会混进别的区
        pickDistrict(main, nearby, 0, 0);
        assertEquals("五华区", texts(nearby.findViewById(R.id.id_nearby_city)).trim());
        assertEquals("翠湖西餐厅,", names(page));
        // Pulling up must not add shops from other districts, so the list is unchanged.
        pullUp(find(page, PtrFrameLayout.class).get(0));
        assertEquals("没有更多数据啦", toast());
        assertEquals("翠湖西餐厅,", names(page));
        clickItem(page.contentListView, 0);
        // The district's only row opens shop 5.
        assertEquals(5, started(main, ShopDetailActivity.class).getIntExtra("id", 0));
        // 官渡区没有店：五华区的店也不再列着
        pickDistrict(main, nearby, 0, 2);
        assertEquals("此数据不存在", toast());
        // names gives "" because the adapter now holds no rows.
        assertEquals("", names(page));
    }

    @Test
    public void mapMarksNearbyEateriesAndOpensThem() {
        MainActivity main = home();
        click(main, R.id.id_tab_ysa_type_tv2);
        MapActivity map = next(main, MapActivity.class);
        MapView mapView = map.findViewById(R.id.bmapView);
        // 500 米内三家店有标注（滇池小吃铺在约 900 米外）
        assertEquals(3, mapView.getChildCount());
        click(mapView.getChildAt(1));
        assertEquals("老昆明铜锅火锅\n导航\n详情\n", texts(mapView.getChildAt(3)));
        // Clicking the popup shows a dialog whose message is the shop name; confirming it opens
        // shop 3.
        click(mapView.getChildAt(3));
        assertEquals("老昆明铜锅火锅", alertMessage());
        confirm();
        assertEquals(3, started(map, ShopDetailActivity.class).getIntExtra("id", 0));

        // The pager holds one card per marked shop; card 0 shows 滇味小厨's name, address and
        // popularity, and opens shop 1.
        ViewPager pager = map.findViewById(R.id.id_map_vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(texts(pager), texts(pager).startsWith("滇味小厨\n西坝路36号\n356人气值"));
        click(pager.getChildAt(0));
        assertEquals(1, started(map, ShopDetailActivity.class).getIntExtra("id", 0));
        click(map, R.id.id_map_search);
        // The fallback of -1 shows that the searchType extra is actually present and set to 0.
        assertEquals(0, started(map, SearchActivity.class).getIntExtra("searchType", -1));
    }

    @Test
    public void moreRankingsListTheDistrictsShops() {
        MainActivity main = home();
        click(main, R.id.id_moren_bd_view_ll);
        MoreBanDangActivity ranking = next(main, MoreBanDangActivity.class);
        pause();
        ListView list = ranking.findViewById(R.id.id_activity_rqb_lv);
        // The district's rankings fit four shops in one page.
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(texts(ranking), texts(ranking).contains("老昆明铜锅火锅"));
        // Pulling up yields the completion toast and adds no rows.
        pullUp(ranking.findViewById(R.id.id_activity_rqb_ptr));
        assertEquals("数据已全部加载完成", toast());
        assertEquals(4, list.getAdapter().getCount());
        clickItem(list, 3);
        assertEquals(4, started(ranking, ShopDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void searchFindsShopsAndArticlesAndKeepsHistoryPerType() {
        MainActivity main = home();
        click(main, R.id.id_tab_ysa_top_search_relativelayout);
        // The search intent from home is kept and reused later, so the second launch opens the
        // same search type and shows its saved history.
        Intent shopSearch = started(main, SearchActivity.class);
        SearchActivity search = launch(SearchActivity.class, shopSearch);
        // The suggested words appear in order before any search.
        assertTrue(texts(search), texts(search).contains("过桥米线\n火锅\n汽锅鸡"));
        EditText edit = search.findViewById(R.id.id_search_top_search_edit);
        // Input of only spaces starts no result screen.
        search(edit, "  ");
        assertNull(shadowOf(search).getNextStartedActivity());

        search(edit, "米线");
        SearchDetailActivity result = next(search, SearchDetailActivity.class);
        pause();
        ListView list = result.findViewById(R.id.id_search_listview);
        // 店名、分类或菜名里有米线的三家店，一页就都列出
        assertEquals(3, list.getAdapter().getCount());
        pullUp(result.findViewById(R.id.id_search_detail_ptr));
        assertEquals("没有更多数据啦", toast());
        assertEquals(3, list.getAdapter().getCount());
        clickItem(list, 1);
        // Row 1 of the results opens shop 2.
        assertEquals(2, started(result, ShopDetailActivity.class).getIntExtra("id", 0));
        search(result.findViewById(R.id.id_search_top_search_edit), "没有这家店");
        assertEquals("你搜索的内容不存在", toast());

        // 推荐词直接搜索；店铺的搜索历史留着
        SearchActivity again = launch(SearchActivity.class, shopSearch);
        TagFlowLayout history = again.findViewById(R.id.id_search_flowlayout);
        // The history holds only 米线, so the blank search was not recorded.
        assertEquals("米线\n", texts(history));
        // Suggestion child 1 is 火锅, and tapping it starts a result screen with that word as
        // keywords.
        click(((TagFlowLayout) again.findViewById(R.id.id_tueijin_flowlayout)).getChildAt(1));
        assertEquals("火锅", started(again, SearchDetailActivity.class).getStringExtra("keywords"));

        // 文章搜索：有自己的历史和推荐词，结果点开是文章
        SearchActivity articles = launch(SearchActivity.class,
                new Intent(again, SearchActivity.class).putExtra("searchType", 1));
        // 米线 is absent from the article search, so its history is kept apart from the shop search.
        assertFalse(texts(articles), texts(articles).contains("米线"));
        search(articles.findViewById(R.id.id_search_top_search_edit), "野生菌");
        SearchDetailActivity found = next(articles, SearchDetailActivity.class);
        pause();
        assertTrue(texts(found), texts(found).contains("雨季谨防野生菌中毒"));
        // The first result row view opens article 4 as a long extra.
        click(((ListView) found.findViewById(R.id.id_search_listview)).getChildAt(0));
        Intent open = started(found, ArticleDetailActivity.class);
        assertEquals(4L, open.getLongExtra("article_id", 0));
        // Deleting the history here clears only the article history; the shop history still reads
        // 米线.
        click(articles, R.id.id_search_delete);
        assertNull(MySharePreference.getArticleSearchHistory());
        assertEquals("米线", MySharePreference.getShopSearchHistory());
    }
}
