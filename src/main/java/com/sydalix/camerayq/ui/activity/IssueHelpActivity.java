/*
 * Feedback screen built on BaseActivity, with the layout supplied by getContentId. initWidget
 * styles the toolbar title and background and attaches a live character counter to the suggestion
 * box. Clicks on the back layout and the commit button reach onViewClicked through the view
 * binding. Back closes the screen. Commit checks whether the suggestion text is empty and shows a
 * matching toast.
 */
package com.sydalix.camerayq.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.base.BaseActivity;

public class IssueHelpActivity extends BaseActivity
{

    RelativeLayout mOnBack;
    TextView mTitle;
    EditText mEtInputSuggestion;
    TextView mTvCount;
    EditText mEtInputContact;
    /**
     * Looked up by id in initWidget, unlike the other view fields, which the view binding sets.
     */
    private Toolbar mToolLayout;

    @Override
    protected int getContentId()
    {
        return R.layout.activity_issue_help;
    }


    @Override
    protected void initWidget()
    {
        super.initWidget();
        mTitle.setText( "问题反馈" );
        mTitle.setTextColor( Color.WHITE );
        mToolLayout = findViewById( R.id.toolBar );
        mToolLayout.setBackgroundResource( R.color.bg_toolbar );


        mEtInputSuggestion.addTextChangedListener( new TextWatcher()
        {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after )
            {

            }


            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count )
            {
                // Counts the whole current text, so 42 characters make the label read "42/150".
                // Past 150 the label keeps its last value and a toast appears on every further
                // change.
                int num = s.toString()
                           .length();
                if( num <= 150 )
                {
                    mTvCount.setText( num + "/150" );
                }
                else
                {
                    Toast.makeText( IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT )
                         .show();
                }
            }


            @Override
            public void afterTextChanged( Editable s )
            {

            }
        } );


    }


    public void onViewClicked( View view )
    {
        switch( view.getId() )
        {
            case R.id.toolBar_onBack:
                finish();
                break;
            case R.id.btn_commit:
                String message = mEtInputSuggestion.getText()
                                                   .toString();
                // TextUtils.isEmpty treats null and "" as empty. Text made only of spaces counts
                // as non-empty and reaches the success branch.
                if( TextUtils.isEmpty( message ) )
                {
                    Toast.makeText( this, "请输入您的意见或建议", Toast.LENGTH_SHORT )
                         .show();
                }
                else
                {
                    // TODO: 提交反馈
                    Toast.makeText( this, "提交成功", Toast.LENGTH_SHORT )
                         .show();
                }
                break;
        }
    }
}
