/*
 * Second step of creating a motivational plan. initData reads the plan's cover image, name,
 * category, requirement ids and introduction from the launching Intent, then sets defaults for the
 * remaining choices: 21 card days, 0 rest days, a start day of tomorrow and a 06:30–21:00 check-in
 * window. Listeners and the single onClick handler update those choice fields as the user edits
 * the form. The choices include the check-in mode and window, start day, card and rest days, and
 * the challenge amount. onActivityResult records whether the payment notice was accepted, and
 * tv_finish only sends the collected fields through MotivationPlanPersenter once that flag is 1
 * and an amount is entered.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.CreatePlanInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreateMotivationalPlan2Activity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;//标题文字

    /**
     * timepicker sets the start of the custom check-in window and timepicker2 its end; their
     * listeners in initData write startTime and endTime as the wheels move.
     */
    @BindView(R.id.timepicker)
    TimePicker timepicker;
    @BindView(R.id.timepicker2)
    TimePicker timepicker2;
    /**
     * ll_timepicker holds both pickers plus the cancel and finish buttons; it is shown only while
     * a custom window is being chosen.
     */
    @BindView(R.id.ll_timepicker)
    LinearLayout ll_timepicker;
    @BindView(R.id.tv_timepicker_cancel)
    TextView tv_timepicker_cancel;
    @BindView(R.id.tv_timepicker_finish)
    TextView tv_timepicker_finish;
    //打卡时间
    @BindView(R.id.rg_cardtime)
    RadioGroup rg_cardtime;
    /**
     * Checking this button switches clockMode back to 0 and hides the picker panel.
     */
    @BindView(R.id.rb_cardtime_morning)
    RadioButton rb_cardtime_morning;
    /**
     * The label of this button is rewritten with the chosen window when the picker's finish button
     * passes validation.
     */
    @BindView(R.id.rb_cardtime_custom)
    RadioButton rb_cardtime_custom;
    //开始时间
    @BindView(R.id.rg_startday)
    RadioGroup rg_startday;
    /**
     * The texts of both start-day buttons are built in initData from the next-day and day-after
     * millisecond values.
     */
    @BindView(R.id.rb_planstarttime_one)
    RadioButton rb_planstarttime_one;
    @BindView(R.id.rb_planstarttime_two)
    RadioButton rb_planstarttime_two;
    //挑战金额
    @BindView(R.id.et_plan_money)
    EditText et_plan_money;

    //打卡天数
    @BindView(R.id.rl_cardday_21_checked)
    RelativeLayout rl_cardday_21_cehcked;
    /**
     * Each card-day option is a pair: a "checked" RelativeLayout and a "nochecked" TextView, and
     * onClick keeps exactly one of each pair visible.
     */
    @BindView(R.id.tv_cardday_21_nochecked)
    TextView tv_cardday_21_nochecked;
    @BindView(R.id.rl_cardday_70_checked)
    RelativeLayout rl_cardday_70_cehcked;
    @BindView(R.id.tv_cardday_70_nochecked)
    TextView tv_cardday_70_nochecked;
    @BindView(R.id.rl_cardday_100_checked)
    RelativeLayout rl_cardday_100_cehcked;
    @BindView(R.id.tv_cardday_100_nochecked)
    TextView tv_cardday_100_nochecked;
    @BindView(R.id.rl_cardday_365_checked)
    RelativeLayout rl_cardday_365_cehcked;
    @BindView(R.id.tv_cardday_365_nochecked)
    TextView tv_cardday_365_nochecked;

    //休息天数
    @BindView(R.id.rl_nocardday_0_checked)
    RelativeLayout rl_nocardday_0_checked;
    @BindView(R.id.tv_nocardday_0_nochecked)
    TextView tv_nocardday_0_nochecked;
    @BindView(R.id.tv_nocardday_0_checked)
    TextView tv_nocardday_0_checked;
    @BindView(R.id.rl_nocardday_0)
    RelativeLayout rl_nocardday_0;
    @BindView(R.id.rl_nocardday_1_checked)
    RelativeLayout rl_nocardday_1_checked;
    @BindView(R.id.tv_nocardday_1_nochecked)
    TextView tv_nocardday_1_nochecked;
    @BindView(R.id.tv_nocardday_1_checked)
    TextView tv_nocardday_1_checked;
    @BindView(R.id.rl_nocardday_1)
    RelativeLayout rl_nocardday_1;
    @BindView(R.id.rl_nocardday_2_checked)
    RelativeLayout rl_nocardday_2_checked;
    @BindView(R.id.tv_nocardday_2_nochecked)
    TextView tv_nocardday_2_nochecked;
    @BindView(R.id.tv_nocardday_2_checked)
    TextView tv_nocardday_2_checked;
    @BindView(R.id.rl_nocardday_2)
    RelativeLayout rl_nocardday_2;
    @BindView(R.id.rl_nocardday_3_checked)
    RelativeLayout rl_nocardday_3_checked;
    @BindView(R.id.tv_nocardday_3_nochecked)
    TextView tv_nocardday_3_nochecked;
    @BindView(R.id.tv_nocardday_3_checked)
    TextView tv_nocardday_3_checked;
    @BindView(R.id.rl_nocardday_3)
    RelativeLayout rl_nocardday_3;
    @BindView(R.id.rl_nocardday_4_checked)
    RelativeLayout rl_nocardday_4_checked;
    @BindView(R.id.tv_nocardday_4_nochecked)
    TextView tv_nocardday_4_nochecked;
    @BindView(R.id.tv_nocardday_4_checked)
    TextView tv_nocardday_4_checked;
    @BindView(R.id.rl_nocardday_4)
    RelativeLayout rl_nocardday_4;

    /**
     * Switched to the checked image in onActivityResult once the notice screen reports agreement.
     */
    @BindView(R.id.iv_AgreedPay)
    ImageView iv_AgreedPay;

    /**
     * Created in initPresenters and used by the tv_finish case to send the plan.
     */
    MotivationPlanPersenter motivationPlanPersenter;
    /**
     * These strings are copied from Intent extras in initData and passed unchanged to the create
     * request; a missing string extra leaves the field null.
     */
    private String PlanCoverImg = "";
    private String PlanName = "";
    private String PlanCategoryId = "";
    private String PlanIntroduceText = "";
    private String PlanIntroduceImg = "";
    /**
     * Comma-joined form of PlanRequirements built in initData, e.g. [3, 5, 8] becomes "3,5,8"; it
     * starts empty so the join loop can tell the first element.
     */
    private String PlanRequirementss = "";
    private List<Integer> PlanRequirements;

    /**
     * Card days sent as continuousDays; set to 21, 70, 100 or 365 by the card-day clicks, with 21
     * as the default.
     */
    private int PlanCardDay = 0;
    /**
     * Rest days sent as planSpareTimeDay; 0 to 4, and reset to 0 whenever the card-day choice
     * changes so it never exceeds the options then shown.
     */
    private int PlanNoCardDay = 0;
    /**
     * startTime and endTime are millisecond stamps of today's date plus the window's HH:mm, as
     * produced by TimeUtils.getTimeStampFromString.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Millisecond value from TimeUtils.getMillisNextEarlyMorning(1 or 2), sent as the plan's
     * start.
     */
    private long startDay = 0;
    private double planMoney = 0.0;
    /**
     * 0 for the preset window, 1 for a custom window; sent as clockMode.
     */
    private int clockMode = 0;
    /**
     * Stays 0 until onActivityResult copies the returned extra; tv_finish submits only when it is
     * 1, and ll_structions stops opening the notice once it is 1.
     */
    private int isAgreedPay = 0;

    /**
     * Shared Intent slot reused for each screen this Activity launches.
     */
    Intent intent;

    /**
     * Creates the presenter, keeps it in the field for onClick, and returns it in the list handed
     * back to the base class.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        motivationPlanPersenter = new MotivationPlanPersenter();
        list.add(motivationPlanPersenter);
        return list;
    }

    /**
     * Reads the launch extras, sets every default choice, styles the two time pickers, and
     * installs the listeners that keep the choice fields in step with the form.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra keys must match the ones used by the launching screen; getStringExtra yields
        // null for a missing key.
        PlanCoverImg = getIntent().getStringExtra("Plan_CoverImg");
        PlanName = getIntent().getStringExtra("Plan_Name");
        PlanCategoryId = getIntent().getStringExtra("Plan_Type");
        PlanRequirements = getIntent().getIntegerArrayListExtra("Plan_Requirements");
        PlanIntroduceImg = getIntent().getStringExtra("Plan_Introduce_Img");
        PlanIntroduceText = getIntent().getStringExtra("Plan_Introduce_Text");

        // Joins the ids with commas, adding no comma before the first: for [3, 5] the first pass
        // gives "3" and the second gives "3,5".
        for (int i = 0; i < PlanRequirements.size(); i++) {
            if (PlanRequirementss.isEmpty()) {
                PlanRequirementss = PlanRequirementss + String.valueOf(PlanRequirements.get(i));
            } else {
                PlanRequirementss = PlanRequirementss + "," + String.valueOf(PlanRequirements.get(i));
            }
        }

        // The labels show the date each start option stands for, formatted by
        // TimeUtils.getTimeymd2.
        rb_planstarttime_one.setText("明天（" + TimeUtils.getTimeymd2(TimeUtils.getMillisNextEarlyMorning(1)) + "）");
        rb_planstarttime_two.setText("后天（" + TimeUtils.getTimeymd2(TimeUtils.getMillisNextEarlyMorning(2)) + "）");
        // Sets the default start day directly, so a value is present even if the start-day radio
        // group never reports a change.
        startDay = TimeUtils.getMillisNextEarlyMorning(1);

        // The default window is built by appending "06:30" and "21:00" straight after today's
        // yyyy-MM-dd date; the parse pattern "yyyy-MM-ddHH:mm" also has no separator, so both
        // sides must keep that exact shape.
        startTime = TimeUtils.getTimeStampFromString(TimeUtils.getCurrentTime("yyyy-MM-dd") + "06:30", "yyyy-MM-ddHH:mm");
        endTime = TimeUtils.getTimeStampFromString(TimeUtils.getCurrentTime("yyyy-MM-dd") + "21:00", "yyyy-MM-ddHH:mm");
        Log.e("startTime", startTime + "");
        Log.e("endTime", endTime + "");

        // Defaults match the initial card-day selection and the unselected rest-day state.
        PlanCardDay = 21;
        PlanNoCardDay = 0;

        // The 24-hour view and the 06:30 start keep the wheel in step with the default startTime.
        timepicker.setIs24HourView(true);
        timepicker.setCurrentHour(6);
        timepicker.setCurrentMinute(30);
        // FOCUS_BLOCK_DESCENDANTS stops the picker's inner text fields from taking focus, so
        // values change only by scrolling the wheels.
        timepicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        // The listener's start and end arguments are the hour and minute the picker reports, not
        // the window's two ends.
        timepicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int start, int end) {
                String starts = "";
                // Both parts are zero-padded to two digits, so hour 7 and minute 5 become "07:05"
                // and match the HH:mm part of the parse pattern.
                if (start < 10) {
                    starts = "0" + start;
                } else {
                    starts = "" + start;
                }
                String ends = "";
                if (end < 10) {
                    ends = "0" + end;
                } else {
                    ends = "" + end;
                }
                // The new start stamp is again today's date plus the picked time, so only the time
                // of day carries meaning.
                startTime = TimeUtils.getTimeStampFromString(TimeUtils.getCurrentTime("yyyy-MM-dd") + starts + ":" + ends, "yyyy-MM-ddHH:mm");
                Log.e("startTime", startTime + "");
            }
        });

        // The end picker opens at 21:00 to match the default endTime.
        timepicker2.setIs24HourView(true);
        timepicker2.setCurrentHour(21);
        timepicker2.setCurrentMinute(0);
        timepicker2.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        // Same padding and parsing as the start listener, writing endTime instead.
        timepicker2.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int start, int end) {
                String starts = "";
                if (start < 10) {
                    starts = "0" + start;
                } else {
                    starts = "" + start;
                }
                String ends = "";
                if (end < 10) {
                    ends = "0" + end;
                } else {
                    ends = "" + end;
                }
                endTime = TimeUtils.getTimeStampFromString(TimeUtils.getCurrentTime("yyyy-MM-dd") + starts + ":" + ends, "yyyy-MM-ddHH:mm");
                Log.e("endTime", endTime + "");
            }
        });

        // The hour and minute NumberPickers inside a TimePicker have no public id constants, so
        // their ids are looked up by name in the android package.
        Resources systemResources = Resources.getSystem();
        int hourNumberPickerId = systemResources.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = systemResources.getIdentifier("minute", "id", "android");

        // The same two ids are used to find the wheels of both pickers, so both get the same
        // styling.
        NumberPicker hourNumberPickerboys = (NumberPicker) timepicker.findViewById(hourNumberPickerId);
        NumberPicker minuteNumberPickerboys = (NumberPicker) timepicker.findViewById(minuteNumberPickerId);
        // Divider lines are painted white and the numbers black.
        setNumberPickerDivider(hourNumberPickerboys, Color.WHITE);
        setNumberPickerDivider(minuteNumberPickerboys, Color.WHITE);
        setNumberpickerTextColour(hourNumberPickerboys, Color.BLACK);
        setNumberpickerTextColour(minuteNumberPickerboys, Color.BLACK);

        NumberPicker hourNumberPickerboys2 = (NumberPicker) timepicker2.findViewById(hourNumberPickerId);
        NumberPicker minuteNumberPickerboys2 = (NumberPicker) timepicker2.findViewById(minuteNumberPickerId);
        setNumberPickerDivider(hourNumberPickerboys2, Color.WHITE);
        setNumberPickerDivider(minuteNumberPickerboys2, Color.WHITE);
        setNumberpickerTextColour(hourNumberPickerboys2, Color.BLACK);
        setNumberpickerTextColour(minuteNumberPickerboys2, Color.BLACK);

        // Keeps clockMode and the picker panel's visibility in step with the check-in mode radio
        // buttons.
        rg_cardtime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_cardtime_morning:
                        ll_timepicker.setVisibility(View.GONE);
                        clockMode = 0;
                        break;

                    case R.id.rb_cardtime_custom:
                        ll_timepicker.setVisibility(View.VISIBLE);
                        clockMode = 1;
                        break;
                }
            }
        });

        // Replaces startDay with the next-day or day-after value whenever the other start button
        // is checked.
        rg_startday.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_planstarttime_one:
                        startDay = TimeUtils.getMillisNextEarlyMorning(1);
                        break;

                    case R.id.rb_planstarttime_two:
                        startDay = TimeUtils.getMillisNextEarlyMorning(2);
                        break;
                }
            }
        });

        // Keeps the challenge amount a whole number from 1 to 1000: beforeTextChanged saves a
        // three-character value, onTextChanged rejects bad text, and afterTextChanged clears zero.
        et_plan_money.addTextChangedListener(new TextWatcher() {
            // Last three-character amount seen before an edit, used to restore the field when a
            // fourth digit is typed.
            private String outStr = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String str = s.toString();
                // Only three-character values of 10 or more are saved, e.g. "250" is kept before
                // the user types a fourth digit.
                if(str.length() == 3){
                    int inputNum = Integer.parseInt(str);
                    if (inputNum >= 10) {
                        outStr = str;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is let through so the user can delete the whole amount.
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                } else {
                    // Accepts 0 to 1000. Anything with a leading zero or a non-digit does not
                    // match and only shows the toast. Zero
                    // matches here and is cleared in afterTextChanged.
                    Pattern p = Pattern.compile("^(1000|[1-9]\\d{1,2}|\\d)$");
                    Matcher m = p.matcher(str);
                    // Text that fails the pattern only gets a toast when it is three characters or
                    // shorter, e.g. "05"; longer text such as "2503" is replaced by the saved
                    // "250" with the cursor at its end. The restored text matches the pattern, so
                    // the setText call, which runs this watcher again, does not repeat the
                    // restore.
                    if (!m.find() && !"".equals(str)) {
                        if(str.length() > 3){
                            //不符合规定则显示原来的内容
                            et_plan_money.setText(outStr);
                            //设置光标在最后
                            et_plan_money.setSelection(outStr.length());
                        }
                        ToastUtils.showToast("请输入范围在1-1000之间的整数");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged has possibly restored the text, so it checks the final
                // content.
                String str = editable.toString();
                if (TextUtils.isEmpty(str)) {
                } else {
                    // A value of 0, e.g. "0", passes the pattern but is cleared here, and the
                    // toast is shown.
                    int inputNum = Integer.parseInt(str);
                    if (inputNum <= 0) {
                        et_plan_money.setText("");
                        ToastUtils.showToast("请输入范围在1-1000之间的整数");
                    }
                }
            }
        });
    }

    /**
     * Replaces the picker's private mSelectionDivider drawable through reflection with a plain
     * color; if the field is absent or cannot be set, the error is logged and the picker keeps its
     * own divider.
     */
    private void setNumberPickerDivider(NumberPicker picker, int color) {
        try {
            java.lang.reflect.Field pf = NumberPicker.class.getDeclaredField("mSelectionDivider");
            pf.setAccessible(true);
            ColorDrawable colorDrawable = new ColorDrawable(color);
            pf.set(picker, colorDrawable);
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            Log.w("setNumberPickerTxtClr", e);
        }
    }

    /**
     * Colors both how a NumberPicker draws its numbers and the text of each child view. The
     * private mSelectorWheelPaint draws the scrolling values, each child is cast to EditText and
     * colored, and invalidate forces a redraw with the new color. Reflection failures are logged
     * at info level and that child is skipped.
     */
    private void setNumberpickerTextColour(NumberPicker numberPicker, int color) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            try {
                Field selectorWheelPaintField = numberPicker.getClass()
                        .getDeclaredField("mSelectorWheelPaint");
                selectorWheelPaintField.setAccessible(true);
                ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                ((EditText) child).setTextColor(color);
                numberPicker.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                Log.i("setNumberPickerTxtClr", "set_numberpicker_text_colour: " + e);
            }
        }
    }

    /**
     * Gives the picker a fixed width in dp, converted to pixels by DimenUtils.dp2px, with a height
     * of -2, which is LayoutParams.WRAP_CONTENT, and no margins.
     */
    private static void setPickerSize(NumberPicker numberPicker, int width, Context context) {
        int w = DimenUtils.dp2px(width);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(w, -2);
        scrollParams.setMargins(0, 0, 0, 0);
        numberPicker.setLayoutParams(scrollParams);
    }

    /**
     * Makes the status bar transparent, then lets StatusBarUtils adjust the first child of the
     * content frame, which is the root of this Activity's layout, before setting the title.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("发起励志计划");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_motivational_plan2;
    }

    /**
     * A single handler serves every listed id; each case either changes visibility or updates the
     * choice fields read by the tv_finish case.
     */
    @OnClick({R.id.rl_cardday_21, R.id.rb_cardtime_custom, R.id.tv_finish, R.id.rl_cardday_70,
            R.id.rl_cardday_100, R.id.rl_cardday_365, R.id.rl_nocardday_0, R.id.rl_nocardday_1,
            R.id.rl_nocardday_2, R.id.rl_nocardday_3, R.id.rl_nocardday_4, R.id.tv_timepicker_cancel,
            R.id.tv_timepicker_finish, R.id.ll_structions, R.id.toolbar_message, R.id.ll_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the toolbar message button and the back button simply close the screen.
            case R.id.toolbar_message:
            case R.id.ll_title_back:
                finish();
                break;
            // Opens the notice screen with request code 108 only while the notice is not yet
            // accepted; once it is, a click does nothing. The outcome arrives in onActivityResult.
            case R.id.ll_structions:
                if(isAgreedPay == 1){
                }else {
                    intent = new Intent(CreateMotivationalPlan2Activity.this, MotivationalGoldInstructionsActivity.class);
                    startActivityForResult(intent, 108);
                }
                break;
            // Clicking the custom button shows the panel even when it is already checked, because
            // the radio group's checked-change listener does not fire again for the same button.
            case R.id.rb_cardtime_custom:
                ll_timepicker.setVisibility(View.VISIBLE);
                break;
            // Cancel only hides the panel; startTime and endTime keep whatever the wheel listeners
            // last wrote, while the button label is left unchanged.
            case R.id.tv_timepicker_cancel:
                ll_timepicker.setVisibility(View.GONE);
                break;
            // Hours are compared first, then minutes for equal hours: 08:30 to 08:15 is rejected,
            // while 08:30 to 08:30 or 09:00 to 08:45 hours-ahead cases are judged by hour alone.
            // An end equal to the start is allowed.
            case R.id.tv_timepicker_finish:
                if (timepicker2.getCurrentHour() > timepicker.getCurrentHour() || ((timepicker2.getCurrentHour() == timepicker.getCurrentHour()) && timepicker2.getCurrentMinute() >= timepicker.getCurrentMinute())) {
                    ll_timepicker.setVisibility(View.GONE);
                    // The label shows the window from the stamps the listeners wrote, formatted by
                    // TimeUtils.getTimeHm.
                    rb_cardtime_custom.setText("自定义（" + TimeUtils.getTimeHm(startTime) + "~" + TimeUtils.getTimeHm(endTime) + "）");
                } else {
                    ToastUtils.showToast("结束时间不可小于开始时间");
                }
                break;
            case R.id.rl_cardday_21:
                rl_cardday_21_cehcked.setVisibility(View.VISIBLE);
                tv_cardday_21_nochecked.setVisibility(View.GONE);
                rl_cardday_70_cehcked.setVisibility(View.GONE);
                tv_cardday_70_nochecked.setVisibility(View.VISIBLE);
                rl_cardday_100_cehcked.setVisibility(View.GONE);
                tv_cardday_100_nochecked.setVisibility(View.VISIBLE);
                rl_cardday_365_cehcked.setVisibility(View.GONE);
                tv_cardday_365_nochecked.setVisibility(View.VISIBLE);

                // With 21 days only rest options 0 to 2 are offered, so options 3 and 4 are
                // hidden. The rest selection resets to 0 in the view, and PlanNoCardDay is reset
                // to 0 to match.
                rl_nocardday_3.setVisibility(View.GONE);
                rl_nocardday_4.setVisibility(View.GONE);

                // The labels are reset to plain day counts because the 365-day case changes them
                // to per-month texts.
                tv_nocardday_0_checked.setText("0天");
                tv_nocardday_0_nochecked.setText("0天");
                tv_nocardday_1_checked.setText("1天");
                tv_nocardday_1_nochecked.setText("1天");
                tv_nocardday_2_checked.setText("2天");
                tv_nocardday_2_nochecked.setText("2天");

                rl_nocardday_0_checked.setVisibility(View.VISIBLE);
                tv_nocardday_0_nochecked.setVisibility(View.GONE);
                rl_nocardday_1_checked.setVisibility(View.GONE);
                tv_nocardday_1_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_2_checked.setVisibility(View.GONE);
                tv_nocardday_2_nochecked.setVisibility(View.VISIBLE);

                PlanCardDay = 21;
                PlanNoCardDay = 0;
                break;
            // With 70 days, rest options 0 to 3 are offered and option 4 is hidden; the rest
            // selection goes back to 0 in both the view and PlanNoCardDay.
            case R.id.rl_cardday_70:
                rl_cardday_21_cehcked.setVisibility(View.GONE);
                tv_cardday_21_nochecked.setVisibility(View.VISIBLE);
                rl_cardday_70_cehcked.setVisibility(View.VISIBLE);
                tv_cardday_70_nochecked.setVisibility(View.GONE);
                rl_cardday_100_cehcked.setVisibility(View.GONE);
                tv_cardday_100_nochecked.setVisibility(View.VISIBLE);
                rl_cardday_365_cehcked.setVisibility(View.GONE);
                tv_cardday_365_nochecked.setVisibility(View.VISIBLE);

                rl_nocardday_3.setVisibility(View.VISIBLE);
                rl_nocardday_4.setVisibility(View.GONE);

                tv_nocardday_0_checked.setText("0天");
                tv_nocardday_0_nochecked.setText("0天");
                tv_nocardday_1_checked.setText("1天");
                tv_nocardday_1_nochecked.setText("1天");
                tv_nocardday_2_checked.setText("2天");
                tv_nocardday_2_nochecked.setText("2天");

                rl_nocardday_0_checked.setVisibility(View.VISIBLE);
                tv_nocardday_0_nochecked.setVisibility(View.GONE);
                rl_nocardday_1_checked.setVisibility(View.GONE);
                tv_nocardday_1_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_2_checked.setVisibility(View.GONE);
                tv_nocardday_2_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_3_checked.setVisibility(View.GONE);
                tv_nocardday_3_nochecked.setVisibility(View.VISIBLE);

                PlanCardDay = 70;
                PlanNoCardDay = 0;
                break;
            // With 100 days, all five rest options 0 to 4 are shown, and the selection again
            // resets to 0.
            case R.id.rl_cardday_100:
                rl_cardday_21_cehcked.setVisibility(View.GONE);
                tv_cardday_21_nochecked.setVisibility(View.VISIBLE);
                rl_cardday_70_cehcked.setVisibility(View.GONE);
                tv_cardday_70_nochecked.setVisibility(View.VISIBLE);
                rl_cardday_100_cehcked.setVisibility(View.VISIBLE);
                tv_cardday_100_nochecked.setVisibility(View.GONE);
                rl_cardday_365_cehcked.setVisibility(View.GONE);
                tv_cardday_365_nochecked.setVisibility(View.VISIBLE);

                rl_nocardday_3.setVisibility(View.VISIBLE);
                rl_nocardday_4.setVisibility(View.VISIBLE);

                tv_nocardday_0_checked.setText("0天");
                tv_nocardday_0_nochecked.setText("0天");
                tv_nocardday_1_checked.setText("1天");
                tv_nocardday_1_nochecked.setText("1天");
                tv_nocardday_2_checked.setText("2天");
                tv_nocardday_2_nochecked.setText("2天");

                rl_nocardday_0_checked.setVisibility(View.VISIBLE);
                tv_nocardday_0_nochecked.setVisibility(View.GONE);
                rl_nocardday_1_checked.setVisibility(View.GONE);
                tv_nocardday_1_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_2_checked.setVisibility(View.GONE);
                tv_nocardday_2_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_3_checked.setVisibility(View.GONE);
                tv_nocardday_3_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_4_checked.setVisibility(View.GONE);
                tv_nocardday_4_nochecked.setVisibility(View.VISIBLE);

                PlanCardDay = 100;
                PlanNoCardDay = 0;
                break;
            // With 365 days, the rest options read as days per month and only 0 to 2 are offered.
            case R.id.rl_cardday_365:
                rl_cardday_21_cehcked.setVisibility(View.GONE);
                tv_cardday_21_nochecked.setVisibility(View.VISIBLE);
                rl_cardday_70_cehcked.setVisibility(View.GONE);
                tv_cardday_70_nochecked.setVisibility(View.VISIBLE);
                rl_cardday_100_cehcked.setVisibility(View.GONE);
                tv_cardday_100_nochecked.setVisibility(View.VISIBLE);
                rl_cardday_365_cehcked.setVisibility(View.VISIBLE);
                tv_cardday_365_nochecked.setVisibility(View.GONE);

                tv_nocardday_0_checked.setText("0天/月");
                tv_nocardday_0_nochecked.setText("0天/月");
                tv_nocardday_1_checked.setText("1天/月");
                tv_nocardday_1_nochecked.setText("1天/月");
                tv_nocardday_2_checked.setText("2天/月");
                tv_nocardday_2_nochecked.setText("2天/月");

                rl_nocardday_3.setVisibility(View.GONE);
                rl_nocardday_4.setVisibility(View.GONE);

                rl_nocardday_0_checked.setVisibility(View.VISIBLE);
                tv_nocardday_0_nochecked.setVisibility(View.GONE);
                rl_nocardday_1_checked.setVisibility(View.GONE);
                tv_nocardday_1_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_2_checked.setVisibility(View.GONE);
                tv_nocardday_2_nochecked.setVisibility(View.VISIBLE);

                PlanCardDay = 365;
                PlanNoCardDay = 0;
                break;
            // Each rest-day case sets all five pairs, including hidden options, so exactly one
            // option appears selected no matter which was chosen before.
            case R.id.rl_nocardday_0:
                rl_nocardday_0_checked.setVisibility(View.VISIBLE);
                tv_nocardday_0_nochecked.setVisibility(View.GONE);
                rl_nocardday_1_checked.setVisibility(View.GONE);
                tv_nocardday_1_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_2_checked.setVisibility(View.GONE);
                tv_nocardday_2_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_3_checked.setVisibility(View.GONE);
                tv_nocardday_3_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_4_checked.setVisibility(View.GONE);
                tv_nocardday_4_nochecked.setVisibility(View.VISIBLE);

                PlanNoCardDay = 0;
                break;
            case R.id.rl_nocardday_1:
                rl_nocardday_0_checked.setVisibility(View.GONE);
                tv_nocardday_0_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_1_checked.setVisibility(View.VISIBLE);
                tv_nocardday_1_nochecked.setVisibility(View.GONE);
                rl_nocardday_2_checked.setVisibility(View.GONE);
                tv_nocardday_2_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_3_checked.setVisibility(View.GONE);
                tv_nocardday_3_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_4_checked.setVisibility(View.GONE);
                tv_nocardday_4_nochecked.setVisibility(View.VISIBLE);

                PlanNoCardDay = 1;
                break;
            case R.id.rl_nocardday_2:
                rl_nocardday_0_checked.setVisibility(View.GONE);
                tv_nocardday_0_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_1_checked.setVisibility(View.GONE);
                tv_nocardday_1_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_2_checked.setVisibility(View.VISIBLE);
                tv_nocardday_2_nochecked.setVisibility(View.GONE);
                rl_nocardday_3_checked.setVisibility(View.GONE);
                tv_nocardday_3_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_4_checked.setVisibility(View.GONE);
                tv_nocardday_4_nochecked.setVisibility(View.VISIBLE);

                PlanNoCardDay = 2;
                break;
            case R.id.rl_nocardday_3:
                rl_nocardday_0_checked.setVisibility(View.GONE);
                tv_nocardday_0_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_1_checked.setVisibility(View.GONE);
                tv_nocardday_1_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_2_checked.setVisibility(View.GONE);
                tv_nocardday_2_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_3_checked.setVisibility(View.VISIBLE);
                tv_nocardday_3_nochecked.setVisibility(View.GONE);
                rl_nocardday_4_checked.setVisibility(View.GONE);
                tv_nocardday_4_nochecked.setVisibility(View.VISIBLE);

                PlanNoCardDay = 3;
                break;
            case R.id.rl_nocardday_4:
                rl_nocardday_0_checked.setVisibility(View.GONE);
                tv_nocardday_0_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_1_checked.setVisibility(View.GONE);
                tv_nocardday_1_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_2_checked.setVisibility(View.GONE);
                tv_nocardday_2_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_3_checked.setVisibility(View.GONE);
                tv_nocardday_3_nochecked.setVisibility(View.VISIBLE);
                rl_nocardday_4_checked.setVisibility(View.VISIBLE);
                tv_nocardday_4_nochecked.setVisibility(View.GONE);

                PlanNoCardDay = 4;
                break;
            // The amount is checked only for being blank here, since the text watcher already
            // limits its form; agreement to the payment notice is checked next.
            case R.id.tv_finish:
                if(et_plan_money.getText().toString().trim().isEmpty()){
                    ToastUtils.showToast("请输入挑战金额");
                }else {
                    if (isAgreedPay == 1) {
                        // The arguments are positional and must follow the parameter order of
                        // requestCreateMotivationalPlanInfo. The amount is sent as the trimmed
                        // field text, while day counts and clockMode are turned into strings.
                        // startDay, startTime and endTime are sent as longs, and the remaining
                        // values are fixed literals.
                        motivationPlanPersenter.requestCreateMotivationalPlanInfo(
                                PlanCategoryId,//String planCategoryId,
                                PlanName,//String motivationalPlanName,
                                "",//String pingtuImages,
                                "0",//String planSource,
                                "1",//String immediateStart,
                                "0",//String married,
                                et_plan_money.getText().toString().trim(),//String planMoney,
                                PlanIntroduceImg,//String planDescribeImages,
                                "0",//String coupleOrSinglePlanType,
                                "",//String remindContent,
                                PlanCardDay+"",//String continuousDays,
                                clockMode + "",//String clockMode,
                                "1",//String clockExercitationDayNum,
                                "0",//String clockRestDayNum,
                                PlanNoCardDay+"", //String planSpareTimeDay,
                                "0",// String planSuantongRestNum,
                                PlanCoverImg,//String coverImage,
                                PlanIntroduceText,//String planDescribeInformation,
                                startDay, //long startTime,
                                "",//String signPartnerId,
                                "0",
                                "0",
                                PlanRequirementss,
                                startTime,
                                endTime,
                                new BaseModel.OnResult<CreatePlanInfo>() {
                                    // Code 0 with a result opens the plan home page; 100 or 901
                                    // sends the user to login. For -1, the extended code and
                                    // description are shown when both are present, otherwise the
                                    // code and message, which are also shown for any other code.
                                    @Override
                                    public void result(CreatePlanInfo createPlanResult) {
                                        if (createPlanResult.getCode() == 0 && createPlanResult.getResult() != null) {
                                            intent = new Intent(CreateMotivationalPlan2Activity.this, MotivationalPlanHomePageActivity.class);
                                            startActivity(intent);
                                        } else if (createPlanResult.getCode() == 100 || createPlanResult.getCode() == 901) {
                                            Intent testIntent = new Intent(context, LoginActivity.class);
                                            startActivity(testIntent);
                                        } else if (createPlanResult.getCode() == -1) {
                                            if (createPlanResult.getExtCode() != null && createPlanResult.getExtDesc() != null) {
                                                ToastUtils.showToast("错误:[" + createPlanResult.getExtCode() + ":" + createPlanResult.getExtDesc() + "]");
                                            } else {
                                                ToastUtils.showToast("错误:[" + createPlanResult.getCode() + ":" + createPlanResult.getMessage() + "]");
                                            }
                                        } else {
                                            ToastUtils.showToast("错误:[" + createPlanResult.getCode() + ":" + createPlanResult.getMessage() + "]");
                                        }
                                    }
                                }
                        );
                    } else {
                        // Reached when the amount is filled in but the notice has not been
                        // accepted.
                        ToastUtils.showToast("请仔细阅读并同意付费须知");
                    }
                }
                break;
        }
    }

    /**
     * Marks the notice as accepted when the notice screen finishes with result code 108. The check
     * is on resultCode, not requestCode, and the checkbox image is set before isAgreedPay takes
     * the returned extra, which is 0 when the extra is absent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 108) {
            iv_AgreedPay.setImageResource(R.mipmap.checkbox_checked);
            isAgreedPay = data.getIntExtra("CreatePlanAgreedPay", 0);
        }
    }
}
