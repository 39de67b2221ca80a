/*
 * Shows a month's group audio recordings as list rows, each with a start date, total duration,
 * play/pause button and a seek bar. A shared preference "startorstopbsgroup" holds the playback
 * state for the group list (0 not started, 1 playing, 2 paused), and each item's isplayerbs flag
 * marks the row that owns that state. Tapping a row's button builds an intent for LockService,
 * mirrors its extras into shared preferences, and then starts, pauses or resumes the singleton
 * PlayerUtils according to that state. Dragging the seek bar turns bar progress into milliseconds,
 * seeks the shared media player and pauses it. A cached copy named by the MD5 of the URL is played
 * when present; otherwise the URL is streamed while a background download fills the cache.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belletia.aawork.Constants;
import com.belletia.aawork.R;
import com.belletia.aawork.fragment.Community.CurrentMonthAudioRecordFragment;
import com.belletia.aawork.mvp.Entity.GetGroupAduioRecordInfo;
import com.belletia.aawork.service.LockService;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.FileUtils;
import com.belletia.aawork.util.MD5Encoder;
import com.belletia.aawork.util.PlayerUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.List;

public class CurrentYearMonthAudioRecordAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Activity mContext;
    private List<GetGroupAduioRecordInfo.ResultBean> data;
    /**
     * Obtained through PlayerUtils.getInstance, so every row, and any other screen using the same
     * instance, drives the same media player.
     */
    private PlayerUtils player;
    /**
     * Rebuilt on every button tap before use, so the pause branch stops the service with the
     * extras of the row just tapped.
     */
    private Intent LockScreenService;
    /**
     * Target position in milliseconds, written by onProgressChanged and read by
     * onStopTrackingTouch; one field is shared by all rows.
     */
    private long CurrentProgress;
    private String totaltimes = "";
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    private String Lecturer_Uid = "";
    private String CourseTitle = "";
    private String CourseId = "";
    private CurrentMonthAudioRecordFragment fragment;
    /**
     * Last URL handed to the player when playback started from state 0.
     */
    private String fileUrl = "";

    public CurrentYearMonthAudioRecordAdapter(CurrentMonthAudioRecordFragment fragment, Activity context, int startDate, List<GetGroupAduioRecordInfo.ResultBean> datas, String Lecturer_Avatar, String Lecturer_Name) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.data = datas;
        this.fragment = fragment;
        // The startDate argument is not stored; only the fragment, list and lecturer details are
        // kept.
        player = PlayerUtils.getInstance(mContext);
        this.Lecturer_Avatar = Lecturer_Avatar;
        this.Lecturer_Name = Lecturer_Name;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null, or the ListView fails on its first count.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view;
        // Rows are recycled, so every branch below must reset the icon and seek bar visibility or
        // a reused view keeps another row's look.
        if (contentView == null) {
            view = mInflater.inflate(R.layout.item_allaudiorecord, viewGroup, false);
            holder = new ViewHolder();
            holder.ll_seekbar = view.findViewById(R.id.ll_seekbar);
            holder.iv_playerorpause = view.findViewById(R.id.iv_playerorpause);
            holder.tv_audio_date = view.findViewById(R.id.tv_audio_date);
            holder.tv_audio_duration = view.findViewById(R.id.tv_audio_duration);
            holder.skbProgress = view.findViewById(R.id.item_skb);
            holder.item_tv_time = view.findViewById(R.id.item_tv_time);
            holder.tv_right_totaltime = view.findViewById(R.id.tv_right_totaltime);
            holder.tv_yearmonth = view.findViewById(R.id.tv_yearmonth);
            view.setTag(holder);
        } else {
            view = contentView;
            holder = (ViewHolder) view.getTag();
        }
        // Read once per bind and applied only to the row whose isplayerbs is 1.
        int startorstopbspinneddata = SharePreferencesUtils.getIntPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup");
        // Unmarked rows always look stopped, whatever the shared state is.
        if (data.get(position).getIsplayerbs() == 0) {
            holder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_player);
            holder.ll_seekbar.setVisibility(View.GONE);
        } else if (data.get(position).getIsplayerbs() == 1) {
            // The listener is attached only to the marked row, because only that row's bar
            // reflects the shared player.
            holder.skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    Constants.progress = i;
                    // Multiplies before dividing so the ratio keeps its precision; with progress
                    // 50 of max 100 and a 200000 ms duration this gives 100000 ms.
                    CurrentProgress = Constants.progress * player.mediaPlayer.getDuration() / seekBar.getMax();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (player.isPlaying()) {
                        // A drag to the very end is reported to the player through
                        // getfinish2(true) before seeking.
                        if (player.mediaPlayer.getDuration() == CurrentProgress) {
                            player.getfinish2(true);
                        }
                        player.mediaPlayer.seekTo((int) CurrentProgress); //调用seekTo()，改变音频源的位置，就可以拖动进度条；
                        // Seeking only happens while audio is playing, and each drag leaves the
                        // player paused.
                        player.pause(); //设置拖动后，不再继续播放；
                    }
                }
            });
            // Maps the shared state onto the icon: 0 hides the bar, 1 shows it with the pause
            // icon, 2 shows it with the play icon.
            if (startorstopbspinneddata == 0) {
                holder.ll_seekbar.setVisibility(View.GONE);
                holder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_player);
            } else if (startorstopbspinneddata == 1) {
                holder.ll_seekbar.setVisibility(View.VISIBLE);
                holder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_pause);
            } else if (startorstopbspinneddata == 2) {
                holder.ll_seekbar.setVisibility(View.VISIBLE);
                holder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_player);
            }
            // Gives the player this row's views so it can update the bar, icon and elapsed time
            // while audio runs.
            player.SendLinearSeekBar(holder.ll_seekbar, data.get(position), 4, holder.skbProgress, holder.iv_playerorpause, null, holder.item_tv_time, TimeUtils.convertMilliSecondToMinute(data.get(position).getDurationTotal()));
            player.getfinish2(false);
            //当跳转到其他界面的时候再回来要记录进度条
            long recordplayerdur = SharePreferencesUtils.getLongPreferenceValue(mContext, "recordplayerdur", "recordplayerdur"); //得到当前播放音频总的时长
            long recordplayerpos = SharePreferencesUtils.getLongPreferenceValue(mContext, "recordplayerpos", "recordplayerpos"); //当前音频播放进度
            // Restores the bar after returning from another screen; with max 100, position 30000
            // ms and duration 120000 ms the bar is set to 25.
            if (recordplayerpos != 0) {
                long p = (holder.skbProgress.getMax() * recordplayerpos) / recordplayerdur;
                holder.skbProgress.setProgress((int) p);
                Constants.progress = p;
            }
        }
        // The begin time is passed as a string and formatted to minutes.
        holder.tv_audio_date.setText(TimeUtils.timestamp2Date(data.get(position).getBeginTime() + "", "yyyy-MM-dd HH:mm"));
        holder.tv_right_totaltime.setText(TimeUtils.convertMilliSecondToMinute(data.get(position).getDurationTotal()));
        // The anonymous click listener needs a final reference to this row's holder.
        final ViewHolder finalHolder = holder;
        holder.iv_playerorpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("onClickPosition", position + "");
                // Rows without an audio URL only show a toast.
                if (data.get(position).getAudioUrl() != null) {
                    int bs = SharePreferencesUtils.getIntPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup");
                    // The overlay permission prompt appears only when starting or resuming, and it
                    // does not stop playback: the code below runs whether or not the user grants
                    // it.
                    if (bs == 0 || bs == 2) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            // canDrawOverlays exists only from API 23, which the surrounding check
                            // ensures.
                            if (!Settings.canDrawOverlays(mContext)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle("申请权限");
                                builder.setMessage("请前往设置中开启悬浮框权限(该权限未开启会影响部分功能正常使用)");
                                builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //注意就是"package:“这里要加上，后面跟上包名，
                                        // ，这样才能跳到指定包名的
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + mContext.getPackageName()));
                                        // Needed when starting an activity from a context that may
                                        // not be tied to the current task.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builder.show();
                            }
                        }
                    }
                    // Tags the player with the group source before any state change.
                    player.PlayerType("group");
                    // The service class is taken from LockService's singleton instance.
                    LockScreenService = new Intent(mContext, LockService.getInstance().getClass());
                    LockScreenService.putExtra("SusPendBs", "group");
                    LockScreenService.putExtra("Course_TotalTime", TimeUtils.convertMilliSecondToMinute(data.get(position).getDurationTotal()));
                    LockScreenService.putExtra("Course_Title", "");
                    LockScreenService.putExtra("Course_Id", data.get(position).getCommunityId() + "");
                    LockScreenService.putExtra("Course_Url", data.get(position).getAudioUrl());
                    LockScreenService.putExtra("Course_Url_Filesize", data.get(position).getAudioFileSize());
                    LockScreenService.putExtra("Course_Lecturer_Avater", Lecturer_Avatar);
                    LockScreenService.putExtra("Course_Lecturer_Name", Lecturer_Name);
                    LockScreenService.putExtra("Course_Lecturer_Uid", "");

                    // The same values the intent carries are written to preferences so they can be
                    // read back after the intent is gone.
                    SharePreferencesUtils.setPreferenceValue(mContext, "SusPendBs", "SusPendBs", "group");
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_TotalTime", "Course_TotalTime", TimeUtils.convertMilliSecondToMinute(data.get(position).getDurationTotal()));
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_Title", "Course_Title", "");
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_Id", "Course_Id", data.get(position).getCommunityId() + "");
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_Url", "Course_Url", data.get(position).getAudioUrl());

                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_Url_Filesize", "Course_Url_Filesize", data.get(position).getAudioFileSize());
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_Lecturer_Avater", "Course_Lecturer_Avater", Lecturer_Avatar);
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_Lecturer_Name", "Course_Lecturer_Name", Lecturer_Name);
                    SharePreferencesUtils.setPreferenceValue(mContext, "Course_Lecturer_Uid", "Course_Lecturer_Uid", "");


                    // Registered again here because the row may not have been the marked one when
                    // it was bound, so it may have no listener yet.
                    finalHolder.skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                            Constants.progress = i;
                            CurrentProgress = Constants.progress * player.mediaPlayer.getDuration() / seekBar.getMax();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            if (player.isPlaying()) {
                                if (player.mediaPlayer.getDuration() == CurrentProgress) {
                                    player.getfinish2(true);
                                }
                                player.mediaPlayer.seekTo((int) CurrentProgress); //调用seekTo()，改变音频源的位置，就可以拖动进度条；
                                player.pause(); //设置拖动后，不再继续播放；
                            }
                        }
                    });
                    //点击播放
                    finalHolder.ll_seekbar.setVisibility(View.VISIBLE);
                    player.SendLinearSeekBar(finalHolder.ll_seekbar, data.get(position), 4, finalHolder.skbProgress, finalHolder.iv_playerorpause, null, finalHolder.item_tv_time, TimeUtils.convertMilliSecondToMinute(data.get(position).getDurationTotal()));
                    player.getfinish2(false);


                    // The saved URL tells whether this tap is on the track already loaded or on a
                    // different one.
                    String Course_Url = SharePreferencesUtils.getPreferenceValue(mContext, "recordplayerurl", "recordplayerurl");
                    // On a new track the state falls back to 0, the fragment marks this row, and
                    // the saved position and duration are cleared so the new audio starts at zero.
                    if (!Course_Url.equals(data.get(position).getAudioUrl())) {
                        Log.e("onBindViewHolder", "recordurl==");
                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup", 0);
                        fragment.UpdateSeekBarVisibilyList(position, 1);
                        Constants.progress = 0;
                        SharePreferencesUtils.setPreferenceLongValue(mContext, "recordplayerpos", "recordplayerpos", 0);//当前音频播放进度
                        SharePreferencesUtils.setPreferenceLongValue(mContext, "recordplayerdur", "recordplayerdur", 0);//总时长
                    }
                    // Read again because the branch above may have just reset it to 0.
                    int startorstopbspinneddata = SharePreferencesUtils.getIntPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup");
                    if (startorstopbspinneddata == 0) {
                        // From API 26 a service started outside the foreground must use
                        // startForegroundService.
                        if (Build.VERSION.SDK_INT >= 26) {
                            mContext.startForegroundService(LockScreenService);
                        } else {
                            mContext.startService(LockScreenService);
                        }
                        finalHolder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_pause);

                        // Clears the other players' statuses so only the group player counts as
                        // active.
                        UserConfigManage.getInstance().setFxPlayerStatus(0);
                        UserConfigManage.getInstance().setJxPlayerStatus(0);

                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsob", "startorstopbsob", 0);
                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbssr", "startorstopbssr", 0);

                        // Stops the floating window service before group playback begins.
                        mContext.stopService(new Intent(mContext, WindowService.getInstance().getClass()));

                        // Set to 1 before playback starts, so a second tap takes the pause branch.
                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup", 1);

                        fileUrl = data.get(position).getAudioUrl();
                        player.getCurrentUrl(fileUrl);
                        // Hashing the URL gives the same file name for the same URL, so a later
                        // tap finds the cached copy.
                        String filename = MD5Encoder.encode(fileUrl);
                        String appFileSavePath = FileUtils.getFileStoragePath(mContext, Environment.DIRECTORY_MUSIC, filename);
                        // Checks the cache path together with the expected file size before
                        // trusting the local file.
                        if (FileUtils.fileIsExists(appFileSavePath, data.get(position).getAudioFileSize())) {
                            player.playUrl(appFileSavePath);
                        } else {
                            // Playback streams from the network right away while the download runs
                            // in parallel.
                            player.playUrl(fileUrl);
                            // The callbacks are empty, so download progress, completion and errors
                            // are not reported; the cached file is only used on a later play of
                            // the same URL.
                            FileDownloader.getImpl().create(fileUrl).setPath(appFileSavePath).setListener(new FileDownloadListener() {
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
                    } else if (startorstopbspinneddata == 1) {
                        // Pausing stops the lock screen service as well as the player and moves
                        // the state to 2.
                        finalHolder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_player);
                        mContext.stopService(LockScreenService);
                        player.pause();
                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup", 2);
                    } else if (startorstopbspinneddata == 2) {
                        // Resuming restarts the service and the player without reloading the URL,
                        // and returns the state to 1.
                        Log.e("onBindViewHolder", "bofangbs==2");
                        finalHolder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_pause);
                        if (Build.VERSION.SDK_INT >= 26) {
                            mContext.startForegroundService(LockScreenService);
                        } else {
                            mContext.startService(LockScreenService);
                        }
                        player.play();
                        SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup", 1);
                    }
                } else {
                    // The message says the audio is empty and cannot be clicked.
                    ToastUtils.showToast("音频为空不可点击");
                }

            }
        });

        return view;
    }

    /**
     * Caches the row's views in the view tag so recycled rows skip repeated findViewById calls;
     * tv_audio_duration and tv_yearmonth are looked up but not set in this adapter.
     */
    public class ViewHolder {

        private LinearLayout ll_seekbar;
        private ImageView iv_playerorpause;
        private TextView tv_audio_date;
        private TextView tv_audio_duration;
        private SeekBar skbProgress;
        private TextView item_tv_time;
        private TextView tv_right_totaltime;
        private TextView tv_yearmonth;
    }
}
