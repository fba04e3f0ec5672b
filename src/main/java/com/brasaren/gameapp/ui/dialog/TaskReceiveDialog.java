/*
 * Shows a bottom-sheet exchange form for one goods item, with the shipping address, the item's
 * prices and a choice of how postage is paid, then passes the result to a ClickListenerInterface.
 * An address comes from the default in ExchangeInfo, from AddressDialog or from NewAddressDialog,
 * and the postage mode comes from FilterableDialog. Each of these writes into the shared fields
 * addr, postAge and flag, and confirming reads them. Views are bound in init(), which runs from
 * onCreate on the first show(), so the address and postage callbacks that update views only work
 * after that. setClickListener must be called before the confirm or cancel buttons are tapped.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.liang530.log.T;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.model.YoutayGoodsModel;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.weight.count.CounterView;
import com.brasaren.gameapp.view.weight.count.IChangeCountCallback;

import java.math.BigDecimal;

public class TaskReceiveDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String title;
    private ClickListenerInterface clickListenerInterface;
    private int num = 1;
    private TextView tvTitle,tvPhone, tvDefault, tvPerson, tvAddress, tvName, tvScore, tvPtb,
            tvTaidouNum, tvTaibiNum, tvExpress, tvVolume, tvVolumeCount, tvPayCount,tvCancel,tvConfirm,tvAddAddress;
    /**
     * Address sent with the confirm; null until a default is found in init() or the user picks or
     * adds one, and confirm is refused while it is null.
     */
    private ExchangeInfo.DataBean.AddressInfoBean addr = null;
    private LinearLayout llAddress, llMore, llTaidou, llTaibi, llExpress, llPhone, llPerson, llVolume,llCount;
    private RoundedImageView ivIcon;
    private CounterView cvCount;
    private ExchangeInfo info;
    private YoutayGoodsModel goods;
    /**
     * Becomes true only through the postage result callback; confirm is refused and the postage
     * row stays hidden while it is false.
     */
    private boolean flag= false;
    /**
     * Postage option chosen in FilterableDialog, passed unchanged to doConfirm.
     */
    private ExchangeInfo.DataBean.PostageBean postAge;
    private FilterableDialog couponDialog;

    public TaskReceiveDialog(Context context, String title, ExchangeInfo exchangeInfo, YoutayGoodsModel goods) {
        super(context, R.style.dialog_corner_bg);
        this.context = context;
        this.title = title;
        this.info = exchangeInfo;
        this.goods = goods;
        // Built eagerly so both the add-address button and AddressDialog can open the same
        // instance. Its listener touches views that initView assigns, so it must not fire before
        // the dialog is first shown.
        newDialog = new NewAddressDialog(context,exchangeInfo.getData().getAddressInfo());
        newDialog.setAddAddressListener(info -> {
            newDialog.dismiss();
            llPhone.setVisibility(View.VISIBLE);
            llPerson.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvAddAddress.setVisibility(View.GONE);
            // A newly added address always shows the default badge here, unlike the AddressDialog
            // path, which checks getIsDefault().
            tvDefault.setVisibility(View.VISIBLE);
            tvPerson.setText(info.getName());
            tvPhone.setText(info.getMobile());
            tvAddress.setText(info.getAddress());
            addr = info;
        });
    }

    @Override
    public void onClick(View v) {
        // When CustomClick.onClick() returns false the tap is dropped before any case runs.
        if(!CustomClick.onClick()){
                return;
            }
        switch (v.getId()) {
            case R.id.ll_more://选择地址
                // A new AddressDialog is built on every tap and given newDialog, so adding an
                // address from inside it goes through the listener set in the constructor.
                AddressDialog addressDialog = new AddressDialog(context,newDialog);
                addressDialog.setAddressListener(info -> {
                    addressDialog.dismiss();
                    llPhone.setVisibility(View.VISIBLE);
                    llPerson.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvAddAddress.setVisibility(View.GONE);
                    // The default badge follows the picked address: shown only when getIsDefault()
                    // is 1.
                    if(info.getIsDefault()==1){
                        tvDefault.setVisibility(View.VISIBLE);
                    }else {
                        tvDefault.setVisibility(View.GONE);
                    }
                    tvPerson.setText(info.getName());
                    tvPhone.setText(info.getMobile());
                    tvAddress.setText(info.getAddress());
                    this.addr = info;
                });
                addressDialog.show();
                break;
                case R.id.tv_add_address://添加地址
                    if(newDialog!=null){
                        newDialog.show();
                    }
                break;
            case R.id.tv_confirm:
                // Both checks must pass, address first and then postage mode; each failure shows a
                // toast and returns without calling the listener.
                if(addr == null){
                    T.s(context,"请添加收货地址");
                    return;
                }
                if(!flag){
                    T.s(context,"请选择运费支付方式");
                    return;
                }
                Log.w("tv_confirm", "onClick: "+new Gson().toJson(postAge) );
                // Sends num as it stands: 1 at start, or 0 after any counter change (see
                // callback).
                clickListenerInterface.doConfirm(addr, num, postAge);
                break;
            case R.id.tv_cancel:
                clickListenerInterface.doCancel();
                break;
            case R.id.tv_express:
                // init() already creates couponDialog, so this branch only matters if the click
                // comes before init(). The postage list is reloaded from info on every tap.
                if(couponDialog==null){
                    couponDialog = new FilterableDialog(context);
                }
                couponDialog.setExchangeData(info.getData().getPostage());
                couponDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    /**
     * Final field set in the constructor; Java allows the declaration to sit after the
     * constructor.
     */
    private final NewAddressDialog newDialog;

    private double youtaiCount;
    private double cDetail;
    public void init() {
        // Replaces any instance made earlier, so the result listener set below belongs to the
        // dialog the tv_express tap shows.
        couponDialog = new FilterableDialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_exchange, null);
        setContentView(view);
        Log.w("Dialog", "init: "+new Gson().toJson(info) );
        initView(view);
        tvTitle.setText(title);
        llCount.setVisibility(View.GONE);
        // 显示默认地址
        if (info.getData().getAddressInfo() != null && !info.getData().getAddressInfo().isEmpty()) {
            llPhone.setVisibility(View.VISIBLE);
            llPerson.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvAddAddress.setVisibility(View.GONE);
            tvAddAddress.setOnClickListener(null);
            // The loop variable shadows the info field inside the loop only. It takes the first
            // address whose getIsDefault() is 1.
            for (ExchangeInfo.DataBean.AddressInfoBean info : info.getData().getAddressInfo()){
                if(info.getIsDefault() == 1){
                    this.addr = info;
                    break;
                }
            }
            // With no default address, fall back to the first entry. Example: [A(isDefault 0),
            // B(1)] picks B; [A(0), C(0)] picks A.
            addr = addr==null?info.getData().getAddressInfo().get(0):addr;
            tvPhone.setText(addr.getMobile());
            tvPerson.setText(addr.getName());
            tvAddress.setText(addr.getAddress());
            if(addr.getIsDefault()==1){
                tvDefault.setVisibility(View.VISIBLE);
            }else {
                tvDefault.setVisibility(View.GONE);
            }
        }else {
            llPhone.setVisibility(View.GONE);
            llPerson.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            tvAddAddress.setVisibility(View.VISIBLE);
            tvAddAddress.setOnClickListener(this);
        }
        // flag is false on a fresh dialog, so the postage summary row starts hidden until a mode
        // is chosen.
        if(!flag){
            llVolume.setVisibility(View.GONE);
        }else {
            llVolume.setVisibility(View.VISIBLE);
        }
        // Without goods, the counter callback and the tv_express click listener are never set, so
        // postage cannot be chosen and confirm keeps refusing.
        if (goods != null) {
            GlideDisplay.display(ivIcon,  "http://static.shop.example"+goods.getData().getOriginalImg());
            tvName.setText("商品：" + goods.getData().getGoodsName());
            tvScore.setText("所需钛豆：" + goods.getData().getIntegral());
            tvPtb.setText("所需钛币：" + goods.getData().getPtbPrice());
            cvCount.setMaxValue(100);
            cvCount.setCallback(callback);
            // The quantity multipliers start as "X 0" and the total starts at 0.
            tvTaidouNum.setText(goods.getData().getIntegral()+" X "+0);
            tvTaibiNum.setText(goods.getData().getPtbPrice()+" X "+0);
            tvExpress.setOnClickListener(this);
            tvPayCount.setText("0 钛豆");
        }
        //运费支付方式选择结果
        couponDialog.setResultClickListener((mode, postBean, flag) -> {
            tvExpress.setText(mode.getsName());
            llVolume.setVisibility(View.VISIBLE);
            // Type 0 shows one free-shipping coupon and a zero total. Any other type shows
            // getDetail() as the bean cost. Example: detail 12 gives cDetail 12.0 and the text
            // "12.0 钛豆".
            if (postBean.getType() == 0) {
                tvVolume.setText("包邮券:");
                tvVolumeCount.setText(" X " + 1);
                tvPayCount.setText("0"+" 钛豆");
            } else {
                tvVolume.setText("钛豆:");
                tvVolumeCount.setText(" X " + postBean.getDetail());
                cDetail = new BigDecimal(postBean.getDetail()).doubleValue();
                tvPayCount.setText(cDetail+" 钛豆");
            }
            this.postAge = postBean;
            this.flag = flag;
            couponDialog.dismiss();
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchored to the bottom, full screen width and 80% of screen height. Example: a 2000 px
        // tall screen gives 1600 px.
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.height = (int) (d.heightPixels * 0.8); // 高度设置为屏幕的0.8
        lp.width = d.widthPixels; // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(lp);
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvDefault = view.findViewById(R.id.tv_default);
        tvPerson = view.findViewById(R.id.tv_person);
        tvAddress = view.findViewById(R.id.tv_address);
        llAddress = view.findViewById(R.id.ll_address);
        llMore = view.findViewById(R.id.ll_more);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvName = view.findViewById(R.id.tv_name);
        tvScore = view.findViewById(R.id.tv_score);
        tvPtb = view.findViewById(R.id.tv_ptb);
        cvCount = view.findViewById(R.id.cv_count);
        tvTaidouNum = view.findViewById(R.id.tv_taidou_num);
        llTaidou = view.findViewById(R.id.ll_taidou);
        tvTaibiNum = view.findViewById(R.id.tv_taibi_num);
        llTaibi = view.findViewById(R.id.ll_taibi);
        tvExpress = view.findViewById(R.id.tv_express);
        llExpress = view.findViewById(R.id.ll_express);
        tvVolume = view.findViewById(R.id.tv_volume);
        tvVolumeCount = view.findViewById(R.id.tv_volume_count);
        tvPayCount = view.findViewById(R.id.tv_pay_count);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvAddAddress = view.findViewById(R.id.tv_add_address);
        llPhone = view.findViewById(R.id.ll_phone);
        llPerson = view.findViewById(R.id.ll_person);
        llVolume = view.findViewById(R.id.ll_volume);
        llCount = view.findViewById(R.id.ll_count);

        // Only these three listeners are fixed here; tv_add_address and tv_express are wired in
        // init() depending on the data.
        llMore.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * 计算数量
     */
    private IChangeCountCallback callback = new IChangeCountCallback() {
        @Override
        public void change(int count) {
            Log.w("change ", "我变成了" + count);
            num = 0;
            tvTaidouNum.setText(goods.getData().getIntegral()+" X "+num);
            tvTaibiNum.setText(goods.getData().getPtbPrice()+" X "+num);
            tvPayCount.setText("0"+" 钛豆");
        }


    };

    /**
     * 控制点击事件
     */

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * The implementer gets the chosen address, num and the postage bean on confirm, and only a
     * signal on cancel. The dialog does not dismiss itself in either case.
     */
    public interface ClickListenerInterface {
        void doConfirm(ExchangeInfo.DataBean.AddressInfoBean addr, int num, ExchangeInfo.DataBean.PostageBean postBean);

        void doCancel();
    }
}
