/*
 * Drives the search screen reached from the home search box against the fixture server. Each test
 * queues replies, types a query and presses the keyboard search key, then checks the result pages,
 * the history tags and the started intents. Result pages are fragments told apart by their
 * Main_Search_Type argument. The history is checked in two places: the tag views in tag_vessel and
 * the MainSearchTag preference, which the test reads back directly.
 */
package com.belletia.aawork.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.group.GroupIntroduceActivity;
import com.belletia.aawork.activity.home.MainSearchActivity;
import com.belletia.aawork.activity.offline.OffLineDetailActivity;
import com.belletia.aawork.util.SharePreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends HomeTestCase {

    @Test
    public void searchFindsEverythingGroupedByKindAndOpensAResult() throws Exception {
        // Four results arrive out of kind order, and type 5 is one that the all-kinds page is
        // expected to leave out.
        reply("home/search", "{'code':0,'result':["
                + "{'id':11,'type':1,'title':'演讲精学'},{'id':10,'type':0,'title':'演讲泛学'},"
                + "{'id':13,'type':6,'title':'演讲社群'},{'id':14,'type':5,'title':'无类别'}]}");
        // Opening a community result first fetches its detail, and the group screen's extras come
        // from this reply's communityInfo.
        reply("community/get_community_detail", "{'code':0,'result':{'communityInfo':{'id':13,'imId':'tid13','isJoined':0}}}");
        MainSearchActivity search = openSearch();
        // Page 0 is the page that shows every kind together.
        View all = page(search, 0).getView();

        search(search, "演讲");
        assertEquals("演讲", sent("home/search").get("keywords"));
        // Form fields are strings, so the first page goes out as "1".
        assertEquals("1", server.form("home/search").get("page"));
        TextView fanxue = waitText(all, "演讲泛学");
        assertNull(text(all, "无类别"));
        // The reply lists the type 1 course first, yet the type 0 row leads, so rows follow kind
        // (0, 1, 6) rather than reply order, and all three share one parent.
        ViewGroup rows = (ViewGroup) row(fanxue).getParent();
        assertEquals("演讲泛学", name(rows.getChildAt(0)));
        assertEquals("演讲精学", name(rows.getChildAt(1)));
        assertEquals("演讲社群", name(rows.getChildAt(2)));
        assertEquals("演讲", ((TextView) ((ViewGroup) search.findViewById(R.id.tag_vessel)).getChildAt(0)).getText().toString());
        // The query is kept in history both as the first tag view and in the preference.
        assertEquals("演讲", savedTags(search));

        click(row(fanxue));
        Intent course = nextStartedActivity();
        assertEquals(FanxueEndActivity.class.getName(), course.getComponent().getClassName());
        // The row's id 10 travels as a string extra.
        assertEquals("10", course.getStringExtra("Course_Id"));

        click(row(text(all, "演讲社群")));
        // The community id is posted before the group screen starts, and the int id 13 and the
        // imId then come back as its extras.
        assertEquals("13", sent("community/get_community_detail").get("communityId"));
        Intent group = nextStartedActivity();
        assertEquals(GroupIntroduceActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(13, group.getIntExtra("NowGroupId", 0));
        assertEquals("tid13", group.getStringExtra("Imid"));
    }

    @Test
    public void searchHistoryKeepsTenDistinctQueriesAndCanBeCleared() throws Exception {
        reply("home/search", "{'code':0,'result':[]}");
        // Seeds ten semicolon-separated entries under the same file and key that savedTags reads.
        SharePreferencesUtils.setPreferenceValue(RuntimeEnvironment.getApplication(), "MainSearchTag", "MainSearchTag",
                "k1;k2;k3;k4;k5;k6;k7;k8;k9;k10");
        MainSearchActivity search = openSearch();
        ViewGroup tags = search.findViewById(R.id.tag_vessel);
        assertEquals(10, tags.getChildCount());

        // A query of blanks is refused with a toast and never reaches the server.
        search(search, "  ");
        assertEquals("请输入搜索内容", toast());
        assertEquals(0, count("home/search"));

        search(search, "k11");
        sent("home/search");
        // Ten tags stay on screen: k11 goes first, so k10 drops off the end and k9 becomes the
        // tenth.
        assertEquals(10, tags.getChildCount());
        assertEquals("k11", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("k9", ((TextView) tags.getChildAt(9)).getText().toString());

        // Index 3 is k3, after k11, k1 and k2, and tapping it only fills the query box.
        click(tags.getChildAt(3));
        EditText query = search.findViewById(R.id.et_query);
        assertEquals("k3", query.getText().toString());
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // sent() alone would return at once, because a form for this path is already recorded, so
        // the request count is awaited instead.
        waitUntil(() -> count("home/search") == 2);
        assertEquals(10, tags.getChildCount());
        // Searching k3 again neither adds it nor moves it, and the stored string keeps eleven
        // entries, including k10, though only ten show.
        assertEquals("k11;k1;k2;k3;k4;k5;k6;k7;k8;k9;k10", savedTags(search));

        // The delete icon empties both the tag views and the stored string.
        click(search.findViewById(R.id.iv_delete));
        assertEquals(0, tags.getChildCount());
        assertEquals("", savedTags(search));
    }

    @Test
    public void anOfflineEventFoundInItsTabOpensTheOfflineEvent() throws Exception {
        // Two results of different kinds, of which only type 8 belongs on page 8.
        reply("home/search", "{'code':0,'result':[{'id':21,'type':8,'title':'线下读书会'},{'id':22,'type':9,'title':'线上大赛'}]}");
        MainSearchActivity search = openSearch();
        ((ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(8);
        search(search, "读书");
        View offline = page(search, 8).getView();
        click(row(waitText(offline, "线下读书会")));
        // Page 8 lists only its own kind, so the type 9 result is absent there.
        assertNull(text(offline, "线上大赛"));
        Intent event = nextStartedActivity();
        assertEquals(OffLineDetailActivity.class.getName(), event.getComponent().getClassName());
        // The event id arrives as an int extra under OFFLINEID.
        assertEquals(21, event.getIntExtra("OFFLINEID", 0));
    }

    /**
     * Reaches the search screen the way a user does, by tapping the home search box on the main
     * screen, then builds the activity from the intent that tap started.
     */
    private MainSearchActivity openSearch() throws Exception {
        MainActivity main = openMain();
        click(main.findViewById(R.id.et_main_home));
        return open(nextStartedActivity());
    }

    /** Types the query and presses the keyboard's search key. */
    private static void search(MainSearchActivity search, String text) {
        EditText query = search.findViewById(R.id.et_query);
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Scans the attached fragments for the one whose Main_Search_Type argument equals type.
     * Fragments without the key read -1 and never match, and an absent page fails the test.
     */
    private static Fragment page(MainSearchActivity search, int type) {
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("Main_Search_Type", -1) == type) {
                return fragment;
            }
        }
        throw new AssertionError("no search page " + type);
    }

    /**
     * Reads the stored history straight from preferences, with file and key both MainSearchTag.
     */
    private static String savedTags(MainSearchActivity search) {
        return SharePreferencesUtils.getPreferenceValue(search, "MainSearchTag", "MainSearchTag");
    }

    /**
     * The title a result row shows, used to check row order.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }
}
