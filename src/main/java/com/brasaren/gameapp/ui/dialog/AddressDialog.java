/*
 * Bottom-anchored sheet that lists the signed-in member's saved addresses and hands the tapped one
 * back to a caller-supplied AddressListener. onCreate inflates the layout, wires the close and
 * add-address taps, posts the member id to the address query endpoint and sizes the window. The
 * list fills in only when the asynchronous reply arrives with at least one address. Picking an
 * address closes the sheet before calling getAddress. The add-address row closes it and shows the
 * NewAddressDialog given to the constructor, so the two dialogs take turns on screen rather than
 * stacking.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.AddressManageProvider;
import com.brasaren.gameapp.model.AddressListResBean;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView ivClose;
    private RecyclerView recycler;
    private List<ExchangeInfo.DataBean.AddressInfoBean> mAddress;
    private LinearLayout llAddress;
    private AddressListener listener;
    /**
     * Shown when the add-address row is tapped; when it is null, that tap only closes this dialog.
     */
    private NewAddressDialog newDialog;

    public AddressDialog(Context context, NewAddressDialog newDialog) {
        super(context, R.style.dialog_corner_bg);
        this.context = context;
        this.newDialog=newDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_address_manage, null);
        setContentView(inflate);
        initView(inflate);

        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        HttpParam httpParams = new HttpParam(params);
        HttpCallbackUtil httpInterface = new HttpCallbackUtil<AddressListResBean>(context, AddressListResBean.class) {
            @Override
            public void onDataSuccess(AddressListResBean data) {
                // A null or empty reply leaves the RecyclerView without an adapter, so the sheet
                // shows no rows, and mAddress keeps whatever it held before.
                if (data != null && data.getData() != null && data.getData().getAddressInfo() != null && data.getData().getAddressInfo().size() > 0) {
                    mAddress = data.getData().getAddressInfo();
                    AddressManageProvider adapter = new AddressManageProvider(mAddress);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recycler.setLayoutManager(mLayoutManager);
                    recycler.setAdapter(adapter);
                    // The pick handler calls the listener without checking it, so
                    // setAddressListener has to run before the list can be tapped; the dialog is
                    // already dismissed when getAddress runs.
                    adapter.setOnClickListener(bean -> {
                        dismiss();
                        listener.getAddress(bean);
                    });
                }
            }
        };
        RxVolley.jsonPost("https://game.example/369GPM/query/queryMemAddress", httpParams.getHttpParams(), httpInterface);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The window takes 80% of the screen height and the full width, docked at the bottom; for
        // example, a 1920 px tall screen gives 1536 px.
        lp.height = (int) (d.heightPixels * 0.8); // 高度设置
        lp.width = d.widthPixels; // 宽度设置
        dialogWindow.setAttributes(lp);
    }

    private void initView(View inflate) {
        ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        recycler = (RecyclerView) inflate.findViewById(R.id.recycler);
        llAddress = (LinearLayout) inflate.findViewById(R.id.ll_address);

        ivClose.setOnClickListener(this);
        llAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored when CustomClick.onClick() returns false.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            //添加地址
            case R.id.ll_address:
                dismiss();
                if (newDialog != null) {
                    newDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the address bean of the row the user picked.
     */
    public interface AddressListener {
        void getAddress(ExchangeInfo.DataBean.AddressInfoBean bean);
    }

    public void setAddressListener(AddressListener listener) {
        this.listener = listener;
    }


}
