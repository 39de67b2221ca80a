/*
 * Lists the user's own plans and lets each one be deleted after SMS verification. onBindViewHolder
 * fills a row with avatar, title, check-in count and a status icon. A row tap opens
 * MotivationalPlanDetailActivity, and the delete label opens a dialog built by
 * CreateDeletePlanDialog, which requests a code through RegisterPresenter and, once a code is
 * entered, asks MotivationPlanPersenter to delete the plan, removing the row and setting an
 * activity result on success. The adapter registers with the ValidNumTimerManager singleton when
 * built; each tick reaches timeChanged, which posts a message so the handler can rewrite the code
 * button's label and re-enable it when the count ends. mTimeCount and the dialog fields are the
 * state shared by the dialog, the timer callback and the handler.
 */
package com.belletia.aawork.adapter.MotivationalPlan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.MotivationalPlan.MotivationalPlanDetailActivity;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.fragment.MotivationalPlan.MyPlanFragment;
import com.belletia.aawork.manage.ValidNumTimerManager;
import com.belletia.aawork.manage.WeakRefrenceHandler;
import com.belletia.aawork.mvp.Entity.GetMyRelatedPlanInfo;
import com.belletia.aawork.mvp.Entity.NewDeletePlanInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class MyPlanAdapter extends PageLoadRecycleAdapter<MyPlanAdapter.GroupViewHolder> implements ValidNumTimerManager.TimerObserver {
    //  用来跳转的 activty, 和上下文
    private Activity mContext;
    // 显示的数据
    private List<GetMyRelatedPlanInfo.ResultBean> data;
    /**
     * Holds the most recently built delete dialog. Each call to CreateDeletePlanDialog replaces
     * it, and dismissmDeletePlanDialog acts on whichever one it holds.
     */
    Dialog mDeletePlanDialog;

    /**
     * The send-code button of the latest dialog. It stays null until a dialog is built, and the
     * handler checks for that before touching it.
     */
    TextView dialog_tv_getcode;
    private MyPlanFragment fragment;

    public MyPlanAdapter(Activity context,MyPlanFragment fragment, int pageSize, List<GetMyRelatedPlanInfo.ResultBean> data) {
        super(pageSize);
        this.mContext = context;
        this.data = data;
        this.fragment = fragment;
        // Registration happens in the constructor, so each adapter instance receives timer ticks
        // from then on, whether or not a dialog is open.
        ValidNumTimerManager.getInstance().registObserver(this);
    }


    /**
     * Holds the last second count passed to timeChanged. The handler reads it when the message is
     * handled, not when it was posted.
     */
    private int mTimeCount;

    /**
     * These are the message codes for the handler: one redraws the countdown label and the other
     * restores the button.
     */
    private static final int HAND_REFRESH_BUTTON = 8193;
    private static final int HAND_SEND_COMPLETED = 8194;

    private WeakRefrenceHandler<MyPlanAdapter> mHandler = new WeakRefrenceHandler<MyPlanAdapter>(this) {
        @Override
        protected void handleMessage(MyPlanAdapter reference, Message msg) {

            // Ticks can arrive before any dialog exists, so messages are dropped while the button
            // view is still null.
            if (dialog_tv_getcode==null){
                return;
            }
            Log.e("dialog_tv_getcode", "dialog_tv_getcode12");

            switch (msg.what) {
                case HAND_REFRESH_BUTTON:
                    // Shows the remaining seconds followed by the resend suffix; for example, 42
                    // becomes "42s重发".
                    reference.dialog_tv_getcode.setText(mTimeCount + "s重发");
                    break;

                case HAND_SEND_COMPLETED:
                    // When the count reaches zero, the button gets the resend label back and
                    // becomes clickable again.
                    reference.buttonChangeNomal("重新发送");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Disables the button while the countdown runs. The label itself is set by the handler on the
     * next tick.
     */
    private void buttonChangeTimer() {
        dialog_tv_getcode.setClickable(false);
        dialog_tv_getcode.setFocusable(false);

    }

    /**
     * Puts the given label back and makes the button clickable and focusable again.
     */
    private void buttonChangeNomal(String title_button) {
        dialog_tv_getcode.setText(title_button);
        dialog_tv_getcode.setFocusable(true);
        dialog_tv_getcode.setClickable(true);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_myplan, parent, false));
    }

    /**
     * 普通的 ViewHolder
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private SimpleDraweeView item_sdv_myplan_avatar;
        private TextView item_tv_myplan_name;
        private TextView item_tv_myplan_cardcount;
        private ImageView item_iv_myplan_status;
        private LinearLayout item_ll_item;
        private TextView item_tv_delete;


        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_ll_item = (LinearLayout) itemView.findViewById(R.id.item_ll_item);
            item_sdv_myplan_avatar = (SimpleDraweeView) itemView.findViewById(R.id.item_sdv_myplan_avatar);
            item_tv_myplan_name = (TextView) itemView.findViewById(R.id.item_tv_myplan_name);
            item_tv_myplan_cardcount = (TextView) itemView.findViewById(R.id.item_tv_myplan_cardcount);
            item_iv_myplan_status = (ImageView) itemView.findViewById(R.id.item_iv_myplan_status);
            item_tv_delete = (TextView) itemView.findViewById(R.id.item_tv_delete);

        }

    }

    @Override
    public void changeToNextPage(int position) {

    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only the first image is used. With none, the view is cleared so a recycled row does not
        // show an old avatar.
        if (data.get(position).getImages() != null && data.get(position).getImages().size() > 0) {
            FrescoUtils.loadUrl(holder.item_sdv_myplan_avatar, data.get(position).getImages().get(0));
        } else {
            holder.item_sdv_myplan_avatar.setImageURI((Uri) null);
        }
        // Status values 0, 1 and 2 pick the waiting, ongoing and finished icons. Any other value
        // sets nothing, so the view keeps whatever icon it had.
        if (data.get(position).getPlanStatus() == 0) {
            holder.item_iv_myplan_status.setImageResource(R.mipmap.plan_waiting);
        } else if (data.get(position).getPlanStatus() == 1) {
            holder.item_iv_myplan_status.setImageResource(R.mipmap.plan_ongoing);
        } else if (data.get(position).getPlanStatus() == 2) {
            holder.item_iv_myplan_status.setImageResource(R.mipmap.plan_finish);
        }

        holder.item_tv_myplan_name.setText(data.get(position).getTitle());
        holder.item_tv_myplan_cardcount.setText(data.get(position).getClockCount() + "人打卡");
        // Both listeners read the bean at the position captured during this bind.
        holder.item_tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateDeletePlanDialog(position);

            }
        });
        holder.item_ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, MotivationalPlanDetailActivity.class);
                mIntent.putExtra("Plan_Id", data.get(position).getId());
                mContext.startActivity(mIntent);
            }
        });

    }


    /**
     * Each call inflates a new dialog and points mDeletePlanDialog and dialog_tv_getcode at it.
     * pos is the index in data of the plan to delete, and the confirm handler keeps using it
     * later.
     */
    public void CreateDeletePlanDialog(int pos) {
        final int pos2 = pos;

        mDeletePlanDialog = new Dialog(mContext, R.style.NotFloatTransparentDialogStyle);
        Window window = mDeletePlanDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();

        // The window is fixed at 285 by 267 dp, converted to pixels so it keeps the same size
        // across screen densities.
        lp.width = DimenUtils.dp2px(285);
        lp.height = DimenUtils.dp2px(267);
        window.setAttributes(lp);

        View view_del = View.inflate(mContext, R.layout.dialog_delete_plan, null);


        TextView dialog_tv_hint = (TextView) view_del.findViewById(R.id.dialog_tv_hint);
        final EditText dialog_et_code = (EditText) view_del.findViewById(R.id.dialog_et_code);
        dialog_tv_getcode = (TextView) view_del.findViewById(R.id.dialog_tv_getcode);


        final String userMobile = UserConfigManage.getInstance().getUserMobile();
        // With at least 11 characters the number is masked: the first three characters and
        // everything from index 7 on stay visible, so "12345678901" shows as "123****8901". A
        // shorter number is shown in full.
        if (userMobile.length() >= 11) {
            dialog_tv_hint.setText("当前为付费励志计划，删除则不退还励志币，为" +
                    userMobile.substring(0, 3) + "****" + userMobile.substring(7) + "发送短信获取验证码删除计划");
        } else {
            dialog_tv_hint.setText("当前为付费励志计划，删除则不退还励志币，为" +
                    UserConfigManage.getInstance().getUserMobile() + "发送短信获取验证码删除计划");
        }

        dialog_tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request sends the number prefixed with "86-" along with the fixed arguments
                // "3" and "0". The countdown starts only when the server answers with code 0.
                new RegisterPresenter().requestGetCodeInfo("86" + "-" + userMobile, "3", "0", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo result) {
                        if (result.getCode() == 0) {
                            // The button is made unclickable before the timer starts, so it does
                            // not react to taps during the countdown.
                            buttonChangeTimer();
                            Log.e("dialog_tv_getcode", "dialog_tv_getcode1");
                            ValidNumTimerManager.getInstance().startTimer();
                        } else if (result.getCode() == -1) {
                            if (result.getExtCode() != null && result.getExtDesc() != null) {
                                ToastUtils.showToast("错误:" + "[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:" + "[" + result.getCode() + ":" + result.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:" + "[" + result.getCode() + ":" + result.getMessage() + "]");
                        }
                    }
                });
            }
        });


        //确定
        view_del.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank or whitespace-only code is rejected locally. The text actually sent to
                // the server is the untrimmed input.
                if (dialog_et_code.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast("请输入验证码");
                } else {
                    // The plan id is sent as a string together with the typed code.
                    new MotivationPlanPersenter().requestGetDeletePlanInfo(data.get(pos2).getId() + "", dialog_et_code.getText().toString(), new BaseModel.OnResult<NewDeletePlanInfo>() {
                        @Override
                        public void result(NewDeletePlanInfo result) throws UnsupportedEncodingException {

                            // Success requires both code 0 and a non-null result.
                            if (result.getCode() == 0 && result.getResult() != null) {
                                dismissmDeletePlanDialog();
                                ToastUtils.showToast("退出成功");
                                // The bean is removed by the index captured when the dialog was
                                // opened, and then the whole list is redrawn.
                                data.remove(pos2);
                                notifyDataSetChanged();

                                // Result code 109 with resultisrefresh = 1 is set on the hosting
                                // activity and is delivered to whichever activity started it, once
                                // it finishes.
                                Intent intent = new Intent();
                                intent.putExtra("resultisrefresh", 1);
                                mContext.setResult(109, intent);

                            } else if (result.getCode() == 100 || result.getCode() == 901) {
                                // Codes 100 and 901 send the user to LoginActivity, and the dialog
                                // is left open.
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            } else if (result.getCode() == -1) {
                                if (result.getExtCode() != null && result.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:" + "[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:" + "[" + result.getCode() + ":" + result.getMessage() + "]");
                                }

                            } else {
                                ToastUtils.showToast("错误:" + "[" + result.getCode() + ":" + result.getMessage() + "]");
                            }

                        }
                    });
                }
            }
        });

        //关闭
        view_del.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and the close icon both only dismiss the dialog; nothing is sent to the
                // server.
                dismissmDeletePlanDialog();

            }
        });

        view_del.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmDeletePlanDialog();

            }
        });

        mDeletePlanDialog.setContentView(view_del);

        if (!mDeletePlanDialog.isShowing()) {
            mDeletePlanDialog.show();
        }

    }

    public void dismissmDeletePlanDialog() {
        // Does nothing when no dialog has been built yet or the dialog is already closed.
        if (mDeletePlanDialog != null && mDeletePlanDialog.isShowing()) {
            mDeletePlanDialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }

    }

    @Override
    public void timeChanged(int second) {
        // Called by ValidNumTimerManager for each tick. The view work is handed to mHandler
        // instead of being done here, and any value of zero or below ends the countdown.
        mTimeCount = second;
        if (mTimeCount <= 0) {
            mHandler.sendEmptyMessage(HAND_SEND_COMPLETED);
        } else {
            mHandler.sendEmptyMessage(HAND_REFRESH_BUTTON);
        }
    }


}
