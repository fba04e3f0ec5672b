/*
 * A bottom-anchored redemption dialog for a shop item. It shows the item, a delivery address, a
 * quantity counter and a postage choice, and keeps a running bean total. The constructor stores
 * the item and exchange data. onCreate then calls init, which inflates the layout, binds the views
 * and sets up the screen according to the item's isReal flag. The counter callback, the postage
 * popup, the coupon listener and the address dialogs all update the same state: num, addr, postAge
 * and cDetail. On confirm or cancel that state is handed to the ClickListenerInterface given
 * through setClickListener.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.liang530.log.T;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.ui.adapter.CommonTextAdapter;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.DensityUtil;
import com.brasaren.gameapp.view.weight.count.CounterView;
import com.brasaren.gameapp.view.weight.count.IChangeCountCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的一个Dialog
 */
public class ExchangeDialog extends Dialog implements View.OnClickListener {


    private Context context;
    /**
     * 按钮监听器
     */
    private ClickListenerInterface clickListenerInterface;

    private String title;

    /**
     * Quantity chosen with the counter view. It starts at 1 because the counter callback only
     * fires when the count changes, and it is passed to both confirm paths.
     */
    private int num = 1;
    private TextView tvTitle, tvPhone, tvPerson, tvAddress, tvDefault, tvAddAddress, tvName, tvScore, tvPtb, tvTaidouNum, tvTaibiNum, tvCancel, tvConfirm, tvPayCount, tvExpress, tvVolume, tvVolumeCount;
    private LinearLayout llAddress, llMore, llPerson, llPhone, llExpress, llVolume, llTaidou, llTaibi, llRemark;
    private RoundedImageView ivIcon;
    private CounterView cvCount;
    private ScoreShopModel bean;
    /**
     * Selected delivery address. It stays null until init finds one in the exchange data or the
     * user adds or picks one, and confirming a physical item is refused while it is null.
     */
    private ExchangeInfo.DataBean.AddressInfoBean addr = null;
    private ExchangeInfo info;
    private NewAddressDialog newDialog;
    private PopupWindow mPopWindow;
    private FilterableDialog couponDialog;
    private EditText etAmount;
    /**
     * Postage entry chosen in the coupon dialog. It is reset to null when the mail option is
     * picked and passed unchanged to the listener on confirm.
     */
    private ExchangeInfo.DataBean.PostageBean postAge;
    /**
     * Postage cost in beans that is added to the total. It is 0 for a free-postage coupon, after
     * the mail option is picked, and before any coupon is chosen.
     */
    private double cDetail;
    /**
     * Running total shown in tvPayCount: the unit price times num, plus cDetail where the coupon
     * result or the counter recomputes it.
     */
    private double youtaiCount;
    private ConstraintLayout mClPayTypeBar;
    private TextView mTvAlipayBtn;
    private TextView mTvWeixinpayBtn;

    /**
     * Registered on cvCount in init and called on each count change. It stores the new count in
     * num and redraws the per-unit labels and the total.
     */
    private IChangeCountCallback callback = new IChangeCountCallback() {
        @Override
        public void change(int count) {
            Log.w("change ", "我变成了" + count);
            num = count;
            tvTaidouNum.setText(bean.getIntegral() + "  *  " + num);
            // The ternary gives a plain "0" when the price is empty. Otherwise it shows the price
            // with trailing zeros stripped plus the count, so "2.50" with count 3 becomes "2.5  *
            // 3".
            tvTaibiNum.setText(TextUtils.isEmpty(bean.getPtbPrice()) ? "0" : new BigDecimal(bean.getPtbPrice()).stripTrailingZeros().toPlainString() + "  *  " + num);
            bean.getIntegral();
            double taibiCount = (!TextUtils.isEmpty(bean.getPtbPrice())?
                    Double.parseDouble(bean.getPtbPrice()): 0) * num;
            // youtaiCount adds postage, and the label below shows that total. For example, price
            // "2.5", count 3 and no postage gives 7.5, shown as "7.5钛豆".
            youtaiCount = cDetail+ taibiCount;
            tvPayCount.setText(new BigDecimal(youtaiCount).stripTrailingZeros().toPlainString() + "钛豆");
        }
    };

