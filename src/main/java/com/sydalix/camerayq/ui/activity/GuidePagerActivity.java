/*
 * Shows a swipeable guide of three GuideFragment pages. onCreate sets the layout and binds views,
 * then builds the fragment list, then gives that list to a ViewPagerAdapter set on viewPager. The
 * list must be complete before initWidget runs, so the adapter receives all three pages.
 */
package com.sydalix.camerayq.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ui.GuideFragment;
import com.sydalix.camerayq.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class GuidePagerActivity extends AppCompatActivity
{

    ViewPager viewPager;
    /**
     * Filled once in onCreate, and then handed to the adapter.
     */
    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_guide_pager );
        // GuidePagerActivity_ViewBinding sets viewPager, which initWidget uses.
        ButterKnife.bind( this );
        initFragmentList();
        initWidget();
    }


    private void initFragmentList()
    {
        // The loop makes pages for type 0, 1 and 2, and each fragment stores its index under the
        // key "type" in its arguments bundle.
        for( int type = 0; type < 3; type++ )
        {
            GuideFragment fragment = new GuideFragment();
            Bundle bundle = new Bundle();
            bundle.putInt( "type", type );
            fragment.setArguments( bundle );
            mFragmentArrayList.add( fragment );
        }
    }


    private void initWidget()
    {
        ViewPagerAdapter adapter = new ViewPagerAdapter( getSupportFragmentManager() );
        adapter.setFragmentList( mFragmentArrayList );
        viewPager.setAdapter( adapter );
    }
}
