/*
 * Full-screen dialog that asks the user to confirm exiting, with an info ad loaded into fl_ad when
 * the dialog is created. btn_yes runs the caller's callback and then dismisses; btn_no only
 * dismisses. The constructor context must be an Activity for the ad call's cast.
 */
package com.sydalix.camerayq.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sydalix.camerayq.R;
import com.by.zhangying.adhelper.ADHelper;

public class ExitDialog extends Dialog implements View.OnClickListener {
    private final OnClickListener listener;
    private final Context context;

    public ExitDialog(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        // Because setCancelable(false) comes last, the dialog is not cancelable by back key or
        // outside touch, and the buttons are the only way out.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();

        // mADLayout is set in initView, so this call has to follow it. The value 20 is passed to
        // ADHelper as given.
        ADHelper.getInstance().showInfoAD((Activity) context, mADLayout,20);
    }

    private FrameLayout mADLayout;
    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.btn_yes:
                if (listener != null) {
                    // Runs before dismiss; the caller decides what exiting actually does. A null
                    // listener leaves only the dismiss.
                    listener.onClick();
                }
                dismiss();
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 设置按钮监听
     */
    public interface OnClickListener {
        void onClick();
    }

    /**
     * On any message it runs the callback, then drops all queued messages so the callback fires
     * once per burst.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (listener != null) {
                listener.onClick();
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    };
}
