/*
 * Wires IssueHelpActivity's views. The constructor fills five fields and attaches click listeners
 * to the back layout and the commit button, and both listeners forward to target.onViewClicked.
 * unbind nulls the fields, detaches both listeners and clears target, after which a second unbind
 * throws.
 */
package com.sydalix.camerayq.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydalix.camerayq.R;

public class IssueHelpActivity_ViewBinding<T extends IssueHelpActivity> implements Unbinder
{

    /**
     * Kept so that unbind can remove the listeners. btn_commit has no field on the activity, so
     * btnCommitView is its only stored reference.
     */
    private View toolBarOnBackView;
    private View btnCommitView;

    protected T target;

    public IssueHelpActivity_ViewBinding( T target, View source )
    {
        this.target = target;

        View view;
        // toolBar_onBack serves both as the mOnBack field and as a click source. It is found once
        // as a plain View and then cast, and that same instance receives the listener.
        view = Utils.findRequiredView( source, R.id.toolBar_onBack, "field 'mOnBack' and method 'onViewClicked'" );
        target.mOnBack = Utils.castView( view, R.id.toolBar_onBack, "field 'mOnBack'", RelativeLayout.class );
        toolBarOnBackView = view;
        // Debounced: further clicks are ignored until the main thread re-enables them, so a double
        // tap on back calls finish once.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clicked )
            {
                target.onViewClicked( clicked );
            }
        } );
        target.mTitle = Utils.findRequiredViewAsType( source, R.id.toolBar_title, "field 'mTitle'", TextView.class );
        target.mEtInputSuggestion = Utils.findRequiredViewAsType( source, R.id.et_input_suggestion, "field 'mEtInputSuggestion'", EditText.class );
        target.mTvCount = Utils.findRequiredViewAsType( source, R.id.tv_count, "field 'mTvCount'", TextView.class );
        target.mEtInputContact = Utils.findRequiredViewAsType( source, R.id.et_input_contact, "field 'mEtInputContact'", EditText.class );
        view = Utils.findRequiredView( source, R.id.btn_commit, "method 'onViewClicked'" );
        btnCommitView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clicked )
            {
                target.onViewClicked( clicked );
            }
        } );
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );


        target.mOnBack = null;
        target.mTitle = null;
        target.mEtInputSuggestion = null;
        target.mTvCount = null;
        target.mEtInputContact = null;

        // Listeners are cleared before the references are dropped, so the views no longer hold
        // callbacks into the unbound target.
        toolBarOnBackView.setOnClickListener( null );
        toolBarOnBackView = null;
        btnCommitView.setOnClickListener( null );
        btnCommitView = null;

        this.target = null;
    }
}
