/*
 * Robolectric tests cover screens between users: another user's profile, a follow toggle inside a
 * list adapter, and answering friend requests reached from the message centre. Each test stubs the
 * server replies first, then drives the screen and checks both the form sent with each request and
 * the labels shown afterwards. openProfile opens a profile by numeric id with id type 0; one test
 * opens it by IM id with type 1, where the screen first looks the user up and then loads posts
 * with the id it got back. blank and shows back the check that no shown clickable view on the
 * requests page is left without visible text or a picture.
 */
package com.belletia.aawork.groups;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belletia.aawork.AppTestCase;
import com.belletia.aawork.NewNim.uikit.business.session.activity.P2PMessageActivity;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.buddy.NewBuddyActivity;
import com.belletia.aawork.activity.mine.MessageCenterActivity;
import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.belletia.aawork.adapter.MineSolicitudeAdapterYH;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoYH;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.belletia.aawork.AppTestCase.nextStartedActivity;
import static com.belletia.aawork.AppTestCase.laidOut;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P19: another user's profile, following users, answering friend requests. */
@RunWith(RobolectricTestRunner.class)
public class BuddyJobsTest extends GroupsTestBase {

    /**
     * isMyFriend is spliced into the JSON so one stub serves both the stranger case (0, an add
     * button) and the friend case (1, a message button); circle/list holds five image entries over
     * two posts, one of them a blank string.
     */
    private UserDetailActivity openProfile(int isMyFriend) throws Exception {
        server.reply("user/userDetail", "{\"code\":0,\"result\":{\"id\":42,\"nickName\":\"Tom\",\"avatar\":\"http://img/t.jpg\","
                + "\"imLoginId\":\"20002\",\"isMyFriend\":" + isMyFriend + ",\"userVipInfo\":{\"level\":3}}}");
        server.reply("circle/list", "{\"code\":0,\"result\":[{\"id\":1,\"images\":[\"http://img/1.jpg\",\" \",\"http://img/2.jpg\"]},"
                + "{\"id\":2,\"images\":[\"http://img/3.jpg\",\"http://img/4.jpg\"]}]}");
        return open(new Intent().setClassName("com.belletia.aawork", UserDetailActivity.class.getName())
                .putExtra("USER_DETAIL_ID", 42).putExtra("USER_DETAIL_ID_TYPE", 0));
    }

    @Test
    public void aProfileShowsTheUserAndSendsAFriendRequest() throws Exception {
        UserDetailActivity profile = openProfile(0);
        GridView pictures = profile.findViewById(R.id.gv_user_img);
        // The test expects three grid cells from those five stubbed entries; only once the grid
        // has filled are both request forms checked.
        waitUntil(() -> pictures.getAdapter().getCount() == 3);
        assertEquals("42", server.form("user/userDetail").get("userId"));
        assertEquals("42", server.form("circle/list").get("userId"));
        View page = profile.getWindow().getDecorView();
        assertEquals("Tom", text(page, R.id.tv_user_name));
        // Id 42 is expected as ID:10042 here, while the by-IM-id test expects id 12345 as
        // ID:12345; level 3 in userVipInfo is expected as vip3.
        assertEquals("ID:10042", text(page, R.id.tv_user_id));
        assertEquals("vip3", text(page, R.id.tv_user_vip));
        assertEquals("添加好友", text(page, R.id.tv_user_add));

        server.reply("friends/apply_friend", "{\"code\":0}");
        // A successful friend request turns the button into the 等待验证 label, which must no longer
        // take taps.
        click(profile.findViewById(R.id.tv_user_add));
        assertEquals("42", sent("friends/apply_friend").get("friendId"));
        waitUntil(() -> "等待验证".equals(text(page, R.id.tv_user_add)));
        assertFalse(profile.findViewById(R.id.tv_user_add).isClickable());

        // Tapping the avatar opens an image viewer whose list holds only the avatar URL.
        click(profile.findViewById(R.id.sdv_user_avatar));
        Intent big = shadowOf(profile).getNextStartedActivity();
        assertEquals(Collections.singletonList("http://img/t.jpg"), big.getStringArrayListExtra("image_url_list"));
    }

