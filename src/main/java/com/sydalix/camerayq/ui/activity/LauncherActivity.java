/*
 * Splash entry point that fetches remote ad switches and then moves on. When IS_FIRST_START is
 * unset or false, initData shows UserPolicyDialog and sends the switch request only from its
 * callback. Otherwise it sends the request at once, and a permission result also sends it.
 * onZYOffSuccess and onZYOffFail both lead to skipToGuidePagerActivity. That method calls
 * Application.initUM and ADHelper.init, shows the opening ad, then starts GuidePagerActivity or
 * MainActivity depending on IS_GUIDE.
 */
package com.sydalix.camerayq.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.ad.util.SharedPreUtils;
import com.sydalix.camerayq.application.Application;
import com.sydalix.camerayq.base.BaseActivity;
import com.sydalix.camerayq.ui.dialog.UserPolicyDialog;
import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.listener.OnZYOFFListener;

public class LauncherActivity extends BaseActivity implements OnZYOFFListener
{
    // 定义一个动态权限申请的标志
    private final int PERMISSION_CODE = 200;


    @Override
    protected int getContentId()
    {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START,false)){
            new UserPolicyDialog(this, () -> ADRequestManager.getInstance().requestZYOFF(this,"YOUR_ZYOFF_APP_ID")).show();
        }else {
            ADRequestManager.getInstance().requestZYOFF(this,"YOUR_ZYOFF_APP_ID");
        }
    }


    @Override
    public void onRequestPermissionsResult( final int requestCode, String[] permissions, int[] grantResults )
    {
        switch( requestCode )
        {
            case PERMISSION_CODE:
                // Stays all false below API 23, where shouldShowRequestPermissionRationale is not
                // called.
                boolean[] shouldShow = new boolean[permissions.length];
                // 是否重新请求权限标志
                for( int i = 0; i < permissions.length; ++i )
                {
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
                        shouldShow[i] = shouldShowRequestPermissionRationale( permissions[i] );
                }
                // Resolves to the three-argument overload below, not back to this override.
                onRequestPermissionsResult( permissions, grantResults, shouldShow );
                break;
        }
    }

    /**
     * 权限结果处理完成后请求广告开关
     *
     * @param permissions
     * @param grantResults
     * @param showRequestPermission 用户选择了 "Never ask again." 以后将一直是false
     */
    public void onRequestPermissionsResult( String[] permissions, int[] grantResults, boolean[] showRequestPermission )
    {
        for( int i = 0; i < permissions.length; i++ )
        {
            int grantResult = grantResults[i];
        }
        // The switch request is sent whatever the grant results are.
        ADRequestManager.getInstance().requestZYOFF(this,"YOUR_ZYOFF_APP_ID");
    }


    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    /**
     * Reached from both the success and failure callbacks, so the app moves on even when the
     * switch request fails. The next screen starts only inside the opening-ad callback.
     */
    private void skipToGuidePagerActivity()
    {

        Application.initUM();
        ADHelper.init( this, Constants.getADMap() );
        ADHelper.createPageFactory( this )
                .showCoopenAD( this, () -> {

                    // When IS_GUIDE is unset or false, GuidePagerActivity opens; otherwise
                    // MainActivity opens. finish() in each branch keeps back navigation from
                    // returning to the splash.
                    if( !SharedPreUtils.getInstance()
                                       .getBoolean( Constants.IS_GUIDE, false ) )
                    {
                        startActivity( new Intent( LauncherActivity.this, GuidePagerActivity.class ) );
                        finish();
                    }
                    else
                    {
                        startActivity( new Intent( LauncherActivity.this, MainActivity.class ) );
                        finish();
                    }

                } );

    }

    @Override
    public void onZYOffSuccess(ZYOFF zyoff) {
        // Each switch is on only when its field equals exactly 1. A value of 0, or any other
        // value, turns it off.
        if (zyoff.getData().getTx()==1){
            Constants.AD_Tencent_OFF=true;
        }else {
            Constants.AD_Tencent_OFF=false;
        }
        if (zyoff.getData().getCsj()==1){
            Constants.AD_JRTT_OFF=true;
        }else {
            Constants.AD_JRTT_OFF=false;
        }
        if (zyoff.getData().getTk()==1){
            Constants.AD_TK_OFF=true;
        }else {
            Constants.AD_TK_OFF=false;
        }
        // The three flags are assigned before navigation, so code reached from
        // skipToGuidePagerActivity sees the new values.
        skipToGuidePagerActivity();
        Log.e("kd","tx="+zyoff.getData().getTx()+"  csj="+zyoff.getData().getCsj()+"   tk="+zyoff.getData().getTk());
    }

    @Override
    public void onZYOffFail(int code, String msg) {
        skipToGuidePagerActivity();

    }


}
