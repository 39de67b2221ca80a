/*
 * A screen with a back row and two rows that each open another activity, all handled by one
 * onClick. It loads no data and uses no presenters.
 */
package com.belletia.aawork.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.CapitalDynamic.CapitalDynamicMessageActivity;
import com.belletia.aawork.activity.buddy.NewBuddyActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre behind the Home tab's message button: friend requests and the capital-circle
 * dynamic messages.
 */
public class MessageCenterActivity extends BaseActivity {

    /**
     * Returns a new empty list, meaning this screen has no presenters.
     */
    @Override
    public List initPresenters() {
        return new ArrayList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
    }

    /**
     * Left empty because the rows are fixed in the layout and nothing is fetched.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.ll_title_back, R.id.ll_message_center_friend_apply, R.id.ll_message_center_dynamic})
    public void onClick(View view) {
        // Ids not listed do nothing. The two navigation cases keep this activity on the back
        // stack, while the back row finishes it.
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_message_center_friend_apply:
                startActivity(new Intent(MessageCenterActivity.this, NewBuddyActivity.class));
                break;
            case R.id.ll_message_center_dynamic:
                startActivity(new Intent(MessageCenterActivity.this, CapitalDynamicMessageActivity.class));
                break;
        }
    }
}