    @Test
    public void aFriendsProfileOpensTheOneToOneChat() throws Exception {
        UserDetailActivity profile = openProfile(1);
        waitUntil(() -> "发消息".equals(text(profile.getWindow().getDecorView(), R.id.tv_user_add)));
        click(profile.findViewById(R.id.tv_user_add));
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the user's imLoginId 20002 as its account, not the numeric id
        // 42.
        assertEquals("20002", chat.getStringExtra("account"));
    }

    @Test
    public void aProfileOpenedByImIdAndAnExpiredSessionGoesToLogin() throws Exception {
        // The lookup by IM id 20003 returns id 12345, and the posts request must use 12345. The
        // posts reply with code 901 must start LoginActivity, while the header filled from the
        // first reply stays; level 0 is expected as 普通用户.
        server.reply("user/getUserInfoByImLoginId", "{\"code\":0,\"result\":{\"id\":12345,\"nickName\":\"Ann\",\"level\":0}}");
        server.reply("circle/list", "{\"code\":901,\"message\":\"expired\"}");
        UserDetailActivity profile = open(new Intent().setClassName("com.belletia.aawork", UserDetailActivity.class.getName())
                .putExtra("USER_DETAIL_IMID", "20003").putExtra("USER_DETAIL_ID_TYPE", 1));
        assertEquals("20003", sent("user/getUserInfoByImLoginId").get("imId"));
        assertEquals("12345", sent("circle/list").get("userId"));
        assertEquals("ID:12345", text(profile.getWindow().getDecorView(), R.id.tv_user_id));
        assertEquals("普通用户", text(profile.getWindow().getDecorView(), R.id.tv_user_vip));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followAndUnfollowAUserFromAList() throws Exception {
        // The adapter is tested alone in a bare host activity; followed holds one int per user, 0
        // before following, and after a successful follow the adapter must have written 1 into it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MineSolicitudeInfoYH users = new Gson().fromJson("{\"code\":0,\"result\":[{\"itemInfo\":[{\"id\":42,\"nickName\":\"Tom\"}]}]}",
                MineSolicitudeInfoYH.class);
        List<Integer> followed = new ArrayList<>(Collections.singletonList(0));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new MineSolicitudeAdapterYH(host, 20, users.getResult(), followed));
        View tom = row(list, 0);
        assertEquals("ID:10042", text(tom, R.id.tv_lecturers_uid));
        TextView state = tom.findViewById(R.id.tv_Solicitude);
        assertEquals("关注", state.getText().toString());

        server.reply("user/submit_solicitude", "{\"code\":0}");
        click(tom.findViewById(R.id.ll_Solicitude));
        Map<String, String> follow = sent("user/submit_solicitude");
        assertEquals("42", follow.get("userId"));
        // Type 1 follows; the second tap below sends type 0 to unfollow.
        assertEquals("1", follow.get("type"));
        waitUntil(() -> "已关注".equals(state.getText().toString()));
        assertEquals(1, (int) followed.get(0));

