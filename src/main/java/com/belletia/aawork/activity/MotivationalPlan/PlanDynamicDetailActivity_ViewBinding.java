/*
 * Looks up the detail screen's views in a source view, stores them in the target activity's
 * fields, and sends taps on seven clickable views to the activity's single onClick(View). The
 * constructor does every lookup and listener hookup at once, and it fails straight away if a
 * required id is missing or has the wrong class. unbind() reverses this: it nulls each activity
 * field and detaches every listener the constructor attached. Between the two calls the object
 * holds the target and each clickable view, and once unbind() has run the binding cannot be used
 * again.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

public class PlanDynamicDetailActivity_ViewBinding<T extends PlanDynamicDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind(); unbind() reads a null value here as a
   * second call.
   */
  protected T target;

  /**
   * Keeps the click source so unbind() can remove its listener; the other six view fields below do
   * the same.
   */
  private View view2131297233;

  private View view2131297234;

  private View view2131297265;

  private View view2131297230;

  private View view2131297895;

  private View view2131297120;

  private View view2131297142;

  /**
   * source must contain every id used here; findRequiredView and findRequiredViewAsType throw
   * IllegalStateException when an id is absent or the view is the wrong type, so a layout that
   * drops or retypes a view fails at bind time.
   */
  @UiThread
  public PlanDynamicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, cast into the activity field when
    // one exists, kept in a view field, then given a listener.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups, "field 'xRecyclerView'", XRecyclerView.class);
    target.xRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.groups2, "field 'xRecyclerView2'", XRecyclerView.class);
    target.sdv_user_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_user_avatar, "field 'sdv_user_avatar'", SimpleDraweeView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.gv_user_img = Utils.findRequiredViewAsType(source, R.id.gv_user_img, "field 'gv_user_img'", MyGridView.class);
    target.rl_playervideo = Utils.findRequiredViewAsType(source, R.id.rl_playervideo, "field 'rl_playervideo'", RelativeLayout.class);
    target.sdv_video = Utils.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdv_video'", ImageView.class);
    target.tv_praisecount = Utils.findRequiredViewAsType(source, R.id.tv_praisecount, "field 'tv_praisecount'", TextView.class);
    // This view is both a field and a click source, so it is fetched once and cast, which puts the
    // field and the listener on the same instance.
    view = Utils.findRequiredView(source, R.id.ll_praises_one, "field 'll_praises_one' and method 'onClick'");
    target.ll_praises_one = Utils.castView(view, R.id.ll_praises_one, "field 'll_praises_one'", LinearLayout.class);
    view2131297233 = view;
    // The listener passes the tapped view to target.onClick, so the activity tells the sources
    // apart by view id; the debouncing base class ignores further clicks on any such view until
    // its posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praises_two, "field 'll_praises_two' and method 'onClick'");
    target.ll_praises_two = Utils.castView(view, R.id.ll_praises_two, "field 'll_praises_two'", LinearLayout.class);
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field only; the tap target for comments is ll_comment further down.
    target.ll_comment_one = Utils.findRequiredViewAsType(source, R.id.ll_comment_one, "field 'll_comment_one'", LinearLayout.class);
    target.sdv_plan_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_plan_avatar, "field 'sdv_plan_avatar'", SimpleDraweeView.class);
    target.tv_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tv_plan_name'", TextView.class);
    target.tv_joincount_clockcount = Utils.findRequiredViewAsType(source, R.id.tv_joincount_clockcount, "field 'tv_joincount_clockcount'", TextView.class);
    target.tv_plan_card = Utils.findRequiredViewAsType(source, R.id.tv_plan_card, "field 'tv_plan_card'", TextView.class);
    target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.iv_player = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'iv_player'", ImageView.class);
    target.tv_time_left = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'tv_time_left'", TextView.class);
    target.skb_player = Utils.findRequiredViewAsType(source, R.id.skb_player, "field 'skb_player'", SeekBar.class);
    target.tv_time_right = Utils.findRequiredViewAsType(source, R.id.tv_time_right, "field 'tv_time_right'", TextView.class);
    target.tv_givealike = Utils.findRequiredViewAsType(source, R.id.tv_givealike, "field 'tv_givealike'", TextView.class);
    target.iv_givealike = Utils.findRequiredViewAsType(source, R.id.iv_givealike, "field 'iv_givealike'", ImageView.class);
    // This view and the four bound after it are click sources only, with no activity field, so the
    // view fields hold the only references kept here.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_message, "method 'onClick'");
    view2131297895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_givealike, "method 'onClick'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan_card, "method 'onClick'");
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once, when the activity is done with its views; afterwards none of its bound fields point
   * at them.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call stops here, before it touches the view fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, including ll_praises_one and ll_praises_two, which
    // are also click sources.
    target.tv_title = null;
    target.xRecyclerView = null;
    target.xRecyclerView2 = null;
    target.sdv_user_avatar = null;
    target.tv_user_name = null;
    target.tv_create_time = null;
    target.tv_content = null;
    target.gv_user_img = null;
    target.rl_playervideo = null;
    target.sdv_video = null;
    target.tv_praisecount = null;
    target.ll_praises_one = null;
    target.ll_praises_two = null;
    target.ll_comment_one = null;
    target.sdv_plan_avatar = null;
    target.tv_plan_name = null;
    target.tv_joincount_clockcount = null;
    target.tv_plan_card = null;
    target.ll_audio = null;
    target.iv_player = null;
    target.tv_time_left = null;
    target.skb_player = null;
    target.tv_time_right = null;
    target.tv_givealike = null;
    target.iv_givealike = null;

    // Each listener captures target, so a listener left on a view that outlives the activity would
    // keep the activity reachable.
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297895.setOnClickListener(null);
    view2131297895 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;

    // Cleared last, so the null check above trips only after everything has been released.
    this.target = null;
  }
}
