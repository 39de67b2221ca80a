/*
 * Binds each group audio record to a list row with its date, month header, total time, a
 * play/pause button and a seek bar, and drives one shared PlayerUtils instance from those rows.
 * Playback state lives in the "startorstopbsgroup" preference as 0 (not started), 1 (playing) or 2
 * (paused): getView reads it to draw the active row, and the click handler moves it on. A click
 * stores the row's course details both on a LockService intent and in preferences, resets saved
 * progress when the stored URL differs, then starts, pauses or resumes playback. Seek bar moves
 * are turned into a playback position held in CurrentProgress, which every row's listeners share.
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
import com.belletia.aawork.fragment.Community.AllAudioRecordFragment;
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

/**
 * Rows are recycled through the ViewHolder kept in each view's tag, so every bind must set
 * visibility, image and listeners again rather than rely on what the recycled view already holds.
 */
public class AllAudioRecordAdapter extends BaseAdapter {

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<GetGroupAduioRecordInfo.ResultBean> data;
    /**
     * A single instance obtained through PlayerUtils.getInstance, so every row controls the same
     * playback.
     */
    private PlayerUtils player;
    /**
     * Rebuilt on each click, so the pause branch stops the service through the intent built in
     * that same click.
     */
    private Intent LockScreenService;
    private String totaltimes = "";
    private String Lecturer_Avatar = "";
    private String Lecturer_Name = "";
    private String Lecturer_Uid = "";
    private String CourseTitle = "";
    private String CourseId = "";
    private String fileUrl = "";
    /**
     * Target position computed by the seek bar listeners and read back when the user lets go of
     * the bar; it is shared by all rows, so the last bar touched decides it.
     */
    private long CurrentProgress;

    private AllAudioRecordFragment fragment;

