/*
 * Collects a recipient name, mobile number and address in a bottom sheet and passes them to
 * AddAddressListener as a new AddressInfoBean. onCreate calls init, which inflates the layout,
 * binds the views and sizes the window. The close icon dismisses the dialog. The confirm button
 * checks the three fields in order and stops at the first failure with a toast. A form that passes
 * is handed only to the listener and the dialog stays open, so the listener must be set before
 * confirm is tapped.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.game.sdk.util.AppTools;
import com.liang530.log.T;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.util.CustomClick;

import java.util.List;

public class NewAddressDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private ImageView ivClose;
    private EditText etPerson, etMobile, etAddress;
    private Button btnConfirm;

    private String person, mobile, address;

    private AddAddressListener listener;

    private List<ExchangeInfo.DataBean.AddressInfoBean> mAddress;

    public NewAddressDialog(Context context, List<ExchangeInfo.DataBean.AddressInfoBean> mAddress) {
        super(context, R.style.dialog_corner_bg);
        this.context = context;
        this.mAddress = mAddress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_address_manage, null);
        this.setContentView(view);
        initView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window sits at the bottom at full screen width and 80% of screen height; for
        // example, a 2000 px tall screen gives a 1600 px dialog.
        dialogWindow.setGravity(Gravity.BOTTOM);

        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.height = (int) (d.heightPixels * 0.8); // 高度设置为屏幕的0.8
        lp.width = d.widthPixels; // 宽度设置为屏幕宽度

        dialogWindow.setAttributes(lp);
    }

    private void initView(View view){
        ivClose = view.findViewById(R.id.iv_close);
        etPerson = view.findViewById(R.id.et_person);
        etMobile = view.findViewById(R.id.et_mobile);
        etAddress = view.findViewById(R.id.et_address);
        btnConfirm = view.findViewById(R.id.btn_confirm);

        ivClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever CustomClick.onClick() returns false.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                Log.w("onClick", "关闭dialog");
                this.dismiss();
                break;
            case R.id.btn_confirm:
                person = etPerson.getText().toString();
                mobile = etMobile.getText().toString();
                address = etAddress.getText().toString();
                // The checks run in this order: empty name, empty mobile, mobile format through
                // AppTools.isMobile, then address; only the first failing check shows its toast.
                if(TextUtils.isEmpty(person)){
                    T.s(context,"请输入收货人姓名");
                    return;
                }
                if(TextUtils.isEmpty(mobile)){
                    T.s(context,"请输入手机号");
                    return;
                }
                if(!AppTools.isMobile(mobile)){
                    T.s(context,"请输入正确的手机号");
                    return;
                }
                // The address needs at least 9 characters, so an 8-character entry is rejected the
                // same way as an empty one.
                if(TextUtils.isEmpty(address) || address.length() < 9){
                    T.s(context,"请输入详细的收货地址");
                    return;
                }

                // Only name, mobile and address are set here; id and the default flag are not, and
                // the receiver has to supply an id if it needs one.
                final ExchangeInfo.DataBean.AddressInfoBean addressInfoBean = new ExchangeInfo.DataBean.AddressInfoBean();
                addressInfoBean.setName(person);
                addressInfoBean.setMobile(mobile);
                addressInfoBean.setAddress(address);

                listener.getAddressInfo(addressInfoBean);

                break;
        }
    }

    public void setAddAddressListener (AddAddressListener listener){
        this.listener = listener;
    }

    /**
     * Implemented by the caller to receive each address that passes validation.
     */
    public interface AddAddressListener {
        void getAddressInfo(ExchangeInfo.DataBean.AddressInfoBean addressInfoBean);
    }

}
