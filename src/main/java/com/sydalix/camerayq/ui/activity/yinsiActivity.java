/*
 * Shows one of three text panes chosen by the int extra "flg", and always sets the title from the
 * "title" extra. For flag 1 or 2 the matching pane is filled with an asset text file read through
 * getString, and the other two panes are hidden. Flag 3 shows only the third pane with whatever
 * text its layout gives it. Any other flag value, including a missing extra, leaves all three
 * panes as the layout defines them.
 */
package com.sydalix.camerayq.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydalix.camerayq.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class yinsiActivity extends AppCompatActivity {

    TextView mTvYinsiTitle;
    TextView mTvYinsi;
    TextView mTvYonghu;
    TextView tvCaozuo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        // Must come after setContentView, because the binding looks the four TextViews up in the
        // inflated layout; before this call every view field is still null.
        ButterKnife.bind(this);

        mTvYinsiTitle.setText(getIntent().getStringExtra("title"));
        // A missing extra gives 0, which matches no branch below.
        int tag = getIntent().getIntExtra("flg",0);
        if (tag == 1) {
            mTvYinsi.setVisibility(View.VISIBLE);
            mTvYonghu.setVisibility(View.GONE);
            tvCaozuo.setVisibility(View.GONE);

            try {
                // If the asset cannot be opened, the trace is logged and the pane keeps its layout
                // text while still being visible.
                mTvYinsi.setText(getString(getAssets().open("ysxy.txt")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (tag == 2) {
            mTvYonghu.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
            tvCaozuo.setVisibility(View.GONE);
            try {
                mTvYonghu.setText(getString(getAssets().open("yhxy.txt")));
            } catch (IOException e) {
            e.printStackTrace();
            }
        } else if (tag ==3){
            tvCaozuo.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
            mTvYonghu.setVisibility(View.GONE);
        }


    }

    /**
     * Decodes the stream as UTF-8, one line at a time, and adds "\n" after every line, so "a\r\nb"
     * comes back as "a\nb\n" and an empty stream gives "". The try-with-resources closes the
     * reader and with it the stream passed in. A read error partway through is logged and the
     * lines read so far are returned.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try (BufferedReader in = reader) {
            while ((line = in.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
