/*
 * Identity verification screen: the user photographs the front and back of an ID card with
 * CameraActivity, each photo is previewed and uploaded at once, and the submit button posts the
 * two returned image URLs with the member id. The photo flow shares one field, mFile, which
 * createPicturePath sets before each camera launch and which onActivityResult, createImageHolder
 * and uploadFile all read, so each result is handled as the most recent capture. Uploaded URLs
 * land in frontStr and backStr, and submission proceeds only once both are set. Capture files are
 * deleted and the pending upload unsubscribed when the screen is destroyed.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.LoadWaitDialogUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.system.StatusBarUtil;
import com.brasaren.camera.CameraActivity;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.CreditImg;
import com.brasaren.gameapp.model.NetApi;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class CreditAuthInfoActivity extends ImmerseActivity {

    /**
     * Request codes that tell onActivityResult and uploadFile which side of the card a result
     * belongs to.
     */
    private static final int TAKE_PHOTO_FRONT = 100;
    private static final int TAKE_PHOTO_BACK = 101;
    public static String SAVED_IMAGE_DIR_PATH = Environment.getExternalStorageDirectory()
            .getPath() + "/3699Game/credit/";// 拍照路径
    /**
     * Latest capture target; replaced on each camera launch, so the front photo's file is no
     * longer referenced here once the back camera starts.
     */
    private File mFile;
    private Unbinder unbinder;
    @BindView(R.id.tv_titleName)
    TextView mTittle;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.flFront)
    FrameLayout flFront;
    @BindView(R.id.flBack)
    FrameLayout flBack;
    private String frontPath;
    private String backPath;
    private Toast mToast;
    /**
     * Server URLs from successful uploads; a failed upload leaves the earlier value in place.
     */
    private String frontStr;
    private String backStr;
    private LoadWaitDialogUtil loadingDialogView;
    private LoadWaitDialogUtil subDialogView;
    /**
     * Subscription of the current upload; replaced by each new upload and cancelled in onDestroy.
     */
    private Subscriber<CreditImg> subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        unbinder = ButterKnife.bind(this);
        mTittle.setText("实名认证");
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first keeps a late upload result from calling back into a screen that is
        // being torn down.
        if (subscriber != null && !subscriber.isUnsubscribed()) subscriber.unsubscribe();
        if (loadingDialogView != null) loadingDialogView.dismiss();
        // Removes every file in the capture folder, including photos whose upload succeeded;
        // listFiles gives null if the folder is missing, hence the check.
        File[] captures = new File(getFilesDir(), "credit").listFiles();
        if (captures != null) {
            for (File capture : captures) capture.delete();
        }
        super.onDestroy();
        // Views are unbound after super.onDestroy, so nothing after this line may use the bound
        // fields.
        unbinder.unbind();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this , Color.parseColor("#24c9fc") , 0);
    }

    public static void start(Context context){
        context.startActivity(new Intent(context , CreditAuthInfoActivity.class));
    }

    @OnClick({R.id.iv_titleLeft, R.id.flFront, R.id.flBack, R.id.btnCredit})
    public void onClick(View v){
        // A false return from CustomClick.onClick drops the click before any branch runs.
        if(!CustomClick.onClick())
            return;
        switch (v.getId()) {
            case R.id.iv_titleLeft:
                onBackPressed();
                break;
            case R.id.flFront:
                takeIdCardFront();
                break;
            case R.id.flBack:
                takeIdCardBack();
                break;
            case R.id.btnCredit:
                submitCreditInfo();
                break;
        }
    }

    /**
     * @return 图片保存路径
     */
    private String createPicturePath() {
        // Name is the current time in milliseconds plus .png, so each capture gets a new file. It
        // is only set while storage is mounted; otherwise the previous mFile, or null if there is
        // none, is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(getFilesDir(), "credit");
            String fileName = dir.getPath() + "/" + System.currentTimeMillis() + ".png";

            if (!dir.exists()) {
                dir.mkdirs();//创建目录
            }

            mFile = new File(fileName);

        }
        return mFile == null ? null : mFile.getAbsolutePath();
    }

    private void takeIdCardFront() {
        String outputPath = createPicturePath();
        // A null path means no capture file was ever chosen, so the camera is not launched.
        if (outputPath == null) {
            showMessage("存储不可用");
            return;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", outputPath);
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, TAKE_PHOTO_FRONT);
    }

    private void takeIdCardBack() {
        String outputPath = createPicturePath();
        if (outputPath == null) {
            showMessage("存储不可用");
            return;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("outputFilePath", outputPath);
        intent.putExtra("contentType", "IDCardBack");
        startActivityForResult(intent, TAKE_PHOTO_BACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed captures change nothing; for any OK result the upload runs after the
        // preview step, even for request codes the switch ignores.
        if (resultCode == RESULT_OK) {
            Log.d(TAG, mFile.getAbsolutePath());
            switch (requestCode) {
                case TAKE_PHOTO_FRONT:
                    createImageHolder(requestCode, ivFront, flFront);
                    break;
                case TAKE_PHOTO_BACK:
                    createImageHolder(requestCode, ivBack, flBack);
                    break;
                default:
                    break;
            }
            uploadFile(requestCode);
        }
    }

    private void createImageHolder(int requestCode, ImageView imageView, FrameLayout frameLayout) {
        // Any request code other than TAKE_PHOTO_FRONT is treated as the back side.
        if (requestCode == TAKE_PHOTO_FRONT) {
            frontPath = mFile.getAbsolutePath();
        } else {
            backPath = mFile.getAbsolutePath();
        }
        // Clearing the frame's background and showing the ImageView replaces the placeholder with
        // the loaded photo.
        frameLayout.setBackground(null);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(imageView.getContext()).load(mFile).into(imageView);
    }

    private void uploadFile(int requestCode) {
        // The dialog is created once and reused; it cannot be cancelled, so it stays until
        // onCompleted or onError dismisses it.
        if (loadingDialogView == null){
            loadingDialogView = new LoadWaitDialogUtil(false , "上传中...");
            loadingDialogView.setCanCancel(false);
        }
        loadingDialogView.show(this);

        // The file is sent as a multipart part named file, carrying the capture's own file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", mFile.getName(), requestFile);
        subscriber = new Subscriber<CreditImg>() {
            @Override
            public void onCompleted() {
                if (loadingDialogView != null)
                    loadingDialogView.dismiss();
                if (subscriber != null && !subscriber.isUnsubscribed()) subscriber.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialogView != null)
                    loadingDialogView.dismiss();
                showMessage("上传失败，请重新上传");
                Log.d(TAG, e.getMessage());
            }

            @Override
            public void onNext(CreditImg s) {
                // A result of 01 counts as success, and the first data entry's URL is stored for
                // the side given by requestCode; for example a front upload with result 01 sets
                // frontStr, while any other result only shows the failure toast.
                if ("01".equals(s.getResult())) {
                    if (requestCode == TAKE_PHOTO_FRONT) {
                        frontStr = s.getData().get(0).getNameUrl();
                    } else {
                        backStr = s.getData().get(0).getNameUrl();
                    }
                    showMessage("上传成功");
                } else {
                    showMessage("认证失败，请重新上传");
                }
            }
        };
        NetApi.getInstance().upload(subscriber, body);
    }

    private void submitCreditInfo() {
        // The check uses the uploaded URLs in frontStr and backStr, not the local capture paths.
        if (frontStr == null || backStr == null){
            showMessage("请先上传证件");
            return;
        }
        if (subDialogView == null){
            subDialogView = new LoadWaitDialogUtil(false , "提交中...");
            subDialogView.setCanCancel(false);
        }
        subDialogView.show(this);
        Map<String, Object> mapParam = new HashMap<>();
        // Both sides are sent as server URLs together with the member id from AppLoginControl.
        mapParam.put("memId" , AppLoginControl.getMemId());
        mapParam.put("frontImg" , frontStr);
        mapParam.put("backImg" , backStr);
        HttpParam httpParam = new HttpParam(mapParam);
        HttpCallbackUtil<BaseModel> callback = new HttpCallbackUtil<BaseModel>(this , BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                subDialogView.dismiss();
                showMessage("认证成功");
                onBackPressed();
            }

            @Override
            public void onFailure(String code, String message) {
                // Failures run the base handling first, then close the submit dialog so the user
                // can try again.
                super.onFailure(code, message);
                subDialogView.dismiss();
            }
        };
        RxVolley.jsonPost("https://game.example/369GPM/verified", httpParam.getHttpParams() , callback);
    }

    private void showMessage(String message){
        // One Toast is reused, so a new message updates the shown text instead of stacking another
        // toast.
        mToast.setText(message);
        mToast.show();
    }
}
