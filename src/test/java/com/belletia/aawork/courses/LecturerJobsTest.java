/*
 * Robolectric tests for the lecturer list, the lecturer profile and the tag editor. Each test
 * stubs server answers with reply, builds an activity, waits for loaded text, and then checks the
 * views shown, the form fields the app posted and the intent it starts next. openLecturer is the
 * shared way into the profile screen. Tests that need a different answer for a path reply again
 * after opening, as the refresh test does. The tag test works on preferences instead, and rebuilds
 * the tag screen to check what was kept.
 */
package com.belletia.aawork.courses;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.course.SetLabelActivity;
import com.belletia.aawork.activity.course.TeacherDetailInfoActivity;
import com.belletia.aawork.activity.home.TeacherListActivity;
import com.belletia.aawork.util.SharePreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.pull;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LecturerJobsTest extends CourseTestCase {

    /**
     * Stubs the lecturer record and both course lists, then opens lecturer 7 with the follow flag
     * set to isSolicitude (0 in every test here). It returns only after the name is rendered and
     * the work has settled, so callers can read tabs and labels without waiting.
     */
    private TeacherDetailInfoActivity openLecturer(int isSolicitude) throws Exception {
        reply("lecturer/get_lecturer", "{'code':0,'result':{'userId':20001,'nickName':'王老师','isSolicitude':" + isSolicitude + "}}");
        reply("course/extensive/getCourseListByLecturer", "{'code':0,'result':[{'id':'41','title':'公开课','price':0}]}");
        reply("course/professional/getCourseListByLecturer", "{'code':0,'result':[{'id':'31','title':'谈判课','price':30.0}]}");
        // LecturerId goes in as an int, and the profile posts it back as the id form field "7".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailInfoActivity.class).putExtra("LecturerId", 7);
        TeacherDetailInfoActivity screen = Robolectric.buildActivity(TeacherDetailInfoActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.tv_lecturers_name);
        waitUntil(() -> name.getText().toString().equals("王老师"));
        settle();
        return screen;
    }

    @Test
    public void lecturerListShowsEachLecturersCoursesAndOpensTheProfile() throws Exception {
        // The list has one lecturer, id 7. Its courses come from a separate request that answers
        // with two courses.
        reply("hierophant/list", "{'code':0,'result':[{'lecturerId':7,'browsImageUrl':'http://img.example/7.png','lecturer':{'id':7}}]}");
        reply("lecturer/lecturer_course", "{'code':0,'result':[{'title':'谈判课','price':30.0},{'title':'公开课','price':0.0}]}");
        TeacherListActivity screen = Robolectric.buildActivity(TeacherListActivity.class).setup().get();
        // row walks up from the matched course title to the lecturer's row, which holds the course
        // slots and takes the click.
        View lecturer = row(waitText(screen.findViewById(R.id.groups), "谈判课"));
        assertNotNull(text(lecturer, "30.0加油币"));
        // With two courses returned, the second slot is shown and the third hidden.
        assertEquals(View.VISIBLE, lecturer.findViewById(R.id.item_ll_course2).getVisibility());
        assertEquals(View.GONE, lecturer.findViewById(R.id.item_ll_course3).getVisibility());
        // Each lecturer's courses are fetched with that lecturer's id and pagesize 3, while the
        // list itself starts on page 1.
        assertEquals("7", server.form("lecturer/lecturer_course").get("lecturerId"));
        assertEquals("3", server.form("lecturer/lecturer_course").get("pagesize"));
        assertEquals("1", server.form("hierophant/list").get("page"));

        click(lecturer);
        Intent next = nextStartedActivity();
        assertOpens(TeacherDetailInfoActivity.class, next);
        // The profile is opened by an int extra under the same key that openLecturer uses.
        assertEquals(7, next.getIntExtra("LecturerId", 0));
    }

    @Test
    public void lecturerProfileShowsBothCourseTabs() throws Exception {
        TeacherDetailInfoActivity screen = openLecturer(0);
        assertEquals("7", server.form("lecturer/get_lecturer").get("id"));
        // The displayed ID comes from userId 20001, not from the requested lecturer id 7.
        assertEquals("ID:20001", shown(screen, R.id.tv_lecturers_uid));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("精学课程", tabs.getTabAt(1).getText());

        View pages = screen.findViewById(R.id.viewPager);
        // The professional course, id 31, opens JingxueDetailActivity with its id as a string
        // extra. Its list was requested with lecturer id 7.
        click(row(waitText(pages, "谈判课")));
        Intent next = nextStartedActivity();
        assertOpens(JingxueDetailActivity.class, next);
        assertEquals("31", next.getStringExtra("Course_Id"));
        assertEquals("7", server.form("course/professional/getCourseListByLecturer").get("lecturerId"));

        // the open courses keep their audio on the phone's storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Course 41 from the extensive list opens FanxueEndActivity instead, so the two lists
        // route to different screens.
        click(row(waitText(pages, "公开课")));
        next = nextStartedActivity();
        assertOpens(FanxueEndActivity.class, next);
        assertEquals("41", next.getStringExtra("Course_Id"));
        assertEquals("7", server.form("course/extensive/getCourseListByLecturer").get("lecturerId"));
    }

    @Test
    public void aRefreshThatFindsNoOpenCoursesStopsTheSpinner() throws Exception {
        TeacherDetailInfoActivity screen = openLecturer(0);
        // the lecturer has no open courses any more: the server answers without a result list
        reply("course/extensive/getCourseListByLecturer", "{'code':0}");
        // The pull sends a second extensive-list request. Waiting for the path count to reach 2
        // (one from opening, one from the pull) ensures the answer without a result list has
        // arrived before the spinner is checked.
        SuperSwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_layout);
        pull(refresh);
        waitUntil(() -> Collections.frequency(server.paths(), "course/extensive/getCourseListByLecturer") == 2);
        settle();
        // Both the pull indicator and pb_view must clear even though the answer had no list to
        // show.
        assertFalse(refresh.isRefreshing());
        assertEquals(View.GONE, screen.findViewById(R.id.pb_view).getVisibility());
    }

    @Test
    public void lecturerIsFollowedAndUnfollowed() throws Exception {
        TeacherDetailInfoActivity screen = openLecturer(0);
        // One stub answers both the follow and the unfollow request.
        reply("lecturer/submit_solicitude", "{'code':0}");
        TextView label = screen.findViewById(R.id.tv_Solicitude);
        assertEquals("关注", label.getText().toString());
        assertNotNull("the follow icon shows nothing", ((ImageView) screen.findViewById(R.id.iv_Solicitude)).getDrawable());

        tap(screen.findViewById(R.id.ll_Solicitude));
        waitUntil(() -> label.getText().toString().equals("已关注"));
        // The first tap sends type 1 with lecturer id 7, and the icon is hidden once the label
        // changes.
        assertEquals("1", server.form("lecturer/submit_solicitude").get("type"));
        assertEquals("7", server.form("lecturer/submit_solicitude").get("lecturerId"));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_Solicitude).getVisibility());

        tap(screen.findViewById(R.id.ll_Solicitude));
        waitUntil(() -> label.getText().toString().equals("关注"));
        // The second tap sends type 0 and restores the first label, so type flips with the follow
        // state.
        assertEquals("0", server.form("lecturer/submit_solicitude").get("type"));
    }

    @Test
    public void lecturerTagsAreCheckedSavedAndDeleted() throws Exception {
        // The tag screen is opened from the profile's label row, and open brings up the started
        // intent.
        click(openLecturer(0).findViewById(R.id.ll_teacher_label));
        SetLabelActivity tags = open(nextStartedActivity());
        EditText input = tags.findViewById(R.id.et_add_teacherlabel);
        View save = tags.findViewById(R.id.tv_toolbar_more);
        click(save);
        // Saving an empty input only shows the empty-content toast.
        assertEquals("标签内容不能为空", toast());

        input.setText("沟通");
        click(save);
        input.setText("领导力");
        click(save);
        input.setText("沟通");
        click(save);
        // Adding the first tag a second time is refused with the duplicate toast.
        assertEquals("标签内容不可重复", toast());
        // Tags are kept in one preference as a semicolon-joined string in the order added, and the
        // refused duplicate left it unchanged.
        assertEquals("沟通;领导力", SharePreferencesUtils.getPreferenceValue(tags, "lecturerTag", "lecturerTag"));

        ViewGroup shown = tags.findViewById(R.id.tag_vessel);
        assertEquals(2, shown.getChildCount());
        // A long click on the first tag opens a confirm dialog that quotes the tag padded with two
        // spaces on each side.
        shown.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除“  沟通  ”这个标签吗？", shown(confirm, R.id.add_tag_dialg_content));
        click(confirm.findViewById(R.id.add_tag_dialg_ok));
        assertEquals(1, shown.getChildCount());

        // A fresh SetLabelActivity loads its tags from the preference again. Only the second tag
        // remains, with the same padding, so the deletion was written back.
        SetLabelActivity again = Robolectric.buildActivity(SetLabelActivity.class).setup().get();
        ViewGroup kept = again.findViewById(R.id.tag_vessel);
        assertEquals(1, kept.getChildCount());
        assertNotNull(text(kept, "  领导力  "));
    }
}
