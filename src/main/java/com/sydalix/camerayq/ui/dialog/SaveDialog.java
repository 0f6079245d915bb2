/*
 * Full-screen save prompt with an info ad placed in fl_ad when created. btn_sure runs the caller's
 * callback and then dismisses; the iv_close icon only dismisses. The context given to the
 * constructor must be an Activity, because it is cast to one for the ad call.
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

public class SaveDialog extends Dialog implements View.OnClickListener {
    private final OnClickListener listener;
    private final Context context;

    public SaveDialog(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save);
        setCanceledOnTouchOutside(true);
        // Placed after setCanceledOnTouchOutside(true), this makes the dialog ignore both back
        // presses and outside touches, so only btn_sure and iv_close close it.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();

        // Depends on initView having found fl_ad first, and throws ClassCastException for a
        // non-Activity context.
        ADHelper.getInstance().showInfoAD((Activity) context, mADLayout,20);
    }

    private FrameLayout mADLayout;
    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_sure:
                if (listener != null) {
                    // The save callback runs while the dialog is still showing; dismiss follows
                    // even if the callback does nothing.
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
     * On any message it invokes the callback when one is set, then clears the rest of its queue.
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
