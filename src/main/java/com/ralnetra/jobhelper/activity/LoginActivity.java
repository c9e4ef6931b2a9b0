package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.HandlerHolder;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.User;

import java.util.HashMap;

/**
 * @Desc 用户登录
 */
public class LoginActivity extends AbstractFragmentActivity implements View.OnClickListener, PlatformActionListener {
    
    private TextView registText;
    private Button loginButton;
    
    private static final int LOGIN_TYPE_WEIXIN = 1;
    private static final int LOGIN_TYPE_QQ = 2;
    private static final int LOGIN_TYPE_WEIBO = 3;
    private static final int LOGIN_TYPE_MEIZU = 4;
    
    private int loginType = LOGIN_TYPE_QQ;
    
    private EditText userNameEdit;
    private EditText passwordEdit;
    private boolean goToMain = true;
    
    private boolean loginByOther = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ShareSDK.initSDK(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleWithLeft(getString(R.string.login), R.drawable.ic_return);
        initViews();
    }
    
    private void initViews() {
        Intent intent = this.getIntent();
        if (intent != null) {
            goToMain = intent.getBooleanExtra("go_to_main", true);
        }
        
        loginButton = (Button) this.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        
        this.findViewById(R.id.text_forget_psd).setOnClickListener(this);
        
        registText = (TextView) this.findViewById(R.id.text_regist);
        registText.setOnClickListener(this);
        
        userNameEdit = (EditText) this.findViewById(R.id.edit_user);
        passwordEdit = (EditText) this.findViewById(R.id.edit_psd);
        
        this.findViewById(R.id.login_weixin).setOnClickListener(this);
        this.findViewById(R.id.login_qq).setOnClickListener(this);
        
        TextView weibo = (TextView) findViewById(R.id.login_weibo);
        weibo.setOnClickListener(this);
        
        TextView meizu = (TextView) findViewById(R.id.login_meizu);
        String channel = getChannelName(this);
        if (channel.equalsIgnoreCase("meizu")) {
            meizu.setVisibility(View.VISIBLE);
            weibo.setVisibility(View.GONE);
        } else {
            meizu.setVisibility(View.GONE);
            weibo.setVisibility(View.VISIBLE);
        }
        
        meizu.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_forget_psd:
                goToFindPsd();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.text_regist:
                goToRegist();
                finish();
                break;
            case R.id.login_weixin:
                loginType = LOGIN_TYPE_WEIXIN;
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.login_qq:
                loginType = LOGIN_TYPE_QQ;
                authorize(ShareSDK.getPlatform(QZone.NAME));
                break;
            case R.id.login_weibo:
                loginType = LOGIN_TYPE_WEIBO;
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.login_meizu:
                loginType = LOGIN_TYPE_MEIZU;
                break;
        }
    }
    
    private void login() {
        String userName = userNameEdit.getText().toString();
        if (isBlank(userName)) {
            ToastUtil.show(this, getString(R.string.toast_input_user_name));
            return;
        }
        
        String psd = passwordEdit.getText().toString();
        if (isBlank(psd)) {
            ToastUtil.show(this, getString(R.string.toast_input_psd));
            return;
        }
        
        showProgressDialog(getString(R.string.msg_login_ing));
        
        JobApi jobApi = new JobApi(this);
        jobApi.postLogin(userName, psd, new HttpCallback(4097));
    }
    
    @Override
    protected void onHttpSuccess(int what, Object tag, String result) {
        super.onHttpSuccess(what, tag, result);
        
        switch (what) {
            case 4097: {
                dismissProgressDialog();
                MsgBean msg = JsonParser.parse(result, new LoginUserTypeToken(this));
                if (msg == null) {
                    return;
                }
                
                User user = (User) msg.getResult();
                
                LogUtil.debug("onDataSuccess user = " + user);
                
                if (user != null) {
                    saveUser(user);
                    ToastUtil.show(this, getString(R.string.toast_login_succ));
                    finish();
                } else {
                    ToastUtil.show(this, getString(R.string.toast_login_wrong));
                }
                
            }
                break;
        }
    }
    
    private void closeScreen() {
        finish();
    }
    
    private void goToRegist() {
        Intent intent = new Intent(this, RegistActivity.class);
        this.startActivity(intent);
    }
    
    private void goToFindPsd() {
        Intent intent = new Intent(this, FindBackPsdActivity.class);
        this.startActivity(intent);
    }
    
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        
        showProgressDialog(getString(R.string.msg_login_ing));
        this.loginByOther = true;
        LogUtil.debug("login authorize isLoginByOther = " + loginByOther);
        if (plat.isValid()) {
            plat.removeAccount();
            // 使用SSO授权，通过移除授权状态来触发新的授权（不会出现authorize方法的授权页面，而直接进入页面）
            ShareSDK.removeCookieOnAuthorize(true);
        }
        
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug("login onResume isLoginByOther = " + loginByOther);
        if (loginByOther) {
            showProgressDialog(getString(R.string.msg_login_ing));
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debug("login onPause isLoginByOther = " + loginByOther);
        dismissProgressDialog();
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 554766613: {
                handleAuthorizeResult(msg);
            }
                break;
            case 554766614: {
                ToastUtil.show(this, "授权出错");
            }
                break;
            case 554766615: {
                ToastUtil.show(this, "授权操作已取消");
            }
                break;
            case 554766617: {
                finish();
            }
                break;
        }
        return super.handleMessage(msg);
    }
    
    private void handleAuthorizeResult(Message msg) {
        ToastUtil.show(this, "授权成功");
        Object[] objs = (Object[]) msg.obj;
        Platform plat = ShareSDK.getPlatform((String) objs[0]);
        String openId = plat.getDb().getUserId();
        String userName = plat.getDb().getUserName();
        String url = plat.getDb().getUserIcon();
        HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
        
        int sex = 0;
        String address = "";
        if (loginType == LOGIN_TYPE_QQ) {
            String gender = (String) res.get("gender");
            sex = (!isBlank(gender) && gender.equals("女")) ? 1 : 0;
            
            String province = (String) res.get("province");
            String city = (String) res.get("city");
            address = province + city;
        } else if (loginType == LOGIN_TYPE_WEIBO) {
            String gender = (String) res.get("gender");
            sex = (!isBlank(gender) && gender.equals("f")) ? 1 : 0;
            address = (String) res.get("location");
        } else if (loginType == LOGIN_TYPE_WEIXIN) {
            sex = ((Integer) res.get("sex")).intValue() == 2 ? 1 : 0;
            
            String province = (String) res.get("province");
            String city = (String) res.get("city");
            address = province + city;
        }
        
        JobApi jobApi = new JobApi(this);
        jobApi.thirdLogin(openId, loginType, userName, url, sex, address, getChannelName(this),
                new HttpCallback(4097));
    }
    
    private void loginWithPlatformUser(HashMap<String, String> user) {
        String openId = user.get("openId");
        String nickname = user.get("nickname");
        String icon = user.get("icon");
        
        JobApi jobApi = new JobApi(this);
        jobApi.thirdLogin(openId, loginType, nickname, icon, 0, null, getChannelName(this),
                new HttpCallback(4097));
    }
    
    private void handleEmpty(String msg) {
        
    }
    
    @Override
    public void onCancel(Platform plat, int action) {
        LogUtil.debug("login onCancel isLoginByOther = " + loginByOther);
        dismissProgressDialog();
        this.loginByOther = false;
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 554766615;
            Handler.Callback callback = HandlerHolder.getInstance().getCallback();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
    
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        LogUtil.debug("login onComplete isLoginByOther = " + loginByOther);
        this.loginByOther = false;
        if (action == Platform.ACTION_USER_INFOR) {
            LogUtil.debug("AbstractFragmentActivity", "onComplete plat = " + plat + " action = " + action + " res = " + res);
            Message msg = Message.obtain();
            msg.what = 554766613;
            msg.obj = new Object[] { plat.getName(), res };
            Handler.Callback callback = HandlerHolder.getInstance().getCallback();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
    
    @Override
    public void onError(Platform plat, int action, Throwable throwable) {
        LogUtil.debug("login onError isLoginByOther = " + loginByOther);
        this.loginByOther = false;
        dismissProgressDialog();
        LogUtil.error("AbstractFragmentActivity", "onError arg0 = " + plat + " arg1 = " + action + " arg2 = " + throwable);
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = 554766614;
            Handler.Callback callback = HandlerHolder.getInstance().getCallback();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
    }
}
