package com.sydalix.camerayq.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout from getContentId, binds the views, then calls initWidget and initData in that
 * order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Binding comes after setContentView so the views exist. initWidget and initData follow,
        // so both can use the bound fields.
        ButterKnife.bind(this);
        initWidget();
        initData(savedInstanceState);
    }

    protected abstract int getContentId();

    protected void initWidget() {
    }

    protected void initData(Bundle savedInstanceState) {
    }
}
