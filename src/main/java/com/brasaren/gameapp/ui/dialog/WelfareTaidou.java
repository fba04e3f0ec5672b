/*
 * Bottom-anchored dialog where the user picks an amount to give: a preset item from a two-column
 * grid, a typed amount (left option) or the whole balance (right option). Every path writes the
 * pair _donateItemsBean/_content, and the OK button hands that pair to the registered
 * WelfareTaidouListener. setData must be called before the dialog is first shown, because onCreate
 * passes the list to the adapter only once. The balance shown and used comes from the stored login
 * JSON parsed with Gson.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liang530.control.LoginControl;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.WelfareTaidouAdapter;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.model.WelfareInfo;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.SystemUtils;

import java.util.List;

public class WelfareTaidou extends Dialog {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.cb_left)
    CheckBox cb_left;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.cb_right)
    CheckBox cb_right;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    private Context mContext;
    /**
     * Preset items from setData; read only in onCreate, so a list passed after the first show does
     * not reach the adapter.
     */
    private List<WelfareInfo.DonateItemsBean> data;
    private WelfareTaidouAdapter taidoutAdapter;
    private int charityId;
    /**
     * Selection sent on OK: a grid item, or a freshly built item with id 0 and charityId when the
     * left or right option is active.
     */
    private WelfareInfo.DonateItemsBean _donateItemsBean;
    /**
     * Amount text sent on OK; while it is empty the OK button does nothing.
     */
    private String _content;
    /**
     * Index of the highlighted grid item; it starts at 0, so the first grid tap clears item 0's
     * flag before setting its own.
     */
    private int mPosition = 0;
    private WelfareTaidouListener taidouListener;
    private UserInfoResultBean resultBean;

    public void setTaidouListener(WelfareTaidouListener taidouListener) {
        this.taidouListener = taidouListener;
    }

    public WelfareTaidou(Context context) {
        super(context, R.style.dialog_corner_bg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wefare_taidou);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // The window sits at the bottom, full width and half the screen height, e.g. a 1920 px
        // tall screen gives 960 px.
        lp.height = (int) (d.heightPixels * 0.5);
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);

        resultBean = new Gson().fromJson(LoginControl.getKey(), UserInfoResultBean.class);
        tvName.setText("我的钛豆" + resultBean.getMyintegral() + "钛豆");
        tvCount.setText(resultBean.getMyintegral() + "钛豆");
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        taidoutAdapter = new WelfareTaidouAdapter(data);
        rvContent.setAdapter(taidoutAdapter);

        llLeft.setOnClickListener(view -> leftBtnStatus());
        llRight.setOnClickListener(view -> rightBtnStatus());
        // Checking a box restyles the border of its row, so every setChecked call below also
        // updates a stroke.
        cb_left.setOnCheckedChangeListener((compoundButton, b) -> changeStorke(b, llLeft));
        cb_right.setOnCheckedChangeListener((compoundButton, b) -> changeStorke(b, llRight));

        // Focusing the text field selects the typed-amount option, the same as tapping the left
        // row.
        etContent.setOnFocusChangeListener((view, hasFoucs) -> {
            if (hasFoucs) {
                leftBtnStatus();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps _content in step with typing, including the clear done on dismiss, which
                // leaves it empty.
                _content = editable.toString().trim();
            }
        });

        findViewById(R.id.ivClose).setOnClickListener(view -> dismiss());
        findViewById(R.id.tvOK).setOnClickListener(v -> {
            if (taidouListener != null) {
                // With no listener or an empty amount the tap is ignored and the dialog stays
                // open.
                if (TextUtils.isEmpty(_content)) {
                    return;
                }
                taidouListener.getWelfareTaidou(_donateItemsBean, _content);
            }
        });

        taidoutAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tap is ignored when CustomClick.onClick() returns false.
            if (!CustomClick.onClick()) return;

            // Picking a grid item turns off both options, hides the keyboard and moves the
            // selected flag from the old index to the new one before redrawing.
            defaultBtn();
            taidoutAdapter.getItem(mPosition).setSelected(false);
            mPosition = position;
            _donateItemsBean = taidoutAdapter.getItem(mPosition);
            _donateItemsBean.setSelected(true);

            taidoutAdapter.notifyDataSetChanged();
        });

        // Clearing the field on dismiss also empties _content through the watcher, so a reopened
        // dialog starts without an amount.
        setOnDismissListener(dialogInterface -> etContent.getText().clear());

    }

    /**
     * Casts the row background to GradientDrawable, so both rows need such a background; draws a 2
     * px stroke in one colour when checked and another when unchecked.
     */
    private void changeStorke(boolean b, LinearLayout li) {
        GradientDrawable gradientDrawable = (GradientDrawable) li.getBackground();
        gradientDrawable.setStroke(2, b ? Color.parseColor("#09C1FF") : Color.parseColor("#C7C7C7"));
    }

    private void defaultBtn() {
        taidoutAdapter.setEnableReverse(false);
        etContent.clearFocus();
        cb_left.setChecked(false);
        cb_right.setChecked(false);
        SystemUtils.hideKeyboard(etContent);
    }

    /**
     * Typed-amount option: reads the field's current text at once, since the watcher only fires on
     * later edits, and builds a fresh item with id 0 instead of a grid item.
     */
    private void leftBtnStatus() {
        _content = etContent.getText().toString().trim();
        _donateItemsBean = new WelfareInfo.DonateItemsBean();
        _donateItemsBean.setCharityId(charityId);
        _donateItemsBean.setId(0);
        taidoutAdapter.setEnableReverse(true);

        etContent.requestFocus();
        cb_left.setChecked(true);
        cb_right.setChecked(false);
    }

    /**
     * Whole-balance option: the amount becomes the full balance, the keyboard is hidden and the
     * left box is cleared.
     */
    private void rightBtnStatus() {
        _content = String.valueOf(resultBean.getMyintegral());
        _donateItemsBean = new WelfareInfo.DonateItemsBean();
        _donateItemsBean.setCharityId(charityId);
        _donateItemsBean.setId(0);
        taidoutAdapter.setEnableReverse(true);

        etContent.clearFocus();
        cb_right.setChecked(true);
        cb_left.setChecked(false);
        SystemUtils.hideKeyboard(etContent);

    }

    /**
     * Call before show; charityId is copied into the items built by the two options.
     */
    public void setData(int charityId, List<WelfareInfo.DonateItemsBean> data) {
        this.data = data;
        this.charityId = charityId;
    }

    /**
     * Receives the chosen item and the amount string once OK passes the empty check.
     */
    public interface WelfareTaidouListener {
        void getWelfareTaidou(WelfareInfo.DonateItemsBean donateItemsBean, String price);
    }
}
