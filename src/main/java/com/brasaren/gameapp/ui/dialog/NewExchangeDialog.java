/*
 * Presents an exchange sheet for one shop item and turns the user's choices into a call on
 * ClickListenerInterface. onCreate binds the views, then initData fills them from the
 * ScoreShopModel and ExchangeInfo. Items whose isReal is "2" get an address area, a count capped
 * by remaining stock and a postage picker; other items get a remark box and a count fixed at 1.
 * The count, the chosen postage and the chosen address live in num, postAge and addr, and
 * setCountAndPrice and setRealPay redraw the price texts whenever num or the postage changes. A
 * NewAddressDialog built in the constructor posts new addresses to the server and, on success,
 * makes the result the current addr.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.model.zigeModel;
import com.brasaren.gameapp.ui.adapter.CommonTextAdapter;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.LoadingUtils;
import com.brasaren.gameapp.view.weight.count.CounterView;
import com.brasaren.gameapp.view.weight.count.IChangeCountCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewExchangeDialog extends Dialog implements View.OnClickListener {

    private ExchangeInfo info;
    private ScoreShopModel bean;
    private zigeModel userBean;
    private boolean isVip;
    private Context context;

    private TextView
            mTvAddAddressBtn, //添加收货地址
            mTvDefaultAddress, //默认收货地址
            mTvAddressInfo, //收货地址信息
            mTvTip, //提示信息
            mTvShopInfo, //商品信息
            mTvShopPrice, //商品单价
            mTvPostageTypeTag, //邮寄类型标题
            mTvPostageType, //邮寄类型
            mTvAlipayBtn, //支付宝按钮
            mTvWeixinpayBtn, //微信支付按钮
            mTvRealMoney, //实际支付金额
            mTvConfirmBtn; //确定按钮
    private EditText mEtRemark;
    private CounterView mCvCount; //购买数量选择视图
    private RoundedImageView mRivIcon; //商品图标
    private ImageView mIvPushBtn; //下拉按钮
    private ConstraintLayout mClPostageTypeBar, //邮寄类型工具条
            mClPayTypeBar; //支付类型工具条
    private PopupWindow mPopWindow;

    /**
     * Holds the unit price times num and is recomputed by setRealPay; the confirm balance check
     * compares against it, so it must be refreshed after every count or postage change.
     */
    private double allShopprice = 0;


    /**
     * Forwarded only through payPostage; doConfirm does not receive it.
     */
    private int choose_pay = 0;//0支付宝支付1微信支付

    /**
     * Starts at 1 and is changed only by the CounterView callback; it feeds both price texts and
     * both listener calls.
     */
    private int num = 1;//所选商品的数量
    /**
     * Stays null until an entry is picked in the postage popup, so both listener calls may receive
     * null if the picker was never used.
     */
    private ExchangeInfo.DataBean.PostageBean postAge;
    /**
     * The current delivery address. It is set by initData from the server list, by the add-address
     * callback, or by the AddressDialog choice, and confirm refuses real items while it is null.
     */
    private ExchangeInfo.DataBean.AddressInfoBean addr = null;

    /**
     * Attached to the counter only after initData's first price render, so the initial count of 1
     * is shown before any counter change arrives.
     */
    private IChangeCountCallback callback = new IChangeCountCallback() {


        @Override
        public void change(int count) {
            num = count;
            setCountAndPrice();
        }
    };
    private NewAddressDialog newDialog;

    public NewExchangeDialog(Context context, ExchangeInfo info, ScoreShopModel bean, boolean isVip, zigeModel user) {
        super(context, R.style.dialog_corner_bg);
        this.context = context;
        this.info = info;
        this.bean = bean;
        this.isVip = isVip;
        this.userBean = user;
        // The add form is built once and reused, and the same instance is also handed to
        // AddressDialog.
        newDialog = new NewAddressDialog(context, info.getData().getAddressInfo());
        newDialog.setAddAddressListener(new NewAddressDialog.AddAddressListener() {
            @Override
            public void getAddressInfo(ExchangeInfo.DataBean.AddressInfoBean addressInfoBean) {
                // The form is closed and loading shown, then the save request is sent. The new
                // address is shown as the current one once the server accepts it.
                newDialog.dismiss();
                LoadingUtils.getInstance(context).showLoading();
                // The request body carries the member id plus the form's name, address and mobile;
                // the bean at this point has no server id.
                Map<String, Object> map = new HashMap<>();
                map.put("memId", AppLoginControl.getMemId());
                map.put("sName", addressInfoBean.getName());
                map.put("sAddr", addressInfoBean.getAddress());
                map.put("sMobile", addressInfoBean.getMobile());
                HttpParam params = new HttpParam(map);
                HttpCallbackUtil httpCallback = new HttpCallbackUtil<add_back>(context, add_back.class) {
                    @Override
                    public void onDataSuccess(add_back data) {
                        // Only a result of "01" updates the sheet: the address text and default
                        // label are shown, the add link is hidden, and the bean becomes addr. Any
                        // other result leaves the previous address in place.
                        if (data.getResult().equals("01")) {
                            ToastUtils.showShort("添加成功");
                            // The server id is written onto the new bean before it becomes addr.
                            addressInfoBean.setId(data.getData().getMsg().getId());
                            Log.i("@@@", "data.getData().getMsg().getId()" + data.getData().getMsg().getId());
                            mTvAddressInfo.setVisibility(View.VISIBLE);
                            mTvDefaultAddress.setVisibility(View.VISIBLE);
                            mTvAddAddressBtn.setVisibility(View.GONE);
                            addr = addressInfoBean;
                            setAddressInfo(addr);
                        }
                        // Loading is hidden on both the accepted and the rejected path.
                        LoadingUtils.getInstance(context).hideLoading();
                    }

                    @Override
                    public void onFailure(String result, String strMsg) {
                        super.onFailure(result, strMsg);
                        LoadingUtils.getInstance(context).hideLoading();

                    }

                };
                RxVolley.jsonPost("https://game.app-host.example/369GPM/add/viewMemAddress", params.getHttpParams(), httpCallback);
            }

        });
    }

    private void setAddressInfo(ExchangeInfo.DataBean.AddressInfoBean addr) {
        // Renders the address on the first line, then the name and mobile separated by a space,
        // each trimmed of surrounding spaces.
        mTvAddressInfo.setText(addr.getAddress().trim() + "\n" + addr.getName().trim() + " " + addr.getMobile().trim());
        Log.e("test地址信息", new Gson().toJson(addr));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialig_exchange_new, null);
        this.setContentView(view);
        // initView must run before initData, because initData reads and toggles the views it
        // binds.
        initView(view);
        initData();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The sheet sits at the bottom at full width and 82% of screen height; for example, a 2000
        // px tall screen gives a 1640 px sheet.
        lp.height = (int) (d.heightPixels * 0.82); // 高度设置为屏幕的0.82
        lp.width = d.widthPixels; // 宽度设置为屏幕宽度

        dialogWindow.setAttributes(lp); // 设置生效
    }

    /**
     * Branches on bean.getIsReal(). For "2" it sets up the address area and limits the count to
     * the remaining stock. For any other value it hides the address, postage and pay bars, shows
     * the remark and tip, and caps the count at 1. Both paths then load the icon and name and
     * render the price.
     */
    private void initData() {
        if (bean.getIsReal().equals("2")) {
            mEtRemark.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
            // A null list and an empty list both end with only the add link visible.
            if (info.getData().getAddressInfo() != null) {
                if (info.getData().getAddressInfo().size() == 0) {
                    mTvAddressInfo.setVisibility(View.GONE);
                    mTvAddAddressBtn.setVisibility(View.VISIBLE);
                } else {
                    mTvAddressInfo.setVisibility(View.VISIBLE);
                    mTvAddAddressBtn.setVisibility(View.GONE);
                    //加载默认的地址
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

                }
            } else {
                mTvDefaultAddress.setVisibility(View.GONE);
                mTvAddressInfo.setVisibility(View.GONE);
                mTvAddAddressBtn.setVisibility(View.VISIBLE);
            }

            mCvCount.setMaxValue(bean.getRemainCount());
        } else {
            mTvAddAddressBtn.setVisibility(View.GONE);
            mTvDefaultAddress.setVisibility(View.GONE);
            mTvAddressInfo.setVisibility(View.GONE);
            mEtRemark.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.VISIBLE);
            mCvCount.setMaxValue(1);
            mTvPostageTypeTag.setVisibility(View.GONE);
            mClPostageTypeBar.setVisibility(View.GONE);
            mClPayTypeBar.setVisibility(View.GONE);
        }
        // The relative image path from the model is joined to a fixed host prefix.
        GlideDisplay.display(mRivIcon, "http://static.app-host.example/" + bean.getOriginalImg(), R.drawable.game_logo_default_icon);
        Log.e("test图片地址", bean.getOriginalImg());
        mTvShopInfo.setText(bean.getGoodsName());

        // The price is rendered once here, before the counter callback is attached.
        setCountAndPrice();
        mCvCount.setCallback(callback);
    }

    private void initView(View view) {
        mTvAddAddressBtn = view.findViewById(R.id.tv_add_address);
        mTvAddAddressBtn.setOnClickListener(this);
        mTvAddAddressBtn.getPaint().setFlags(mTvAddAddressBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvAddAddressBtn.getPaint().setAntiAlias(true);//抗锯齿
        mTvDefaultAddress = view.findViewById(R.id.tv_default_address);
        mTvDefaultAddress.setOnClickListener(this);
        mTvAddressInfo = view.findViewById(R.id.tv_address_info);
        mEtRemark = view.findViewById(R.id.et_remark);
        mTvTip = view.findViewById(R.id.tv_tip);
        mRivIcon = view.findViewById(R.id.riv_icon);
        mCvCount = view.findViewById(R.id.cv_count);
        mTvShopInfo = view.findViewById(R.id.tv_shop_info);
        mTvShopPrice = view.findViewById(R.id.tv_shop_price);
        mTvPostageTypeTag = view.findViewById(R.id.tv_postage_type_tag);
        mIvPushBtn = view.findViewById(R.id.iv_push_btn);
        mTvPostageType = view.findViewById(R.id.tv_postage_type);
        mClPostageTypeBar = view.findViewById(R.id.cl_postage_type_bar);
        mClPostageTypeBar.setOnClickListener(this);
        mTvAlipayBtn = view.findViewById(R.id.tv_alipay_btn);
        mTvAlipayBtn.setOnClickListener(this);
        mTvWeixinpayBtn = view.findViewById(R.id.tv_weixinpay_btn);
        mTvWeixinpayBtn.setOnClickListener(this);
        mClPayTypeBar = view.findViewById(R.id.cl_pay_type_bar);
        mTvRealMoney = view.findViewById(R.id.tv_real_money);
        mTvConfirmBtn = view.findViewById(R.id.tv_confirm_btn);
        mTvConfirmBtn.setOnClickListener(this);
    }

    private void setCountAndPrice() {
        // Shows the unit price without trailing zeros, followed by "*" and the count; for example,
        // "12.50" with num 3 gives "12.5*3". An empty price shows just "0", with no count.
        // setRealPay then refreshes the total.
        mTvShopPrice.setText(
                TextUtils.isEmpty(bean.getPtbPrice()) ? "0" :
                        new BigDecimal(bean.getPtbPrice()).stripTrailingZeros().toPlainString() + "*" + num
        );
        setRealPay();
    }

    /**
     * The last chosen popup position. It is passed to the adapter each time the popup is rebuilt,
     * so the previous choice carries over.
     */
    private int choosePos = 0;

    /**
     * 展示商品可以选择的邮寄类型
     */
    private void showPopupWindow(final List<String> types) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_type_postage, null);
        // 设置PopupWindow的View
        mPopWindow = new PopupWindow(contentView);

        // The popup takes the measured width of the postage bar and opens below it, so the bar
        // must already be laid out.
        mPopWindow.setWidth(mClPostageTypeBar.getMeasuredWidth());
        Log.e("test屏幕宽度", ScreenUtils.getScreenWidth() + "");
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置PopupWindow是否能响应外部点击事件
        mPopWindow.setOutsideTouchable(true);

        RecyclerView mRvTypes = contentView.findViewById(R.id.recycler_view);
        CommonTextAdapter adapter = new CommonTextAdapter(types, choosePos);
        mRvTypes.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (!CustomClick.onClick()) {
                    return;
                }
                choosePos = position;
                adapter.setChoosePos(position);
                // Position 0 is the fixed postage entry, the only entry built with a "5" in its
                // text: choosing it shows the pay-type bar and uses a fresh PostageBean of type 2.
                // Any other position p maps to server postage p - 1 and hides the pay bar; for
                // example, position 2 uses getPostage().get(1).
                if (types.get(position).contains("5")) {
                    mClPayTypeBar.setVisibility(View.VISIBLE);
                    postAge = new ExchangeInfo.DataBean.PostageBean();
                    postAge.setType(2);
                } else {
                    postAge = info.getData().getPostage().get(position - 1);
                    mClPayTypeBar.setVisibility(View.GONE);

                }
                // The chosen label also drives confirm, where a label containing "5" routes to
                // payPostage.
                mTvPostageType.setText(types.get(position));
                setRealPay();
                mPopWindow.dismiss();
            }
        });
        mRvTypes.setLayoutManager(new LinearLayoutManager(context));
        mPopWindow.showAsDropDown(mClPostageTypeBar);
    }

    /**
     * The total is price times num, rounded half-up to two places; for example, "12.50" with num 3
     * gives 37.5, shown as "37.50". When the postage bar is visible, the postage label is appended
     * after a full-width comma; when the bar is GONE, as for non-real items, only the amount
     * shows.
     */
    private void setRealPay() {
        if (isVip == true) {
            allShopprice = Double.parseDouble(TextUtils.isEmpty(bean.getPtbPrice()) ? "0" : bean.getPtbPrice()) * num;
        } else {
            allShopprice = Double.parseDouble(TextUtils.isEmpty(bean.getPtbPrice()) ? "0" : bean.getPtbPrice()) * num;
        }
        String realPayText = BigDecimal.valueOf((allShopprice)).setScale(2, RoundingMode.HALF_UP) + "";
        if (mClPostageTypeBar.getVisibility() == View.GONE) {
            mTvRealMoney.setText(realPayText);
        } else {
            realPayText += "，" + mTvPostageType.getText().toString();
            mTvRealMoney.setText(realPayText);
        }
    }

    @Override
    public void onClick(View v) {
        // Each click must first pass CustomClick.onClick(); when it returns false, the click is
        // dropped.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_add_address:
                if (newDialog != null) {
                    newDialog.show();
                }
                break;
            case R.id.tv_default_address:
                // The address picker receives the shared add form. A picked address replaces addr
                // and the shown text but leaves the default label as it was.
                AddressDialog dialog = new AddressDialog(context, newDialog);
                dialog.setAddressListener(new AddressDialog.AddressListener() {
                    @Override
                    public void getAddress(ExchangeInfo.DataBean.AddressInfoBean addressInfo) {
                        dialog.dismiss();
                        mTvAddressInfo.setVisibility(View.VISIBLE);
                        mTvAddAddressBtn.setVisibility(View.GONE);
                        setAddressInfo(addressInfo);
                        addr = addressInfo;
                    }
                });
                dialog.show();
                break;
            case R.id.tv_alipay_btn:
                // The pay choices update choose_pay and swap the selected background between the
                // two buttons; the total does not change.
                choose_pay = 0;
                mTvAlipayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.choose_alipay_icon));
                mTvWeixinpayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.e6_shape));
                break;
            case R.id.tv_weixinpay_btn:
                choose_pay = 1;
                mTvWeixinpayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.choose_alipay_icon));
                mTvAlipayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.e6_shape));

                break;
            case R.id.cl_postage_type_bar:
                // The fixed postage entry always comes first, followed by one coupon entry per
                // server postage item, so a list position p above 0 lines up with postage index p
                // - 1 in showPopupWindow.
                List<String> types = new ArrayList<>();
                types.add("邮费5元");
                if (info != null && !info.getData().getPostage().isEmpty()) {
                    for (int i = 0; i < info.getData().getPostage().size(); i++) {
                        types.add("包邮券");
                    }
                }
                showPopupWindow(types);
                break;
            case R.id.tv_cancel:
                clickListenerInterface.doCancel();
                break;
            case R.id.tv_confirm_btn:
                // The balance check is skipped when no user model was given. Otherwise the shopSDK
                // value, parsed as a double, must be at least allShopprice; for example, a balance
                // of "30" against a total of 37.5 stops here.
                if (userBean == null || Double.parseDouble(userBean.getData().getShopSDK()) >= allShopprice) {

                } else {
                    T.s(context, "余额不足");
                    return;
                }
                // Real items also need an address; other items may confirm with addr still null.
                if (bean.getIsReal().equals("2")) {
                    if (addr == null) {
                        T.s(context, "请添加收货地址");
                        return;
                    }
                }
                // Postage payment goes through payPostage together with choose_pay; every other
                // confirm goes to doConfirm with the remark text, or "" when the remark is empty.
                // Non-real items always take doConfirm because their postage bar is hidden.
                if (mClPostageTypeBar.getVisibility() == View.VISIBLE &&
                        mTvPostageType.getText().toString().contains("5")) {
                    clickListenerInterface.payPostage(addr, num, postAge, bean, choose_pay);
                } else {
                    clickListenerInterface.doConfirm(addr, num, postAge, bean, TextUtils.isEmpty(mEtRemark.getText().toString()) ? "" : mEtRemark.getText().toString());
                }
                break;

        }
    }

    /**
     * The response shape for the add-address request, parsed through HttpCallbackUtil: a result
     * code, a message, and data.msg holding the saved address, whose id is copied onto the new
     * bean.
     */
    public class add_back {
        /**
         * 操作结果(01成功)
         */
        public String result;
        /**
         * 操作结果说明
         */
        public String message;
        /**
         * 返回值
         */
        public Msg data;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Msg getData() {
            return data;
        }

        public void setData(Msg data) {
            this.data = data;
        }

        public class Msg {
            public AddDate getMsg() {
                return msg;
            }

            public void setMsg(AddDate msg) {
                this.msg = msg;
            }

            public AddDate msg;

        }

        public class AddDate {
            /**
             * id
             */

            private int id;
            /**
             * 收件人
             */

            private String name;
            /**
             * 手机号
             */

            private String mobile;
            /**
             * 地址
             */

            private String address;
            /**
             * 是否默认地址
             */

            private int isDefault;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }
        }
    }

    /**
     * Receives the outcome of the sheet. It must be set with setClickListener before confirm is
     * tapped.
     */
    public interface ClickListenerInterface {
        public void doConfirm(ExchangeInfo.DataBean.AddressInfoBean addr, int num
                , ExchangeInfo.DataBean.PostageBean postageBean, ScoreShopModel bean, String remark);

        void payPostage(ExchangeInfo.DataBean.AddressInfoBean addr, int num
                , ExchangeInfo.DataBean.PostageBean postageBean, ScoreShopModel bean, int choose_pay);

        public void doCancel();
    }

    private ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
