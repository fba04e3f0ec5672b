/*
 * Shows the user's games as rows with a name, an icon and a chosen or unchosen marker, using a
 * quick adapter over MyGameModel entries. Selection lives in a map keyed by adapter position,
 * which is given at construction and swapped through setMap. convert reads that map for each row,
 * so the map needs an entry for every position shown. A private helper also checks whether the app
 * holds the usage-stats app-op.
 */
package com.brasaren.gameapp.adapter;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MyGameModel;

import java.util.List;
import java.util.Map;

public class GameListAdapter extends BaseQuickAdapter<MyGameModel,BaseViewHolder> {

    /**
     * Maps adapter position to true when that row is chosen; convert unboxes the value, so a
     * missing position makes it throw a NullPointerException.
     */
    private Map<Integer, Boolean> map;
    public void setMap(Map<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();

    }
    /**
     * Replaces the selection map and the row list together, so positions in the new map line up
     * with the new data.
     */
    public void setMap(Map<Integer, Boolean> map,List<MyGameModel> data) {
        this.map = map;
        setNewData(data);
        notifyDataSetChanged();

    }

    /**
     * Starts with null data; rows come later through setMap(map, data).
     */
    public GameListAdapter(Map<Integer, Boolean> map) {
        super(R.layout.item_mygamelist,null );
        this.map = map;

    }

    @Override
    protected void convert(BaseViewHolder helper,final  MyGameModel item) {

        LinearLayout play_personal = helper.getView(R.id.game_game);
        ImageView picGameChoose = helper.getView(R.id.gamelist_choose);
        play_personal.setVisibility(View.VISIBLE);
        helper.setText(R.id.game_name,""+item.gameName);

        ImageView image = helper.getView(R.id.game_icon);
        // Icon bytes become the view's background drawable; with no bytes the launcher icon is set
        // as the image source instead.
        if (item.icon != null) {
            image.setBackground(ConvertUtils.bytes2Drawable(item.icon));
        }else {
            image.setImageResource(R.mipmap.ic_launcher);
        }
        // Marks this holder as not recyclable, so a bound row view is not reused for another
        // position.
        helper.setIsRecyclable(false);
        if (map.get(helper.getAdapterPosition())) {
            picGameChoose.setImageResource(R.drawable.add_game_choose_icon);
        }else {
            picGameChoose.setImageResource(R.drawable.add_game_unchoose_icon);
        }
        helper.setIsRecyclable(false);

    }
    /**
     * Looks up the app's own uid and package, then asks AppOpsManager for the usage-stats op; only
     * MODE_ALLOWED counts as granted, and a failed package lookup throws NameNotFoundException.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isStatAccessPermissionSet(Context context)
            throws PackageManager.NameNotFoundException
    {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                context.getPackageName(), 0);
        AppOpsManager appOpsManager = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(
                "android:get_usage_stats",applicationInfo.uid,
                applicationInfo.packageName);
        mode = appOpsManager.checkOpNoThrow("android:get_usage_stats",
                applicationInfo.uid, applicationInfo.packageName);
        return (mode == AppOpsManager.MODE_ALLOWED);
    }
}
