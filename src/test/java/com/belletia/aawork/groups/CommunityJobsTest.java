/*
 * Robolectric tests cover the community screens: browsing and searching, a community's intro page
 * and joining it, creating one and adding friends as members, and the list of the user's own
 * communities. Each test stubs server replies by path before the screen asks for them, then checks
 * the form fields sent and which activity starts next, through nextStartedActivity or the shadow
 * of a given activity. Screens are opened from one another by feeding each started intent to open,
 * so the extras one screen writes are the extras the next one reads. TWO_GROUPS is shared by the
 * browse test and the my-communities test, since GroupMainActivity loads the community list during
 * setup.
 */
package com.belletia.aawork.groups;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belletia.aawork.NewNim.uikit.business.session.activity.TeamMessageActivity;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.group.ApplyGroupListActivity;
import com.belletia.aawork.activity.group.GroupIntroduceActivity;
import com.belletia.aawork.activity.group.GroupMainActivity;
import com.belletia.aawork.activity.group.NewCreateAddUserActivity;
import com.belletia.aawork.activity.group.NewCreateGroupNameActivity;
import com.belletia.aawork.activity.group.NewMyGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P12 jobs 1–4: browse and search communities, a community's intro and joining it, creating one, my communities. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest extends GroupsTestBase {

    /**
     * Community 7 has a describe field and community 8 has none; the browse test expects row 0 to
     * show 7's description.
     */
    private static final String TWO_GROUPS = "{\"code\":0,\"result\":[{\"id\":7,\"imId\":\"tid7\",\"name\":\"读书会\",\"describe\":\"每周一本\"},"
            + "{\"id\":8,\"imId\":\"tid8\",\"name\":\"跑步团\"}]}";

    @Test
    public void browseSearchAndOpenTheIntroOfACommunityNotJoined() throws Exception {
        server.reply("community/find_communitys", TWO_GROUPS);
        GroupMainActivity main = Robolectric.buildActivity(GroupMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.groups);
        waitUntil(() -> count(list) == 2);
        Map<String, String> first = server.form("community/find_communitys");
        // The first load asks for page 1 of the recommended list, with isRecommend 1; a keyword
        // search sends isRecommend 0 along with the keywords.
        assertEquals("1", first.get("page"));
        assertEquals("1", first.get("isRecommend"));
        assertEquals("每周一本", text(row(list, 0), R.id.item_tv_group_desc));

        server.reply("community/find_communitys", "{\"code\":0,\"result\":[{\"id\":8,\"imId\":\"tid8\",\"name\":\"跑步团\"}]}");
        EditText query = main.findViewById(R.id.et_query);
        query.setText("跑步");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(list) == 1);
        assertEquals("跑步", server.form("community/find_communitys").get("keywords"));
        assertEquals("0", server.form("community/find_communitys").get("isRecommend"));

        // Tapping a row first fetches that community's detail; with isJoined 0 the intro screen
        // opens with the community's IM id and numeric id.
        server.reply("community/get_community_detail", "{\"code\":0,\"result\":{\"communityInfo\":{\"id\":8,\"isJoined\":0}}}");
        click(row(list, 0));
        assertEquals("8", sent("community/get_community_detail").get("communityId"));
        Intent intro = nextStartedActivity();
        assertEquals(GroupIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("tid8", intro.getStringExtra("Imid"));
        assertEquals(8, intro.getIntExtra("NowGroupId", 0));
    }

    @Test
    public void emptySearchIsRefusedAndAnExpiredSessionGoesToLoginOnce() throws Exception {
        server.reply("community/find_communitys", "{\"code\":100,\"message\":\"expired\"}");
        GroupMainActivity main = Robolectric.buildActivity(GroupMainActivity.class).setup().get();
        // The reply with code 100 on the first load must start LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        EditText query = main.findViewById(R.id.et_query);
        // An empty search must toast and send nothing, so the request count before and after must
        // match.
        int before = server.paths().size();
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
        assertEquals(before, server.paths().size());
    }

    @Test
    public void introShowsTheCommunityAndJoiningAnOpenOneEntersItsChat() throws Exception {
        // The first notice is 30 lines long; its newlines are escaped for the JSON, and the intro
        // must show the whole text unchanged.
        String notice = String.join("\n", Collections.nCopies(30, "周六读书"));
        server.reply("community/get_community_detail", "{\"code\":0,\"result\":{\"communityInfo\":{\"id\":7,\"name\":\"读书会\",\"describe\":\"每周一本\"}}}");
        server.reply("community/list_notice", "{\"code\":0,\"result\":[{\"id\":1,\"content\":\"" + notice.replace("\n", "\\n") + "\"},{\"id\":2,\"content\":\"旧公告\"}]}");
        server.reply("community/find_member", "{\"code\":0,\"result\":[{\"userId\":1,\"nick\":\"A\",\"type\":2},{\"userId\":2,\"nick\":\"B\",\"type\":1}]}");
        server.reply("community/apply_join_community", "{\"code\":0,\"result\":{\"status\":2}}");
        grantChatPermissions();
        Intent start = new Intent().setClassName("com.belletia.aawork", GroupIntroduceActivity.class.getName())
                .putExtra("Imid", "tid7").putExtra("NowGroupId", 7);
        GroupIntroduceActivity intro = open(start);

        View page = intro.getWindow().getDecorView();
        waitUntil(() -> notice.equals(text(page, R.id.tv_group_introduce_announcement))
                && "读书会".equals(text(page, R.id.tv_group_introduce_name)));
        assertEquals("每周一本", text(page, R.id.tv_group_introduce_introduce));
        // Members are requested with type 2, and the strip's first child must end up with one view
        // per member, two here.
        assertEquals("2", sent("community/find_member").get("type"));
        ViewGroup strip = intro.findViewById(R.id.id_horizontalScrollView);
        waitUntil(() -> strip.getChildCount() > 0 && ((ViewGroup) strip.getChildAt(0)).getChildCount() == 2);

        // The page is scrolled up so the join button can be reached before it is tapped.
        swipeUp(page);
        tap(withText(page, "申请加入"));
        // The join reply's status 2 is expected to lead straight into the team chat for tid7; the
        // next test's status 0 only toasts and closes the intro.
        assertEquals("7", sent("community/apply_join_community").get("communityId"));
        Intent chat = nextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("tid7", chat.getStringExtra("account"));
    }

    @Test
    public void joiningACommunityThatNeedsApprovalOnlySaysSoAndClosesTheIntro() throws Exception {
        server.reply("community/get_community_detail", "{\"code\":0,\"result\":{\"communityInfo\":{\"id\":7}}}");
        server.reply("community/list_notice", "{\"code\":0,\"result\":[]}");
        server.reply("community/find_member", "{\"code\":0,\"result\":[]}");
        server.reply("community/apply_join_community", "{\"code\":0,\"result\":{\"status\":0}}");
        grantChatPermissions();
        Intent start = new Intent().setClassName("com.belletia.aawork", GroupIntroduceActivity.class.getName())
                .putExtra("Imid", "tid7").putExtra("NowGroupId", 7);
        GroupIntroduceActivity intro = open(start);
        click(intro.findViewById(R.id.tv_group_introduce_add));
        waitUntil(intro::isFinishing);
        assertEquals("申请成功,等待管理员处理", toast());
        // After a join that awaits approval no activity may start, so the user stays out of the
        // chat.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void createACommunityAndAddFriendsAsMembers() throws Exception {
        GroupMainActivity main = Robolectric.buildActivity(GroupMainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_newgroup));
        NewCreateGroupNameActivity name = open(nextStartedActivity());

        // Tapping next with an empty name toasts and sends no create request.
        click(name.findViewById(R.id.tv_toolbar_more));
        assertEquals("社群名称不能为空", toast());
        assertNull(server.form("community/create_community"));

        server.reply("community/create_community", "{\"code\":0,\"result\":{\"id\":55}}");
        ((EditText) name.findViewById(R.id.et_new_nick)).setText("晨读");
        click(name.findViewById(R.id.tv_toolbar_more));
        assertEquals("晨读", sent("community/create_community").get("name"));
        // A successful create passes status 0 and the new id 55 to the add-user screen and
        // finishes the name screen.
        Intent next = nextStartedActivity();
        assertEquals(NewCreateAddUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("CREATE_OR_ADD_USER_STATUS", -1));
        assertEquals(55, next.getIntExtra("CREATE_GROUP_ID", 0));
        assertTrue(name.isFinishing());

        server.reply("friends/get_friend_list", "{\"code\":0,\"result\":[{\"id\":31,\"nickName\":\"Bob\"},{\"id\":32,\"nickName\":\"Amy\"}]}");
        server.reply("community/add_member", "{\"code\":0}");
        NewCreateAddUserActivity add = open(next);
        RecyclerView friends = add.findViewById(R.id.rv_contacts);
        waitUntil(() -> count(friends) >= 2);
        // Row 0 is Amy although the reply lists Bob first, so the list is expected in another
        // order than the reply; picking only Amy makes userIds the single id 32.
        View amy = row(friends, 0);
        assertEquals("Amy", text(amy, R.id.tv_name));
        click(amy.findViewById(R.id.vg_select));
        tap(seen(add.getWindow().getDecorView(), "确认"));
        Map<String, String> members = sent("community/add_member");
        assertEquals("55", members.get("communityId"));
        assertEquals("32", members.get("userIds"));
        assertEquals("0", members.get("type"));
        // Adding the members is expected to end on the my-communities screen.
        assertEquals(NewMyGroupActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedCreateSaysWhyAndClosesTheProgress() throws Exception {
        GroupMainActivity main = Robolectric.buildActivity(GroupMainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_newgroup));
        NewCreateGroupNameActivity name = open(nextStartedActivity());
        server.reply("community/create_community", "{\"code\":-1,\"message\":\"名称已被使用\"}");
        ((EditText) name.findViewById(R.id.et_new_nick)).setText("晨读");
        tap(seen(name.getWindow().getDecorView(), "确认"));
        // A refused create shows the server's code and message, closes the progress dialog and
        // keeps the name screen open.
        waitUntil(() -> "错误:[-1:名称已被使用]".equals(toast()));
        assertFalse(dialog().isShowing());
        assertFalse(name.isFinishing());
    }

    @Test
    public void aPickedFriendStaysPickedWhenASearchShowsThemAgain() throws Exception {
        server.reply("friends/get_friend_list", "{\"code\":0,\"result\":[{\"id\":31,\"nickName\":\"Bob\"},{\"id\":32,\"nickName\":\"Amy\"}]}");
        NewCreateAddUserActivity add = open(new Intent().setClassName("com.belletia.aawork", NewCreateAddUserActivity.class.getName())
                .putExtra("CREATE_GROUP_ID", 55));
        RecyclerView friends = add.findViewById(R.id.rv_contacts);
        waitUntil(() -> count(friends) >= 2);
        // Amy is picked in the full list; typing in et_search fetches a filtered list, and her
        // checkbox must still be checked, so picks follow the friend and not the row position.
        click(row(friends, 0).findViewById(R.id.vg_select));

        server.reply("friends/get_friend_list", "{\"code\":0,\"result\":[{\"id\":32,\"nickName\":\"Amy\"}]}");
        ((EditText) add.findViewById(R.id.et_search)).setText("Amy");
        waitUntil(() -> count(friends) == 1);
        CheckBox amy = row(friends, 0).findViewById(R.id.cb);
        assertTrue(amy.isChecked());
    }

    @Test
    public void scrollingToTheEndOfAFriendSearchLoadsMoreOfThatSearch() throws Exception {
        // The first reply is empty so that only the search's 20 results are counted in the list.
        server.reply("friends/get_friend_list", "{\"code\":0,\"result\":[]}");
        NewCreateAddUserActivity add = open(new Intent().setClassName("com.belletia.aawork", NewCreateAddUserActivity.class.getName())
                .putExtra("CREATE_GROUP_ID", 55));
        StringBuilder amys = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            amys.append(i == 1 ? "" : ",").append("{\"id\":").append(100 + i).append(",\"nickName\":\"Amy").append(i).append("\"}");
        }
        server.reply("friends/get_friend_list", "{\"code\":0,\"result\":[" + amys + "]}");
        ((EditText) add.findViewById(R.id.et_search)).setText("Amy");
        RecyclerView friends = add.findViewById(R.id.rv_contacts);
        waitUntil(() -> count(friends) == 20);

        server.reply("friends/get_friend_list", "{\"code\":0,\"result\":[]}");
        // Swipes until a third get_friend_list request (first load, search, next page) is seen,
        // and fails after 8 swipes; the next-page request must keep the Amy keyword.
        for (int swipes = 0; Collections.frequency(server.paths(), "friends/get_friend_list") < 3; swipes++) {
            assertTrue("no further page was asked for", swipes < 8);
            swipeUp(add.getWindow().getDecorView());
        }
        assertEquals("Amy", server.form("friends/get_friend_list").get("keywords"));
    }

    @Test
    public void myCommunitiesOpenTheirChatAndTheJoinRequests() throws Exception {
        server.reply("community/find_communitys", TWO_GROUPS);
        server.reply("community/get_my_communitys", "{\"code\":0,\"result\":[{\"imId\":\"tid7\",\"name\":\"读书会\"},{\"imId\":\"tid9\",\"name\":\"晨读\"}]}");
        GroupMainActivity main = Robolectric.buildActivity(GroupMainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_minegroup));
        NewMyGroupActivity mine = open(nextStartedActivity());
        RecyclerView list = mine.findViewById(R.id.groups);
        waitUntil(() -> count(list) == 2);
        // My communities are asked for with joinType 0 and empty keywords; row 1 is 晨读, whose tap
        // opens the team chat for tid9.
        Map<String, String> form = server.form("community/get_my_communitys");
        assertEquals("0", form.get("joinType"));
        assertEquals("", form.get("keywords"));
        assertEquals("晨读", text(row(list, 1), R.id.tv_name));

        grantChatPermissions();
        click(row(list, 1));
        Intent chat = shadowOf(mine).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("tid9", chat.getStringExtra("account"));

        // The toolbar's more entry opens the list of join requests.
        click(mine.findViewById(R.id.rl_toolbar_more));
        assertEquals(ApplyGroupListActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
