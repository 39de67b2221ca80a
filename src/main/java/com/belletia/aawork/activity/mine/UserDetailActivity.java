/*
 * Shows another user's profile: initData reads a user id, an IM id and an id type from the
 * launching Intent, asks MinePresenter for the profile by one of those ids, fills in the avatar,
 * name, shown id and VIP label, then chains a CirclePresenter request that puts up to three of
 * that user's post images into the grid. The profile reply also sets IsMyFriend, UserimId and
 * AvatarUrl, which onClick later reads to choose between sending a friend request and opening a
 * chat, and to show the avatar full size. Until the profile arrives those fields keep their
 * defaults of 0 or empty, so an early tap acts on the defaults. Each server reply uses the same
 * code mapping: 100 or 901 opens LoginActivity, -1 shows a toast with the extended code and
 * description when both are non-null, and any other non-zero code shows a toast with the code and
 * message.
 */
package com.belletia.aawork.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.CapitalDynamic.SocialCircleActivity;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.WpsImageActivity;
import com.belletia.aawork.adapter.UserDetailCirCleImgAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.FriendCircleListInfo;
import com.belletia.aawork.mvp.Entity.GetAppointUserDetailInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CirclePresenter;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.MinePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class UserDetailActivity extends BaseActivity {
    @BindView(R.id.sdv_user_avatar)
    SimpleDraweeView sdv_user_avatar;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_add)
    TextView tv_user_add;
    @BindView(R.id.gv_user_img)
    MyGridView gv_user_img;
    @BindView(R.id.tv_user_vip)
    TextView tv_user_vip;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    /**
     * Reused by the circle-screen branch of onClick; the other launches build their own local
     * Intent.
     */
    Intent intent;
    CoursePresenter coursePresenter;
    CirclePresenter circlePresenter;
    HomePagePresenter homePagePresenter;
    MinePresenter minePresenter;
    String userAvatar = "";
    String userName = "";
    /**
     * Starts as the Intent value. On the IM id path it is replaced by the server id, and onClick
     * sends it with the friend request and the circle screen launch.
     */
    int userId = 0;
    private String imId = "";
    List<String> imgList = new ArrayList<>();
    /**
     * Only page 1 of size 50 is ever requested, so the grid images come from at most the first 50
     * posts the server returns.
     */
    private int PAGE_SIZE = 50;
    private int PAGE = 1;
    //0是用uid获取
    //1是用imid获取
    private int IdType = 0;
    /**
     * 0 means not a friend and 1 means a friend. Any other value leaves the button text as the
     * layout set it, and tapping the button then does nothing.
     */
    private int IsMyFriend = 0;
    private String UserimId = "";
    /**
     * Empty until the profile loads, so tapping the avatar before then opens the viewer with an
     * empty URL.
     */
    private String AvatarUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // Applies the status-bar adjustment to the first child of the content frame, which is the
        // root view of this activity's layout.
        StatusBarUtils.changeStatusBar(this, ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)));
        tv_title.setText("用户资料");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A missing extra gives userId 0 and IdType 0, so the uid path runs. A missing
        // USER_DETAIL_IMID gives null.
        userId = getIntent().getIntExtra("USER_DETAIL_ID", 0);
        imId = getIntent().getStringExtra("USER_DETAIL_IMID");
        IdType = getIntent().getIntExtra("USER_DETAIL_ID_TYPE", 0);

        //设置用户发布的图片
        final UserDetailCirCleImgAdapter mAdapter = new UserDetailCirCleImgAdapter(this, imgList);
        gv_user_img.setAdapter(mAdapter);

        // An IdType other than 0 or 1 sends no request, and the screen keeps the layout's
        // placeholder content.
        if (IdType == 0) {
            //接口是得到个人用户信息
            minePresenter.requestGetAppointUserDetailInfo("" + userId, new BaseModel.OnResult<GetAppointUserDetailInfo>() {
                @Override
                public void result(GetAppointUserDetailInfo userDetailInfo) throws UnsupportedEncodingException {

                    if (userDetailInfo.getCode() == 0) {
                        // UserimId and IsMyFriend are filled from the profile response on both the
                        // uid and the IM id path.
                        UserimId = userDetailInfo.getResult().getImLoginId();
                        IsMyFriend = userDetailInfo.getResult().getIsMyFriend();
                        if (IsMyFriend == 0) {
                            tv_user_add.setText("添加好友");

                        } else if (IsMyFriend == 1) {
                            tv_user_add.setText("发消息");

                        }
                        AvatarUrl = userDetailInfo.getResult().getAvatar();
                        FrescoUtils.loadUrl(sdv_user_avatar, userDetailInfo.getResult().getAvatar());
                        tv_user_name.setText(userDetailInfo.getResult().getNickName());
                        // When userId is below 10000, the shown id is the server id plus 10000.
                        // For example, an id of 42 shows as "ID:10042", while 12345 shows
                        // unchanged. On this path the test uses the Intent value, so a missing
                        // extra (0) also takes the +10000 branch.
                        if (userId < 10000) {
                            tv_user_id.setText("ID:" + Integer.valueOf(userDetailInfo.getResult().getId() + 10000));
                        } else {
                            tv_user_id.setText("ID:" + userDetailInfo.getResult().getId());
                        }

                        // The nested VIP info level takes priority over the top-level level. Level
                        // 0 shows "regular user" and any other level shows "vip" plus the number,
                        // for example "vip3".
                        if (userDetailInfo.getResult().getUserVipInfo() != null) {
                            if (userDetailInfo.getResult().getUserVipInfo().getLevel() == 0) {
                                tv_user_vip.setText("普通用户");

                            } else {
                                tv_user_vip.setText("vip" + userDetailInfo.getResult().getUserVipInfo().getLevel());
                            }
                        } else {
                            if (userDetailInfo.getResult().getLevel() == 0) {
                                tv_user_vip.setText("普通用户");

                            } else {
                                tv_user_vip.setText("vip" + userDetailInfo.getResult().getLevel());
                            }

                        }


                        // The image request starts only after the profile succeeds, so a failed
                        // profile leaves the grid empty. It queries by the Intent userId.
                        circlePresenter.requestGetAssignCircleListInfo(PAGE + "", PAGE_SIZE + "", userId + "", new BaseModel.OnResult<FriendCircleListInfo>() {
                            @Override
                            public void result(FriendCircleListInfo info) throws UnsupportedEncodingException {
                                if (info.getCode() != 0) {
                                    if (info.getCode() == 100 || info.getCode() == 901 ) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                    } else if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    } else {

                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                } else {
                                    // 最多取前三张非空图片
                                    for (int i = 0; i < info.getResult().size(); i++) {
                                        for (int j = 0; j < info.getResult().get(i).getImages().size(); j++) {
                                            if (!info.getResult().get(i).getImages().get(j).toString().trim().isEmpty() && imgList.size() < 3) {
                                                imgList.add(info.getResult().get(i).getImages().get(j).toString());
                                                mAdapter.notifyDataSetChanged();

                                            }
                                        }
                                    }

                                }
                            }
                        });
                    } else {
                        if (userDetailInfo.getCode() == 100 || userDetailInfo.getCode() == 901) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else if (userDetailInfo.getCode() == -1) {
                            if (userDetailInfo.getExtCode() != null && userDetailInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + userDetailInfo.getExtCode() + ":" + userDetailInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + userDetailInfo.getCode() + ":" + userDetailInfo.getMessage() + "]");
                            }
                        } else {

                            ToastUtils.showToast("错误:[" + userDetailInfo.getCode() + ":" + userDetailInfo.getMessage() + "]");
                        }
                    }
                }
            });
        } else if (IdType == 1) {
            minePresenter.requestImidGetAppointUserDetailInfo(imId, new BaseModel.OnResult<GetAppointUserDetailInfo>() {
                @Override
                public void result(GetAppointUserDetailInfo userDetailInfo) throws UnsupportedEncodingException {

                    if (userDetailInfo.getCode() == 0) {
                        // userId is overwritten with the server id here, so the +10000 display
                        // check below and the later onClick actions use the server id, not the
                        // Intent value.
                        userId = userDetailInfo.getResult().getId();
                        UserimId = userDetailInfo.getResult().getImLoginId();
                        IsMyFriend = userDetailInfo.getResult().getIsMyFriend();
                        if (IsMyFriend == 0) {
                            tv_user_add.setText("添加好友");
                        } else if (IsMyFriend == 1) {
                            tv_user_add.setText("发消息");
                        }
                        AvatarUrl = userDetailInfo.getResult().getAvatar();
                        FrescoUtils.loadUrl(sdv_user_avatar, userDetailInfo.getResult().getAvatar());
                        tv_user_name.setText(userDetailInfo.getResult().getNickName());
                        if (userId < 10000) {
                            tv_user_id.setText("ID:" + Integer.valueOf(userDetailInfo.getResult().getId() + 10000));
                        } else {
                            tv_user_id.setText("ID:" + userDetailInfo.getResult().getId());
                        }

                        if (userDetailInfo.getResult().getUserVipInfo() != null) {
                            if (userDetailInfo.getResult().getUserVipInfo().getLevel() == 0) {
                                tv_user_vip.setText("普通用户");

                            } else {
                                tv_user_vip.setText("vip" + userDetailInfo.getResult().getUserVipInfo().getLevel());
                            }
                        } else {
                            if (userDetailInfo.getResult().getLevel() == 0) {
                                tv_user_vip.setText("普通用户");

                            } else {
                                tv_user_vip.setText("vip" + userDetailInfo.getResult().getLevel());
                            }

                        }


                        // Queries with the id from the reply, which at this point is the same
                        // value as userId.
                        circlePresenter.requestGetAssignCircleListInfo(PAGE + "", PAGE_SIZE + "", userDetailInfo.getResult().getId() + "", new BaseModel.OnResult<FriendCircleListInfo>() {
                            @Override
                            public void result(FriendCircleListInfo info) throws UnsupportedEncodingException {
                                if (info.getCode() != 0) {
                                    if (info.getCode() == 100 || info.getCode() == 901 ) {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                    } else if (info.getCode() == -1) {
                                        if (info.getExtCode() != null && info.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                        }
                                    } else {

                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                } else {
                                    // 最多取前三张非空图片
                                    for (int i = 0; i < info.getResult().size(); i++) {
                                        for (int j = 0; j < info.getResult().get(i).getImages().size(); j++) {
                                            if (!info.getResult().get(i).getImages().get(j).toString().trim().isEmpty() && imgList.size() < 3) {
                                                imgList.add(info.getResult().get(i).getImages().get(j).toString());
                                                mAdapter.notifyDataSetChanged();

                                            }
                                        }
                                    }

                                }
                            }
                        });
                    } else {
                        if (userDetailInfo.getCode() == 100 || userDetailInfo.getCode() == 901) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else if (userDetailInfo.getCode() == -1) {
                            if (userDetailInfo.getExtCode() != null && userDetailInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + userDetailInfo.getExtCode() + ":" + userDetailInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + userDetailInfo.getCode() + ":" + userDetailInfo.getMessage() + "]");
                            }
                        } else {

                            ToastUtils.showToast("错误:[" + userDetailInfo.getCode() + ":" + userDetailInfo.getMessage() + "]");
                        }
                    }
                }
            });

        }
    }

    /**
     * rl_toolbar_more is bound here but falls through to default, so tapping it does nothing.
     */
    @OnClick({R.id.sdv_user_avatar, R.id.tv_user_add, R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more, R.id.ll_userdetail_tozibenquan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_add:
                // Not a friend: sends a friend request for userId. Already a friend: opens a
                // one-to-one chat with the UserimId from the profile reply.
                if (IsMyFriend == 0) {
                    homePagePresenter.requestApplyFriendInfo(userId + "", new BaseModel.OnResult<RegisterInfo>() {
                        @Override
                        public void result(RegisterInfo info) throws UnsupportedEncodingException {
                            // On success the button shows "awaiting verification", turns grey and
                            // stops taking taps. IsMyFriend stays 0, so the screen still treats
                            // the user as a non-friend.
                            if (info.getCode() == 0) {
                                tv_user_add.setText("等待验证");
                                tv_user_add.setBackgroundResource(R.drawable.shape_gray_raduis_7d);
                                tv_user_add.setClickable(false);
                            } else {
                                if (info.getCode() == 100 || info.getCode() == 901) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent);
                                } else if (info.getCode() == -1) {
                                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                }
                            }
                        }
                    });
                } else if (IsMyFriend == 1) {
                    //打开聊天界面
                    SessionHelper.startP2PSession(this, UserimId);
                }
                break;
            // The back button and the toolbar message button both just close this screen.
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_userdetail_tozibenquan:
                // Opens the circle screen with type 2 and the uid as a string. On the IM id path
                // userId is still 0 if the profile has not loaded yet.
                intent = new Intent(this, SocialCircleActivity.class);
                intent.putExtra("ZIBENQUAN_GETDETAIL_TYPE", 2);
                intent.putExtra("ZIBENQUAN_GETDETAIL_UID", userId + "");
                startActivity(intent);
                break;
            case R.id.sdv_user_avatar:
                // Wraps the single avatar URL in an ArrayList so it can go through the same viewer
                // path as a list of images, opened at position 0.
                List<String> PicList = new ArrayList<>();
                PicList.add(AvatarUrl);
                watchLargerImage(PicList, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Casts the list to ArrayList for the Intent extra, so a caller passing any other List type
     * gets a ClassCastException. The parameter hides the imgList field of the same name.
     */
    public void watchLargerImage(List<String> imgList, int position) {
        Intent intent = new Intent(context, WpsImageActivity.class);
        intent.putStringArrayListExtra("image_url_list", (ArrayList<String>) imgList);
        intent.putExtra("image_url_type", 1);
        intent.putExtra("image_click_position", position);
        context.startActivity(intent);
    }

    @Override
    public List initPresenters() {
        // initData calls minePresenter and circlePresenter directly, and onClick calls
        // homePagePresenter, so these fields must be assigned before either method runs or they
        // fail with a NullPointerException.
        List presenters = new ArrayList<>();
        coursePresenter=new CoursePresenter();
        circlePresenter = new CirclePresenter();
        homePagePresenter = new HomePagePresenter();
        minePresenter = new MinePresenter();
        presenters.add(coursePresenter);
        presenters.add(circlePresenter);
        presenters.add(homePagePresenter);
        presenters.add(minePresenter);

        return presenters;
    }
}
