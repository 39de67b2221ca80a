/*
 * Binds a list of course items into rows that show duration, comment count, title and play count,
 * with a play/pause icon and a tappable row. Tapping the icon on an unlocked item saves that
 * item's details to shared preferences and to a service intent. It then either starts a new track
 * or toggles the current one, through the shared PlayerUtils instance, LockService, WindowService
 * and the jx player status held in UserConfigManage. Tapping the row opens
 * JingxueDetailPlayerActivity, or shows a toast or the login screen, depending on login and
 * payment. Each item's isPlayer flag and the jx status together decide which icon a row shows.
 */
package com.belletia.aawork.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.JingxueDetailPlayerActivity;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.myinterface.StartOrStopUtils;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.FileUtils;
import com.belletia.aawork.util.MD5Encoder;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.Serializable;
import java.util.List;

/**
 * The pay flag, price and lecturer fields are read inside the click listeners, not at bind time,
 * so changes made through isPay or changeLecturerDetail apply to rows already on screen without a
 * rebind.
 */
public class JingxueShowListAdapter extends PageLoadRecycleAdapter<JingxueShowListAdapter.GroupViewHolder> {


    /**
     * Used to inflate rows, start and stop services, show dialogs, write preferences and launch
     * activities.
     */
    private Activity mContext;
    /**
     * Kept by reference, so the setIsPlayer calls in the icon handler also change the list the
     * caller holds.
     */
    private List<ProfessionalSonCourseInfoList.ResultBean> data;
    private PlayerUtils player;
    /**
     * Rebuilt on every icon click and filled with that item's extras; in the pause path this same
     * intent is passed to stopService.
     */
    private Intent LockScreenService;
    /**
     * Refreshed from UserConfigManage on every row tap; only the value 1 is treated as logged in.
     */
    private int isLogin;
    /**
     * 1 unlocks every item; 0 combined with a price other than 免费 blocks items whose isFree is not
     * 1.
     */
    private int ProfessionalIsPay;
    /**
     * Empty until changeLecturerDetail is called; copied into the service intent and preferences
     * on each icon click.
     */
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    private String Lecturer_Uid = "";
    /**
     * Compared with 免费 after trimming; a match unlocks every item whatever the pay flag or login
     * state.
     */
    private String price;
    private StartOrStopUtils startOrStopUtils;

    /**
     * Only the next icon click picks these up, because the values are copied into the intent when
     * the click happens.
     */
    public void changeLecturerDetail(String lecturer_Avatar, String lecturer_Name, String lecturer_Uid) {
        Lecturer_Avatar = lecturer_Avatar;
        Lecturer_Name = lecturer_Name;
        Lecturer_Uid = lecturer_Uid;
    }

    public void isPay(int IsPay){
        this.ProfessionalIsPay=IsPay;
    }


    /**
     * The player comes from PlayerUtils.getInstance rather than being created here, and the price
     * must be non-null because the click handlers call trim on it.
     */
    public JingxueShowListAdapter (Activity mContext, int resLayoutId, List<ProfessionalSonCourseInfoList.ResultBean> data, String price,int IsPay) {
        super(resLayoutId);
        player = PlayerUtils.getInstance(mContext);
        startOrStopUtils = new StartOrStopUtils();
        this.mContext = mContext;
        this.data = data;
        ProfessionalIsPay=IsPay;
        this.price = price;
    }

