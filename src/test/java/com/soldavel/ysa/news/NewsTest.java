/*
 * Robolectric tests for the news tab: its categories, front page and paged category lists, article
 * detail (page, related news, hot comments, collect, comment), the all-comments screen, sharing,
 * and pages opened in WebViewActivity. Robolectric's WebView loads nothing itself, so pageLoaded
 * fetches the page's last URL from the server and fires onPageFinished by hand; openArticle relies
 * on it. send submits a comment through the editor's IME send action, and comments() joins a
 * list's comment bodies one per line. turning reads each page's banner task by reflection and
 * checks whether it is queued on the app's global Handler.
 */
package com.soldavel.ysa.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.soldavel.ysa.AppTestCase;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.AllCommentActivity;
import com.soldavel.ysa.activity.AptitudeBanliActivity;
import com.soldavel.ysa.activity.ArticleDetailActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.SettingActivity;
import com.soldavel.ysa.activity.ShareCustomActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.bean.article_detail.Comment;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.page.TouTiaoHomePage;
import com.soldavel.ysa.page.TouTiaoOtherPage;
import com.soldavel.ysa.utils.UIUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 头条：栏目、首页、栏目分页；文章详情（网页、相关、热评、收藏、评论）；全部评论；分享；WebView 打开的网页。
 */
public class NewsTest extends AppTestCase {

    /** WebView 读完它加载的页面：从服务器取来，再像 WebView 一样回调 onPageFinished；返回页面 */
    static String pageLoaded(WebView webView) {
        // The URL comes from the last loadUrl the activity made, so this reflects what the screen
        // really asked for.
        String url = shadowOf(webView).getLastLoadedUrl();
        String html = get(url);
        // Calling onPageFinished on the activity's own WebViewClient lets it hide loading views as
        // after a real load; settle then runs the posted work.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        settle();
        return html;
    }

    static ArticleDetailActivity openArticle(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("article_id", id);
        ArticleDetailActivity article = launch(ArticleDetailActivity.class, intent);
        pageLoaded((WebView) article.findViewById(R.id.id_article_detail_webview));
        return article;
    }

    static void send(Activity activity, int editId, String text) {
        EditText edit = activity.findViewById(editId);
        edit.setText(text);
        // The screens submit comments from their editor-action listener, so the IME send action is
        // fired rather than a button click.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
    }

