/*
 * Connects the widgets of one inflated layout to the fields of a FanxueEnd2Activity, sends clicks
 * on eight of them to its onClickb method, and later undoes all of this. The constructor looks up
 * each widget in the given root view and checks its type. It stores each widget in the matching
 * target field. For each clickable widget it also keeps the widget in a private field and attaches
 * a debounced click listener. unbind nulls every target field, detaches each of those listeners
 * and drops the target reference, so the calls must come in that order: construct once the layout
 * is in place, then unbind once.
 */
package com.belletia.aawork.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T is bounded by FanxueEnd2Activity, so the same binding can fill the fields declared in
 * FanxueEnd2Activity on any subclass passed as target.
 */
public class FanxueEnd2Activity_ViewBinding<T extends FanxueEnd2Activity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses its null state to detect a second
   * call.
   */
  protected T target;

  /**
   * This and the next seven fields hold the clickable widgets so unbind can remove their
   * listeners; three of them (back, message, share) have no field on the activity, so these are
   * the only references kept to them.
   */
  private View view2131296386;

  private View view2131298283;

  private View view2131297098;

  private View view2131297096;

  private View view2131297101;

  private View view2131297034;

  private View view2131297265;

  private View view2131297895;

  /**
   * Touches views and sets listeners, so it must run on the main thread, and source must already
   * contain every id looked up below, because each lookup is required rather than optional.
   */
  @UiThread
  public FanxueEnd2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable widget; it is reassigned before each use, so it
    // never carries a widget from one block into the next.
    View view;
    // findRequiredViewAsType throws, with this description string in its message, when the id is
    // absent or the view has another type, so removing or retyping any of these widgets fails at
    // bind time rather than later as a null field. Ids and field names do not always match: this
    // id tv_title_name fills tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mappBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mappBarLayout'", AppBarLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_fanxue_end, "field 'mBanner'", BGABanner.class);
    target.sdv_fanxue_end_head = Utils.findRequiredViewAsType(source, R.id.sdv_fanxue_end, "field 'sdv_fanxue_end_head'", SimpleDraweeView.class);
    target.iv_fanxue_end_playerorpause = Utils.findRequiredViewAsType(source, R.id.iv_fanxue_end_playerorpause, "field 'iv_fanxue_end_playerorpause'", ImageView.class);
    target.iv_fanxue_end_playerorpause_loading = Utils.findRequiredViewAsType(source, R.id.iv_fanxue_end_playerorpause_loading, "field 'iv_fanxue_end_playerorpause_loading'", ImageView.class);
    target.skbProgress = Utils.findRequiredViewAsType(source, R.id.skb_fanxue_end, "field 'skbProgress'", SeekBar.class);
    target.tv_fanxue_end_time_left = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_time_left, "field 'tv_fanxue_end_time_left'", TextView.class);
    target.ll_fanxue_end_jiansulv = Utils.findRequiredViewAsType(source, R.id.ll_fanxue_end_jiansulv, "field 'll_fanxue_end_jiansulv'", LinearLayout.class);
    target.ll_fanxue_end_jiasulv = Utils.findRequiredViewAsType(source, R.id.ll_fanxue_end_jiasulv, "field 'll_fanxue_end_jiasulv'", LinearLayout.class);
    target.iv_jianfifteens = Utils.findRequiredViewAsType(source, R.id.iv_jianfifteens, "field 'iv_jianfifteens'", ImageView.class);
    target.iv_jiafifteens = Utils.findRequiredViewAsType(source, R.id.iv_jiafifteens, "field 'iv_jiafifteens'", ImageView.class);
    target.ll_lecturer = Utils.findRequiredViewAsType(source, R.id.ll_lecturer, "field 'll_lecturer'", LinearLayout.class);
    target.tv_fanxue_end_jian = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_jian, "field 'tv_fanxue_end_jian'", TextView.class);
    target.tv_fanxue_end_jia = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_jia, "field 'tv_fanxue_end_jia'", TextView.class);
    // Another id and field name that differ: the id tv_fanxue_end_zongtime fills
    // tv_fanxue_end_totaltime, so searching the layout by field name will not find it.
    target.tv_fanxue_end_totaltime = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_zongtime, "field 'tv_fanxue_end_totaltime'", TextView.class);
    target.tv_fanxue_end_name = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_name, "field 'tv_fanxue_end_name'", TextView.class);
    target.tv_fanxue_end_uid = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_uid, "field 'tv_fanxue_end_uid'", TextView.class);
    target.et_course_discuss = Utils.findRequiredViewAsType(source, R.id.et_course_discuss, "field 'et_course_discuss'", EditText.class);
    // Clickable widgets that also have a field are first looked up as a plain View and then cast,
    // because the untyped reference is kept for the listener field; the description names both the
    // field and the method so a lookup failure reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_course_discuss, "field 'btn_course_discuss' and method 'onClickb'");
    target.btn_course_discuss = Utils.castView(view, R.id.btn_course_discuss, "field 'btn_course_discuss'", Button.class);
    // Kept so unbind can detach this widget's listener.
    view2131296386 = view;
    // The listener calls onClickb on the final constructor parameter it captures, not on
    // this.target, so clearing this.target would not stop it; that is why unbind detaches every
    // listener. DebouncingOnClickListener ignores further clicks, on this or any other debounced
    // widget, until a task it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
    target.ll_course_discuss = Utils.findRequiredViewAsType(source, R.id.ll_course_discuss, "field 'll_course_discuss'", LinearLayout.class);
    target.tv_pointpos = Utils.findRequiredViewAsType(source, R.id.tv_pointpos, "field 'tv_pointpos'", TextView.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // All eight listeners forward to the same onClickb, so the clicked view passed in is the only
    // thing that tells the widgets apart there.
    view = Utils.findRequiredView(source, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass' and method 'onClickb'");
    target.tv_writejoborintoclass = Utils.castView(view, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass'", TextView.class);
    view2131298283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
    target.rl_dialogbox = Utils.findRequiredViewAsType(source, R.id.rl_dialogbox, "field 'rl_dialogbox'", RelativeLayout.class);
    target.ll_webview2 = Utils.findRequiredViewAsType(source, R.id.ll_webview2, "field 'll_webview2'", LinearLayout.class);
    target.webView2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webView2'", WebView.class);
    // The ids spell out zhankaiorshouqi while the fields shorten it to zkorsq; the same holds for
    // the next five lookups.
    target.ll_jiangshijieshao_zkorsq = Utils.findRequiredViewAsType(source, R.id.ll_jiangshijieshao_zhankaiorshouqi, "field 'll_jiangshijieshao_zkorsq'", LinearLayout.class);
    target.tv_jiangshijieshao_zkorsq = Utils.findRequiredViewAsType(source, R.id.tv_jiangshijieshao_zhankaiorshouqi, "field 'tv_jiangshijieshao_zkorsq'", TextView.class);
    target.iv_jiangshijieshao_zkorsq = Utils.findRequiredViewAsType(source, R.id.iv_jiangshijieshao_zhankaiorshouqi, "field 'iv_jiangshijieshao_zkorsq'", ImageView.class);
    target.ll_kechengxiangqing_zkorsq = Utils.findRequiredViewAsType(source, R.id.ll_kechengxiangqing_zhankaiorshouqi, "field 'll_kechengxiangqing_zkorsq'", LinearLayout.class);
    target.tv_kechengxiangqing_zkorsq = Utils.findRequiredViewAsType(source, R.id.tv_kechengxiangqing_zhankaiorshouqi, "field 'tv_kechengxiangqing_zkorsq'", TextView.class);
    target.iv_kechengxiangqing_zkorsq = Utils.findRequiredViewAsType(source, R.id.iv_kechengxiangqing_zhankaiorshouqi, "field 'iv_kechengxiangqing_zkorsq'", ImageView.class);
    target.tv_totalrecord = Utils.findRequiredViewAsType(source, R.id.tv_totalrecord, "field 'tv_totalrecord'", TextView.class);
    // This widget is both stored on the activity and clickable, so it takes the same two-step
    // lookup as btn_course_discuss; iv_Solicitude and tv_Solicitude below get no listener.
    view = Utils.findRequiredView(source, R.id.ll_Solicitude, "field 'll_Solicitude' and method 'onClickb'");
    target.ll_Solicitude = Utils.castView(view, R.id.ll_Solicitude, "field 'll_Solicitude'", LinearLayout.class);
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
    target.iv_Solicitude = Utils.findRequiredViewAsType(source, R.id.iv_Solicitude, "field 'iv_Solicitude'", ImageView.class);
    target.tv_Solicitude = Utils.findRequiredViewAsType(source, R.id.tv_Solicitude, "field 'tv_Solicitude'", TextView.class);
    target.iv_arrow_left = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'iv_arrow_left'", ImageView.class);
    target.iv_arrow_right = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'iv_arrow_right'", ImageView.class);
    target.ll_tablebar = Utils.findRequiredViewAsType(source, R.id.ll_tablebar, "field 'll_tablebar'", LinearLayout.class);
    // Clickable, unlike ll_CourseDetail2 further down, which is bound without any listener here.
    view = Utils.findRequiredView(source, R.id.ll_CourseDetail, "field 'll_CourseDetail' and method 'onClickb'");
    target.ll_CourseDetail = Utils.castView(view, R.id.ll_CourseDetail, "field 'll_CourseDetail'", LinearLayout.class);
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
    target.tv_CourseDetail_name = Utils.findRequiredViewAsType(source, R.id.tv_CourseDetail_name, "field 'tv_CourseDetail_name'", TextView.class);
    target.tv_CourseDetail_line = Utils.findRequiredViewAsType(source, R.id.tv_CourseDetail_line, "field 'tv_CourseDetail_line'", TextView.class);
    // Clickable, unlike ll_Comment2 further down, which is bound without any listener here.
    view = Utils.findRequiredView(source, R.id.ll_Comment, "field 'll_Comment' and method 'onClickb'");
    target.ll_Comment = Utils.castView(view, R.id.ll_Comment, "field 'll_Comment'", LinearLayout.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
    target.tv_Comment_name = Utils.findRequiredViewAsType(source, R.id.tv_Comment_name, "field 'tv_Comment_name'", TextView.class);
    target.tv_Comment_line = Utils.findRequiredViewAsType(source, R.id.tv_Comment_line, "field 'tv_Comment_line'", TextView.class);
    target.ll_comment_title = Utils.findRequiredViewAsType(source, R.id.ll_comment_title, "field 'll_comment_title'", LinearLayout.class);
    target.ll_CourseDetail_title = Utils.findRequiredViewAsType(source, R.id.ll_CourseDetail_title, "field 'll_CourseDetail_title'", LinearLayout.class);
    // This second course-detail and comment set is only stored, not wired to onClickb, so any
    // click handling for it has to be set up outside this binding.
    target.ll_CourseDetail2 = Utils.findRequiredViewAsType(source, R.id.ll_CourseDetail2, "field 'll_CourseDetail2'", LinearLayout.class);
    target.tv_CourseDetail_name2 = Utils.findRequiredViewAsType(source, R.id.tv_CourseDetail_name2, "field 'tv_CourseDetail_name2'", TextView.class);
    target.tv_CourseDetail_line2 = Utils.findRequiredViewAsType(source, R.id.tv_CourseDetail_line2, "field 'tv_CourseDetail_line2'", TextView.class);
    target.ll_Comment2 = Utils.findRequiredViewAsType(source, R.id.ll_Comment2, "field 'll_Comment2'", LinearLayout.class);
    target.tv_Comment_name2 = Utils.findRequiredViewAsType(source, R.id.tv_Comment_name2, "field 'tv_Comment_name2'", TextView.class);
    target.tv_Comment_line2 = Utils.findRequiredViewAsType(source, R.id.tv_Comment_line2, "field 'tv_Comment_line2'", TextView.class);
    target.mCoorDinator = Utils.findRequiredViewAsType(source, R.id.mCoorDinator, "field 'mCoorDinator'", CoordinatorLayout.class);
    // Back, message and share only need a click handler, so they are looked up without a cast and
    // kept only in private fields; the description mentions just the method because no activity
    // field is filled.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClickb'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClickb'");
    view2131297895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickb'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners here stay
   * attached.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here before anything else runs; without this check the
    // setOnClickListener calls below would hit view fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be collected even if the activity object outlives its
    // layout; any activity code that reads these fields after unbind gets null.
    target.tv_title = null;
    target.scrollview = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.mappBarLayout = null;
    target.mBanner = null;
    target.sdv_fanxue_end_head = null;
    target.iv_fanxue_end_playerorpause = null;
    target.iv_fanxue_end_playerorpause_loading = null;
    target.skbProgress = null;
    target.tv_fanxue_end_time_left = null;
    target.ll_fanxue_end_jiansulv = null;
    target.ll_fanxue_end_jiasulv = null;
    target.iv_jianfifteens = null;
    target.iv_jiafifteens = null;
    target.ll_lecturer = null;
    target.tv_fanxue_end_jian = null;
    target.tv_fanxue_end_jia = null;
    target.tv_fanxue_end_totaltime = null;
    target.tv_fanxue_end_name = null;
    target.tv_fanxue_end_uid = null;
    target.et_course_discuss = null;
    target.btn_course_discuss = null;
    target.ll_course_discuss = null;
    target.tv_pointpos = null;
    target.ll_webview = null;
    target.webView = null;
    target.tv_writejoborintoclass = null;
    target.rl_dialogbox = null;
    target.ll_webview2 = null;
    target.webView2 = null;
    target.ll_jiangshijieshao_zkorsq = null;
    target.tv_jiangshijieshao_zkorsq = null;
    target.iv_jiangshijieshao_zkorsq = null;
    target.ll_kechengxiangqing_zkorsq = null;
    target.tv_kechengxiangqing_zkorsq = null;
    target.iv_kechengxiangqing_zkorsq = null;
    target.tv_totalrecord = null;
    target.ll_Solicitude = null;
    target.iv_Solicitude = null;
    target.tv_Solicitude = null;
    target.iv_arrow_left = null;
    target.iv_arrow_right = null;
    target.ll_tablebar = null;
    target.ll_CourseDetail = null;
    target.tv_CourseDetail_name = null;
    target.tv_CourseDetail_line = null;
    target.ll_Comment = null;
    target.tv_Comment_name = null;
    target.tv_Comment_line = null;
    target.ll_comment_title = null;
    target.ll_CourseDetail_title = null;
    target.ll_CourseDetail2 = null;
    target.tv_CourseDetail_name2 = null;
    target.tv_CourseDetail_line2 = null;
    target.ll_Comment2 = null;
    target.tv_Comment_name2 = null;
    target.tv_Comment_line2 = null;
    target.mCoorDinator = null;

    // Detaching each listener removes the path from the widget back to the captured target, and
    // nulling the field right after leaves the binding holding no views; the order among the eight
    // pairs does not matter.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131298283.setOnClickListener(null);
    view2131298283 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;

    // Cleared last, after all other cleanup, so the check at the top of unbind can tell that this
    // binding has already been used.
    this.target = null;
  }
}
