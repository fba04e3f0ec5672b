/*
 * Binds each TaskListModel task to one row: its icon, name and description, up to three tag labels
 * cut from a comma-separated tag string, and an action button. The button text and colour come
 * from the task's isOwn and isComplete flags, crossed with the game list read from MineGameDao and
 * with checks from UseCaseAccessUtils. Row clicks and button clicks go to the one
 * OnBtnClickListener, with the adapter position read at click time. Binding a task whose
 * isComplete is "0" also stores its game id and task id through AppLoginControl.
 */
package com.brasaren.gameapp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.model.TaskListModel;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.model.GameManagerModel;
import com.brasaren.gameapp.ui.listener.CustomClickListener;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.UseCaseAccessUtils;

import java.util.List;

/**
 * 赚钛豆游戏列表适配器
 */
public class ZtdGameAdapter extends BaseQuickAdapter<TaskListModel, BaseViewHolder> {

    public ZtdGameAdapter(@Nullable List<TaskListModel> data) {
        // Every row is inflated from adapter_game_ztd, and convert fills it for the item at that
        // position.
        super(R.layout.adapter_game_ztd, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListModel item) {
        RoundedImageView ivLogo = helper.getView(R.id.iv_logo);
        // The icon is loaded into ivLogo, which shows the placeholder until the load finishes.
        Glide.with(mContext)
                .load(item.getQuestExt().getIcon())
                .error(R.drawable.game_logo_default_icon)
                .placeholder(R.drawable.game_logo_default_icon)
                .fallback(R.drawable.game_logo_default_icon)
                .into(ivLogo);
        helper.<TextView>getView(R.id.tv_game_name).setText(item.getQuestName());
        helper.<TextView>getView(R.id.tv_game_desc).setText(item.getQuestExt().getDocDesc());
        TextView tvTableOne = helper.getView(R.id.tv_table_one);
        TextView tvTableTwo = helper.getView(R.id.tv_table_two);
        TextView tvTableThree = helper.getView(R.id.tv_table_three);
        // The tag string is split on commas, and at most the first three parts are shown, so
        // "a,b,c,d" gives labels a, b and c. A string of only commas, such as ",", splits to an
        // empty array and falls to the branch that hides all labels.
        if (!TextUtils.isEmpty(item.getTagName())) {
            String[] titles = item.getTagName().split(",");
            if (titles.length > 0) {
                if (titles.length > 2) {
                    // The labels form a chain: the first sits right of the logo with an x35 gap,
                    // and each later one sits right of the one before with an x20 gap.
                    setTableBtn(tvTableOne, titles, 0, R.id.iv_logo, R.dimen.x35);
                    setTableBtn(tvTableTwo, titles, 1, R.id.tv_table_one, R.dimen.x20);
                    setTableBtn(tvTableThree, titles, 2, R.id.tv_table_two, R.dimen.x20);
                } else if (titles.length == 2) {
                    setTableBtn(tvTableOne, titles, 0, R.id.iv_logo, R.dimen.x35);
                    setTableBtn(tvTableTwo, titles, 1, R.id.tv_table_one, R.dimen.x20);
                    // Unused labels are hidden on every bind because rows are recycled, and a row
                    // last bound to an item with more tags would otherwise still show the old
                    // labels.
                    tvTableThree.setVisibility(View.GONE);
                } else {
                    setTableBtn(tvTableOne, titles, 0, R.id.iv_logo, R.dimen.x35);
                    tvTableTwo.setVisibility(View.GONE);
                    tvTableThree.setVisibility(View.GONE);
                }
            } else {
                tvTableOne.setVisibility(View.GONE);
                tvTableTwo.setVisibility(View.GONE);
                tvTableThree.setVisibility(View.GONE);
            }

        } else {
            tvTableOne.setVisibility(View.GONE);
            tvTableTwo.setVisibility(View.GONE);
            tvTableThree.setVisibility(View.GONE);
        }
        // The listener field is read when the click happens, so a listener set after binding still
        // gets clicks, and a null listener makes the click do nothing.
        helper.itemView.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (onBtnClickListener != null)
                    onBtnClickListener.onItemClick(helper.getAdapterPosition());
            }
        });
        TextView tvGatTdBtn = helper.getView(R.id.tv_get_taidou_btn);
        // mutate() gives this button its own copy of the background, so setting the colour does
        // not recolour other views built from the same drawable resource.
        GradientDrawable background = (GradientDrawable) tvGatTdBtn.getBackground().mutate();
        // Default state: this text and colour stay unless a local game below matches the task's
        // game id.
        String btnText = "赚钛豆";
        background.setColor(Color.parseColor("#09C1FF"));
        String game_id = item.getQuestExt().getGame_id();
        // The local game list is read again on every bind of a row.
        List<GameManagerModel> mineGameData = new MineGameDao(mContext).getGameData();
        if (mineGameData != null && !mineGameData.isEmpty()) {
            for (GameManagerModel gameManagerModel : mineGameData) {
                // The loop does not stop at the first match, so when several entries share the
                // game id, each one runs the checks below and the last change wins.
                if (gameManagerModel.getGameId().equals(game_id)) {
                    // For an owned task, isComplete "0" shows "领取" only when the game's package is
                    // installed, and isComplete "1" shows a grey "已完成"; other values keep the
                    // default.
                    if ("1".equals(item.getIsOwn())) {
                        if ("0".equals(item.getIsComplete())) {
                            if (UseCaseAccessUtils.getInstance().isExistApp(mContext, gameManagerModel.getPackageName())) {
                                btnText = "领取";
                            }
                        } else if ("1".equals(item.getIsComplete())) {
                            background.setColor(Color.parseColor("#c7c7c7"));
                            btnText = "已完成";
                        }
                    } else {
                        // For a task that is not owned, isComplete "1" or "2" counts as done; any
                        // other value may show "领取" after the usage check below.
                        if ("2".equals(item.getIsComplete()) || "1".equals(item.getIsComplete())) {
                            background.setColor(Color.parseColor("#c7c7c7"));
                            btnText = "已完成";
                        } else {
                            // Below Lollipop the usage check is skipped and the button keeps its
                            // default text.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // An empty duration is passed as 0, so a duration of "30" gives
                                // getTodayApps(packageName, 30), and only a result of 2 turns the
                                // button into "领取".
                                int duration = TextUtils.isEmpty(item.getQuestExt().getDuration()) ? 0 : Integer.parseInt(item.getQuestExt().getDuration());
                                int todayApps = UseCaseAccessUtils.getInstance().getTodayApps(item.getPackageName(), duration);
                                if (todayApps == 2) {
                                    btnText = "领取";
                                }
                            }
                        }
                    }
                }
            }
        }
        tvGatTdBtn.setText(btnText);
        // isComplete must not be null here, because equals is called on it directly.
        if (item.getIsComplete().equals("0")) {
            AppLoginControl.saveGameId(game_id, item.getId());
        }
        // The button click passes both the position and the button view, so the caller can change
        // the button itself.
        tvGatTdBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (onBtnClickListener != null)
                    onBtnClickListener.onBtnClick(helper.getAdapterPosition(), tvGatTdBtn);
            }
        });
    }

    /**
     * 设置标签的尺寸、位置与文字
     */
    private void setTableBtn(TextView view, String[] titles, int index, int end, int rightPx) {
        view.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params;
        // Tags longer than three characters get a width of length × y50, so a five-character tag
        // is 5 × y50 wide; shorter tags get the fixed y160 width. The height is always y65.
        if (titles[index].length() > 3) {
            int width = titles[index].length() * ((int) mContext.getResources().getDimension(R.dimen.y50));
            params = new ConstraintLayout.LayoutParams(width, (int) mContext.getResources().getDimension(R.dimen.y65));
        } else {
            params = new ConstraintLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.y160), (int) mContext.getResources().getDimension(R.dimen.y65));
        }
        // New LayoutParams replace whatever constraints the view had from the layout, so both
        // anchors and both margins must be set here.
        params.bottomToBottom = R.id.iv_logo;
        params.leftToRight = end;
        params.leftMargin = (int) mContext.getResources().getDimension(rightPx);
        params.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.x7);
        view.setLayoutParams(params);
        view.setText(titles[index]);

    }

    public interface OnBtnClickListener {
        //点击列表赚钛豆事件
        void onBtnClick(int position, TextView tvGatTdBtn);

        //item点击事件
        void onItemClick(int position);
    }

    /**
     * There is a single listener; while it is null, both kinds of click are ignored.
     */
    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
