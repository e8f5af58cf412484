/*
 * Drives the knowledge screens of MainActivity under Robolectric. setUp stores knowledge rows for
 * users 7 and 8 and starts a local HTTP server on a free port; its address replaces App.orgHost,
 * so a pull to refresh talks to that server. The tests switch ViewPager tabs, simulate a pull
 * gesture, remove the network, point the host at a missing path, and open a row's detail page.
 * Results are read from views, toasts and KnowledgeDao. tearDown stops the server that setUp
 * started, so each test gets its own.
 */
package com.valreza.ringsurvey.capi.components.ui.knowledge;

import static com.valreza.ringsurvey.capi.components.TestSupport.idle;
import static com.valreza.ringsurvey.capi.components.TestSupport.lastToast;
import static com.valreza.ringsurvey.capi.components.TestSupport.shown;
import static com.valreza.ringsurvey.capi.components.TestSupport.text;
import static com.valreza.ringsurvey.capi.components.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.valreza.ringsurvey.capi.components.App;
import com.valreza.ringsurvey.capi.components.MainActivity;
import com.valreza.ringsurvey.capi.components.R;
import com.valreza.ringsurvey.capi.components.TestSupport;
import com.valreza.ringsurvey.capi.components.data.dao.KnowledgeDao;
import com.valreza.ringsurvey.capi.components.data.model.Knowledge;
import com.valreza.ringsurvey.capi.components.ui.knowledge.detail.KnowledgeDetailDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import knowledgeserver.KnowledgeServer;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeDelegateTest {

    /**
     * Publish time shared by every stored row. The detail test formats it with the same pattern
     * the screen is expected to use.
     */
    private static final long TIME = 1767225600000L;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // User 7 is the current user. The row stored for user 8 must never appear on screen.
        SPUtils.getInstance().put("USERID", 7);
        // Port 0 lets the system choose a free port. The real port is read back to build the host
        // URL.
        server = KnowledgeServer.start(0, KnowledgeServer.DATA_FILE);
        App.orgHost = "http://localhost:" + server.getAddress().getPort();
        // Seed data: for user 7, type 1 holds ids 4 and 10, type 2 holds id 11 and type 3 holds id
        // 12. Id 13 is type 1 but belongs to user 8.
        store(4, 1, 7, "旧版办法");
        store(10, 1, 7, "入户须知");
        store(11, 2, 7, "沟通技巧");
        store(12, 3, 7, "电话访问");
        store(13, 1, 8, "他人的条目");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void eachTabListsItsTypeOfTheCurrentUser() throws Exception {
        MainActivity activity = TestSupport.launch();
        ViewPager pager = activity.findViewById(R.id.vp_knowledge);
        List<List<String>> tabs = new ArrayList<>();
        // Tab index i is expected to list the current user's rows of type i + 1. Tab 0 shows ids 4
        // and 10, tab 1 shows id 11, tab 2 shows id 12. idle lets each page load before its titles
        // are read.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            idle();
            tabs.add(titles(list(activity)));
        }
        assertEquals(Arrays.asList(Arrays.asList("旧版办法", "入户须知"), Arrays.asList("沟通技巧"),
                Arrays.asList("电话访问")), tabs);
    }

    @Test
    public void pullStoresTheServersItemsRemovesDeletedOnesAndReloads() throws Exception {
        MainActivity activity = TestSupport.launch();
        final SmartRefreshLayout refresh = refreshLayout(activity);
        pull(refresh);
        // The spinner is visible right after the gesture and is awaited until hidden, which marks
        // the end of the sync.
        assertEquals(View.VISIBLE, spinner(refresh).getVisibility());
        waitFor(() -> spinner(refresh).getVisibility() == View.GONE);
        // After the sync, the first tab keeps id 10's title and adds a title from the server's
        // data. Id 4's title is gone.
        assertEquals(Arrays.asList("入户须知", "访员工作守则"), titles(list(activity)));
        // User 7 now has two type-2 rows, while user 8's type-1 row is untouched, so the sync only
        // affects the current user's rows.
        assertEquals(2, KnowledgeDao.queryListByType(2, 7).size());
        assertEquals(1, KnowledgeDao.queryListByType(1, 8).size());
    }

    @Test
    public void pullOfflineToastsAndStopsTheSpinner() {
        MainActivity activity = TestSupport.launch();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection. The test uses idle instead of
        // waitFor, expecting the toast and the hidden spinner without any request being made.
        shadowOf(manager).setActiveNetworkInfo(null);
        SmartRefreshLayout refresh = refreshLayout(activity);
        pull(refresh);
        idle();
        assertEquals("网络不可用！", lastToast());
        assertEquals(View.GONE, spinner(refresh).getVisibility());
    }

    @Test
    public void serverFailureToastsAndKeepsTheRows() throws Exception {
        // Appending a path that the local server does not serve makes the sync request fail. The
        // rows stored in setUp must still be listed afterwards.
        App.orgHost = App.orgHost + "/missing";
        MainActivity activity = TestSupport.launch();
        pull(refreshLayout(activity));
        waitFor(() -> lastToast() != null);
        assertEquals("同步失败，请稍后重试", lastToast());
        assertEquals(Arrays.asList("旧版办法", "入户须知"), titles(list(activity)));
    }

    @Test
    public void tappingARowOpensItsDetailAndBackReturns() {
        MainActivity activity = TestSupport.launch();
        RecyclerView list = list(activity);
        // Child 1 of the first tab is id 10, the second title in the expected order above.
        list.getChildAt(1).performClick();
        idle();
        KnowledgeDetailDelegate detail = shown(activity, KnowledgeDetailDelegate.class);
        View page = detail.getView();
        // The top bar shows the category name expected for type 1, not the item's title.
        assertEquals("调查制度", text(page, R.id.tv_topbar_title));
        assertEquals("发布人:项目组", text(page, R.id.tv_konwledge_publish_person));
        assertEquals("入户须知", text(page, R.id.tv_konwledge_title));
        // Formatted in the default time zone with the same pattern, so the expected string follows
        // the test machine's zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(TIME)), text(page, R.id.tv_konwledge_publish_time));
        WebView web = page.findViewById(R.id.wv_knowledge_detail);
        // The item's HTML content is expected to reach the WebView through loadDataWithBaseURL.
        assertEquals("<p>入户须知</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        // The top-bar back button is expected to close the detail page and show the list again. A
        // further system back press must not finish the activity.
        page.findViewById(R.id.icTv_topbar_back).performClick();
        idle();
        assertNull(shown(activity, KnowledgeDetailDelegate.class));
        assertTrue(list(activity).isShown());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    /**
     * Stores a row directly through the DAO. publishBy is fixed, and the content wraps the title
     * in a paragraph tag; the detail test relies on that.
     */
    private static void store(int id, int type, int userId, String title) {
        Knowledge knowledge = new Knowledge();
        knowledge.setId(id);
        knowledge.setType(type);
        knowledge.setUserId(userId);
        knowledge.setTitle(title);
        knowledge.setPublishBy("项目组");
        knowledge.setPublishTime(TIME);
        knowledge.setContext("<p>" + title + "</p>");
        KnowledgeDao.replace(knowledge);
    }

    private static RecyclerView list(MainActivity activity) {
        return shown(activity, KnowledgeListDelegate.class).getView().findViewById(R.id.rv_knowledage);
    }

    private static SmartRefreshLayout refreshLayout(MainActivity activity) {
        return shown(activity, KnowledgeListDelegate.class).getView().findViewById(R.id.srl_knowledge);
    }

    /**
     * Finds the refresh layout's first ProgressBar child and fails the test if there is none.
     */
    private static View spinner(ViewGroup refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ProgressBar) {
                return refresh.getChildAt(i);
            }
        }
        throw new AssertionError("no spinner");
    }

    /** A finger pulls the list down from its top. */
    private static void pull(View refresh) {
        // Simulates a finger pulling down 400 px at x 100: y goes 50, 150, 300, 450 in events 16
        // ms apart. The first event is DOWN, the last is UP and the two in between are MOVE.
        long now = SystemClock.uptimeMillis();
        float[] ys = {50, 150, 300, 450};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, action, 100, ys[i], 0));
        }
    }

    /**
     * Reads only the rows currently laid out, which is enough for the few rows these tests store.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tv_item_knowledge_title));
        }
        return titles;
    }
}