    /**
     * Looks up the row's views once, so each bind only sets text, images and listeners.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder{

        private View itemView;
        private TextView tv_jingxue_showlist_duration,tv_jingxue_showlist_date,tv_jingxue_showlist_listener,tv_jingxue_showlist_study,tv_jingxue_showlist_title;
        private ImageView item_bforzt;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            tv_jingxue_showlist_duration=(TextView)itemView.findViewById(R.id.tv_jingxue_showlist_duration);
            tv_jingxue_showlist_date=(TextView)itemView.findViewById(R.id.tv_jingxue_showlist_date);
            tv_jingxue_showlist_listener=(TextView)itemView.findViewById(R.id.tv_jingxue_showlist_listener);
            tv_jingxue_showlist_study=(TextView)itemView.findViewById(R.id.tv_jingxue_showlist_study);
            tv_jingxue_showlist_title=(TextView)itemView.findViewById(R.id.tv_jingxue_showlist_title);
            item_bforzt=(ImageView)itemView.findViewById(R.id.item_bforzt);
        }
    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return (data== null)?0:data.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params; RecyclerView
        // attaches the view itself.
        GroupViewHolder viewHolder = new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jingxue_showlist,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        // The base adapter's bind runs before the row fields are filled.
        super.onBindViewHolder(holder, position);
        // The duration is divided by 1000 before formatting; for example, 95000 becomes 95 seconds
        // for getSecond2HourMinuteSecond.
        holder.tv_jingxue_showlist_duration.setText(""+TimeUtils.getSecond2HourMinuteSecond((long) Math.rint(data.get(position).getDuration()/1000L)));
        holder.tv_jingxue_showlist_study.setText(""+data.get(position).getCommentCount());
        holder.tv_jingxue_showlist_title.setText(data.get(position).getTitle());
        holder.tv_jingxue_showlist_listener.setText(""+data.get(position).getPlayCount());
        // Captured at bind time and used only to choose the icon here; the click handler reads the
        // status again.
        final int jxPlayerStatus = UserConfigManage.getInstance().getJxPlayerStatus();
        // isPlayer 0 shows the idle icon; isPlayer 1 shows the playing icon only while the jx
        // status is 1. Any other combination leaves the image as it was.
        if (data.get(position).getIsPlayer()==0){
            holder.item_bforzt.setImageResource(R.mipmap.showlist_right);
        }else if (data.get(position).getIsPlayer()==1&&jxPlayerStatus==1){
            holder.item_bforzt.setImageResource(R.mipmap.showlist_right_bf);
        }
        holder. item_bforzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is unlocked when the course is paid (1), priced 免费, or the item itself
                // is free. Login is not checked on this path.
                if (ProfessionalIsPay==1||price.trim().equals("免费")||data.get(position).getIsFree()==1){
                    // These extras describe the chosen item for LockService; the same values are
                    // written to preferences just below.
                    LockScreenService = new Intent(mContext, LockService.getInstance().getClass());
                    LockScreenService.putExtra("SusPendBs","jx");
                    LockScreenService.putExtra("Course_TotalTime", "" + TimeUtils.getSecond2HourMinuteSecond((long) Math.rint(data.get(position).getDuration()/1000L)));
                    LockScreenService.putExtra("Course_Title", data.get(position).getTitle());
                    LockScreenService.putExtra("Course_Id", "" + data.get(position).getCourseId());
                    LockScreenService.putExtra("Course_Url", data.get(position).getFileUrl());
                    LockScreenService.putExtra("Course_Url_Filesize", data.get(position).getFileSize());
                    LockScreenService.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                    LockScreenService.putExtra("Course_Lecturer_Name", Lecturer_Name);
                    LockScreenService.putExtra("Course_Lecturer_Uid", Lecturer_Uid);
                    // Each value goes into a preference file named after its key, under that same
                    // key.
                    SharePreferencesUtils.setPreferenceValue(mContext,"SusPendBs","SusPendBs","jx");
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_TotalTime", "Course_TotalTime", "" + TimeUtils.getSecond2HourMinuteSecond((long) Math.rint(data.get(position).getDuration()/1000L)));
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_Title", "Course_Title", data.get(position).getTitle());
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_Id", "Course_Id", "" + data.get(position).getCourseId());
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_Url", "Course_Url", data.get(position).getFileUrl());
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_Url_Filesize", "Course_Url_Filesize", data.get(position).getFileSize());
                    SharePreferencesUtils.setPreferenceValue(mContext,"Course_Lecturer_Avater","Course_Lecturer_Avater",Lecturer_Avatar);
                    SharePreferencesUtils.setPreferenceValue(mContext,"Course_Lecturer_Name","Course_Lecturer_Name",Lecturer_Name);
                    SharePreferencesUtils.setPreferenceValue(mContext,"Course_Lecturer_Uid","Course_Lecturer_Uid",Lecturer_Uid);
                    // Stores the whole item as Gson JSON, next to the separate fields.
                    SharePreferencesUtils. setPreferenceValue(mContext, "JXCourseDetail", "JXCourseDetail", new Gson().toJson(data.get(position)));
                    // Read only for the comparison that decides between starting a new track and
                    // toggling the current one.
                    String preferenceValue = SharePreferencesUtils.getPreferenceValue(mContext, "recordplayerurl", "recordplayerurl");

                    // Re-read at click time because the value captured at bind time may be out of
                    // date once other rows have been clicked.
                    int jxPlayerStatus = UserConfigManage.getInstance().getJxPlayerStatus();
                    //权限判断
                    if ((jxPlayerStatus==0||jxPlayerStatus==2)&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean canOverlays = Settings.canDrawOverlays(mContext);
                        //若未授权则请求权限
                        if (!canOverlays) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle("申请权限");
                            builder.setMessage("请前往设置中开启悬浮框权限(该权限未开启会影响部分功能正常使用)");

                            // Opens the overlay-permission settings page for this package;
                            // NEW_TASK is added so the settings screen starts in its own task.
                            builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //若没有权限，提示获取.
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            });
                            // Cancelling only dismisses the dialog.
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            // show does not block, so the playback steps below run whether or not
                            // the permission is granted.
                            builder.show();

                        }
                    }
                    String id=""+data.get(position).getId();
                    // A null or empty URL, or one that differs from the stored recordplayerurl,
                    // counts as a new track; for example, a stored "a.mp3" and a clicked "b.mp3"
                    // take this branch.
                    if (data.get(position).getFileUrl() == null || data.get(position).getFileUrl().isEmpty() || !data.get(position).getFileUrl().equals(preferenceValue)) {
                        Log.e("onCreate", "1");
                        // Marks jx playback as playing (1) and sets the fx status to 0 before the
                        // services start.
                        UserConfigManage.getInstance().setJxPlayerStatus(1);
                        UserConfigManage.getInstance().setFxPlayerStatus(0);
                        // Clears the three startorstop flags in preferences to 0 for the new
                        // track.
                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsob", "startorstopbsob", 0);
                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbssr", "startorstopbssr", 0);
                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup", 0);
                        // From API 26 on, services are started with startForegroundService; older
                        // versions use startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mContext.startForegroundService(LockScreenService);
                        }else {
                            mContext.startService(LockScreenService);
                        }
                        // The player type is set to jx and any current playback is stopped before
                        // the new source is chosen.
                        player.PlayerType("jx");
                        player.stop();
                        // The running WindowService is stopped first so that it is recreated with
                        // this item in JINGXUE_SONCOURSE_DETAIL, instead of only receiving another
                        // start command.
                        Intent SuspendBangdingService = new Intent(mContext, WindowService.getInstance().getClass());
                        SuspendBangdingService.putExtra("JINGXUE_SONCOURSE_DETAIL", data.get(position));
                        mContext.stopService(new Intent(mContext, WindowService.getInstance().getClass()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mContext. startForegroundService(SuspendBangdingService);
                        }else {
                            mContext.startService(SuspendBangdingService);
                        }
                        // Leaves exactly one item flagged as playing: the clicked position gets 1
                        // and every other item gets 0.
                        for (int j = 0; j <data.size() ; j++) {
                            if (j==position){
                                data.get(j).setIsPlayer(1);
                            }else {
                                data.get(j).setIsPlayer(0);
                            }
                        }
                        // Rebinds every row so that the old playing row returns to the idle icon;
                        // the line after sets the icon on this row at once.
                        notifyDataSetChanged();
                        holder. item_bforzt.setImageResource(R.mipmap.showlist_right_bf);
                        player.getfinish2(false);
                        // The cache file is named by the MD5 of the URL inside the app's music
                        // storage directory, so the same URL always maps to the same path.
                        String fileStoragePath = FileUtils.getFileStoragePath(mContext, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(data.get(position).getFileUrl()));
                        player.getCurrentUrl(data.get(position).getFileUrl());
                        // When FileUtils.fileIsExists accepts the cached file with the item's file
                        // size, the local copy plays; otherwise the URL is streamed.
                        if (FileUtils.fileIsExists(fileStoragePath, data.get(position).getFileSize())) {
                            player.playUrl(fileStoragePath);
                        } else {
                            // Streaming starts at once while FileDownloader saves the same URL to
                            // the cache path, so a later play can use the local file.
                            player.playUrl(data.get(position).getFileUrl());
                            FileDownloader.getImpl().create(data.get(position).getFileUrl())
                                    .setPath(fileStoragePath)
                                    .setListener(new FileDownloadListener() {
                                        @Override
                                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        }

                                        @Override
                                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        }

                                        @Override
                                        protected void completed(BaseDownloadTask task) {

                                        }

                                        @Override
                                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        }

                                        @Override
                                        protected void error(BaseDownloadTask task, Throwable e) {

                                        }

                                        @Override
                                        protected void warn(BaseDownloadTask task) {

                                        }

                                    }).start();
                        }

                        // Called with 1 whenever playback starts or resumes, and with 2 on pause.
                        startOrStopUtils.getStartOrStop(1,data.get(position));


                    } else {
                        // Same track as recordplayerurl: the jx status alone decides whether to
                        // start, pause or resume.
                        Log.e("onCreate","0");
                        // Status 0 starts playback of the same URL. Unlike the new-track path,
                        // WindowService is started without being stopped first, and the isPlayer
                        // flags and preference flags stay as they are.
                        if (jxPlayerStatus == 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mContext.startForegroundService(LockScreenService);
                            }else {
                                mContext.startService(LockScreenService);
                            }
                            UserConfigManage.getInstance().setJxPlayerStatus(1);
                            Intent SuspendBangdingService = new Intent(mContext, WindowService.getInstance().getClass());
                            SuspendBangdingService.putExtra("JINGXUE_SONCOURSE_DETAIL", data.get(position));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mContext.startForegroundService(SuspendBangdingService);
                            }else {
                                mContext.startService(SuspendBangdingService);
                            }
                            holder. item_bforzt.setImageResource(R.mipmap.showlist_right_bf);
                            player.getfinish2(false);
                            player.getCurrentUrl(data.get(position).getFileUrl());
                            String fileStoragePath = FileUtils.getFileStoragePath(mContext, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(data.get(position).getFileUrl()));
                            if (FileUtils.fileIsExists(fileStoragePath, data.get(position).getFileSize())) {
                                player.playUrl(fileStoragePath);
                            } else {
                                player.playUrl(data.get(position).getFileUrl());
                                FileDownloader.getImpl().create(data.get(position).getFileUrl())
                                        .setPath(fileStoragePath)
                                        .setListener(new FileDownloadListener() {
                                            @Override
                                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                            }

                                            @Override
                                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                            }

                                            @Override
                                            protected void completed(BaseDownloadTask task) {

                                            }

                                            @Override
                                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                            }

                                            @Override
                                            protected void error(BaseDownloadTask task, Throwable e) {

                                            }

                                            @Override
                                            protected void warn(BaseDownloadTask task) {

                                            }
                                        }).start();
                            }
                            startOrStopUtils.getStartOrStop(1,data.get(position));
                        } else if (jxPlayerStatus == 1) {
                            mContext.stopService(LockScreenService);
                            UserConfigManage.getInstance().setJxPlayerStatus(2);
                            holder. item_bforzt.setImageResource(R.mipmap.showlist_right);
                            player.pause();
                            startOrStopUtils.getStartOrStop(2,data.get(position));
                        } else if (jxPlayerStatus == 2) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mContext.startForegroundService(LockScreenService);
                            }else {
                                mContext.startService(LockScreenService);
                            }
                            UserConfigManage.getInstance().setJxPlayerStatus(1);
                            holder. item_bforzt.setImageResource(R.mipmap.showlist_right_bf);
                            player.play();
                            startOrStopUtils.getStartOrStop(1,data.get(position));
                        }

                    }
                }else if (ProfessionalIsPay==0&&!price.trim().equals("免费")){
                    ToastUtils.showToast("请先购买该课程");
                }
            }
        });

        // The row tap opens the detail screen and does not touch the player or the jx status.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is read at tap time, so logging in or out takes effect without a
                // rebind.
                isLogin= UserConfigManage.getInstance().getIsLogin();
                if (isLogin==1){
                    // Logged-in users pass the same unlock test as the icon click.
                    if (ProfessionalIsPay==1||price.trim().equals("免费")||data.get(position).getIsFree()==1){
                        Intent intent = new Intent(mContext, JingxueDetailPlayerActivity.class);
                        intent.putExtra("JINGXUE_SONCOURSE_DETAIL",data.get(position));
                        mContext.startActivity(intent);
                    }else if (ProfessionalIsPay==0&&!price.trim().equals("免费")){
                        ToastUtils.showToast("请先购买该课程");
                    }
                }else {
                    // A logged-out user only gets through for a 免费 course or a free item; the pay
                    // flag is ignored here.
                    if (price.trim().equals("免费")||data.get(position).getIsFree()==1){
                        Intent intent = new Intent(mContext, JingxueDetailPlayerActivity.class);
                        intent.putExtra("JINGXUE_SONCOURSE_DETAIL",data.get(position));
                        mContext.startActivity(intent);
                    } else {
                        // Locked items send a logged-out user to the login screen instead of
                        // showing the purchase toast.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Overrides the base adapter's next-page hook with no action; the rows come only from the list
     * given to the constructor.
     */
    @Override
    public void changeToNextPage(int nextPage) {

    }
}
