/*
 * Bottom-anchored checkout dialog that confirms an order, collecting a delivery address for
 * physical goods or a remark for virtual ones, and reports the result through
 * ClickListenerInterface. onCreate inflates and binds the views, fills the price texts, lets
 * initData choose the visible sections and a starting address, then sizes the window. Taps on the
 * address, payment-type and confirm views all arrive in onClick, which updates the shared addr and
 * choose_pay fields and ends in payPostage or doConfirm. setClickListener has to be called before
 * the confirm button is used.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.liang530.log.T;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.util.CustomClick;

public class ShopingCartPayDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private ExchangeInfo info;
    private int isReal; // 1-- 代表虚拟商品  2---实物商品
    /**
     * Nothing in this class changes it, so every callback receives 1.
     */
    private int num = 1;// 数量
    /**
     * The WeChat Pay button sets this to 1. The value is passed on only through payPostage.
     */
    private int choose_pay = 0;// 0—— 支付宝
    boolean isNeedPay = false;// 是否需要支付邮费
    private TextView mTvAddAddressBtn;
    private TextView mTvDefaultAddress;
    private TextView mTvAddressInfo;
    private EditText mEtRemark;
    private TextView mTvTip;
    private TextView mTvPrice;
    private TextView mTvAlipayBtn;
    private TextView mTvWeixinpayBtn;
    private ConstraintLayout mClPayTypeBar;
    private TextView mTvRealMoney;
    private TextView mTvConfirmBtn, tv_real_money_yf;
    private String price;
    private String realPay;
    /**
     * Address sent with the order. It stays null until initData finds one, or the user adds or
     * picks one, and confirming physical goods is refused while it is null.
     */
    private ExchangeInfo.DataBean.AddressInfoBean addr = null;
    private NewAddressDialog newDialog;


    public interface ClickListenerInterface {
        void doCancel();

        void doConfirm(ExchangeInfo.DataBean.AddressInfoBean addr, int num, String remark);

        void payPostage(ExchangeInfo.DataBean.AddressInfoBean addr, int num, int choose_pay);
    }

    /**
     * info must have non-null data, because its address list is read right here. isNeedPay later
     * decides between payPostage and doConfirm.
     */
    public ShopingCartPayDialog(Context context, ExchangeInfo info, int isReal,
                                String price, String realPay, boolean isNeedPay) {
        super(context, R.style.dialog_corner_bg);
        this.context = context;
        this.info = info;
        this.isReal = isReal;
        this.price = price;
        this.realPay = realPay;
        this.isNeedPay = isNeedPay;
        // Its callback writes to views that initView binds, so it relies on running after
        // onCreate. A newly added address switches the section to the filled-in view, shows the
        // default label whatever the address's flag, and becomes the order address.
        newDialog = new NewAddressDialog(context, info.getData().getAddressInfo());
        newDialog.setAddAddressListener(addr1 -> {
            newDialog.dismiss();
            mTvAddressInfo.setVisibility(View.VISIBLE);
            mTvDefaultAddress.setVisibility(View.VISIBLE);
            mTvAddAddressBtn.setVisibility(View.GONE);
            addr = addr1;
            setAddressInfo(addr);
        });
    }

    private void setAddressInfo(ExchangeInfo.DataBean.AddressInfoBean addr) {
        // Puts the address on the first line, then the name and mobile number separated by a
        // space.
        mTvAddressInfo.setText(addr.getAddress() + "\n" + addr.getName() + " " + addr.getMobile());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialig_pay_cart_shopping, null);
        setContentView(view);
        initView(view);
        mTvPrice.setText(price);
        // realPay may carry a second part after a comma. For "100,5" the main text shows "100" and
        // the second view shows ",5". Without a comma the second view is hidden, and any parts
        // beyond the second are ignored.
        String[] split = realPay.split(",");
        mTvRealMoney.setText(split[0]);
        if (split.length > 1) {
            tv_real_money_yf.setVisibility(View.VISIBLE);
            tv_real_money_yf.setText("," + split[1]);
        } else {
            tv_real_money_yf.setVisibility(View.GONE);
        }
        initData();
        // The window is anchored to the bottom, at full screen width and 80% of the height,
        // truncated: a 1920-pixel-tall screen gives 1536 pixels.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.height = (int) (dm.heightPixels * 0.8);
        params.width = dm.widthPixels;
        window.setAttributes(params);
    }

    /**
     * isReal 2 (physical goods) hides the remark and tip, shows the address area, and shows the
     * payment-type bar only when postage is due. Any other value hides the address area and
     * payment bar and shows the remark and tip.
     */
    private void initData() {
        if (isReal == 2) { // 1---- 虚拟物品   2----真实物品
            mEtRemark.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
            if (info.getData().getAddressInfo() != null) {
                if (info.getData().getAddressInfo().size() != 0) {
                    // 设置收货地址
                    mTvAddressInfo.setVisibility(View.VISIBLE);
                    mTvAddAddressBtn.setVisibility(View.GONE);
                    // The first entry with isDefault 1 wins. If no entry is marked, the first one
                    // is used, so a non-empty list always yields an address, and the default label
                    // appears only when the chosen entry is flagged.
                    for (ExchangeInfo.DataBean.AddressInfoBean addressInfoBean : info.getData().getAddressInfo()) {
                        if (addressInfoBean.getIsDefault() == 1) {
                            addr = addressInfoBean;
                            break;
                        }
                    }
                    if (addr == null) {
                        addr = info.getData().getAddressInfo().get(0);
                    }
                    setAddressInfo(addr);
                    if (addr.getIsDefault() == 1) {
                        mTvDefaultAddress.setVisibility(View.VISIBLE);
                    } else {
                        mTvDefaultAddress.setVisibility(View.GONE);
                    }
                } else {
                    mTvAddressInfo.setVisibility(View.GONE);
                    mTvAddAddressBtn.setVisibility(View.VISIBLE);
                }
            } else {
                // A null list is handled like an empty one, except that the default label is also
                // hidden here. The empty-list branch leaves that label as the layout set it.
                mTvDefaultAddress.setVisibility(View.GONE);
                mTvAddressInfo.setVisibility(View.GONE);
                mTvAddAddressBtn.setVisibility(View.VISIBLE);
            }
            if (isNeedPay) {
                mClPayTypeBar.setVisibility(View.VISIBLE);
            } else {
                mClPayTypeBar.setVisibility(View.GONE);
            }
        } else {
            mTvAddAddressBtn.setVisibility(View.GONE);
            mTvDefaultAddress.setVisibility(View.GONE);
            mTvAddressInfo.setVisibility(View.GONE);
            mEtRemark.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.VISIBLE);
            mClPayTypeBar.setVisibility(View.GONE);
        }

    }

    private void initView(View view) {
        mTvAddAddressBtn = view.findViewById(R.id.tv_add_address);
        mTvAddAddressBtn.setOnClickListener(this);
        // ORs the underline flag into the existing paint flags, so the other text flags are kept.
        mTvAddAddressBtn.getPaint().setFlags(mTvAddAddressBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mTvAddAddressBtn.getPaint().setAntiAlias(true);
        mTvDefaultAddress = view.findViewById(R.id.tv_default_address);// 默认收货地址
        mTvDefaultAddress.setOnClickListener(this); // 选择地址
        mTvAddressInfo = view.findViewById(R.id.tv_address_info); // 设置收货人信息
        mEtRemark = view.findViewById(R.id.et_remark); // 备注
        mTvTip = view.findViewById(R.id.tv_tip); // 提示
        mTvPrice = view.findViewById(R.id.tv_shop_price);
        mTvAlipayBtn = view.findViewById(R.id.tv_alipay_btn); // 是否使用支付宝支付
        mTvAlipayBtn.setOnClickListener(this);
        mTvWeixinpayBtn = view.findViewById(R.id.tv_weixinpay_btn); // 是否使用微信支付
        mTvWeixinpayBtn.setOnClickListener(this);
        mClPayTypeBar = view.findViewById(R.id.cl_pay_type_bar); // 支付方式布局
        mTvRealMoney = view.findViewById(R.id.tv_real_money);
        mTvConfirmBtn = view.findViewById(R.id.tv_confirm_btn); // 确定兑换按钮
        tv_real_money_yf = view.findViewById(R.id.tv_real_money_yf);
        mTvConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by CustomClick.onClick() end here, before any callback runs or dialog
        // opens.
        if (!CustomClick.onClick()) { // 防止重复点击
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                clickListenerInterface.doCancel();
                break;
            case R.id.tv_add_address: // 添加地址
                if (newDialog != null) {
                    newDialog.show();
                }
                break;
            case R.id.tv_confirm_btn: // 确定兑换
                Log.e("isReal是", "onClick: " + isReal + "-----" + isNeedPay); // 1--虚拟   2--实物
                if (isReal == 2) {
                    // Physical goods need an address. Without one, a toast is shown and no
                    // callback is made.
                    if (addr == null) {
                        T.s(context, "请添加收货地址");
                        return;
                    } else {
                        // The postage path sends the payment choice but no remark.
                        if (isNeedPay) {
                            clickListenerInterface.payPostage(addr, num, choose_pay); // 当前订单需要支付邮费
                        } else {
                            // The remark is sent untrimmed, and an empty field becomes "".
                            clickListenerInterface.doConfirm(addr, num,
                                    TextUtils.isEmpty(mEtRemark.getText().toString()) ? "" : mEtRemark.getText().toString());
                        }
                    }
                } else {
                    // 虚拟商品
                    if (isNeedPay) {
                        // For virtual goods addr is not checked here and may still be null when
                        // passed on.
                        clickListenerInterface.payPostage(addr, num, choose_pay);
                    } else {
                        clickListenerInterface.doConfirm(addr, num,
                                TextUtils.isEmpty(mEtRemark.getText().toString()) ? "" : mEtRemark.getText().toString());
                    }
                }
                break;
            case R.id.tv_default_address: // 选择地址
                // A new AddressDialog is built on every tap and given newDialog. Picking an
                // address updates the views and addr, and shows the default label only when the
                // picked address has isDefault 1.
                AddressDialog dialog = new AddressDialog(context, newDialog);
                dialog.setAddressListener(addr1 -> {
                    dialog.dismiss();
                    mTvAddressInfo.setVisibility(View.VISIBLE);
                    mTvAddAddressBtn.setVisibility(View.GONE);
                    if (addr1.getIsDefault() == 1) {
                        mTvDefaultAddress.setVisibility(View.VISIBLE);
                    } else {
                        mTvDefaultAddress.setVisibility(View.GONE);
                    }
                    setAddressInfo(addr1);
                    addr = addr1;
                });
                dialog.show();
                break;
            case R.id.tv_alipay_btn:
                // 0 selects Alipay, highlights its button and resets the WeChat Pay button. The
                // next case mirrors this with 1.
                choose_pay = 0;
                mTvAlipayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.choose_alipay_icon));
                mTvWeixinpayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.e6_shape));
                break;
            case R.id.tv_weixinpay_btn:
                choose_pay = 1;
                mTvWeixinpayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.choose_alipay_icon));
                mTvAlipayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.e6_shape));
                break;
        }
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
