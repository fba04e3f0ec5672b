/*
 * Every lookup finds an id under source and casts it to the field's declared type, and it fails
 * with an exception naming the field if the view is absent or of the wrong type. Each clickable
 * view is found untyped, stored both in the activity's field and in a private field here, then
 * given a debouncing listener. That listener forwards to onViewClicked(View), onViewClicked() or
 * onClick(View) on the activity. unbind() reverses this in order: it clears the activity's fields,
 * detaches each listener through the private copies, and finally drops target.
 */
package com.brasaren.gameapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.ExpandableTextView;
import com.brasaren.gameapp.view.GameDetailDownView;
import com.brasaren.gameapp.view.weight.MarqueeView;
import com.brasaren.gameapp.view.widget.FlowLayout;
import com.brasaren.gameapp.view.widget.StarRatingView;

/**
 * Binds the views of GameDetailActivity's layout into its fields and routes eight clickable views
 * to its click handlers. The constructor needs the layout already inflated into source, and
 * unbind() undoes it exactly once.
 */
public class GameDetailActivity_ViewBinding<T extends GameDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets this to null, and that is how a second
   * unbind() is detected.
   */
  protected T target;

  /**
   * These eight fields each keep one clickable view so unbind() can detach its listener. They are
   * needed because unbind() nulls the activity's own fields before it removes the listeners.
   */
  private View tpClickView;

  private View gotoMsgClickView;

  private View titleLeftClickView;

  private View shareClickView;

  private View diyongjinMoreClickView;

  private View libaoMoreClickView;

  private View kaifuMoreClickView;

  private View startBtnClickView;

  /**
   * Must run on the main thread after the layout is inflated. A layout missing any of these ids,
   * or holding one of the wrong class, fails here with IllegalStateException rather than later
   * with a NullPointerException in the activity.
   */
  @UiThread
  public GameDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text is used
    // only in the exception message.
    target.nsv_scroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsv_scroll'", NestedScrollView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // view is reused for each clickable view: it is found untyped, cast into the activity's field,
    // kept in the matching private field and captured by nothing else.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_tp, "field 'iv_tp' and method 'onViewClicked'");
    target.iv_tp = Utils.castView(view, R.id.iv_tp, "field 'iv_tp'", ImageView.class);
    tpClickView = view;
    // DebouncingOnClickListener ignores a tap that follows a handled tap before the main thread
    // re-enables clicking, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because iv_tp and the three 'more' rows all share
        // onViewClicked(View).
        target.onViewClicked(p0);
      }
    });
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gotoMsg, "field 'ivGotoMsg' and method 'onClick'");
    target.ivGotoMsg = Utils.castView(view, R.id.iv_gotoMsg, "field 'ivGotoMsg'", ImageButton.class);
    gotoMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The message icon and the title-left icon both go to onClick(View), which receives the
        // tapped view to tell them apart.
        target.onClick(p0);
      }
    });
    target.marque_view = Utils.findRequiredViewAsType(source, R.id.marque_view, "field 'marque_view'", MarqueeView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", RoundedImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameSize = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'tvGameSize'", TextView.class);
    target.gameTagView = Utils.findRequiredViewAsType(source, R.id.gameTagView, "field 'gameTagView'", FlowLayout.class);
    target.rcyGameImgs = Utils.findRequiredViewAsType(source, R.id.rcy_game_imgs, "field 'rcyGameImgs'", RecyclerView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
    target.llHeadView = Utils.findRequiredViewAsType(source, R.id.ll_headView, "field 'llHeadView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Share calls the no-argument onViewClicked() overload, as does the start button below.
        // The activity therefore has two onViewClicked methods with different parameters.
        target.onViewClicked();
      }
    });
    target.ivDownManager = Utils.findRequiredViewAsType(source, R.id.iv_downManager, "field 'ivDownManager'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.gameDetailDownView = Utils.findRequiredViewAsType(source, R.id.gameDetailDownView, "field 'gameDetailDownView'", GameDetailDownView.class);
    target.starRatingView = Utils.findRequiredViewAsType(source, R.id.star_rating, "field 'starRatingView'", StarRatingView.class);
    target.tvZekou = Utils.findRequiredViewAsType(source, R.id.tv_zekou, "field 'tvZekou'", TextView.class);
    target.diyongjinT = Utils.findRequiredViewAsType(source, R.id.gamedetail_diyongjin_top, "field 'diyongjinT'", RelativeLayout.class);
    target.diyongjin = Utils.findRequiredViewAsType(source, R.id.gamedetail_diyongjin, "field 'diyongjin'", RecyclerView.class);
    target.libaoT = Utils.findRequiredViewAsType(source, R.id.gamedetail_libao_top, "field 'libaoT'", RelativeLayout.class);
    target.libao = Utils.findRequiredViewAsType(source, R.id.gamedetail_libao, "field 'libao'", RecyclerView.class);
    target.kaifuT = Utils.findRequiredViewAsType(source, R.id.gamedetail_kaifu_top, "field 'kaifuT'", LinearLayout.class);
    target.kaifu = Utils.findRequiredViewAsType(source, R.id.gamedetail_kaifu, "field 'kaifu'", RecyclerView.class);
    target.pinglun = Utils.findRequiredViewAsType(source, R.id.gamedetail_pinglun, "field 'pinglun'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The diyongjin, libao and kaifu 'more' rows are each kept as a LinearLayout field and also
    // wired as click sources for onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.gamedetail_diyongjin_more, "field 'diyongjinMore' and method 'onViewClicked'");
    target.diyongjinMore = Utils.castView(view, R.id.gamedetail_diyongjin_more, "field 'diyongjinMore'", LinearLayout.class);
    diyongjinMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gamedetail_libao_more, "field 'libaoMore' and method 'onViewClicked'");
    target.libaoMore = Utils.castView(view, R.id.gamedetail_libao_more, "field 'libaoMore'", LinearLayout.class);
    libaoMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gamedetail_kaifu_more, "field 'kaifuMore' and method 'onViewClicked'");
    target.kaifuMore = Utils.castView(view, R.id.gamedetail_kaifu_more, "field 'kaifuMore'", LinearLayout.class);
    kaifuMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There are five bar and label pairs, numbered 5 down to 1, and each is its own field. Only
    // the matching number ties a bar to its label.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.starRating = Utils.findRequiredViewAsType(source, R.id.top_star_rating, "field 'starRating'", StarRatingView.class);
    target.bar5 = Utils.findRequiredViewAsType(source, R.id.bar5, "field 'bar5'", ProgressBar.class);
    target.tvProgress5 = Utils.findRequiredViewAsType(source, R.id.tv_progress5, "field 'tvProgress5'", TextView.class);
    target.bar4 = Utils.findRequiredViewAsType(source, R.id.bar4, "field 'bar4'", ProgressBar.class);
    target.tvProgress4 = Utils.findRequiredViewAsType(source, R.id.tv_progress4, "field 'tvProgress4'", TextView.class);
    target.bar3 = Utils.findRequiredViewAsType(source, R.id.bar3, "field 'bar3'", ProgressBar.class);
    target.tvProgress3 = Utils.findRequiredViewAsType(source, R.id.tv_progress3, "field 'tvProgress3'", TextView.class);
    target.bar2 = Utils.findRequiredViewAsType(source, R.id.bar2, "field 'bar2'", ProgressBar.class);
    target.tvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'tvProgress2'", TextView.class);
    target.bar1 = Utils.findRequiredViewAsType(source, R.id.bar1, "field 'bar1'", ProgressBar.class);
    target.tvProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'tvProgress1'", TextView.class);
    target.touchStarRating = Utils.findRequiredViewAsType(source, R.id.touch_star_rating, "field 'touchStarRating'", StarRatingView.class);
    // The layout id is tv_start_btn but the field is mTvStartBtn. The quoted names in the error
    // text follow the field, not the id.
    view = Utils.findRequiredView(source, R.id.tv_start_btn, "field 'mTvStartBtn' and method 'onViewClicked'");
    target.mTvStartBtn = Utils.castView(view, R.id.tv_start_btn, "field 'mTvStartBtn'", TextView.class);
    startBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target doubles as the bound flag because it is null only after an earlier unbind(). A
    // repeat call therefore fails loudly here instead of reaching the already-nulled click fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are cleared, the activity holds no reference to any of the bound views.
    target.nsv_scroll = null;
    target.ivBg = null;
    target.iv_tp = null;
    target.flTop = null;
    target.llMsg = null;
    target.rlHead = null;
    target.ivGotoMsg = null;
    target.marque_view = null;
    target.ivGameImg = null;
    target.tvGameName = null;
    target.tvGameSize = null;
    target.gameTagView = null;
    target.rcyGameImgs = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandTextView = null;
    target.llHeadView = null;
    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tvShare = null;
    target.ivDownManager = null;
    target.toolbar = null;
    target.rlTop = null;
    target.gameDetailDownView = null;
    target.starRatingView = null;
    target.tvZekou = null;
    target.diyongjinT = null;
    target.diyongjin = null;
    target.libaoT = null;
    target.libao = null;
    target.kaifuT = null;
    target.kaifu = null;
    target.pinglun = null;
    target.swipeRefresh = null;
    target.diyongjinMore = null;
    target.libaoMore = null;
    target.kaifuMore = null;
    target.tvScore = null;
    target.starRating = null;
    target.bar5 = null;
    target.tvProgress5 = null;
    target.bar4 = null;
    target.tvProgress4 = null;
    target.bar3 = null;
    target.tvProgress3 = null;
    target.bar2 = null;
    target.tvProgress2 = null;
    target.bar1 = null;
    target.tvProgress1 = null;
    target.touchStarRating = null;
    target.mTvStartBtn = null;

    // Each anonymous listener captures target. Removing it before dropping the private reference
    // keeps the view from holding the activity reachable.
    tpClickView.setOnClickListener(null);
    tpClickView = null;
    gotoMsgClickView.setOnClickListener(null);
    gotoMsgClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    diyongjinMoreClickView.setOnClickListener(null);
    diyongjinMoreClickView = null;
    libaoMoreClickView.setOnClickListener(null);
    libaoMoreClickView = null;
    kaifuMoreClickView.setOnClickListener(null);
    kaifuMoreClickView = null;
    startBtnClickView.setOnClickListener(null);
    startBtnClickView = null;

    // This is cleared last, so the guard above trips on any further call.
    this.target = null;
  }
}
