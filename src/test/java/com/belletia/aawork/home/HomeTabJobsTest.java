/*
 * Drives the Home tab of the main screen against fixture replies and checks what it shows and
 * where its taps lead. Each test queues JSON replies on the fixture server and opens the main
 * screen. It then waits on the main looper for text, list counts or recorded requests before
 * asserting. Started screens are taken one at a time with nextStartedActivity, so every tap is
 * checked before the next one. The helpers at the end walk up the view tree to an id, count list
 * rows and advance the main looper a little.
 */
package com.belletia.aawork.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.activity.MotivationalPlan.MotivationalPlanHomePageActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.FanxueListActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.course.JingxueListActivity;
import com.belletia.aawork.activity.group.GroupMainActivity;
import com.belletia.aawork.activity.home.HomeJingFanxueListActivity;
import com.belletia.aawork.activity.home.MainSearchActivity;
import com.belletia.aawork.activity.home.OneBookActivity;
import com.belletia.aawork.activity.home.TeacherListActivity;
import com.belletia.aawork.activity.mine.MessageCenterActivity;
import com.belletia.aawork.activity.offline.OffLineActivity;
import com.belletia.aawork.activity.offline.OnLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.bingoogolapple.bgabanner.BGABanner;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabJobsTest extends HomeTestCase {
    /**
     * Two banners. The first (targetType 0) carries a web link. The second (targetType 1, itemType
     * 1) names course 12, which the test expects to open the professional-course detail screen.
     */
    private static final String BANNERS = "{'code':0,'result':["
            + "{'imageUrl':'http://img.example/1.png','targetType':0,'linkUrl':'http://web.example/spring'},"
            + "{'imageUrl':'http://img.example/2.png','targetType':1,'itemType':1,'itemId':12}]}";
    /**
     * One list per Home grid. The counts 1, 1, 2, 0, 0, 1 are what the first test reads back from
     * the six course grids, in that order. The single hotCommunity entry fills the groups grid,
     * and its name is the text the test waits for.
     */
    private static final String HOME = "{'code':0,'result':{"
            + "'freeCourseExtensive':[{'id':1,'title':'免费泛学','price':0,'learningCount':9}],"
            + "'freeCourseProfessional':[{'id':2,'title':'免费精学'}],"
            + "'newCourseExtensive':[{'id':3,'title':'新泛学一'},{'id':4,'title':'新泛学二'}],"
            + "'newCourseProfessional':[],'hotCourseExtensive':[],"
            + "'hotCourseProfessional':[{'id':5,'title':'热精学'}],"
            + "'hotCommunity':[{'id':7,'name':'晨读社','imId':'t7'}],'homeAdvert':[]}}";

    @Test
    public void homeShowsTheBannersAndTheCourseLists() throws Exception {
        reply("home/getBanner", BANNERS);
        reply("home/index", HOME);
        MainActivity main = openMain();
        View home = main.findViewById(R.id.fragment_content);
        // Waiting for the community name means the index reply has been bound, so the grid counts
        // below are read after the data has arrived.
        waitText(home, "晨读社");
        // One opening of the main screen is expected to send the banner request twice, so a change
        // in how often Home loads banners fails here.
        assertEquals(2, count("home/getBanner"));
        assertEquals(1, items(home, R.id.gv_main_home_mianfei));
        assertEquals(1, items(home, R.id.gv_main_home_mianfei2));
        assertEquals(2, items(home, R.id.gv_main_home_zuixin));
        assertEquals(0, items(home, R.id.gv_main_home_zuixin2));
        assertEquals(0, items(home, R.id.gv_main_home_zuire));
        assertEquals(1, items(home, R.id.gv_main_home_zuire2));
        assertEquals(1, ((GridView) home.findViewById(R.id.gv_main_home_zuihuogroups)).getAdapter().getCount());

        BGABanner banner = home.findViewById(R.id.main_home_banner_guide);
        // The banner builds its pages after the reply arrives, so the test waits for both before
        // picking one.
        waitUntil(() -> banner.getItemCount() == 2);
        // Making the second banner the current item first means the click below goes to the course
        // banner, whose id 12 must arrive as the Course_Id extra.
        banner.setCurrentItem(1);
        banner.getItemView(1).performClick();
        Intent course = nextStartedActivity();
        assertEquals(JingxueDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("12", course.getStringExtra("Course_Id"));
        // Tapping sdv_popularize_img is expected to open the first banner's web link, passed under
        // MAIN_HOME_BANNER_WEB_URL.
        click(home.findViewById(R.id.sdv_popularize_img));
        Intent web = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://web.example/spring", web.getStringExtra("MAIN_HOME_BANNER_WEB_URL"));

        // The grid item's title is found first, then ancestor climbs to the course row that takes
        // the tap. A free course (price 0) is expected to pass its price as 免费 rather than as a
        // number.
        click(ancestor(waitText(home, "免费泛学"), R.id.ll_home_course_item));
        Intent free = nextStartedActivity();
        assertEquals(FanxueEndActivity.class.getName(), free.getComponent().getClassName());
        assertEquals("1", free.getStringExtra("Course_Id"));
        assertEquals("免费", free.getStringExtra("FANXUE_COURSE_PRICE"));
    }

    @Test
    public void homeIconsOpenTheFeatureAreas() throws Exception {
        MainActivity main = openMain();
        // icons and screens are parallel arrays: the tap on icons[i] must start screens[i], so
        // both must keep the same order and length.
        int[] icons = {R.id.ll_main_fanxue, R.id.ll_main_jingxue, R.id.ll_main_onebook, R.id.ll_main_teacher,
                R.id.ll_main_motivational, R.id.ll_main_linedown, R.id.ll_main_lineup, R.id.rl_system_message,
                R.id.et_main_home, R.id.ll_hot_community_more};
        Class<?>[] screens = {FanxueListActivity.class, JingxueListActivity.class, OneBookActivity.class,
                TeacherListActivity.class, MotivationalPlanHomePageActivity.class, OffLineActivity.class,
                OnLineActivity.class, MessageCenterActivity.class, MainSearchActivity.class, GroupMainActivity.class};
        // The intents are kept so two of them can be opened afterwards. opened[5] and opened[6]
        // are the offline and online screens.
        Intent[] opened = new Intent[icons.length];
        for (int i = 0; i < icons.length; i++) {
            click(main.findViewById(icons[i]));
            opened[i] = nextStartedActivity();
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }
        // The groups icon must start nothing and only toast that the feature is closed. The null
        // check proves no screen was queued.
        click(main.findViewById(R.id.ll_main_groups));
        assertEquals("社群功能暂时关闭", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Opening each list screen must send its first page request with page=1.
        open(opened[5]);
        assertEquals("1", sent("offline/activity_list").get("page"));
        open(opened[6]);
        assertEquals("1", sent("online/contest_list").get("page"));
    }

    @Test
    public void moreCoursesOpenAPagedListOfFanxueAndJingxue() throws Exception {
        // Builds a 20-item page. Odd ids are free (price 0) and even ids cost 9.9, so the course
        // tapped at the end, id 2, is a paid one.
        StringBuilder page = new StringBuilder("{'code':0,'result':[");
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append("{'id':").append(i).append(",'title':'最新课程").append(i)
                    .append("','price':").append(i % 2 == 0 ? "9.9" : "0").append(",'beginTime':1700000000000}");
        }
        // The same page answers every getCourseList request, so each load adds 20 rows.
        reply("home/getCourseList", page.append("]}").toString());
        MainActivity main = openMain();
        click(main.findViewById(R.id.ll_home_new_more));
        Intent more = nextStartedActivity();
        // The more-link of the newest courses passes showType 1, and the list screen sends it back
        // as showType=1 in its requests.
        assertEquals(1, more.getIntExtra("HOME_COURSE_SHOWTYPE", -1));
        HomeJingFanxueListActivity list = open(more);
        assertEquals("最新课程", ((TextView) list.findViewById(R.id.tv_title_name)).getText().toString());
        // Opening the list is expected to send two course-list requests. The first fragment's list
        // must then hold exactly one 20-row page.
        waitUntil(() -> count("home/getCourseList") == 2);
        RecyclerView fanxue = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.groups);
        waitUntil(() -> fanxue.getAdapter().getItemCount() == 20);
        assertEquals("1", server.form("home/getCourseList").get("showType"));

        // Clearing the recorded paths and settling the looper leaves only the load that scrolling
        // triggers in the next count.
        server.paths().clear();
        settle();
        // A scroll far past the end reaches the bottom. It must request page 2 with courseType 0
        // and add a second batch of 20 rows, making at least 40.
        fanxue.scrollBy(0, 100000);
        waitUntil(() -> count("home/getCourseList") == 1);
        assertEquals("2", server.form("home/getCourseList").get("page"));
        assertEquals("0", server.form("home/getCourseList").get("courseType"));
        waitUntil(() -> fanxue.getAdapter().getItemCount() >= 40);

        // Scrolling back lays out the row of course 2 before its text is searched. row then climbs
        // to the list child that takes the tap.
        fanxue.scrollToPosition(0);
        click(row(waitText(fanxue, "最新课程2")));
        Intent course = nextStartedActivity();
        assertEquals(FanxueEndActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("2", course.getStringExtra("Course_Id"));
    }

    @Test
    public void aStaleSessionGoesToLoginAndAServerErrorShowsItsMessage() throws Exception {
        // Code 901 is expected to send the user to the login screen. The banner failure carries
        // extCode and extDesc, which the toast must show as 错误:[E12:维护中] instead of the message
        // field.
        reply("home/index", "{'code':901,'message':'会话过期'}");
        reply("home/getBanner", "{'code':-1,'message':'失败','extCode':'E12','extDesc':'维护中'}");
        openMain();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        waitUntil(() -> "错误:[E12:维护中]".equals(toast()));
    }

    /**
     * Row count of the RecyclerView with this id under root. It throws if the view is absent or
     * has no adapter yet.
     */
    private static int items(View root, int list) {
        return ((RecyclerView) root.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Walks parents from view, the view itself included, up to the first one whose id matches. If
     * no ancestor has the id, the walk fails at the top of the tree.
     */
    private static View ancestor(View view, int id) {
        View child = view;
        while (child.getId() != id) {
            child = (View) child.getParent();
        }
        return child;
    }

    /**
     * Advances the main looper's clock by 100 ms and runs whatever falls due, so work posted by
     * the first load finishes before the scroll.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