        server.reply("user/submit_solicitude", "{\"code\":-1,\"message\":\"稍后再试\"}");
        click(tom.findViewById(R.id.ll_Solicitude));
        // The form is read only once the second request has been counted, so it is the unfollow's
        // form and not the follow's.
        requested("user/submit_solicitude", 2);
        assertEquals("0", server.form("user/submit_solicitude").get("type"));
        waitUntil(() -> "错误:[-1:稍后再试]".equals(toast()));
        // The refused unfollow shows the server's code and message, and the label keeps its
        // followed text.
        assertEquals("已关注", state.getText().toString());
    }

    @Test
    public void answerFriendRequestsFromTheMessageCentre() throws Exception {
        // Three applications: Tom and Ann pending with status 1, and Bo with status 2, which must
        // show 已同意 from the first load.
        server.reply("friends/my_apply", "{\"code\":0,\"result\":[{\"status\":1,\"user\":{\"id\":42,\"nickName\":\"Tom\"}},"
                + "{\"status\":1,\"user\":{\"id\":43,\"nickName\":\"Ann\"}},{\"status\":2,\"user\":{\"id\":44,\"nickName\":\"Bo\"}}]}");
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.ll_message_center_friend_apply));
        NewBuddyActivity requests = open(shadowOf(centre).getNextStartedActivity());
        View page = requests.getWindow().getDecorView();
        waitUntil(() -> seen(laidOut(page), "Bo") != null);
        assertNotNull(seen((View) seen(page, "Bo").getParent(), "已同意"));
        // No shown clickable view on the page may lack both non-empty text and a drawable.
        assertEquals(Collections.emptyList(), blank(page));

        server.reply("friends/accept_friend", "{\"code\":0}");
        // A name's parent is taken as its row, so the buttons are looked for only within that
        // applicant's row.
        View tom = (View) seen(page, "Tom").getParent();
        tap(seen(tom, "添加"));
        Map<String, String> accepted = sent("friends/accept_friend");
        assertEquals("42", accepted.get("applyUserId"));
        // Accepting sends the applicant's id with status 2, and the row must then drop both
        // buttons; refusing Ann below sends status 0 and shows 已忽略.
        assertEquals("2", accepted.get("status"));
        waitUntil(() -> seen(tom, "已同意") != null);
        assertNull(seen(tom, "添加"));
        assertNull(seen(tom, "拒绝"));

        View ann = (View) seen(page, "Ann").getParent();
        tap(seen(ann, "拒绝"));
        requested("friends/accept_friend", 2);
        assertEquals("0", server.form("friends/accept_friend").get("status"));
        waitUntil(() -> seen(ann, "已忽略") != null);

        // Tapping a name opens that applicant's profile by numeric id, 43 for Ann; the < view then
        // finishes the screen.
        tap(seen(ann, "Ann"));
        Intent profile = shadowOf(requests).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(43, profile.getIntExtra("USER_DETAIL_ID", 0));
        tap(seen(page, "<"));
        assertTrue(requests.isFinishing());
    }

    @Test
    public void anAnsweredRequestKeepsItsAnswerWhenItsRowIsShownAgain() throws Exception {
        server.reply("friends/my_apply", "{\"code\":0,\"result\":[{\"status\":1,\"user\":{\"id\":42,\"nickName\":\"Tom\"}}]}");
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.ll_message_center_friend_apply));
        NewBuddyActivity requests = open(shadowOf(centre).getNextStartedActivity());
        View page = requests.getWindow().getDecorView();
        waitUntil(() -> seen(laidOut(page), "Tom") != null);

        server.reply("friends/accept_friend", "{\"code\":0}");
        tap(seen(page, "添加"));
        sent("friends/accept_friend");
        waitUntil(() -> seen(laidOut(page), "已同意") != null);
        // The row is fetched again from the list after accepting, and it must still hide
        // item_ll_add and show the answer, so the answer has to come from the item and not from
        // the row view that was tapped.
        View again = row(requests.findViewById(R.id.groups), 0);
        assertEquals(View.GONE, again.findViewById(R.id.item_ll_add).getVisibility());
        assertEquals("已同意", text(again, R.id.item_tv_result));
    }

    /** The shown views that take a tap but show no word or picture. */
    private static List<View> blank(View root) {
        List<View> found = new ArrayList<>();
        for (View view : all(root, View.class)) {
            // A view counts when it takes taps, is shown, and shows finds neither text nor a
            // picture among the views all returns for it.
            if (view.isClickable() && AppTestCase.shown(view) && !shows(view)) {
                found.add(view);
            }
        }
        return found;
    }

    /**
     * Returns true at the first shown TextView with non-empty text or shown ImageView with a
     * drawable; empty text or a null drawable doesn't count, and with neither found the result is
     * false.
     */
    private static boolean shows(View view) {
        for (TextView word : all(view, TextView.class)) {
            if (AppTestCase.shown(word) && word.getText().length() > 0) {
                return true;
            }
        }
        for (ImageView picture : all(view, ImageView.class)) {
            if (AppTestCase.shown(picture) && picture.getDrawable() != null) {
                return true;
            }
        }
        return false;
    }
}
