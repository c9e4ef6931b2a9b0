package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.ralnetra.jobhelper.MyApplication;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.MsgCountBean;
import com.ralnetra.jobhelper.fragment.DiscoverFragment;
import com.ralnetra.jobhelper.fragment.JobListFragment;
import com.ralnetra.jobhelper.fragment.JudgeFragment;
import com.ralnetra.jobhelper.fragment.MineFragment;
import com.ralnetra.jobhelper.update.UpdateChecker;
import com.ralnetra.jobhelper.widget.BadgeView;
import com.ralnetra.jobhelper.widget.CustomViewPager;
import com.ralnetra.jobhelper.widget.citychooser.City;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainActivity extends ShareActivity implements RadioGroup.OnCheckedChangeListener {
    
    private CustomViewPager viewPager;
    
    private RadioGroup tabRadioGroup;
    private RadioButton jobRadioButton;
    
    private static final int TAB_JOB = 0;
    private static final int TAB_JUDGE = 1;
    private static final int TAB_DISCOVER = 2;
    private static final int TAB_ME = 3;
    private int currentTab = 0;
    
    // 私信未读数
    private BadgeView badgeView;
    
    // 选择的城市
    private City selectedCity;
    
    private boolean cityChosen = false;
    
    private boolean hasLocated = false;
    
    private ArrayList<Fragment> fragments;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.debug("onCreate .............");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitleRightAction("", R.drawable.ic_location, R.string.default_city, R.drawable.ic_my_news);
        
        this.checkUpdate();
        this.initViews();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug("onNewIntent onResume ");
        int comeFrom = intent.getIntExtra("come_from", -1);
        if (comeFrom == 2) {
            jobRadioButton.setChecked(true);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        JPushInterface.setAliasAndTags(this, userId + "", null, tagAliasCallback);
        
        loadMsgCount();
    }
    
    public void setTab(int tabIndex) {
        LogUtil.debug("==========================设置了Tab");
        tabRadioGroup.check(tabRadioGroup.getChildAt(tabIndex).getId());
    }
    
    @Override
    public void handleAction(int action) {
        if (action == ACTION_RIGHT) {
            if (checkLogin()) {
                badgeView.hide();
                startActivity(new Intent(this, MyMessageActivity.class));
            }
        }
        if (action == ACTION_LEFT) {
            Intent intent = new Intent(this, CityChooserActivity.class);
            intent.putExtra("target", MainActivity.class.getName());
            startActivityForResult(intent, 1001);
        }
        if (action == ACTION_SEARCH) {
            this.startActivityTo(this, SearchActivity.class);
        }
    }
    
    private void initViews() {
        this.setSearchButtonVisibility(View.VISIBLE);
        loadUserInfo();
        
        locationClient.registerLocationListener(locationListener); // 注册监听函数
        locationClient.start();
        
        TextView rightTextView = (TextView) getRightView();
        badgeView = new BadgeView(this, rightTextView);
        badgeView.setBackgroundResource(R.drawable.dot_badge);
        badgeView.setBadgePosition(2);
        badgeView.setWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_10));
        badgeView.setHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_10));
        badgeView.setBadgeMargin(3, 0);
        badgeView.hide();
        
        tabRadioGroup = (RadioGroup) this.findViewById(R.id.main_tab_RadioGroup);
        jobRadioButton = (RadioButton) this.findViewById(R.id.radio_job);
        tabRadioGroup.setOnCheckedChangeListener(this);
        
        viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        fragments = new ArrayList<Fragment>();
        
        JobListFragment jobFragment = new JobListFragment();
        
        JudgeFragment judgeFragment = new JudgeFragment();
        DiscoverFragment discoverFragment = new DiscoverFragment();
        MineFragment mineFragment = new MineFragment();
        
        fragments.add(jobFragment);
        fragments.add(judgeFragment);
        fragments.add(discoverFragment);
        fragments.add(mineFragment);
        
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new MainPagerAdapter(this.getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(TAB_JOB);
        
    }
    
    // 主框架Tab切换适配器
    public class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        ArrayList<Fragment> fragments;
        
        public MainPagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }
        
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    
    @Override
    protected void onHttpSuccess(int what, Object tag, String result) {
        super.onHttpSuccess(what, tag, result);
        
        switch (what) {
            case 8259: {
                MsgBean msg = JsonParser.parse(result, new MsgCountTypeToken(this));
                if (msg == null || msg.getResult() == null) {
                    return;
                }
                
                MsgCountBean msgCountBean = (MsgCountBean) msg.getResult();
                if (msgCountBean.getNewMessageCount() > 0) {
                    badgeView.show();
                } else {
                    badgeView.hide();
                }
            }
                break;
        }
    }
    
    @Override
    protected void resetLoading(int action) {
        super.resetLoading(action);
        
    }
    
    UpdateChecker updateManager;
    
    private void checkUpdate() {
        if (updateManager == null) {
            updateManager = new UpdateChecker(this, new VersionUpdateListener(this));
        }
        updateManager.checkUpdate(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    static Boolean exitPressed = false;

    private Timer timer;
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnSecondPress();
        }
        
        return false;
    }
    
    private void exitOnSecondPress() {
        if (!exitPressed) {
            exitPressed = true;
            ToastUtil.show(this, "再按一次退出程序");
            if (timer == null) {
                timer = new Timer();
            }
            // 如果在两秒内没有做第二次点击操作就取消以上操作
            ClearFlagTimerTask task = new ClearFlagTimerTask(this);
            timer.schedule(task, 2 * 1000);
            
        } else {
            finish();
            System.exit(0);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.stop();
        if (timer != null) {
            // The cancelled task would have cleared the flag.
            timer.cancel();
            exitPressed = false;
        }
        LogUtil.debug("main onDestroy-----------");
    }
    
    private boolean checkLogin() {
        if (user == null) {
            DialogHelper.showConfirmDialog(MainActivity.this, getString(R.string.common_attention), "登录后才能操作哦！",
                    getString(R.string.login), getString(R.string.got_it), new LoginRedirectCallback(this));
            return false;
        }
        return true;
    }
    
    public class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            
            if (location.getCity() != null && location.getCity().trim().length() > 0) {
                if (currentTab == TAB_JOB && !cityChosen) {
                    setAddress(location.getCity());
                    setRegion(location.getProvince());
                    setStreet(location.getDistrict());
                    setLeftText(location.getDistrict());
                    MyApplication.cityName = location.getCity();
                }
            }
            setLocation(location.getLatitude(), location.getLongitude());
            
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
                
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                // 运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());// 位置语义化信息
            List<Poi> list = location.getPoiList();// POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            LogUtil.debug("BaiduLocationApiDem", sb.toString());
        }
    }
    
    private void loadMsgCount() {
        JobApi jobApi = new JobApi(this);
        jobApi.queryNewMessageStatus(userId, new HttpCallback(8259));
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_job: {
                currentTab = TAB_JOB;
                setActionBarVisibility(View.VISIBLE);
                
                setTitleVisibility(View.GONE);
                this.setSearchButtonVisibility(View.VISIBLE);
                
                setLeftButtonVisibility(View.VISIBLE);
                setRightButtonVisibility(View.VISIBLE);
                break;
            }
            case R.id.radio_judge: {
                currentTab = TAB_JUDGE;
                setTitleResource(R.string.main_tab_judge);
                setActionBarVisibility(View.VISIBLE);
                setTitleVisibility(View.VISIBLE);
                this.setSearchButtonVisibility(View.GONE);
                
                setLeftButtonVisibility(View.GONE);
                setRightButtonVisibility(View.GONE);
                break;
            }
            case R.id.radio_discover: {
                currentTab = TAB_DISCOVER;
                setTitleResource(R.string.main_tab_discover);
                setActionBarVisibility(View.VISIBLE);
                setTitleVisibility(View.VISIBLE);
                this.setSearchButtonVisibility(View.GONE);
                
                setLeftButtonVisibility(View.GONE);
                setRightButtonVisibility(View.GONE);
                break;
            }
            case R.id.radio_me: {
                currentTab = TAB_ME;
                setTitleResource(R.string.main_tab_me);
                setActionBarVisibility(View.VISIBLE);
                setTitleVisibility(View.VISIBLE);
                this.setSearchButtonVisibility(View.GONE);
                
                setLeftButtonVisibility(View.GONE);
                setRightButtonVisibility(View.VISIBLE);
                break;
            }
        }
        
        int currentViewPagePos = viewPager.getCurrentItem();
        if (currentViewPagePos != currentTab) {
            viewPager.setCurrentItem(currentTab);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            selectedCity = (City) data.getSerializableExtra("city");
            if (selectedCity != null && selectedCity.getName() != null) {
                cityChosen = true;
                setAddress(selectedCity.getName());
                setRegion(null);
                setStreet(null);
                setLeftText(selectedCity.getName());
            }
        }
    }
    
    public BDLocationListener locationListener = new LocationListener();
    
    private final TagAliasCallback tagAliasCallback = new MainTagAliasCallback(this);
}
