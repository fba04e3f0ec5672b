/*
 * A sign-in panel inflated from a layout, whose children are bound with ButterKnife once inflation
 * finishes. onClick takes the clicked child and routes by its id: close hides the panel, the
 * forgotten-password and register ids open their screens, and any other id opens NewLoginActivity.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.mine.login.NewForgetPasswordActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.mine.login.NewRegisterActivity;

/**
 * An inline sign-in panel declared in a layout with its children. Close hides the panel; the
 * forgotten-password and register links open their screens, and the sign-in buttons open the
 * full login screen.
 */
public class LoginView extends LinearLayout {
    EditText etAccount;
    EditText etPassword;
    Button btnLogin;
    TextView tvForgetPwd;
    TextView tvRegister;
    ImageView ivQq;
    ImageView ivWeixin;
    ImageView ivWeibo;
    LinearLayout llThirdLogin;
    TextView textView;
    LinearLayout llLoginView;
    ImageView ivClose;

    public LoginView(Context context) {
        super(context);
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs after super.onFinishInflate, when the children declared in the layout are
        // attached and can be looked up.
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        Context context = getContext();
        switch (view.getId()) {
            case R.id.iv_close:
                // Only hides this panel; whatever was typed in the fields stays.
                setVisibility(GONE);
                break;
            case R.id.tv_forgetPwd:
                context.startActivity(new Intent(context, NewForgetPasswordActivity.class));
                break;
            case R.id.tv_register:
                context.startActivity(new Intent(context, NewRegisterActivity.class));
                break;
            // Every id other than the three above, such as the login button or the third-party
            // icons, leads here.
            default:
                context.startActivity(new Intent(context, NewLoginActivity.class));
                break;
        }
    }
}
