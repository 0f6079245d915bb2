/*
 * Full-screen confirmation that asks whether to delete a given number of works, with an info ad
 * loaded into fl_ad as soon as the dialog is created. "Yes" runs the caller's callback and then
 * closes; "no" only closes. The context passed in must be an Activity, because it is cast to one
 * for the ad call.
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
import android.widget.TextView;

import com.sydalix.camerayq.R;
import com.by.zhangying.adhelper.ADHelper;

public class DeleteDialog extends Dialog implements View.OnClickListener {
    private final OnClickListener listener;
    private final Context context;
    private TextView title;
    private int mCount;

    /**
     * The count parameter is the number of works to delete, not a string resource id.
     */
    public DeleteDialog(Context context, int count, OnClickListener listener) {
        // count is stored only for the title built in initView, so it is fixed once the dialog is
        // created.
        super(context);
        this.listener = listener;
        this.mCount =count;
        this.context = context;
        this.mCount = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        // setCancelable(false) is called after setCanceledOnTouchOutside(true), and Dialog checks
        // the cancelable flag before closing on an outside touch. As a result, neither the back
        // key nor an outside touch closes the dialog; only the buttons do.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        // With a transparent window background and a full-screen size, the layout itself draws any
        // dimming and the card.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();

        // Must run after initView, because mADLayout is only looked up there. The cast throws
        // ClassCastException if the dialog was built with a non-Activity context.
        ADHelper.getInstance().showInfoAD((Activity) context, mADLayout,20);
    }

    private FrameLayout mADLayout;
    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        title = findViewById(R.id.tv_title);
        // For example, count 3 gives "确定删除这3张作品？".
        title.setText("确定删除这"+mCount+"张作品？");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.btn_yes:
                if (listener != null) {
                    // The callback runs before dismiss, so it can still use the dialog. A null
                    // listener makes "yes" behave like "no".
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
     * When it receives any message, it runs the callback and then clears every other pending
     * message and callback, so a burst of messages triggers it once.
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