    static String comments(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Each body ends with '\n', so "第9条\n" matches a whole body and endsWith checks the last
        // comment.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(((Comment) list.getAdapter().getItem(i)).body).append('\n');
        }
        return sb.toString();
    }

    /** 头条页：服务器的栏目做成 tab；第一个是首页（轮播、推荐、各栏目）；别的栏目有轮播和分页列表，末页提示 */
    @Test
    public void newsTabShowsCategoriesFrontPageAndPagedCategory() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_2);
        TabLayout tabs = main.findViewById(R.id.id_tab_tt_tablayout);
        // Four tabs come from the server's categories: tab 0 is the front page and tab 3 is
        // "政策法规".
        assertEquals(4, tabs.getTabCount());
        assertEquals("头条", tabs.getTabAt(0).getText());
        assertEquals("政策法规", tabs.getTabAt(3).getText());
        String front = texts(main);
        assertTrue(front, front.contains("全市启动夏季餐饮食品安全专项检查"));
        assertTrue(front, front.contains("—食安资讯—\n雨季谨防野生菌中毒"));
        assertTrue(front, front.contains("—政策法规—\n《食品安全法》要点解读"));

        tabs.getTabAt(1).select();
        settle();
        ViewPager pager = main.findViewById(R.id.id_tab_tt_viewpager);
        TouTiaoOtherPage page = null;
        // The ViewPager keeps neighbouring pages as children in no fixed order, so the category
        // page is found by its content instead of by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof TouTiaoOtherPage && texts(pager.getChildAt(i)).contains("教你辨别注水肉")) {
                page = (TouTiaoOtherPage) pager.getChildAt(i);
            }
        }
        assertNotNull(page);
        LinearLayout list = page.findViewById(R.id.id_tt_other_ll);
        assertEquals(4, list.getChildCount());
        assertTrue(texts(list), texts(list).contains("正确认识食品添加剂"));
        // The category has only one page, so pulling up shows the last-page toast and the list
        // stays at 4.
        pullUp(page.findViewById(R.id.id_tt_other_ptrclassframelayout));
        assertEquals("没有更多数据啦", toast());
        assertEquals(4, list.getChildCount());

        // The second item of this category is article 5.
        click(list.getChildAt(1));
        ArticleDetailActivity article = next(main, ArticleDetailActivity.class);
        assertEquals(5, article.getIntent().getLongExtra("article_id", 0));
    }

    /** 轮播只在它的页面显示时转：翻到远处的栏目（页面移出）就停，翻回来接着转；主界面关闭后不再排在全局 Handler 上 */
    @Test
    public void bannersTurnOnlyWhileTheirPageIsShown() {
        // Building through a controller keeps it for the pause/stop/destroy sequence at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();
        click(main, R.id.radio_2);
        ViewPager pager = main.findViewById(R.id.id_tab_tt_viewpager);
        TouTiaoHomePage home = find(pager, TouTiaoHomePage.class).get(0);
        TouTiaoOtherPage other = find(pager, TouTiaoOtherPage.class).get(0);
        assertTrue(turning(home) && turning(other));
        // 翻到最后一个栏目：前两页移出；再翻回来
        pager.setCurrentItem(3, false);
        settle();
        assertFalse(turning(home) || turning(other));
        pager.setCurrentItem(0, false);
        settle();
        assertTrue(turning(home) && turning(other));
        // After the activity is destroyed, no banner task may remain on the global Handler.
        controller.pause().stop().destroy();
        assertFalse(turning(home) || turning(other));
    }

    /** 栏目页下拉刷新，服务器回复失败（借红黑榜接口：没有这个榜单）：不提示“刷新成功” */
    @Test
    public void failedRefreshIsNotReportedAsSuccess() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_2);
        TouTiaoOtherPage page = find(main.findViewById(R.id.id_tab_tt_viewpager), TouTiaoOtherPage.class).get(0);
        // URL_UP is pointed at an endpoint that replies with a failure. Resetting toasts first
        // means assertNull checks that the refresh showed no toast at all.
        redirect("URL_UP", Urls.BASE + "public/api/refund/redBlack");
        ShadowToast.reset();
        ((PtrFrameLayout) page.findViewById(R.id.id_tt_other_ptrclassframelayout)).autoRefresh();
        pause();
        assertNull(toast());
    }

    /** 页面的轮播任务排在全局 Handler 上 */
    private static boolean turning(View page) {
        try {
            // getDeclaredField searches only the page's own class, so the field must be declared
            // there. A missing field fails the test as an AssertionError.
            Field task = page.getClass().getDeclaredField("myHandlerTask");
            task.setAccessible(true);
            return UIUtils.getHandler().hasCallbacks((Runnable) task.get(page));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** 文章：网页从服务器来，相关新闻、热门评论；收藏再取消，评论，服务器都记下了 */
    @Test
    public void articleShowsPageRelatedCommentsAndCollectsAndComments() {
        NormalUser user = loginUser(USER_MOBILE);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_2);
        LinearLayout featured = main.findViewById(R.id.id_tt_home_wz_ll);
        click(featured.getChildAt(0));
        ArticleDetailActivity article = next(main, ArticleDetailActivity.class);
        WebView web = article.findViewById(R.id.id_article_detail_webview);
        // The article page URL is ARTICLE_DETAIL plus the article id.
        assertEquals(Urls.ARTICLE_DETAIL + 1, shadowOf(web).getLastLoadedUrl());
        String html = pageLoaded(web);
        assertTrue(html, html.contains("全市启动夏季餐饮食品安全专项检查"));
        String shown = texts(article);
        assertTrue(shown, shown.contains("同类新闻\n“明厨亮灶”已覆盖全市学校食堂"));
        assertTrue(shown, shown.contains("热门评论\n滇味小厨\n我们店欢迎检查。"));
        assertTrue(shown, shown.contains("查看全部评论"));

        String detail = "public/api/Article/detail";
        click(article, R.id.id_article_detail_right_xin);
        assertEquals("收藏成功", toast());
        // Collecting and uncollecting must flip the server's status and collect count between 1
        // and 0.
        assertTrue(post(detail, "id", "1", "uid", "1").contains("\"status\":1,\"collect_num\":1"));
        click(article, R.id.id_article_detail_right_xin);
        assertEquals("取消收藏成功", toast());
        assertTrue(post(detail, "id", "1", "uid", "1").contains("\"status\":0,\"collect_num\":0"));

        send(article, R.id.id_article_detail_comment_edit, "检查要常态化");
        assertEquals("评论成功", toast());
        String all = post("public/api/Article/lst", "art_id", "1", "page", "1", "pagesize", "10");
        assertTrue(all, all.contains("\"body\":\"检查要常态化\"") && all.contains("\"nickname\":\"" + user.nickname + "\""));
    }

    /** 全部评论：分页加载到末页（回复慢时新的一页也接在后面），再在这里发一条 */
    @Test
    public void allCommentsArePagedAndTakeANewComment() {
        NormalUser other = loginUser("13800000002");
        // Nine comments by another user, together with the article's existing ones, make 11. That
        // is 10 on page one and 1 on page two, as the counts below assert.
        for (int i = 1; i <= 9; i++) {
            post("public/api/Article/msg", "uid", String.valueOf(other.id), "token", other.token, "art_id", "4", "body", "第" + i + "条");
        }
        loginUser(USER_MOBILE);
        ArticleDetailActivity article = openArticle(4);
        LinearLayout hot = article.findViewById(R.id.id_article_detail_all_comment_ll);
        // The last child of the hot-comments block is the "查看全部评论" link.
        click(hot.getChildAt(hot.getChildCount() - 1));
        AllCommentActivity all = next(article, AllCommentActivity.class);
        ListView list = all.findViewById(R.id.id_all_comment_lv);
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(comments(list).contains("第9条\n"));
        // pullUpSlowly delays the reply, as the method doc says; the late page must still be
        // appended, giving 11.
        pullUpSlowly(all.findViewById(R.id.id_all_comment_ptr));
        assertEquals(11, list.getAdapter().getCount());
        pullUpSlowly(all.findViewById(R.id.id_all_comment_ptr));
        assertEquals("没有更多数据啦", toast());
        assertEquals(View.VISIBLE, all.findViewById(R.id.id_all_comment_success_view).getVisibility());

        send(all, R.id.id_all_comment_edit, "已经收藏了");
        assertEquals("评论成功", toast());
        assertTrue(comments(list).endsWith("\n已经收藏了\n"));
        // Page size 20 covers every comment on the article, including the new one.
        assertTrue(post("public/api/Article/lst", "art_id", "4", "page", "1", "pagesize", "20").contains("已经收藏了"));
    }

    /** 文章打不开（服务器说没有这篇）：不一直显示加载中，显示出错和重试 */
    @Test
    public void articleThatCannotLoadOffersRetry() {
        ArticleDetailActivity article = launch(ArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("article_id", 99L));
        // For an article the server lacks, the loading view must be hidden and the error view,
        // with retry, shown.
        assertEquals(View.GONE, article.findViewById(R.id.id_loading_view).getVisibility());
        assertEquals(View.VISIBLE, article.findViewById(R.id.id_error_view).getVisibility());
    }

    /** 分享文章：分享页把标题、链接交给所选平台，链接是服务器上的网页 */
    @Test
    public void shareArticle() {
        ArticleDetailActivity article = openArticle(1);
        click(article, R.id.id_article_detail_share);
        ShareCustomActivity share = next(article, ShareCustomActivity.class);
        Map<String, Object> shared = shareOn(share, R.id.id_share_pyq, WechatMoments.NAME);
        assertEquals("全市启动夏季餐饮食品安全专项检查", shared.get("title"));
        assertEquals(Urls.ARTICLE_DETAIL + 1, shared.get("url"));
        assertTrue(get((String) shared.get("url")).contains("全市启动夏季餐饮食品安全专项检查"));
        assertEquals("分享成功", toast());
        assertTrue(share.isFinishing());
    }

    /** 点分享平台；记下交给平台的参数（再转给分享页自己的监听） */
    private static Map<String, Object> shareOn(final ShareCustomActivity share, int id, String platform) {
        final Map<String, Object> shared = new HashMap<>();
        // The click runs the screen's share code first. The listener installed next replaces the
        // screen's own, so it forwards onComplete to keep the success toast and the closing of the
        // share screen.
        share.findViewById(id).performClick();
        ShareSDK.getPlatform(platform).setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                shared.putAll(res);
                share.onComplete(p, action, res);
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform p, int action) {
            }
        });
        // settle runs the pending share, which reports to the listener just installed.
        settle();
        return shared;
    }

    /** WebView 打开的网页都由服务器给出：维权案例、用户协议、关于我们、证照公告 */
    @Test
    public void webPagesOpenFromTheServer() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_3);
        // The case cards sit inside the scroll view's single child.
        ViewGroup cases = (ViewGroup) ((ViewGroup) main.findViewById(R.id.id_tab_rights_wqal_horizontalscrollview)).getChildAt(0);
        click(cases.getChildAt(0));
        assertWebPage(main, "维权曝光", "火锅店吃出异物 消费者获赔");

        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.id_normal_xieyi_tv);
        assertWebPage(login, "《云食安用户协议》", "云食安用户协议");

        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.id_setting_adout_me);
        assertWebPage(setting, "关于我们", "关于我们");

        AptitudeBanliActivity banli = launch(AptitudeBanliActivity.class);
        ViewGroup notices = banli.findViewById(R.id.id_banli_marqueeView);
        // The notice text is read before the click so the opened page can be checked against it.
        String notice = ((TextView) notices.getChildAt(0)).getText().toString();
        click(notices.getChildAt(0));
        assertWebPage(banli, "公告详情", notice);
    }

    private static void assertWebPage(Activity from, String title, String content) {
        WebViewActivity web = next(from, WebViewActivity.class);
        assertEquals(title, ((TextView) web.findViewById(R.id.id_web_view_title_tv)).getText().toString());
        String html = webPage(web);
        assertTrue(html, html.contains(content));
    }

    /** 评论、收藏的规则：没登录先登录；商家不能收藏；token 过期时提示重新登录 */
    @Test
    public void commentAndCollectNeedAValidLogin() {
        ArticleDetailActivity article = openArticle(1);
        click(article, R.id.id_article_detail_right_xin);
        // While logged out, both collecting and commenting are refused with login prompts.
        assertEquals("登录后方可收藏", toast());
        send(article, R.id.id_article_detail_comment_edit, "路过");
        assertEquals("登录后方可评论", toast());

        // A merchant may comment, under the shop name, but may not collect.
        loginShop();
        click(article, R.id.id_article_detail_right_xin);
        assertEquals("商家暂不支持收藏", toast());
        send(article, R.id.id_article_detail_comment_edit, "欢迎来店检查");
        assertEquals("评论成功", toast());
        String newest = post("public/api/Article/lst", "art_id", "1", "page", "1", "pagesize", "1");
        assertTrue(newest, newest.contains("欢迎来店检查") && newest.contains("\"nickname\":\"滇味小厨\""));

        NormalUser user = loginUser(USER_MOBILE);
        // A bad token is saved for the consumer. Sending then shows no toast, only the "logged in
        // on another device" alert.
        user.token = "stale";
        MySharePreference.saveNormalUser(user);
        ShadowToast.reset();
        send(article, R.id.id_article_detail_comment_edit, "又来了");
        assertNull(toast());
        assertEquals("该账号已经在其他设备登录,请重新登录", alertMessage());
    }

    /** 还没有评论的文章：全部评论页显示空，发第一条后显示出来；没登录不能发 */
    @Test
    public void firstCommentOnAnArticleWithoutComments() {
        AllCommentActivity all = launch(AllCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllCommentActivity.class).putExtra("art_id", 2L));
        // Article 2 has no comments, so the empty view is shown until the first one is sent.
        assertEquals(View.VISIBLE, all.findViewById(R.id.id_all_comment_empty_view).getVisibility());
        send(all, R.id.id_all_comment_edit, "沙发");
        assertEquals("登录后方可评论", toast());

        loginUser(USER_MOBILE);
        send(all, R.id.id_all_comment_edit, "沙发");
        assertEquals("评论成功", toast());
        assertEquals(View.VISIBLE, all.findViewById(R.id.id_all_comment_success_view).getVisibility());
        assertEquals("沙发\n", comments((ListView) all.findViewById(R.id.id_all_comment_lv)));
    }
}
