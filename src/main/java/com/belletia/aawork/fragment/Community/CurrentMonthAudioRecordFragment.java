/*
 * Lists a group's audio records for one year-month the user picks. Nothing loads until
 * tv_pickertime is tapped. The picker's callback shows the chosen month, requests up to 10000
 * records for it, and replaces the shared list with the result. It then marks as playing the
 * record whose audio URL equals the one saved under recordplayerurl. The adapter reads the same
 * list, so each change ends in notifyDataSetChanged, and onResume and the seek-bar callback
 * re-mark the playing row afterwards.
 */
package com.belletia.aawork.fragment.Community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.Helper.AudioRecordHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.CurrentYearMonthAudioRecordAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.GetGroupAduioRecordInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.bigkoo.pickerview.TimePickerView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CurrentMonthAudioRecordFragment extends BaseFragment {


    @BindView(R.id.groups)
    ListView xRecyclerView;
    @BindView(R.id.tv_pickertime)
    TextView tv_pickertime;
    private TimePickerView timePickerView;
    List<GetGroupAduioRecordInfo.ResultBean> list = new ArrayList<>();

    NewGroupPresenter newGroupPresenter;

    private CurrentYearMonthAudioRecordAdapter mAdapter;
    private int PAGE_SIZE=10000;
    private int PAGE=1;
    /**
     * Label text of the last picked month shown in tv_pickertime; the request gets a second format
     * from getTimeym2 instead.
     */
    private String currentYearMonth = "";
    private String GroupAvatar = "";
    private String GroupName = "";
    private int NowGroupId = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        GroupAvatar = getActivity().getIntent().getStringExtra("Course_Lecturer_Avater");
        GroupName = getActivity().getIntent().getStringExtra("Course_Lecturer_Name");
        NowGroupId = getActivity().getIntent().getIntExtra("NowGroupId",0);
        // The list is empty until a month is picked, so the ListView starts with no rows.
        mAdapter = new CurrentYearMonthAudioRecordAdapter(this,getActivity(),PAGE_SIZE,list,GroupAvatar,GroupName);
        xRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initView(View view) {

    }


    //录音
    public void UpdateSeekBarVisibilyList(final int pos, final int visibily) {
        // Same rule as in AllAudioRecordFragment: only the row at pos keeps isplayerbs 1.
        new AudioRecordHelper().UpdateSeekBarVisibilyList(pos, visibily, new AudioRecordHelper.Callback() {
            @Override
            public void UpdateSeekBarVisibilyList(int pos, int visibily) {
                for (int i = 0; i < list.size(); i++) {
                    if (i != pos) {
                        list.get(i).setIsplayerbs(0);
                    } else {
                        // Indexing by pos is the same as indexing by i here, since this branch
                        // runs only when i equals pos.
                        list.get(pos).setIsplayerbs(1);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public List initPresenters() {
        List list=new ArrayList();
        // Also kept in newGroupPresenter, which the picker callback uses for each request.
        newGroupPresenter = new NewGroupPresenter();
        list.add(newGroupPresenter);
        return list;
    }


    @OnClick({R.id.tv_pickertime})
    public void Onclick(final View view) {
        switch (view.getId()) {
            case R.id.tv_pickertime:
                timePickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The picked date is turned into two texts: one for the label, and one
                        // sent as the month filter.
                        currentYearMonth = TimeUtils.getTimeym(date.getTime());
                        tv_pickertime.setText(currentYearMonth);
                        newGroupPresenter.requestGetAuidoRecordInfo(""+ NowGroupId, TimeUtils.getTimeym2(date.getTime()), "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetGroupAduioRecordInfo>() {
                            @Override
                            public void result(GetGroupAduioRecordInfo getGroupAduioRecordInfo) throws UnsupportedEncodingException {
                                // Cleared before the response code is checked, so even an error
                                // response removes the previous month's rows.
                                list.clear();
                                // An error response may carry a null result; the list is then left empty.
                                if (getGroupAduioRecordInfo.getResult() != null) {
                                    list.addAll(getGroupAduioRecordInfo.getResult());
                                }
                                String URL = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");

                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getAudioUrl() != null) {
                                        if (list.get(i).getAudioUrl().equals(URL)) {
                                            list.get(i).setIsplayerbs(1);
                                        } else {
                                            list.get(i).setIsplayerbs(0);
                                        }

                                    } else {
                                        list.get(i).setIsplayerbs(0);
                                    }
                                }

                                // Rows are redrawn on every response, before the code check adds a
                                // login screen or a toast.
                                mAdapter.notifyDataSetChanged();
                                // Code 0 shows nothing more. Example: code 5 with message "x"
                                // falls to the last branch and shows 错误:[5:x].
                                if (getGroupAduioRecordInfo.getCode() == 100 || getGroupAduioRecordInfo.getCode() == 901) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                } else if (getGroupAduioRecordInfo.getCode() == -1) {
                                    if (getGroupAduioRecordInfo.getExtCode() != null && getGroupAduioRecordInfo.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + getGroupAduioRecordInfo.getExtCode() + ":" + getGroupAduioRecordInfo.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + getGroupAduioRecordInfo.getCode() + ":" + getGroupAduioRecordInfo.getMessage() + "]");
                                    }
                                } else if (getGroupAduioRecordInfo.getCode() != 0) {
                                    ToastUtils.showToast("错误:[" + getGroupAduioRecordInfo.getCode() + ":" + getGroupAduioRecordInfo.getMessage() + "]");
                                }
                            }
                        });
                    }
                }).build();
                timePickerView.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //录音
        String URL = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");

        // Reads the saved URL again so the playing flag matches it after the fragment comes back
        // to the front.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAudioUrl() != null) {
                if (list.get(i).getAudioUrl().equals(URL)) {
                    list.get(i).setIsplayerbs(1);
                } else {
                    list.get(i).setIsplayerbs(0);
                }

            } else {
                list.get(i).setIsplayerbs(0);
            }
        }
        {
            mAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_month_audio_record;
    }
}