    /**
     * The int y argument is not stored; the lecturer avatar and name are kept and later put on the
     * service intent and into preferences on every click.
     */
    public AllAudioRecordAdapter(AllAudioRecordFragment fragment, Activity context, int y, List<GetGroupAduioRecordInfo.ResultBean> data, String Lecturer_Avatar, String Lecturer_Name) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.data = data;
        this.fragment = fragment;
        player = PlayerUtils.getInstance(mContext);
        this.Lecturer_Avatar = Lecturer_Avatar;
        this.Lecturer_Name = Lecturer_Name;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than any field of the
        // record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final ViewHolder holder;
        if (view == null) {
            // 获得view对象
            view = mInflater.inflate(R.layout.item_allaudiorecord, parent, false);
            holder = new ViewHolder();
            holder.ll_seekbar = (LinearLayout) view.findViewById(R.id.ll_seekbar);
            holder.iv_playerorpause = (ImageView) view.findViewById(R.id.iv_playerorpause);

            holder.tv_audio_date = (TextView) view.findViewById(R.id.tv_audio_date);
            holder.tv_audio_duration = (TextView) view.findViewById(R.id.tv_audio_duration);
            holder.skbProgress = (SeekBar) view.findViewById(R.id.item_skb);
            holder.item_tv_time = (TextView) view.findViewById(R.id.item_tv_time);
            holder.tv_right_totaltime = (TextView) view.findViewById(R.id.tv_right_totaltime);
            holder.tv_yearmonth = (TextView) view.findViewById(R.id.tv_yearmonth);
            // 设置一个标签
            view.setTag(holder);
        } else {
            // 从标签中取出对象
            holder = (ViewHolder) view.getTag();
        }
        // Read once per bind; it only affects the row whose Isplayerbs flag is 1, since inactive
        // rows always show the play icon with the bar hidden.
        final int bssg = SharePreferencesUtils.getIntPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup");
        // Isplayerbs 0 marks an inactive row. Values other than 0 and 1 leave the image and bar
        // visibility as the recycled view had them.
        if (data.get(position).getIsplayerbs() == 0) {
            holder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_player);
            holder.ll_seekbar.setVisibility(View.GONE);

        } else if (data.get(position).getIsplayerbs() == 1) {
            // Attached only to the active row, so dragging its bar changes the shared position.
            holder.skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    Constants.progress = progress;
                    // Scales bar progress to a position within the track; the long cast keeps the
                    // product out of int range. Example: progress 50 on a bar with max 100 and a
                    // 200000 duration gives 100000.
                    CurrentProgress = (long) progress * player.mediaPlayer.getDuration() / seekBar.getMax();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (player.isPlaying()) {
                        // A drag to the very end is reported to the player through
                        // getfinish2(true) before the seek happens.
                        if (player.mediaPlayer.getDuration() == CurrentProgress) {
                            player.getfinish2(true);
                        }
                        player.mediaPlayer.seekTo((int) CurrentProgress);
                        // The seek is applied only while playing, and the player is then paused at
                        // the new position.
                        player.pause();

                    }
                }
            });
            // Matches the button and bar to the stored state: 0 hides the bar with the play icon,
            // 1 shows it with the pause icon, 2 shows it with the play icon.
            if (bssg == 0) {
                holder.ll_seekbar.setVisibility(View.GONE);
                holder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_player);
            } else if (bssg == 1) {
                holder.ll_seekbar.setVisibility(View.VISIBLE);
                holder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_pause);
            } else if (bssg == 2) {
                holder.ll_seekbar.setVisibility(View.VISIBLE);
                holder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_player);
            }
            // Hands this row's bar, button, time label and formatted total time to the player so
            // it can update them during playback.
            player.SendLinearSeekBar(holder.ll_seekbar, data.get(position), 4, holder.skbProgress, holder.iv_playerorpause, null, holder.item_tv_time, TimeUtils.convertMilliSecondToMinute(data.get(position).getDurationTotal()));
            player.getfinish2(false);
            //恢复已保存的播放进度
            long pos = SharePreferencesUtils.getLongPreferenceValue(mContext, "recordplayerdur", "recordplayerdur");
            long cu = SharePreferencesUtils.getLongPreferenceValue(mContext, "recordplayerpos", "recordplayerpos");
            if (cu != 0) {
                // Turns the saved position back into bar units, guarded by cu being nonzero.
                // Example: max 100, saved position 30000, saved duration 120000 gives 25.
                long icu = holder.skbProgress.getMax() * cu / pos;
                holder.skbProgress.setProgress((int) icu);
                // Mirrors the restored value into the shared Constants.progress, as the seek
                // listener does on every change.
                Constants.progress = icu;
            }
        }

        // The begin timestamp is turned into a string before formatting as full date and time; the
        // same value formatted to year and month feeds the header below.
        holder.tv_audio_date.setText(TimeUtils.timestamp2Date(data.get(position).getBeginTime() + "", "yyyy-MM-dd HH:mm"));
        holder.tv_right_totaltime.setText(TimeUtils.convertMilliSecondToMinute(data.get(position).getDurationTotal()));

        holder.tv_yearmonth.setText(TimeUtils.timestamp2Date(data.get(position).getBeginTime() + "", "yyyy年MM月"));
        // The year-month header shows only on a row flagged as the first of its month, so the list
        // reads as grouped by month.
        if (data.get(position).getIsMonthFirst() == 1) {
            holder.tv_yearmonth.setVisibility(View.VISIBLE);
        } else if (data.get(position).getIsMonthFirst() == 0) {
            holder.tv_yearmonth.setVisibility(View.GONE);
        }
        final ViewHolder finalHolder = holder;
        holder.iv_playerorpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("onClickPosition", position + "");
                // A row without an audio URL only shows a toast; nothing about the player or the
                // preferences changes.
                if (data.get(position).getAudioUrl() != null) {
                final int bs = SharePreferencesUtils.getIntPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup");

                    // The overlay permission check runs only when starting or resuming, on API 23
                    // and later. The dialog does not block, so playback continues below while it
                    // is on screen.
                    if (bs == 0 || bs == 2) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!Settings.canDrawOverlays(mContext)) {
                                //若没有权限，提示获取.
                                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                dialog.setTitle("申请权限");
                                dialog.setMessage("请前往设置中开启悬浮框权限(该权限未开启会影响部分功能正常使用)");
                                dialog.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // Opens the system overlay settings page for this app's
                                        // package; the new-task flag goes with starting it from
                                        // the stored context.
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + mContext.getPackageName()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    }
                                });
                                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }

                        // Tags the shared player as serving group records before any of the row's
                        // data is sent to it.
                        player.PlayerType("group");

                        // Every extra set here is also written to preferences under the same key
                        // just below, so the intent and the stored values describe the same
                        // recording.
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
                        SharePreferencesUtils.setPreferenceValue(mContext, "SusPendBs", "SusPendBs", "group");
                        SharePreferencesUtils.setPreferenceValue(mContext, "Course_TotalTime", "Course_TotalTime", TimeUtils.convertMilliSecondToMinute(data.get(position).getDurationTotal()));
                        SharePreferencesUtils.setPreferenceValue(mContext, "Course_Title", "Course_Title", "");
                        SharePreferencesUtils.setPreferenceValue(mContext, "Course_Id", "Course_Id", data.get(position).getCommunityId() + "");
                        SharePreferencesUtils.setPreferenceValue(mContext, "Course_Url", "Course_Url", data.get(position).getAudioUrl());
                        SharePreferencesUtils.setPreferenceValue(mContext, "Course_Url_Filesize", "Course_Url_Filesize", data.get(position).getAudioFileSize());
                        SharePreferencesUtils.setPreferenceValue(mContext, "Course_Lecturer_Avater", "Course_Lecturer_Avater", Lecturer_Avatar);
                        SharePreferencesUtils.setPreferenceValue(mContext, "Course_Lecturer_Name", "Course_Lecturer_Name", Lecturer_Name);
                        SharePreferencesUtils.setPreferenceValue(mContext, "Course_Lecturer_Uid", "Course_Lecturer_Uid", "");
                        // Same seek logic as at bind time, attached again because this row may
                        // have been bound as inactive and carry no listener yet.
                        finalHolder.skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                                Constants.progress = progress;
                                CurrentProgress = (long) progress * player.mediaPlayer.getDuration() / seekBar.getMax();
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
                                    player.mediaPlayer.seekTo((int) CurrentProgress);
                                    player.pause();

                                }
                            }
                        });
                        // Shows the bar at once on click instead of waiting for the next bind to
                        // read the new state.
                        finalHolder.ll_seekbar.setVisibility(View.VISIBLE);
                        player.SendLinearSeekBar(finalHolder.ll_seekbar, data.get(position), 4, finalHolder.skbProgress, finalHolder.iv_playerorpause, null, finalHolder.item_tv_time, TimeUtils.convertMilliSecondToMinute(data.get(position).getDurationTotal()));

                        player.getfinish2(false);

                        // A different recording from the one last stored resets the state to 0 and
                        // zeroes the saved position and duration, so the next step starts this one
                        // fresh. The fragment is given this position with the value 1.
                        if (!SharePreferencesUtils.getPreferenceValue(mContext, "recordplayerurl", "recordplayerurl").equals(data.get(position).getAudioUrl())) {
                            Log.e("onBindViewHolder", "recordurl==");
                            SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup", 0);
                            fragment.UpdateSeekBarVisibilyList(position, 1);
                            Constants.progress = 0;
                            SharePreferencesUtils.setPreferenceLongValue(mContext, "recordplayerpos", "recordplayerpos", 0);
                            SharePreferencesUtils.setPreferenceLongValue(mContext, "recordplayerdur", "recordplayerdur", 0);
                        }

                    // Re-read after the possible reset above, so a newly chosen recording always
                    // takes the start branch.
                    int sps = SharePreferencesUtils.getIntPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup");
                        if (sps == 0) {
                            //没有点击播放
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mContext.startForegroundService(LockScreenService);
                            } else{
                                mContext.startService(LockScreenService);
                            }

                            finalHolder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_pause);
                            // Before this recording starts, the other player statuses and their
                            // preference flags are set to 0 and the window service is stopped,
                            // then the group state becomes 1.
                            UserConfigManage.getInstance().setFxPlayerStatus(0);
                            UserConfigManage.getInstance().setJxPlayerStatus(0);
                            SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsob", "startorstopbsob", 0);
                            SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbssr", "startorstopbssr", 0);
                            mContext.stopService(new Intent(mContext, WindowService.getInstance().getClass()));
                            SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup", 1);
                            fileUrl = data.get(position).getAudioUrl();
                            player.getCurrentUrl(fileUrl);

                            // The local copy is named by the MD5 of the URL in the app's music
                            // storage folder, so the same URL always maps to the same file.
                            String path = FileUtils.getFileStoragePath(mContext, Environment.DIRECTORY_MUSIC, MD5Encoder.encode(fileUrl));

                            // The file on disk is checked against the record's expected file size;
                            // when that check passes, the local copy is played.
                            if (FileUtils.fileIsExists(path, data.get(position).getAudioFileSize())) {
                                player.playUrl(path);

                            } else {
                                // Without a usable local copy the URL is streamed while
                                // FileDownloader saves it to the same path, so a later play can
                                // use the file. The listener callbacks do nothing.
                                player.playUrl(fileUrl);
                                FileDownloader.getImpl().create(fileUrl)
                                        .setPath(path)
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
                                        })
                                        .start();
                            }
                        } else if (sps == 1) {
                            //播放状态
                            finalHolder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_player);

                    // Pausing stops the lock screen service, pauses the player and moves the state
                    // to 2.
                    mContext.stopService(LockScreenService);
                            player.pause();
                            SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup", 2);
                        } else if (sps == 2) {
                    Log.e("onBindViewHolder", "bofangbs==2");

                            //暂停状态
                            finalHolder.iv_playerorpause.setImageResource(R.mipmap.grouprecord_pause);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mContext.startForegroundService(LockScreenService);
                            } else{
                                mContext.startService(LockScreenService);
                            }
                            // Resuming restarts the service the same way as a fresh start, resumes
                            // the player and moves the state back to 1, without reloading the URL.
                            player.play();
                            SharePreferencesUtils.setPreferenceValue(mContext, "startorstopbsgroup", "startorstopbsgroup", 1);

                        }

                    }
                else {
                    ToastUtils.showToast("音频为空不可点击");
                }
            }
        });

        return view;
    }


    /**
     * Holds the views looked up once per inflated row so that later binds of a recycled view skip
     * findViewById.
     */
    public class ViewHolder {
        private TextView tv_audio_date;
        private TextView tv_yearmonth;
        private TextView tv_audio_duration;
        private LinearLayout ll_seekbar;
        private SeekBar skbProgress;
        private ImageView iv_playerorpause;
        private TextView item_tv_time;
        private TextView tv_right_totaltime;

    }
}
