/*
 * Robolectric tests drive a community's data screen and the screens it opens against a stubbed
 * server. Each test queues JSON replies on `server`, opens the screen with community id 7, waits
 * for the loaded name, then clicks controls and checks the posted form fields, the toasts and the
 * screens started. `openData` stubs the member list and the detail with a chosen membership type,
 * so the owner layout (type 2) and the plain member layout (type 1) can be compared. `next` turns
 * a click into the intent it started, which `open` then brings up. A reply is queued before the
 * click or screen load that sends its request.
 */
package com.belletia.aawork.groups;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.group.GroupReviseGourpNameActivity;
import com.belletia.aawork.activity.group.GroupReviseNameActivity;
import com.belletia.aawork.activity.group.NewCreateAddRemberActivity;
import com.belletia.aawork.activity.group.NewGroupAllUserActivity;
import com.belletia.aawork.activity.group.NewGroupDataActivity;
import com.belletia.aawork.activity.group.NewGroupRemoveUserActivity;
import com.belletia.aawork.activity.mine.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.belletia.aawork.AppTestCase.laidOut;
import static com.belletia.aawork.AppTestCase.onScreen;
import static com.belletia.aawork.AppTestCase.open;
import static com.belletia.aawork.AppTestCase.tap;
import static com.belletia.aawork.AppTestCase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P12 job 5: a community's data screen and the screens it opens (members, names, admins, removing members). */
@RunWith(RobolectricTestRunner.class)
public class ManageJobsTest extends GroupsTestBase {

    /**
     * Three members, one each of types 2, 1 and 3. `openData` serves them, so the add-admin and
     * remove-member screens list from this set; the remove screen shows two of the three.
     */
    private static final String MEMBERS = "{\"code\":0,\"result\":[{\"userId\":1,\"nick\":\"Owner\",\"type\":2},"
            + "{\"userId\":2,\"nick\":\"Bob\",\"type\":1},{\"userId\":3,\"nick\":\"Amy\",\"type\":3}]}";

    /**
     * Both replies are queued before `open` because the screen asks for them as it starts.
     * `myType` is spliced into `myCommunityInfo.type`, and `isTop` 1 with `messageDisturb` 0 set
     * the checkbox states the tests start from.
     */
    private NewGroupDataActivity openData(int myType) throws Exception {
        server.reply("community/find_member", MEMBERS);
        server.reply("community/get_community_detail", "{\"code\":0,\"result\":{\"communityInfo\":{\"id\":7,\"name\":\"读书会\"},"
                + "\"myCommunityInfo\":{\"type\":" + myType + ",\"nick\":\"老王\",\"messageDisturb\":0,\"isTop\":1,\"isShowList\":0}}}");
        NewGroupDataActivity data = open(new Intent().setClassName("com.belletia.aawork", NewGroupDataActivity.class.getName())
                .putExtra("NowGroupId", 7));
        // The name shows only once the detail reply has been applied, so the assertions after this
        // never read the screen before it is filled.
        waitUntil(() -> "读书会".equals(text(data.getWindow().getDecorView(), R.id.tv_group_data_name)));
        return data;
    }

    /**
     * `getNextStartedActivity` takes the intent off the shadow's queue, so each call sees only
     * what this click started, or null if nothing started.
     */
    private static Intent next(NewGroupDataActivity data, int id) {
        click(data.findViewById(id));
        return shadowOf(data).getNextStartedActivity();
    }

