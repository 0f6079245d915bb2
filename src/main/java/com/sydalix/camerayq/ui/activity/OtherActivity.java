/*
 * Shows the photos of Constants.mgroupList one per page in a ViewPager, opening on the photo whose
 * group and child position arrive in the launching intent. initFragmentList flattens the nested
 * list into one ImageFragment per photo, giving each its own groupPosition and childPosition, and
 * works out the flat page index of the requested photo; initWidget then installs the list in a new
 * adapter. An UpdataEvent on the main thread reruns both steps and the page selection, so the
 * pager follows changes other screens make to the shared list. EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.sydalix.camerayq.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.event.UpdataEvent;
import com.sydalix.camerayq.ui.ImageFragment;
import com.sydalix.camerayq.ui.adapter.ViewPagerAdapter;
import com.sydalix.camerayq.ui.nullFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherActivity extends AppCompatActivity {


    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    private ArrayList<Fragment> mFragmentArrayList;
    /**
     * Flat page index to open; set by initFragmentList and left at its previous value when the
     * requested photo is not found.
     */
    int index;
    int groupPosition;
    int childPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        initFragmentList();
        initWidget();
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initFragmentList() {
        // A new list on each call, so a refresh replaces every page rather than appending to the
        // old ones.
        mFragmentArrayList = new ArrayList<>();
        if (Constants.mgroupList.size() > 0) {
            // i counts the pages placed before the requested photo and stops growing once that
            // photo is reached, since no later pair can match again. Example: group sizes 2 and 3
            // with groupPosition 1 and childPosition 1 give i = 2 + 1, so index is 3.
            int i = 0;
            for (int j = 0; j < Constants.mgroupList.size(); j++) {
                for (int k = 0; k < Constants.mgroupList.get(j).size(); k++) {

                    ImageFragment imageFragment = new ImageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("groupPosition", j);
                    bundle.putInt("childPosition", k);
                    imageFragment.setArguments(bundle);
                    mFragmentArrayList.add(imageFragment);
                    if (j == groupPosition && k == childPosition) {
                        index = i;
                    } else {
                        i++;
                    }
                }
            }
        } else {
            // With no photos the pager still gets one placeholder page, so its adapter is never
            // empty.
            mFragmentArrayList.add(new nullFragment());
        }
    }

    private void initWidget() {
        //使用viewpager+fragment展示数据
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.setFragmentList(mFragmentArrayList);
        viewPager.setAdapter(viewPagerAdapter);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(UpdataEvent event) {
        initFragmentList();
        initWidget();
        // Re-selects the requested photo, whose flat index may have moved after the list changed.
        viewPager.setCurrentItem(index);
    }
}
