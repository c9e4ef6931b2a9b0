package com.ralnetra.jobhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.api.PreferenceStore;

public class IndexActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set, so this screen only routes to the next one and closes.
        navigateNext();
    }
    private void navigateNext(){
		 PreferenceStore ps = new PreferenceStore(this,"preference_first_start_app");
		 // GuideActivity.saveAppVersion writes this value in the same "versionName.versionCode"
		 // form, so a change to either part routes to the guide.
		 String versionName = ps.getString("preference_app_version");
		 LogUtil.log("initView versionName = "+versionName);
		 
	     // the guide is shown only when the stored version differs from the installed one
	     Intent intent = new Intent();
	     if (versionName.equals(getVersionName())) {
	        intent.setClass(this, WelcomeActivity.class);
	      } else {
	        intent.setClass(this, GuideActivity.class);
	      }
	      startActivity(intent);
		 // finish keeps this router out of the back stack.
		 finish();
    }
	//获取版本号(内部识别号)
    public String getVersionName(){
    	PackageManager packageManager = getPackageManager();
        PackageInfo packInfo;
        String versionName = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(),0);
			versionName = packInfo.versionName+"."+packInfo.versionCode;
			LogUtil.log("initView version = "+versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// This is null when the package lookup fails, and the stored string then never equals it.
		return versionName;
    }   
}