    @Test
    public void theOwnerSeesTheSettingsSavesAToggleAndDismissesTheCommunity() throws Exception {
        NewGroupDataActivity data = openData(2);
        assertEquals("解散社群", text(data.getWindow().getDecorView(), R.id.tv_group_exit));
        assertEquals("老王", text(data.getWindow().getDecorView(), R.id.tv_group_data_nickname));
        assertEquals(View.VISIBLE, data.findViewById(R.id.ll_group_remove_user).getVisibility());
        CheckBox top = data.findViewById(R.id.cb_zhiding);
        assertTrue(top.isChecked());

        // The top box starts checked from `isTop` 1, so one click posts 0. `messageDisturb`, which
        // this click did not change, goes along empty.
        server.reply("community/modify_mycommunity_info", "{\"code\":0}");
        click(top);
        Map<String, String> saved = sent("community/modify_mycommunity_info");
        assertEquals("7", saved.get("communityId"));
        assertEquals("0", saved.get("isTop"));
        assertEquals("", saved.get("messageDisturb"));
        waitUntil(() -> "修改成功".equals(toast()));

        // The path is spelled `destory` as the app requests it; the reply must match that path
        // exactly.
        server.reply("community/destory", "{\"code\":0}");
        click(data.findViewById(R.id.tv_group_exit));
        assertEquals("是否解散此社群", text(dialog().getWindow().getDecorView(), R.id.dialog_notenough_tv));
        // Only the dialog's yes button sends the request; after it succeeds the screen finishes
        // and its toast is the last one shown.
        click(dialogView(R.id.dialog_notenough_yes));
        assertEquals("7", sent("community/destory").get("communityId"));
        waitUntil(data::isFinishing);
        assertEquals("你已解散该群", toast());
    }

    @Test
    public void aMemberCannotManageAFailedToggleIsSentAgainAndLeavingExits() throws Exception {
        // Type 1 gets the leave label, and both add rows are hidden.
        NewGroupDataActivity data = openData(1);
        assertEquals("退出社群", text(data.getWindow().getDecorView(), R.id.tv_group_exit));
        assertEquals(View.GONE, data.findViewById(R.id.ll_group_add_user).getVisibility());
        assertEquals(View.GONE, data.findViewById(R.id.ll_group_add_rember).getVisibility());

        // With a reply of code -1 and message busy, the toast is built as `错误:[code:message]`,
        // giving `错误:[-1:busy]`.
        server.reply("community/modify_mycommunity_info", "{\"code\":-1,\"message\":\"busy\"}");
        click(data.findViewById(R.id.cb_xiaoximiandarao));
        assertEquals("1", sent("community/modify_mycommunity_info").get("messageDisturb"));
        waitUntil(() -> "错误:[-1:busy]".equals(toast()));
        // The second click again posts 1, not 0, so after the failed save the test expects the box
        // to be unchecked again.
        click(data.findViewById(R.id.cb_xiaoximiandarao));
        // `requested` waits for the second request, and `server.form` then reads the latest form,
        // not the first.
        requested("community/modify_mycommunity_info", 2);
        assertEquals("1", server.form("community/modify_mycommunity_info").get("messageDisturb"));
        // The second attempt gets the same failing reply, so two error toasts have been shown.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);

        server.reply("community/exit_community", "{\"code\":0}");
        click(data.findViewById(R.id.tv_group_exit));
        click(dialogView(R.id.dialog_notenough_yes));
        assertEquals("7", sent("community/exit_community").get("communityId"));
        waitUntil(data::isFinishing);
        assertEquals("你已退出该社群", toast());
    }

    @Test
    public void theMemberGridsShowTheOwnerAndAdminsFirstAndOpenAProfile() throws Exception {
        // Six members in reply order X3, Y3, Z1, W3, V3, O2. The grid is expected to read O, then
        // the type 3 members in reply order (X, Y, W, V), then Z of type 1: `OXYWVZ`.
        server.reply("community/find_member", "{\"code\":0,\"result\":[{\"userId\":11,\"nick\":\"X\",\"type\":3},"
                + "{\"userId\":12,\"nick\":\"Y\",\"type\":3},{\"userId\":13,\"nick\":\"Z\",\"type\":1},"
                + "{\"userId\":14,\"nick\":\"W\",\"type\":3},{\"userId\":15,\"nick\":\"V\",\"type\":3},{\"userId\":16,\"nick\":\"O\",\"type\":2}]}");
        server.reply("community/get_community_detail", "{\"code\":0,\"result\":{\"communityInfo\":{\"id\":7,\"name\":\"读书会\"},"
                + "\"myCommunityInfo\":{\"type\":2}}}");
        NewGroupDataActivity data = open(new Intent().setClassName("com.belletia.aawork", NewGroupDataActivity.class.getName())
                .putExtra("NowGroupId", 7));
        View screen = data.getWindow().getDecorView();
        RecyclerView grid = data.findViewById(R.id.groups);
        waitUntil(() -> count(grid) == 6 && "解散社群".equals(text(screen, R.id.tv_group_exit)));
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            order.append(text(row(grid, i), R.id.item_group_grid_tv));
        }
        assertEquals("OXYWVZ", order.toString());