    /**
     * info and info.getData() must be non-null, because the address list is read here to build the
     * add-address dialog. The views this listener touches are only bound later, in onCreate.
     */
    public ExchangeDialog(Context context, String title, ExchangeInfo info, ScoreShopModel bean) {

        super(context, R.style.dialog_corner_bg);

        this.context = context;
        this.title = title;
        this.info = info;
        this.bean = bean;

        newDialog = new NewAddressDialog(context, info.getData().getAddressInfo());
        // A newly added address is shown with the default badge regardless of its own flag, and it
        // becomes the address sent on confirm.
        newDialog.setAddAddressListener(addressInfoBean -> {
            newDialog.dismiss();

            llPhone.setVisibility(View.VISIBLE);
            llPerson.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvAddAddress.setVisibility(View.GONE);
            tvDefault.setVisibility(View.VISIBLE);
            tvPerson.setText(addressInfoBean.getName());
            tvPhone.setText(addressInfoBean.getMobile());
            tvAddress.setText(addressInfoBean.getAddress());

            addr = addressInfoBean;

        });


    }


    @Override
    public void onClick(View v) {
        // When CustomClick.onClick returns false the click is dropped entirely, so rapid repeats
        // do nothing.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                clickListenerInterface.doCancel();
                break;
            case R.id.tv_confirm:
                //提交之前判断地址
                if (bean.getIsReal().equals("2")) {
                    if (addr == null) {
                        T.s(context, "请添加收货地址");
                        return;
                    }
                }
                // The path is chosen by the current postage label. Text containing "12", as the
                // "邮寄12元" option does, goes to payPostage without the remark. Any other text goes
                // to doConfirm, with the remark text or "" when it is empty.
                if (tvExpress.getText().toString().contains("12")) {
                    clickListenerInterface.payPostage(addr, num, postAge);
                } else {
                    clickListenerInterface.doConfirm(addr, num, postAge, TextUtils.isEmpty(etAmount.getText().toString()) ? "" : etAmount.getText().toString());
                }

                break;
            case R.id.ll_more:
                //打开地址选择框

                AddressDialog dialog = new AddressDialog(context, newDialog);
                // A picked address replaces addr. Unlike the add-address path, the default badge
                // here follows the address's own isDefault flag.
                dialog.setAddressListener(addressInfoBean -> {


                    dialog.dismiss();

                    llPhone.setVisibility(View.VISIBLE);
                    llPerson.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvAddAddress.setVisibility(View.GONE);

                    if (addressInfoBean.getIsDefault() == 1) {
                        tvDefault.setVisibility(View.VISIBLE);
                    } else {
                        tvDefault.setVisibility(View.GONE);
                    }
                    tvPerson.setText(addressInfoBean.getName());
                    tvPhone.setText(addressInfoBean.getMobile());
                    tvAddress.setText(addressInfoBean.getAddress());

                    addr = addressInfoBean;
                });
                dialog.show();
                break;
            case R.id.tv_express:
                // The mail option is always offered. The coupon option is added only when the
                // exchange data has at least one postage entry.
                List<String> list = new ArrayList<>();
                list.add("邮寄12元");
                if (info != null && !info.getData().getPostage().isEmpty()) {
                    list.add("包邮券");
                }
                showPopupWindow(list);
                break;
            case R.id.tv_add_address:
                //打开新增地址框
                if (newDialog != null) {
                    newDialog.show();
                }
                break;

            // The chosen pay type is kept only as the buttons' backgrounds: Alipay gets the
            // selected drawable and WeChat the plain one. No field records it.
            case R.id.tv_alipay_btn://支付宝
                mTvAlipayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.choose_alipay_icon));
                mTvWeixinpayBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.e6_shape));
                break;
            // The WeChat button only shows a toast and leaves both backgrounds unchanged.
            case R.id.tv_weixinpay_btn://微信支付
                Toast.makeText(context,"敬请期待",Toast.LENGTH_SHORT).show();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();


    }

    public void init() {
        // The coupon dialog is created before its result listener is attached further down in
        // init.
        couponDialog = new FilterableDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange, null);
        setContentView(view);
        Log.w("Dialog", "init: " + new Gson().toJson(info));
        initView(view);


        tvTitle.setText(title);
        // isReal "2" marks a physical item: it shows the address picker and postage row, hides the
        // remark and allows up to 100 units. Any other value shows the remark, hides postage and
        // caps the count at 1.
        if (bean.getIsReal().equals("2")) {
            llMore.setVisibility(View.VISIBLE);
            llRemark.setVisibility(View.GONE);
            //显示邮费
            llExpress.setVisibility(View.VISIBLE);
            cvCount.setMaxValue(100);


        } else {
            llMore.setVisibility(View.GONE);
            llRemark.setVisibility(View.VISIBLE);
            //不显示邮费
            llExpress.setVisibility(View.GONE);
            cvCount.setMaxValue(1);
        }

        if (info.getData().getAddressInfo() != null) {
            if (info.getData().getAddressInfo().size() != 0) {

                llPhone.setVisibility(View.VISIBLE);
                llPerson.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.VISIBLE);
                tvAddAddress.setVisibility(View.GONE);
                // The add-address button is hidden when addresses exist, so its click listener is
                // removed as well.
                tvAddAddress.setOnClickListener(null);

                //有地址的情况下,默认地址展示
                for (ExchangeInfo.DataBean.AddressInfoBean a : info.getData().getAddressInfo()) {
                    if (a.getIsDefault() == 1) {
                        addr = a;
                        break;
                    }
                }
                if (addr == null) {
                    addr = info.getData().getAddressInfo().get(0);
                }
                tvPhone.setText(addr.getMobile());
                tvPerson.setText(addr.getName());
                tvAddress.setText(addr.getAddress());
                if (addr.getIsDefault() == 1) {
                    tvDefault.setVisibility(View.VISIBLE);

                } else {
                    tvDefault.setVisibility(View.GONE);
                }

            } else {
                llPhone.setVisibility(View.GONE);
                llPerson.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                tvAddAddress.setVisibility(View.VISIBLE);

                //点击去添加地址
                tvAddAddress.setOnClickListener(this);
            }
        } else {
            llPhone.setVisibility(View.GONE);
            llPerson.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            tvAddAddress.setVisibility(View.VISIBLE);

            //点击去添加地址
            tvAddAddress.setOnClickListener(this);
        }

        GlideDisplay.display(ivIcon, "http://static.example" + bean.getOriginalImg());
        tvName.setText("商品：" + bean.getGoodsName());
        tvScore.setText("所需钛豆：" + bean.getIntegral());
        tvPtb.setText("所需钛豆：" + (TextUtils.isEmpty(bean.getPtbPrice()) ? "0"
                : new BigDecimal(bean.getPtbPrice()).stripTrailingZeros().toPlainString()));
        cvCount.setCallback(callback);
        // These set the labels for the starting num of 1. The counter callback only redraws them
        // after a change.
        tvTaidouNum.setText(bean.getIntegral() + "  *  " + num);
        tvTaibiNum.setText(TextUtils.isEmpty(bean.getPtbPrice()) ? "0"
                : new BigDecimal(bean.getPtbPrice()).stripTrailingZeros().toPlainString() + "  *  " + num);
        tvExpress.setOnClickListener(this);
        bean.getIntegral();
        double taibiCount = (!TextUtils.isEmpty(bean.getPtbPrice())?
                Double.parseDouble(bean.getPtbPrice()): 0) * num;
        youtaiCount = cDetail+ taibiCount;
        // On first creation cDetail is still 0, so this label equals the unit price times num. A
        // price of 2.5 gives "2.5钛豆".
        tvPayCount.setText(new BigDecimal(taibiCount).stripTrailingZeros().toPlainString() + "钛豆");
        // Fired by the coupon dialog. Type 0 is a free-postage coupon and clears cDetail.
        // Any other type charges its detail in beans. For example, price 2, quantity 3
        // and detail 10 gives a total of 16.
        couponDialog.setResultClickListener((couponModel, postAge, b) -> {
            tvExpress.setText(couponModel.getsName());
            llVolume.setVisibility(View.VISIBLE);
            if (postAge.getType() == 0) {
                tvVolume.setText("包邮券:");
                tvVolumeCount.setText("  *  1");
                cDetail = 0;
            } else {
                tvVolume.setText("钛豆:");
                tvVolumeCount.setText("  * " + postAge.getDetail());
                cDetail = new BigDecimal(postAge.getDetail()).doubleValue();
            }
            //钛币 + 钛豆
            bean.getIntegral();
            double taibiCount1 = Double.parseDouble(TextUtils.isEmpty(bean.getPtbPrice()) ? "0" : bean.getPtbPrice()) * num;
             youtaiCount = taibiCount1+ cDetail;
            tvPayCount.setText(new BigDecimal(youtaiCount).stripTrailingZeros().toPlainString() + "钛豆");
            // The stored entry is what confirm later passes to the listener as the postage choice.
            this.postAge = postAge;
            couponDialog.dismiss();
        });

        //设置窗口宽度为充满全屏
        Window window = getWindow();
        //获取窗口对应的布局属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        //让对话框显示于界面的底部
        window.setGravity(Gravity.BOTTOM);
        // The dialog is full width and 80% of the screen height, anchored at the bottom. A 1920 px
        // tall screen gives 1536 px.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        attributes.height = (int) (dm.heightPixels * 0.8);
        attributes.width = dm.widthPixels;
        window.setAttributes(attributes);
    }

    /**
     * Binds every view from the inflated layout and wires the address picker, cancel, confirm and
     * both pay-type buttons. The postage label and the add-address button are wired in init
     * instead.
     */
    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvDefault = (TextView) view.findViewById(R.id.tv_default);
        tvPerson = (TextView) view.findViewById(R.id.tv_person);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        llAddress = (LinearLayout) view.findViewById(R.id.ll_address);
        llMore = (LinearLayout) view.findViewById(R.id.ll_more);
        ivIcon = (RoundedImageView) view.findViewById(R.id.iv_icon);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvScore = (TextView) view.findViewById(R.id.tv_score);
        tvPtb = (TextView) view.findViewById(R.id.tv_ptb);
        cvCount = (CounterView) view.findViewById(R.id.cv_count);
        tvTaidouNum = (TextView) view.findViewById(R.id.tv_taidou_num);
        llTaidou = (LinearLayout) view.findViewById(R.id.ll_taidou);
        tvTaibiNum = (TextView) view.findViewById(R.id.tv_taibi_num);
        llTaibi = (LinearLayout) view.findViewById(R.id.ll_taibi);
        tvExpress = (TextView) view.findViewById(R.id.tv_express);
        llExpress = (LinearLayout) view.findViewById(R.id.ll_express);
        tvVolume = (TextView) view.findViewById(R.id.tv_volume);
        tvVolumeCount = (TextView) view.findViewById(R.id.tv_volume_count);
        tvPayCount = (TextView) view.findViewById(R.id.tv_pay_count);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvAddAddress = (TextView) view.findViewById(R.id.tv_add_address);
        llPhone = (LinearLayout) view.findViewById(R.id.ll_phone);
        llPerson = (LinearLayout) view.findViewById(R.id.ll_person);
        llVolume = (LinearLayout) view.findViewById(R.id.ll_volume);
        llRemark = (LinearLayout) view.findViewById(R.id.ll_remark);
        etAmount = (EditText) view.findViewById(R.id.et_amount);

        llMore.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        mClPayTypeBar = (ConstraintLayout) view.findViewById(R.id.cl_pay_type_bar);
        mTvAlipayBtn = (TextView) view.findViewById(R.id.tv_alipay_btn);
        mTvAlipayBtn.setOnClickListener(this);
        mTvWeixinpayBtn = (TextView) view.findViewById(R.id.tv_weixinpay_btn);
        mTvWeixinpayBtn.setOnClickListener(this);
    }

    /**
     * This must be set before cancel or confirm is tapped, because onClick calls the listener
     * directly.
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Receives the dialog's result. doConfirm carries the remark text, payPostage does not, and
     * both get the address, quantity and postage entry.
     */
    public interface ClickListenerInterface {
        void doConfirm(ExchangeInfo.DataBean.AddressInfoBean info, int num, ExchangeInfo.DataBean.PostageBean postAge, String amount);

        void payPostage(ExchangeInfo.DataBean.AddressInfoBean info, int num, ExchangeInfo.DataBean.PostageBean postAge);

        void doCancel();
    }

    //展示快递选择框
    private void showPopupWindow(List<String> list) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_type_postage, null);
        mPopWindow = new PopupWindow(contentView);
        // The popup uses a fixed dimension resource for its width and wraps its content for
        // height. Touching outside it closes it.
        mPopWindow.setWidth((int) context.getResources().getDimension(R.dimen.x1150));
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setOutsideTouchable(true);
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        CommonTextAdapter commonTextAdapter = new CommonTextAdapter(list, 0);
        mRecyclerView.setAdapter(commonTextAdapter);
        commonTextAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CustomClick.onClick()) {
                return;
            }
            // Picking the mail option shows the pay-type bar, clears any coupon (postAge null,
            // cDetail 0, voucher row hidden) and resets the total to price times num. For example,
            // 2.5 × 2 gives "5钛豆". Any other option only hides the bar and leaves the total
            // unchanged.
            if(list.get(position).contains("12")){
                mClPayTypeBar.setVisibility(View.VISIBLE);
                postAge = null;
                cDetail = 0;
                llVolume.setVisibility(View.GONE);
                youtaiCount = (TextUtils.isEmpty(bean.getPtbPrice()) ? 0 : Double.parseDouble(bean.getPtbPrice())) * num;
                tvPayCount.setText(new BigDecimal(youtaiCount).stripTrailingZeros().toPlainString() + "钛豆");
            }else{
                mClPayTypeBar.setVisibility(View.GONE);
            }
            // The label set here is the text onClick checks later to choose between payPostage and
            // doConfirm.
            tvExpress.setText(list.get(position));
            mPopWindow.dismiss();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPopWindow.showAsDropDown(tvExpress);
    }
}
