/*
 * Lists bank cards as rows, each with a bank logo, the bank name, the last four characters of the
 * account number, and a checkbox that mirrors the item's selected flag. The logo is found by
 * matching the bank name against names and taking the drawable at the same index in res. For this
 * to work, the two arrays must stay the same length and in the same order.
 */
package com.brasaren.gameapp.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.BankModel;

public class BankListAdapter extends BaseQuickAdapter<BankModel.DataBean, BaseViewHolder> {
    private String[] names = {"工商银行", "农业银行", "中国银行", "建设银行", "交通银行", "招商银行", "中信银行", "光大银行", "华夏银行", "民生银行", "兴业银行", "广发银行", "平安银行", "浦发银行", "邮政银行", "北京银行", "上海银行",};
    private int[] res = {R.drawable.ic_gongshang,
            R.drawable.ic_nongye,
            R.drawable.ic_zhongguo,
            R.drawable.ic_jianshe,
            R.drawable.ic_jiaotong,
            R.drawable.ic_zhaoshang,
            R.drawable.ic_zhongxin,
            R.drawable.ic_guangda,
            R.drawable.ic_huaxia,
            R.drawable.ic_minsheng,
            R.drawable.ic_xingye,
            R.drawable.ic_guangfa,
            R.drawable.ic_pingan,
            R.drawable.ic_pufa,
            R.drawable.ic_youzheng,
            R.drawable.ic_beijing,
            R.drawable.ic_shanghai};
    /**
     * When true, every row hides its logo image.
     */
    private boolean rescission;

    public BankListAdapter(boolean rescission) {
        super(R.layout.item_bank, null);
        this.rescission = rescission;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankModel.DataBean item) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        String acctNum = null;
        if (item != null && !TextUtils.isEmpty(item.getAcctNum())) {
            // Keeps the last four characters: an account "6222001234" becomes "1234", and the row
            // reads 尾号1234, meaning ending in 1234.
            acctNum = (item.getAcctNum().substring(item.getAcctNum().length() - 4));
        }
        ivAvatar.setVisibility(rescission?View.GONE:View.VISIBLE);

        // Compares at most the first four characters of the name. A longer name therefore matches
        // the entry it starts with, and a name shorter than four characters is compared whole.
        int i = getResIndex(names, item.getBankName().length() < 4 ? item.getBankName() : item.getBankName().substring(0, 4));
        // On -1 the image is cleared.
        if(i!=-1)
        ivAvatar.setImageDrawable(ContextCompat.getDrawable(mContext, res[i]));
        else
        ivAvatar.setImageDrawable(null);
        helper.setText(R.id.tv_title, item.getBankName()).setText(R.id.tv_name, "尾号" + acctNum).setChecked(R.id.cb_item_tag, item.isSelected());

    }

    /**
     * Linear search using equals. Returns the first matching index, or -1 when att appears nowhere
     * in arr.
     */
    public static int getResIndex(String[] arr, String att) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(att)) {
                return i;
            }
        }
        return -1;
    }
}