        // View holders exist only after layout. Position 5 is Z, userId 13, so tapping its picture
        // must open the profile with 13.
        laidOut(screen);
        RecyclerView.ViewHolder z = grid.findViewHolderForAdapterPosition(5);
        assertNotNull("the grid shows no picture of Z", z);
        tap(z.itemView.findViewById(R.id.item_group_grid_sdv));
        Intent profile = shadowOf(data).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(13, profile.getIntExtra("USER_DETAIL_ID", 0));

        View allUsers = data.findViewById(R.id.ll_group_all_user);
        // The row is tapped only when it is on screen, so the screen is swiped up at most five
        // times to bring it into view.
        for (int swipes = 0; !onScreen(allUsers); swipes++) {
            assertTrue("全部成员 does not show", swipes < 5);
            swipeUp(screen);
        }
        tap(allUsers);
        // The all-members screen keeps the same order, so index 4 of `OXYWVZ` is V.
        NewGroupAllUserActivity all = open(shadowOf(data).getNextStartedActivity());
        RecyclerView everyone = all.findViewById(R.id.groups);
        waitUntil(() -> count(everyone) == 6);
        assertEquals("V", text(row(everyone, 4), R.id.item_group_grid_tv));
    }

    @Test
    public void pickingABackgroundGoesOnToTheAlbumOnceStorageIsAllowed() throws Exception {
        // Storage is not granted here. Robolectric records the permission request as a
        // started-for-result intent with the request's code, so the album opens only after the
        // result is delivered by hand below.
        NewGroupDataActivity data = openData(2);
        click(data.findViewById(R.id.ll_group_data_background));
        click(dialogView(R.id.tv_choose_frome_album));
        ShadowActivity.PermissionsRequest asked = shadowOf(data).getLastRequestedPermission();
        assertEquals(asked.requestCode, shadowOf(data).getNextStartedActivityForResult().requestCode);

        shadowOf(data).grantPermissions(asked.requestedPermissions);
        data.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(data).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aBackgroundTheUploadRefusesShowsTheRefusalAndIsNotSaved() throws Exception {
        // `Constants.UPLOAD_SERVER_HTTP` is static and shared by every test. It is pointed at a
        // local server holding one refusal and restored in `finally`, even when an assertion
        // fails.
        String uploadHost = Constants.UPLOAD_SERVER_HTTP;
        MockWebServer uploads = new MockWebServer();
        uploads.enqueue(new MockResponse().setBody("{\"code\":2,\"message\":\"文件过大\"}"));
        Constants.UPLOAD_SERVER_HTTP = uploads.url("/").toString();
        try {
            NewGroupDataActivity data = openData(2);
            // Granting first lets the album choice start the picker at once, without the
            // permission round trip.
            shadowOf(data).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            click(data.findViewById(R.id.ll_group_data_background));
            click(dialogView(R.id.tv_choose_frome_album));
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "background.png");
            // A real 40×30 PNG is written so that the returned uri leads to a readable image file.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
            shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picture)));
            waitUntil(() -> toast() != null);
            // The upload request carries `type=9`. With no `modify_mycommunity_info` form
            // recorded, the refused background was never saved.
            assertEquals("9", uploads.takeRequest().getRequestUrl().queryParameter("type"));
            assertEquals("错误:[2:文件过大]", toast());
            assertNull(server.form("community/modify_mycommunity_info"));
        } finally {
            Constants.UPLOAD_SERVER_HTTP = uploadHost;
            uploads.shutdown();
        }
    }

    @Test
    public void renameTheCommunityAndMyNickname() throws Exception {
        NewGroupDataActivity data = openData(2);
        server.reply("community/update_community", "{\"code\":0}");
        // The rename screen opens prefilled with the current name; saving posts the community `id`
        // with the new `name` and closes the screen.
        GroupReviseGourpNameActivity groupName = open(next(data, R.id.ll_group_name));
        EditText name = groupName.findViewById(R.id.et_new_nick);
        assertEquals("读书会", name.getText().toString());
        name.setText("周末读书会");
        click(groupName.findViewById(R.id.tv_toolbar_more));
        Map<String, String> renamed = sent("community/update_community");
        assertEquals("7", renamed.get("id"));
        assertEquals("周末读书会", renamed.get("name"));
        waitUntil(groupName::isFinishing);

        server.reply("community/modify_mycommunity_info", "{\"code\":0}");
        // An empty nickname is refused with a toast; the same screen then posts the typed text as
        // `communityNickName`.
        GroupReviseNameActivity nick = open(next(data, R.id.ll_group_mynick));
        ((EditText) nick.findViewById(R.id.et_new_nick)).setText("");
        click(nick.findViewById(R.id.tv_toolbar_more));
        assertEquals("昵称不能为空", toast());
        ((EditText) nick.findViewById(R.id.et_new_nick)).setText("王老师");
        click(nick.findViewById(R.id.tv_toolbar_more));
        assertEquals("王老师", sent("community/modify_mycommunity_info").get("communityNickName"));
        waitUntil(nick::isFinishing);
    }

    @Test
    public void addAdminsFromTheMembers() throws Exception {
        NewGroupDataActivity data = openData(2);
        server.reply("community/add_member", "{\"code\":0}");
        // The data screen has already asked for `find_member` once, so the admin picker's own
        // request is the second, and it asks with `type` 1.
        NewCreateAddRemberActivity admins = open(next(data, R.id.ll_group_add_rember));
        requested("community/find_member", 2);
        assertEquals("1", server.form("community/find_member").get("type"));
        RecyclerView list = admins.findViewById(R.id.rv_contacts);
        // Amy, userId 3, is expected in row 0; selecting her and confirming posts `userIds` 3 with
        // `type` 1.
        waitUntil(() -> count(list) >= 3);
        View amy = row(list, 0);
        assertEquals("Amy", text(amy, R.id.tv_name));
        click(amy.findViewById(R.id.vg_select));
        click(admins.findViewById(R.id.rl_toolbar_more));
        Map<String, String> added = sent("community/add_member");
        assertEquals("7", added.get("communityId"));
        assertEquals("3", added.get("userIds"));
        assertEquals("1", added.get("type"));
        waitUntil(admins::isFinishing);
    }

    @Test
    public void removeAMemberFromTheCommunityOfTheScreen() throws Exception {
        NewGroupDataActivity data = openData(2);
        server.reply("community/kick_member", "{\"code\":0}");
        // The remove list holds two of the three members, with Bob first. Removing him posts
        // `userIds` 2, and his row disappears, leaving one.
        NewGroupRemoveUserActivity remove = open(next(data, R.id.ll_group_remove_user));
        RecyclerView list = remove.findViewById(R.id.groups);
        waitUntil(() -> count(list) == 2);
        View bob = row(list, 0);
        assertEquals("Bob", text(bob, R.id.item_group_grid_tv));
        click(bob.findViewById(R.id.item_iv_remove_user));
        Map<String, String> kicked = sent("community/kick_member");
        assertEquals("7", kicked.get("communityId"));
        assertEquals("2", kicked.get("userIds"));
        waitUntil(() -> count(list) == 1);
        assertEquals("删除成功", toast());
    }
}
