/*
 * Connects a FanxueEndActivity to the views of its inflated layout and later disconnects it again.
 * The constructor finds each required view by resource id under the source view, casts it to the
 * declared widget type and stores it in a field of the target. For eight views it also installs a
 * debounced click listener that forwards the clicked view to target.onClickb, so that one method
 * tells the clicks apart by the view it receives. The same eight views are kept in private fields
 * here so that unbind can detach their listeners. The order is the constructor once, then unbind
 * once; a second unbind throws.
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
 * Generic in T so that a subclass of FanxueEndActivity can be passed and its inherited fields are
 * bound through the same code; the fields it writes must therefore not be private in the activity.
 */
public class FanxueEndActivity_ViewBinding<T extends FanxueEndActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null at the end of unbind, which is how
   * a later unbind call detects that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can reach it even
   * when the activity keeps no field for it.
   */
  private View btnCourseDiscussClickView;

  private View tvWritejoborintoclassClickView;

  private View llSolicitudeClickView;

  private View llCourseDetailClickView;

  private View llCommentClickView;

  /**
   * This and the next two views are bound only for their click handler; the activity has no field
   * for them, so these references are the only way unbind can reach them.
   */
  private View llTitleBackView;

  private View toolbarMessageView;

  private View ivShareView;

  /**
   * Must run on the UI thread because it touches views and sets listeners. If any id is absent
   * from source, or the view found has a different type, the ButterKnife Utils call throws at once
   * with the quoted description, so binding is all or nothing and a layout change surfaces here
   * rather than as a later null.
   */
  @UiThread
  public FanxueEndActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local reused for every view that gets a click listener: it is needed both for the typed
    // field and for the private listener field.
    View view;
    // Looks the id up under source and casts it; the string is only used in the exception message
    // when the view is missing or of the wrong type.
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
    target.tv_fanxue_end_totaltime = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_zongtime, "field 'tv_fanxue_end_totaltime'", TextView.class);
    target.tv_fanxue_end_name = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_name, "field 'tv_fanxue_end_name'", TextView.class);
    target.tv_fanxue_end_uid = Utils.findRequiredViewAsType(source, R.id.tv_fanxue_end_uid, "field 'tv_fanxue_end_uid'", TextView.class);
    target.et_course_discuss = Utils.findRequiredViewAsType(source, R.id.et_course_discuss, "field 'et_course_discuss'", EditText.class);
    // Fetched as a plain View first because it serves two bindings, the field and the onClickb
    // handler, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.btn_course_discuss, "field 'btn_course_discuss' and method 'onClickb'");
    // The cast happens separately here so the same untyped view can still be stored below for
    // listener cleanup.
    target.btn_course_discuss = Utils.castView(view, R.id.btn_course_discuss, "field 'btn_course_discuss'", Button.class);
    // Remembered so unbind can clear the listener; without it the listener, which captures target,
    // would keep the activity reachable from the view.
    btnCourseDiscussClickView = view;
    // DebouncingOnClickListener from ButterKnife drops a click that arrives while an earlier one
    // is still being handled before its re-enable step has run on the main thread, so a fast
    // double tap reaches onClickb once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all eight clickable views; onClickb has to branch on the view or
        // its id to decide what to do.
        target.onClickb(p0);
      }
    });
    target.ll_course_discuss = Utils.findRequiredViewAsType(source, R.id.ll_course_discuss, "field 'll_course_discuss'", LinearLayout.class);
    target.tv_pointpos = Utils.findRequiredViewAsType(source, R.id.tv_pointpos, "field 'tv_pointpos'", TextView.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // Same two-part binding as the discussion button: a field plus the shared onClickb handler.
    view = Utils.findRequiredView(source, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass' and method 'onClickb'");
    target.tv_writejoborintoclass = Utils.castView(view, R.id.tv_writejoborintoclass, "field 'tv_writejoborintoclass'", TextView.class);
    tvWritejoborintoclassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
    // These ids are looked up under the same source as the rest, so every one must exist in that
    // layout for the constructor to finish.
    target.rl_dialogbox = Utils.findRequiredViewAsType(source, R.id.rl_dialogbox, "field 'rl_dialogbox'", RelativeLayout.class);
    target.ll_webview2 = Utils.findRequiredViewAsType(source, R.id.ll_webview2, "field 'll_webview2'", LinearLayout.class);
    target.webView2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webView2'", WebView.class);
    target.ll_jiangshijieshao_zkorsq = Utils.findRequiredViewAsType(source, R.id.ll_jiangshijieshao_zhankaiorshouqi, "field 'll_jiangshijieshao_zkorsq'", LinearLayout.class);
    target.tv_jiangshijieshao_zkorsq = Utils.findRequiredViewAsType(source, R.id.tv_jiangshijieshao_zhankaiorshouqi, "field 'tv_jiangshijieshao_zkorsq'", TextView.class);
    target.iv_jiangshijieshao_zkorsq = Utils.findRequiredViewAsType(source, R.id.iv_jiangshijieshao_zhankaiorshouqi, "field 'iv_jiangshijieshao_zkorsq'", ImageView.class);
    target.ll_kechengxiangqing_zkorsq = Utils.findRequiredViewAsType(source, R.id.ll_kechengxiangqing_zhankaiorshouqi, "field 'll_kechengxiangqing_zkorsq'", LinearLayout.class);
    target.tv_kechengxiangqing_zkorsq = Utils.findRequiredViewAsType(source, R.id.tv_kechengxiangqing_zhankaiorshouqi, "field 'tv_kechengxiangqing_zkorsq'", TextView.class);
    target.iv_kechengxiangqing_zkorsq = Utils.findRequiredViewAsType(source, R.id.iv_kechengxiangqing_zhankaiorshouqi, "field 'iv_kechengxiangqing_zkorsq'", ImageView.class);
    target.tv_totalrecord = Utils.findRequiredViewAsType(source, R.id.tv_totalrecord, "field 'tv_totalrecord'", TextView.class);
    // A LinearLayout used as a click target; the whole row reacts, not just its inner image or
    // text.
    view = Utils.findRequiredView(source, R.id.ll_Solicitude, "field 'll_Solicitude' and method 'onClickb'");
    target.ll_Solicitude = Utils.castView(view, R.id.ll_Solicitude, "field 'll_Solicitude'", LinearLayout.class);
    llSolicitudeClickView = view;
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
    // This and the comment row below both get the shared handler, while their second copies bound
    // further down get only fields, so clicks on those copies do not reach onClickb through this
    // binding.
    view = Utils.findRequiredView(source, R.id.ll_CourseDetail, "field 'll_CourseDetail' and method 'onClickb'");
    target.ll_CourseDetail = Utils.castView(view, R.id.ll_CourseDetail, "field 'll_CourseDetail'", LinearLayout.class);
    llCourseDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
    target.tv_CourseDetail_name = Utils.findRequiredViewAsType(source, R.id.tv_CourseDetail_name, "field 'tv_CourseDetail_name'", TextView.class);
    target.tv_CourseDetail_line = Utils.findRequiredViewAsType(source, R.id.tv_CourseDetail_line, "field 'tv_CourseDetail_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Comment, "field 'll_Comment' and method 'onClickb'");
    target.ll_Comment = Utils.castView(view, R.id.ll_Comment, "field 'll_Comment'", LinearLayout.class);
    llCommentClickView = view;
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
    // Only a field is bound here; no listener is set on this view or the matching comment view
    // below.
    target.ll_CourseDetail2 = Utils.findRequiredViewAsType(source, R.id.ll_CourseDetail2, "field 'll_CourseDetail2'", LinearLayout.class);
    target.tv_CourseDetail_name2 = Utils.findRequiredViewAsType(source, R.id.tv_CourseDetail_name2, "field 'tv_CourseDetail_name2'", TextView.class);
    target.tv_CourseDetail_line2 = Utils.findRequiredViewAsType(source, R.id.tv_CourseDetail_line2, "field 'tv_CourseDetail_line2'", TextView.class);
    target.ll_Comment2 = Utils.findRequiredViewAsType(source, R.id.ll_Comment2, "field 'll_Comment2'", LinearLayout.class);
    target.tv_Comment_name2 = Utils.findRequiredViewAsType(source, R.id.tv_Comment_name2, "field 'tv_Comment_name2'", TextView.class);
    target.tv_Comment_line2 = Utils.findRequiredViewAsType(source, R.id.tv_Comment_line2, "field 'tv_Comment_line2'", TextView.class);
    target.mCoorDinator = Utils.findRequiredViewAsType(source, R.id.mCoorDinator, "field 'mCoorDinator'", CoordinatorLayout.class);
    // The description mentions only the method, because this view is bound for its click and is
    // not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClickb'");
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
    // Another listener-only binding; nothing in the activity refers to this view directly.
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClickb'");
    toolbarMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
    // Last listener-only binding; after this all eight clickable views are wired to onClickb.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickb'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickb(p0);
      }
    });
  }

  /**
   * Reverses the constructor and is marked CallSuper so a subclass that overrides it must still
   * call this version. It throws IllegalStateException if called a second time or after target was
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the guard and all the field writes use one consistent reference
    // before this.target itself is cleared at the end.
    T target = this.target;
    // The null check is the only guard: each unbind sets target to null, so the second call lands
    // here instead of dereferencing a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor filled in is reset to null, so code in the activity that runs
    // after unbind sees null rather than a view from a detached layout.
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

    // The listeners are removed because each anonymous listener holds target; leaving them on the
    // views would keep the activity reachable for as long as the views are.
    btnCourseDiscussClickView.setOnClickListener(null);
    btnCourseDiscussClickView = null;
    tvWritejoborintoclassClickView.setOnClickListener(null);
    tvWritejoborintoclassClickView = null;
    llSolicitudeClickView.setOnClickListener(null);
    llSolicitudeClickView = null;
    llCourseDetailClickView.setOnClickListener(null);
    llCourseDetailClickView = null;
    llCommentClickView.setOnClickListener(null);
    llCommentClickView = null;
    // The three listener-only views are cleared in the same way; their private fields are the sole
    // references to them here.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    toolbarMessageView.setOnClickListener(null);
    toolbarMessageView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    // Clearing target last both drops this object's own reference to the activity and arms the
    // check above for any further unbind call.
    this.target = null;
  }
}
