/*
 * Binds a LoginView's widget fields to views found under a source view, sends clicks on seven of
 * them to the target's onClick, and undoes all of it in unbind. The constructor looks up each
 * required view by id and casts it to the field's widget type. For each clickable view it also
 * keeps the view in a private field and attaches a debouncing listener. unbind nulls the target's
 * twelve fields, detaches the seven listeners through the kept views, and then drops the target,
 * so it can succeed only once.
 */
package com.brasaren.gameapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class LoginView_ViewBinding<T extends LoginView> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null here is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * The seven private View fields keep each clickable view so unbind can still reach it to remove
   * the listener after it has nulled the target's own fields.
   */
  private View view2131296382;

  private View view2131298192;

  private View view2131298345;

  private View view2131296844;

  private View view2131296889;

  private View view2131296888;

  private View view2131296787;

  @UiThread
  public LoginView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that is raised when the id is missing or
    // the view has another type.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // For clickable widgets, lookup and cast are split so the same untyped view can be stored
    // below and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296382 = view;
    // The debouncing listener ignores clicks that come in before an earlier click has been
    // handled, so quick repeated taps don't run onClick twice; all seven views share one onClick,
    // which must tell them apart by clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
    view2131298192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131298345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onClick'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onClick'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'onClick'");
    target.ivWeibo = Utils.castView(view, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three views get fields only, with no listener, so unbind nulls them and has nothing to
    // detach.
    target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.llLoginView = Utils.findRequiredViewAsType(source, R.id.ll_loginView, "field 'llLoginView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this so that the fields and listeners here are still
   * cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here with a clear message rather than with a NullPointerException on the
    // already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvForgetPwd = null;
    target.tvRegister = null;
    target.ivQq = null;
    target.ivWeixin = null;
    target.ivWeibo = null;
    target.llThirdLogin = null;
    target.textView = null;
    target.llLoginView = null;
    target.ivClose = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the LoginView reachable.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131298192.setOnClickListener(null);
    view2131298192 = null;
    view2131298345.setOnClickListener(null);
    view2131298345 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;

    // Cleared last, which marks the binding as released for the check above.
    this.target = null;
  }
}
