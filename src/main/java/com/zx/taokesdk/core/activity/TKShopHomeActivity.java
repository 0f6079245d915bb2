/*
 * Hosts a single TKHomeFragment in tk_main_container and passes it the HeadConfig read from the
 * "headConfig" Intent extra. The fragment is added under its class name as tag. initView checks
 * that tag so a recreated activity does not add a second copy. In that case mHomeFragment stays
 * null.
 */
package com.zx.taokesdk.core.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.by.zhangying.adhelper.R;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zx.taokesdk.HeadConfig;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.fragment.TKHomeFragment;

public class TKShopHomeActivity extends TKBaseActivity {

    private TKHomeFragment mHomeFragment;
    private HeadConfig mHeadConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_tk_shop_home;
    }

    @Override
    protected void initData() {
        super.initData();
        if(getIntent()!=null && getIntent().hasExtra("headConfig")){
            mHeadConfig = (HeadConfig) getIntent().getSerializableExtra("headConfig");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // A recreated activity gets its home fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentByTag(TKHomeFragment.class.getName()) == null) {
            // mHeadConfig is null when the extra is missing, and the fragment then receives null.
            mHomeFragment = new TKHomeFragment(mHeadConfig);
            switchFragment(mHomeFragment);
        }
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
    }

    @Override
    protected View getMoveTopView() {
        // Returns null because this screen has no move-to-top button.
        return null;
    }

    private void switchFragment(RxFragment fragment){
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        // The class name tag is the one initView looks up.
        transaction.add(R.id.tk_main_container, fragment, fragment.getClass().getName());
        transaction.commit();
        // Runs the commit at once, so the fragment is attached before initView returns instead of
        // on a later pass.
        fm.executePendingTransactions();
    }

}
