package com.sydalix.camerayq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sydalix.camerayq.R;

/**
 * Asks for the texts of a new tag group: mood, place and name. Confirm hands all three to the
 * listener as typed, empty ones included; cancel only closes.
 */
public class EditDialog extends Dialog implements View.OnClickListener {
    private final OnClickListener listener;
    private EditText etFeeling;
    private EditText etPlace;
    private EditText etName;

    public EditDialog(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three fields exist only after this line, and onClick reads them.
        setContentView(R.layout.dialog_edit);
        etFeeling = findViewById(R.id.et_feeling);
        etPlace = findViewById(R.id.et_place);
        etName = findViewById(R.id.et_name);
        // Both buttons share onClick, which tells them apart by id.
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            // Texts are trimmed, so input made only of spaces reaches the listener as an empty
            // string.
            listener.onClick(etFeeling.getText().toString().trim(), etPlace.getText().toString().trim(),
                    etName.getText().toString().trim());
        }
        // Runs for both buttons. On confirm it runs after the listener has returned.
        dismiss();
    }

    /**
     * 确定按钮监听
     */
    public interface OnClickListener {
        /**
         * Each value is trimmed and may be empty.
         */
        void onClick(String feeling, String place, String name);
    }
}
