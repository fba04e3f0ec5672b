/*
 * A coupon picker dialog listing the postage options from the exchange data. setExchangeData turns
 * each postage entry into a row, in list order: type 0 becomes a free-postage row, and any other
 * type becomes a bean-payment row showing its detail. onCreate binds the list and hands those rows
 * to the adapter. Tapping a row moves the selection mark to it and reports both the row and the
 * postage entry at the same index to the ResultClickListener.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.CouponAdapter;
import com.brasaren.gameapp.model.CouponModel;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.util.CustomClick;

import java.util.ArrayList;
import java.util.List;

public class FilterableDialog extends Dialog {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Index of the selected row. It starts at 0, so the first tap clears the mark on row 0 before
     * marking the tapped row.
     */
    private int mPosition = 0;
    private List<CouponModel> payList = new ArrayList<>();
    private CouponAdapter couponAdapter;
    /**
     * Static, so it is shared by every instance; the last setExchangeData call on any dialog sets
     * it for all of them.
     */
    private static List<ExchangeInfo.DataBean.PostageBean> expressList;
    private ResultClickListener resultClickListener;
    private Context mContext;

    public FilterableDialog(Context context) {
        super(context, R.style.dialog_corner_bg);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterable);
        ButterKnife.bind(this);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(couponAdapter = new CouponAdapter());
        // payList is handed to the adapter here, so setExchangeData should run before the dialog
        // is first shown.
        couponAdapter.setNewData(payList);

        couponAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CustomClick.onClick()) {
                return;
            }
            // Without a result listener, taps change nothing, not even the selection mark.
            if (resultClickListener != null) {
                couponAdapter.getItem(mPosition).setSelected(false);
                mPosition = position;
                CouponModel item = couponAdapter.getItem(mPosition);
                item.setSelected(true);
                couponAdapter.notifyDataSetChanged();
                // The same position indexes both lists. That holds because setExchangeData adds
                // exactly one row per postage entry, in order.
                resultClickListener.getPayResult(item,expressList.get(position), true);
            }
        });
    }

    /**
     * Rebuilds the rows from scratch. An empty or null list leaves no rows, but a null list also
     * stores null as the shared postage list.
     */
    public void setExchangeData(List<ExchangeInfo.DataBean.PostageBean> postageBeans) {
        payList.clear();
        expressList = postageBeans;
        if (expressList != null && !expressList.isEmpty()) {
            for (ExchangeInfo.DataBean.PostageBean b : expressList) {
                if(b.getType()==0){
                    payList.add(new CouponModel(R.mipmap.ic_coupon_item, "包邮券支付  *" + 1));
                }else{
                    payList.add(new CouponModel(R.mipmap.ic_coupon_taidou, "钛豆支付  *" + b.getDetail()));
                }
            }
        }
    }


    public interface ResultClickListener {
        void getPayResult(CouponModel data, ExchangeInfo.DataBean.PostageBean postAge, boolean flag);
    }

    public void setResultClickListener(ResultClickListener resultClickListener) {
        this.resultClickListener = resultClickListener;
    }


}
