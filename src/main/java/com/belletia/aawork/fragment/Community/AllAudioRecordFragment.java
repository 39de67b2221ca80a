/*
 * Shows every audio record of one group in a ListView, fetched in a single request of up to 10000
 * items when the fragment's data is initialised. The group id, avatar and name come from the
 * hosting activity's intent. The adapter shares this fragment's list, so changing entries and
 * calling notifyDataSetChanged redraws the rows. Each record gets isplayerbs 1 when its audio URL
 * equals the one saved under recordplayerurl, and isMonthFirst 1 where a new year-month group
 * starts. onResume and the seek-bar callback reset the playing flags later.
 */
package com.belletia.aawork.fragment.Community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.belletia.aawork.Helper.AudioRecordHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.AllAudioRecordAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.GetGroupAduioRecordInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.service.WindowService;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class AllAudioRecordFragment extends BaseFragment {

    @BindView(R.id.groups)
    ListView xRecyclerView;
    List<GetGroupAduioRecordInfo.ResultBean> list = new ArrayList<>();

    NewGroupPresenter newGroupPresenter;

    private AllAudioRecordAdapter mAdapter;
    /**
     * Only PAGE 1 is ever requested, so records beyond this count are not loaded.
     */
    private int PAGE_SIZE=10000;
    private int PAGE=1;
    private String GroupAvatar = "";
    private String GroupName = "";
    /**
     * Stays 0 when the intent has no NowGroupId extra; it is sent to the server as text.
     */
    private int NowGroupId = 0;
    /**
     * Year-month of the previous record in the loop, as a yyyyMM int; it starts at 0 so the first
     * record always opens a month group.
     */
    private int recordYearMonth = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        GroupAvatar = getActivity().getIntent().getStringExtra("Course_Lecturer_Avater");
        GroupName = getActivity().getIntent().getStringExtra("Course_Lecturer_Name");
        NowGroupId = getActivity().getIntent().getIntExtra("NowGroupId",0);
        mAdapter = new AllAudioRecordAdapter(this,getActivity(), PAGE_SIZE,list,GroupAvatar,GroupName);
        xRecyclerView.setAdapter(mAdapter);
        // The "0" goes in the slot where CurrentMonthAudioRecordFragment sends a picked
        // year-month.
        newGroupPresenter.requestGetAuidoRecordInfo(""+ NowGroupId, "0", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetGroupAduioRecordInfo>() {
            @Override
            public void result(GetGroupAduioRecordInfo getGroupAduioRecordInfo) throws UnsupportedEncodingException {
                if (getGroupAduioRecordInfo.getCode() == 0) {
                    // Appends to the list that the adapter also reads.
                    list.addAll(getGroupAduioRecordInfo.getResult());
                    // Preference name and key are both recordplayerurl; the stored URL is compared
                    // with each record's audio URL below.
                    String URL = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");

                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getAudioUrl() != null) {
                            if (list.get(i).getAudioUrl().equals(URL)) {
                                list.get(i).setIsplayerbs(1);
                                // When the record being played is found, the service of the class
                                // of WindowService's instance is stopped.
                                context.stopService(new Intent(context, WindowService.getInstance().getClass()));

                            } else {
                                list.get(i).setIsplayerbs(0);
                            }

                        } else {
                            list.get(i).setIsplayerbs(0);
                        }


                        // Grouping follows list order as the server returns it. Example: begin
                        // times in 201905, 201905 and 201904 give isMonthFirst values of 1, 0 and
                        // 1.
                        if (recordYearMonth != Integer.parseInt(TimeUtils.timestamp2Date("" + list.get(i).getBeginTime(), "yyyyMM"))) {
                            recordYearMonth = Integer.parseInt(TimeUtils.timestamp2Date("" + list.get(i).getBeginTime(), "yyyyMM"));
                            //首个标签
                            list.get(i).setIsMonthFirst(1);
                        } else if (recordYearMonth == Integer.parseInt(TimeUtils.timestamp2Date("" + list.get(i).getBeginTime(), "yyyyMM"))) {
                            list.get(i).setIsMonthFirst(0);
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                }else if (getGroupAduioRecordInfo.getCode() == 100 || getGroupAduioRecordInfo.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (getGroupAduioRecordInfo.getCode() == -1) {
                    if (getGroupAduioRecordInfo.getExtCode() != null && getGroupAduioRecordInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + getGroupAduioRecordInfo.getExtCode() + ":" + getGroupAduioRecordInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + getGroupAduioRecordInfo.getCode() + ":" + getGroupAduioRecordInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + getGroupAduioRecordInfo.getCode() + ":" + getGroupAduioRecordInfo.getMessage() + "]");
                }
            }
        });
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        //录音
        String URL = SharePreferencesUtils.getPreferenceValue(getActivity(), "recordplayerurl", "recordplayerurl");

        // Reads the saved URL again and re-marks the playing row; isMonthFirst values are left as
        // they were.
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

    //录音
    public void UpdateSeekBarVisibilyList(final int pos, final int visibily) {
        new AudioRecordHelper().UpdateSeekBarVisibilyList(pos, visibily, new AudioRecordHelper.Callback() {
            @Override
            public void UpdateSeekBarVisibilyList(int pos, int visibily) {
                for (int i = 0; i < list.size(); i++) {
                    if (i != pos) {
                        list.get(i).setIsplayerbs(0);
                    } else {
                        list.get(i).setIsplayerbs(1);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public List initPresenters() {
        // Also keeps the presenter in newGroupPresenter, which initData uses for its request.
        List list=new ArrayList();
        newGroupPresenter = new NewGroupPresenter();
        list.add(newGroupPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_audio_record;
    }
}
