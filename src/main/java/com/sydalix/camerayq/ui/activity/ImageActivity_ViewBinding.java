/*
 * Connects ImageActivity to its layout. It sets iv and routes clicks on the close, load and share
 * views to target.onViewClicked, which tells them apart by view id. The three clickable views are
 * kept in fields so that unbind can detach their listeners and release them along with iv and the
 * target.
 */
package com.sydalix.camerayq.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydalix.camerayq.R;

public class ImageActivity_ViewBinding<T extends ImageActivity> implements Unbinder
{

    /**
     * Held only so that unbind can remove their click listeners, because the activity has no
     * fields for these views.
     */
    private View ivCloseView;
    private View ivLoadView;
    private View ivShareView;

    protected T target;

    public ImageActivity_ViewBinding( T target, View source )
    {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType( source, R.id.iv, "field 'iv'", ImageView.class );
        ivCloseView = Utils.findRequiredView( source, R.id.iv_close, "method 'onViewClicked'" );
        // DebouncingOnClickListener ignores further clicks until the main thread posts its
        // re-enable, so a quick double tap runs onViewClicked once.
        ivCloseView.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clicked )
            {
                target.onViewClicked( clicked );
            }
        } );
        ivLoadView = Utils.findRequiredView( source, R.id.iv_load, "method 'onViewClicked'" );
        ivLoadView.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clicked )
            {
                target.onViewClicked( clicked );
            }
        } );
        ivShareView = Utils.findRequiredView( source, R.id.iv_share, "method 'onViewClicked'" );
        ivShareView.setOnClickListener( new DebouncingOnClickListener()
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
        // Calling unbind twice throws, because the first call sets target to null.
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );


        target.iv = null;

        ivCloseView.setOnClickListener( null );
        ivCloseView = null;
        ivLoadView.setOnClickListener( null );
        ivLoadView = null;
        ivShareView.setOnClickListener( null );
        ivShareView = null;

        this.target = null;
    }
}
