/*
 * Connects a fragment to its inflated layout through Butter Knife. The constructor looks up each
 * id under the source view, checks its class and stores it directly into the fragment's own
 * fields, then attaches click listeners. Of the clicked views, the first six also land in fragment
 * fields, and the other eighteen are kept only in this class's private fields. Those private
 * references let unbind() find each view again to detach its listener, while the fragment's fields
 * are simply nulled. The fragment must create this object after its views exist and call unbind()
 * before they are discarded.
 */
package com.brasaren.gameapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.GradientsImageView;
import com.brasaren.gameapp.view.weight.badge.BadgeView;

/**
 * Wires the fragment's layout views into its fields and sends clicks from twenty-four views to the
 * single target.onClick(View). That method therefore has to tell the sources apart by view id.
 * Creating an instance binds, and unbind() releases everything exactly once.
 */
public class MainMineFragmentNewV8_ViewBinding<T extends MainMineFragmentNewV8> implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and set to null as the last step of
   * unbind(), and that null is what a repeated unbind() call detects.
   */
  protected T target;

  /**
   * Each of these twenty-four fields holds a view that received a click listener. They exist only
   * so unbind() can reach each view again to remove the listener and drop the reference.
   */
  private View tvTaidouView;

  private View tvTixianView;

  private View tvGetCouponView;

  private View incomeTransferView;

  private View callUsView;

  private View imgTaskView;

  private View ivExplain0View;

  private View tvExplain0View;

  private View tvExplain1View;

  private View ivExplain1View;

  private View tvExplainView;

  private View ivExplain2View;

  private View layoutTaidouTxView;

  private View layoutCouponView;

  private View tvTaidouHongbaoView;

  private View layoutTaibiTxView;

  private View layoutTaibiTx1View;

  private View huodong1View;

  private View huodong2View;

  private View huodong3View;

  private View huodong4View;

  private View huodong5View;

  private View hongbao66View;

  private View hongbao18View;

  /**
   * Must run on the main thread after the layout under source has been inflated. A missing id, or
   * a view whose class does not match, makes the Butter Knife lookup throw, so the layout and
   * these ids must stay in step.
   */
  @UiThread
  public MainMineFragmentNewV8_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable view. Each view is first found as a plain View,
    // then cast into the fragment field where one exists, and saved in its private field.
    View view;
    // The string argument only names the target in the error message Butter Knife builds when the
    // lookup fails. It does not affect which view is found.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", NestedScrollView.class);
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    // The ids differ from the field names here (ivAvatar goes to gradientsImageView, ivAvatars
    // goes to imageView). When changing the layout, match by id, not by field name.
    target.gradientsImageView = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'gradientsImageView'", GradientsImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.ivAvatars, "field 'imageView'", ImageView.class);
    target.Ivtaitan_vip = Utils.findRequiredViewAsType(source, R.id.taitan_vip, "field 'Ivtaitan_vip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llCredit = Utils.findRequiredViewAsType(source, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
    target.ivBindMobile = Utils.findRequiredViewAsType(source, R.id.iv_bind_mobile, "field 'ivBindMobile'", ImageView.class);
    target.tvBindMobile = Utils.findRequiredViewAsType(source, R.id.tv_bind_mobile, "field 'tvBindMobile'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", RelativeLayout.class);
    target.rivMessage = Utils.findRequiredViewAsType(source, R.id.riv_message, "field 'rivMessage'", RoundedImageView.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.tvTaibi = Utils.findRequiredViewAsType(source, R.id.tv_taibi, "field 'tvTaibi'", TextView.class);
    target.tvTaibi1 = Utils.findRequiredViewAsType(source, R.id.tv_taibi1, "field 'tvTaibi1'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvVoucher1 = Utils.findRequiredViewAsType(source, R.id.tv_voucher1, "field 'tvVoucher1'", TextView.class);
    // Clickable views are found as plain Views first, so the same instance can serve three roles:
    // the typed fragment field, the private field that unbind() uses, and the host of the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_taidou, "field 'tvTaidou' and method 'onClick'");
    target.tvTaidou = Utils.castView(view, R.id.tv_taidou, "field 'tvTaidou'", TextView.class);
    tvTaidouView = view;
    // DebouncingOnClickListener calls doClick only when a click is not a rapid repeat, so a double
    // tap on this view does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter captured by the listener, not
        // this.target. Clicks therefore still reach the fragment after unbind() nulls the field,
        // which is why unbind() also removes each listener.
        target.onClick(p0);
      }
    });
    // The fragment field is named tv_tixian, so the error text uses that name. The private field
    // for the same view is tvTixianView.
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tv_tixian' and method 'onClick'");
    target.tv_tixian = Utils.castView(view, R.id.tv_tixian, "field 'tv_tixian'", TextView.class);
    tvTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCoupon is display-only: it gets no listener, so it has no private reference to release in
    // unbind().
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_coupon, "field 'tvGetCoupon' and method 'onClick'");
    target.tvGetCoupon = Utils.castView(view, R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
    tvGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", BadgeView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.GameAndInteraction = Utils.findRequiredViewAsType(source, R.id.GameAndInteraction, "field 'GameAndInteraction'", LinearLayout.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivImg'", ImageView.class);
    target.linear_1 = Utils.findRequiredViewAsType(source, R.id.linear_1, "field 'linear_1'", LinearLayout.class);
    target.linear_2 = Utils.findRequiredViewAsType(source, R.id.linear_2, "field 'linear_2'", LinearLayout.class);
    target.linear_3 = Utils.findRequiredViewAsType(source, R.id.linear_3, "field 'linear_3'", LinearLayout.class);
    target.linear_4 = Utils.findRequiredViewAsType(source, R.id.linear_4, "field 'linear_4'", LinearLayout.class);
    target.hongbaoje = Utils.findRequiredViewAsType(source, R.id.hongbaoje, "field 'hongbaoje'", TextView.class);
    target.oldVip = Utils.findRequiredViewAsType(source, R.id.vip_old, "field 'oldVip'", ImageView.class);
    // Cast to LinearLayout, so the clickable element is a container, and onClick receives that
    // container as its view argument.
    view = Utils.findRequiredView(source, R.id.Income_transfer, "field 'Income_transfer' and method 'onClick'");
    target.Income_transfer = Utils.castView(view, R.id.Income_transfer, "field 'Income_transfer'", LinearLayout.class);
    incomeTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // My_bill is bound without a listener, unlike Income_transfer just above it.
    target.My_bill = Utils.findRequiredViewAsType(source, R.id.My_bill, "field 'My_bill'", LinearLayout.class);
    target.txtTxAmount = Utils.findRequiredViewAsType(source, R.id.txt_tx_amount, "field 'txtTxAmount'", TextView.class);
    // Bound from id main_tj_callus to field callUs; onClick will see main_tj_callus as this view's
    // id.
    view = Utils.findRequiredView(source, R.id.main_tj_callus, "field 'callUs' and method 'onClick'");
    target.callUs = Utils.castView(view, R.id.main_tj_callus, "field 'callUs'", ImageView.class);
    callUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_task, "field 'img_task' and method 'onClick'");
    target.img_task = Utils.castView(view, R.id.img_task, "field 'img_task'", ImageView.class);
    imgTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the clickable views get no fragment field, only a private reference. The
    // fragment can react to them in onClick but cannot reach them through a field, which is why
    // the error text names only the method.
    view = Utils.findRequiredView(source, R.id.iv_explain0, "method 'onClick'");
    ivExplain0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain0, "method 'onClick'");
    tvExplain0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain1, "method 'onClick'");
    tvExplain1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_explain1, "method 'onClick'");
    ivExplain1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClick'");
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_explain2, "method 'onClick'");
    ivExplain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_taidou_tx, "method 'onClick'");
    layoutTaidouTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onClick'");
    layoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taidou_hongbao, "method 'onClick'");
    tvTaidouHongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_taibi_tx, "method 'onClick'");
    layoutTaibiTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_taibi_tx1, "method 'onClick'");
    layoutTaibiTx1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // huodong1 to huodong5 are bound one by one with identical listeners. Adding another would
    // need a new id, a new private field, and a matching pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.huodong1, "method 'onClick'");
    huodong1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huodong2, "method 'onClick'");
    huodong2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huodong3, "method 'onClick'");
    huodong3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huodong4, "method 'onClick'");
    huodong4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huodong5, "method 'onClick'");
    huodong5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hongbao66 and hongbao18 are separate layout ids; onClick distinguishes them by id like every
    // other source.
    view = Utils.findRequiredView(source, R.id.hongbao66, "method 'onClick'");
    hongbao66View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hongbao18, "method 'onClick'");
    hongbao18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each view field the constructor set on the fragment, removes every listener it attached,
   * and finally drops the fragment reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the field clearing below all work on one reference.
    T target = this.target;
    // target is null only after an earlier unbind(), so a second call throws IllegalStateException
    // instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every fragment field assigned in the constructor is reset here, including the six clickable
    // ones, so the fragment keeps no view references after unbinding.
    target.view = null;
    target.rivHead = null;
    target.gradientsImageView = null;
    target.imageView = null;
    target.Ivtaitan_vip = null;
    target.tvName = null;
    target.llCredit = null;
    target.ivBindMobile = null;
    target.tvBindMobile = null;
    target.llLogin = null;
    target.rivMessage = null;
    target.llMine = null;
    target.tvTaibi = null;
    target.tvTaibi1 = null;
    target.tvVoucher = null;
    target.tvVoucher1 = null;
    target.tvTaidou = null;
    target.tv_tixian = null;
    target.tvCoupon = null;
    target.tvGetCoupon = null;
    target.badge = null;
    target.mRecycleView = null;
    target.GameAndInteraction = null;
    target.llSign = null;
    target.ivImg = null;
    target.linear_1 = null;
    target.linear_2 = null;
    target.linear_3 = null;
    target.linear_4 = null;
    target.hongbaoje = null;
    target.oldVip = null;
    target.Income_transfer = null;
    target.My_bill = null;
    target.txtTxAmount = null;
    target.callUs = null;
    target.img_task = null;

    // Removing the listener matters because each one captured the fragment. Without this step, the
    // view would keep forwarding clicks to the fragment and keep it reachable. The private field
    // is then nulled so this object holds no view either.
    tvTaidouView.setOnClickListener(null);
    tvTaidouView = null;
    tvTixianView.setOnClickListener(null);
    tvTixianView = null;
    tvGetCouponView.setOnClickListener(null);
    tvGetCouponView = null;
    incomeTransferView.setOnClickListener(null);
    incomeTransferView = null;
    callUsView.setOnClickListener(null);
    callUsView = null;
    imgTaskView.setOnClickListener(null);
    imgTaskView = null;
    ivExplain0View.setOnClickListener(null);
    ivExplain0View = null;
    tvExplain0View.setOnClickListener(null);
    tvExplain0View = null;
    tvExplain1View.setOnClickListener(null);
    tvExplain1View = null;
    ivExplain1View.setOnClickListener(null);
    ivExplain1View = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    ivExplain2View.setOnClickListener(null);
    ivExplain2View = null;
    layoutTaidouTxView.setOnClickListener(null);
    layoutTaidouTxView = null;
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
    tvTaidouHongbaoView.setOnClickListener(null);
    tvTaidouHongbaoView = null;
    layoutTaibiTxView.setOnClickListener(null);
    layoutTaibiTxView = null;
    layoutTaibiTx1View.setOnClickListener(null);
    layoutTaibiTx1View = null;
    huodong1View.setOnClickListener(null);
    huodong1View = null;
    huodong2View.setOnClickListener(null);
    huodong2View = null;
    huodong3View.setOnClickListener(null);
    huodong3View = null;
    huodong4View.setOnClickListener(null);
    huodong4View = null;
    huodong5View.setOnClickListener(null);
    huodong5View = null;
    hongbao66View.setOnClickListener(null);
    hongbao66View = null;
    hongbao18View.setOnClickListener(null);
    hongbao18View = null;

    // Cleared only after all fields and listeners are released; from now on, a further unbind()
    // call fails the null check.
    this.target = null;
  }
}
