/*
 * Binds ChoosePuzzleActivity's three toolbar fields to views found in a source view, and clears
 * them on unbind. The constructor fills the fields; unbind nulls them and the stored target, so
 * each instance can be unbound only once.
 */
package com.sydalix.camerayq.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydalix.camerayq.R;

public class ChoosePuzzleActivity_ViewBinding<T extends ChoosePuzzleActivity> implements Unbinder
{

    protected T target;

    public ChoosePuzzleActivity_ViewBinding( T target, View source )
    {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or the view found
        // is not of the given class.
        target.toolBarOnBack = Utils.findRequiredViewAsType( source, R.id.toolBar_onBack, "field 'toolBarOnBack'", RelativeLayout.class );
        target.toolBarTitle = Utils.findRequiredViewAsType( source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class );
        target.toolBar = Utils.findRequiredViewAsType( source, R.id.toolBar, "field 'toolBar'", Toolbar.class );
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );


        target.toolBarOnBack = null;
        target.toolBarTitle = null;
        target.toolBar = null;
        this.target = null;
    }
}
