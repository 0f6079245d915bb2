/*
 * First-launch consent dialog for the user agreement and privacy statement. The two link texts
 * open yinsiActivity with a title and a numeric flg extra that tells it which document to show.
 * Agreeing dismisses the dialog, records IS_FIRST_START as true through SharedPreUtils and asks
 * the listener to show an ad. Disagreeing ends the whole process. Because the dialog cannot be
 * cancelled, the user has to choose one of these.
 */
package com.sydalix.camerayq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.ad.util.SharedPreUtils;
import com.sydalix.camerayq.ui.activity.yinsiActivity;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private OnDialogDismissListener listener;
    private String TAG = "UserPolicyDialog";

    public UserPolicyDialog(Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // Called after setCanceledOnTouchOutside(true), so back presses and outside touches are
        // ignored and the user must pick agree or disagree.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yonghu:
                // flg 2 selects the user agreement and flg 1 selects the privacy statement; the
                // title extra supplies the screen heading. The dialog stays open underneath.
                Intent agreementIntent =new Intent(context, yinsiActivity.class);
                agreementIntent.putExtra("title","用户协议");
                agreementIntent.putExtra("flg",2);
                context.startActivity(agreementIntent);
                break;
            case R.id.tv_yinsi:
                Intent privacyIntent =new Intent(context, yinsiActivity.class);
                privacyIntent.putExtra("title","隐私声明");
                privacyIntent.putExtra("flg",1);
                context.startActivity(privacyIntent);
                break;
            case R.id.tv_dialog_agree:
                // The dialog is dismissed before the preference write and the callback, so any ad
                // the listener shows is not covered by it.
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_dialog_disagree:
                // System.exit(0) ends the process at once without finishing activities, so nothing
                // after it runs and the preference stays unset; the dialog will appear again on
                // the next launch if the app checks that flag.
                System.exit(0);
                break;

            default:
                break;
        }
    }

    /**
     * Called once, after the user agrees, so the host can continue to its ad.
     */
    public interface OnDialogDismissListener {
        void displayAd();
    }
}
