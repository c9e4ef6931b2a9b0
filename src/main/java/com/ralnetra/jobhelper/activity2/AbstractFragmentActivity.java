/*
 * Provides a base FragmentActivity with shared plumbing for subclasses: a custom action bar, a
 * loading overlay and progress dialog, the stored login user, location fields kept on
 * MyApplication, and an HTTP callback that screens server replies. onCreate calls Encryptor.init,
 * builds the MessageHandler and a configured Baidu LocationClient, then registers the handler with
 * a new MessageHelper. finish() undoes that registration. The single progressDialog field is
 * shared by the show and dismiss methods and by handleUiMessage, which acts on toast,
 * show-progress and close-progress message codes. Bar items and the click listener report ACTION_*
 * codes to handleAction, and HttpCallback either passes a reply to onHttpSuccess or calls
 * resetLoading and shows a toast.
 */
package com.ralnetra.jobhelper.activity2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ralnetra.jobhelper.MyApplication;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.api.ApiConfig;
import com.ralnetra.jobhelper.api.Encryptor;
import com.ralnetra.jobhelper.api.HandlerHolder;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.api.MessageCallback;
import com.ralnetra.jobhelper.api.MessageHandler;
import com.ralnetra.jobhelper.api.MessageHelper;
import com.ralnetra.jobhelper.api.PreferenceStore;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.SimpleBean;
import com.ralnetra.jobhelper.data.User;
import com.ralnetra.jobhelper.event.EventMessage;
import com.ralnetra.jobhelper.event.EventQueue;
import com.ralnetra.jobhelper.widget.CustomActionBar;
import com.ralnetra.jobhelper.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

/**
 * Implements EventQueue.MessageListener so that registerEvent can receive events through
 * onMessage. The MessageCallback hooks preHandleMessage and postHandleMessage return false here,
 * and so does handleUiMessage.
 */
public abstract class AbstractFragmentActivity extends FragmentActivity implements EventQueue.MessageListener , MessageCallback{

    public static final String TAG = "AbstractFragmentActivity";
    /**
     * Created in onCreate from this activity. finish() drops its pending messages and unregisters
     * it from messageHelper.
     */
    protected MessageHandler messageHandler;
    private MessageHelper messageHelper;
    /**
     * Looked up lazily from R.id.action_bar. Several setters below use it with no lookup of their
     * own, so a setTitle* call, getCustomActionBar or another lazy accessor must run first.
     */
    private CustomActionBar actionBar;
    /**
     * The one LoadingDialog shared by every progress method and by handleUiMessage. It is created
     * on demand and set to null after each dismiss, so the next show builds a fresh dialog.
     */
    private LoadingDialog progressDialog;
    /**
     * Codes passed to handleAction. Left and right come from the bar items, and title and search
     * come from ActionBarClickListener.
     */
    public static final int ACTION_LEFT = 0;
    public static final int ACTION_TITLE = 1;
    public static final int ACTION_RIGHT = 2;
    public static final int ACTION_SEARCH = 3;
    /**
     * Cached login user and id, kept in step with the "config_user_info" store by loadUserInfo,
     * saveUser and clearUser; userId is 0 after clearUser or when nothing is stored.
     */
    public User user;
    public int userId;
    private TextView titleView;
    public LocationClient locationClient = null;

    /**
     * Attached to the search button and to a clickable title. It routes clicks by view id into
     * handleAction.
     */
    protected View.OnClickListener clickListener = new ActionBarClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initHelpers must create messageHandler before initMessageHelper registers it, so these
        // calls cannot be swapped.
        super.onCreate(savedInstanceState);
        Encryptor.init(this);
        initHelpers();
       initMessageHelper();
    }
    
    public static void setJpushAlias(Context context, String alias, Set<String> tags, TagAliasCallback callBack){
    }

    /**
     * Reads UMENG_CHANNEL from the application meta-data in the manifest. It falls back to "yome"
     * when there is no meta-data or the package lookup throws. Because the value is concatenated
     * with "", a missing key yields the string "null" instead of the default.
     */
    public String getChannelName(Context context){
        String channelName = "yome";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                channelName = applicationInfo.metaData.get("UMENG_CHANNEL")+"";
            }else{
                channelName = "yome";
            }
            Log.d("Channel", "getChannelName channelName 11-- "+channelName);

        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Channel", "getChannelName channelName 22-- "+channelName);
            e.printStackTrace();
        }
        Log.d("Channel", "getChannelName channelName-- "+channelName);
        return channelName;
    }

    /**
     * Prefixes ApiConfig.BASE_URL only to non-blank values that do not start with "http", so https
     * URLs and blank or null input come back unchanged. Example: "jobs/1 " becomes BASE_URL +
     * "jobs/1", because the relative part is trimmed first.
     */
    public String toAbsoluteUrl(String url){

        if(!isBlank(url) && !url.startsWith("http")){
            url = ApiConfig.BASE_URL + url.trim();
        }

        return url;
    }

    public String nameOrAnonymous(String name, String loginname){

        // If name is blank, loginname is used; if both are blank, the fixed default string is
        // returned.
        return firstNonEmpty(name, loginname, "匿名");
    }

    /**
     * Returns data1 unless it is blank, else data2 unless it is blank, else defaultValue, where
     * blank follows isBlank. Example: (" ", "bob", "x") gives "bob", and (null, "", "x") gives
     * "x". A non-blank value is returned untrimmed.
     */
    public String firstNonEmpty(String data1, String data2, String defaultValue){

        String result = defaultValue;
        if(isBlank(data1)){
            if(!isBlank(data2)){
                result = data2;
            }
        }else{
            result = data1;
        }

        return result;
    }

    /**
     * Restores user and userId from the JSON that saveUser wrote under "config_user". A missing or
     * empty string resets both.
     */
    public void loadUserInfo(){

        String userStr = new PreferenceStore(this, "config_user_info").getString("config_user");

        LogUtil.log("getUserInfo userInfo = " + userStr);

        if(userStr != null && userStr.length() > 0){
            user = JsonParser.fromJson(userStr, User.class);
            LogUtil.log("getUserInfo mUser = " + user);
            userId = user.getUserId();

        }else{
            user = null;
            userId = 0;
        }
    }

    /**
     * Location and address values are static fields on MyApplication, so every activity built on
     * this class reads and writes the same values.
     */
    public void setLocation(double latitude, double longitude){
        MyApplication.latitude = latitude;
        MyApplication.longitude = longitude;
    }

    public double getLatitude(){
        return MyApplication.latitude;
    }

    public double getLongitude(){
        return MyApplication.longitude;
    }
    
    public String getAddress() {
		return MyApplication.address;
	}

	public void setAddress(String address) {
		MyApplication.setAddress(address);
	}

	public String getRegion() {
		return MyApplication.region;
	}

	public void setRegion(String region) {
		MyApplication.setRegion(region);
	}

	public String getStreet() {
		return MyApplication.street;
	}

	public void setStreet(String street) {
		MyApplication.setStreet(street);
	}

	/**
	 * Persists the user as JSON under "config_user". A null user is still passed to
	 * JsonParser.toJson and stored, and in that case userId keeps its previous value.
	 */
	public void saveUser(User user){
        this.user = user;
        if(user != null){
            userId = user.getUserId();
        }
        new PreferenceStore(this, "config_user_info").putString("config_user", JsonParser.toJson(user));
    }

    public void clearUser(){
        // Clears the whole "config_user_info" store, not only the user key.
        new PreferenceStore(this, "config_user_info").clear();
        user = null;
        userId = 0;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the onPause call below, so the analytics agent sees every resume matched by
        // a pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    private void initHelpers(){
        // Creates messageHandler first, then the location client on the application context, then
        // applies the location options.
        messageHandler = new MessageHandler(this);
        locationClient = new LocationClient(getApplicationContext());
        initLocationOption();
    }

    private void initMessageHelper(){

        messageHelper = new MessageHelper();
        messageHelper.register(messageHandler);
    }

    private void initLocationOption() {
        // 设置定位条件
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度，默认值gcj02
        // The scan span is in milliseconds, so 500000 requests a fix about every 500 seconds.
        option.setScanSpan(500000); // 设置发起定位请求的间隔时间
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setOpenGps(true); // 设置是否使用gps
        option.setLocationNotify(true); // 设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true); // 设置是否需要位置描述信息
        option.setIsNeedLocationPoiList(true); // 设置是否需要POI结果
        option.setIgnoreKillProcess(false); // 定位SDK内部是一个Service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false); // 设置是否收集Crash信息，默认收集
        option.setEnableSimulateGps(false); // 设置是否需要过滤GPS仿真结果，默认需要
        locationClient.setLocOption(option);
    }

    @Override
    public void finish() {

        // A null token makes removeCallbacksAndMessages drop every pending entry, so no queued
        // message runs once the activity is finishing.
        if(messageHandler != null){
            //清除所有的消息
            messageHandler.removeCallbacksAndMessages(null);
        }

        // 取消所有的消息注册
        if(messageHelper != null){
            messageHelper.unregister(messageHandler);
        }
        super.finish();
    }

    private View loadingLayout;
    private ImageView loadingImage;
    public View contentView;
    private AnimationDrawable loadingAnimation;
    /**
     * Call this after setContentView. If R.id.layout_loading exists, layout_content and
     * image_loadding must exist too, because showLoadingLayout and hideLoadingLayout use them
     * without null checks. Without layout_loading, both of those methods do nothing.
     */
    public void initLoadingLayout(){
        loadingLayout = findViewById(R.id.layout_loading);
        loadingImage = (ImageView) findViewById(R.id.image_loadding);
        contentView = findViewById(R.id.layout_content);
        System.out.println("initLoadingLayout loadingLayout = " + loadingLayout);
    }

    public void showLoadingLayout(){
        System.out.println("showLoadingLayout loadingLayout = " + loadingLayout);
        if(loadingLayout != null){
            loadingLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            // The image background must be an AnimationDrawable, or this cast throws.
            loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
            loadingAnimation.start();
        }
    }

    /**
     * Only swaps visibility back; loadingAnimation is not stopped here.
     */
    public void hideLoadingLayout(){

        if(loadingLayout != null){
            loadingLayout.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reuses or creates the shared dialog. A cancelable of -1 blocks dismissal by touching
     * outside, and any other value allows it. An empty message keeps the dialog's previous text.
     * Exceptions are printed, not rethrown.
     */
    public void showCancelableProgress(String message, int cancelable) {
        try {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
            }
            if (!TextUtils.isEmpty(message))
                progressDialog.setMessage(message);

            if (cancelable == -1)
                progressDialog.setCanceledOnTouchOutside(false);
            else
                progressDialog.setCanceledOnTouchOutside(true);

            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the progress text with setProgressText and shows the dialog if it is hidden. The
     * outside-touch setting is left as it was.
     */
    public void showProgressMessage(String message, boolean close){
        try {
            if (progressDialog  == null )
                progressDialog = new LoadingDialog(this);
            progressDialog.setProgressText(message);
            if (progressDialog != null && !progressDialog.isShowing()){
                progressDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog(String message) {
        // Passes -1, so this dialog cannot be dismissed by tapping outside it.
        showCancelableProgress(message, -1);
    }

    /**
     * The field is nulled only when the dialog was showing, so a dialog that was created but is
     * hidden is kept for reuse. Exceptions are swallowed.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    public boolean isProgressDialogShowing(){
        return (progressDialog != null)?progressDialog.isShowing():false;
    }

    /**
     * Uses the same toast code that handleUiMessage checks. It hands the message directly to
     * HandlerHolder's callback on the calling thread. If no callback is set, nothing is shown.
     */
    public void sendToastMessage(String message){
        Message msg = Message.obtain();
        // toast message
        msg.what = 286331154;
        msg.obj = message;
        Handler.Callback callback = HandlerHolder.getInstance().getCallback();
        if(callback != null){
            callback.handleMessage(msg);
        }
    }

    /**
     * Every setTitle* overload ends in setActionBar, where -1 means "none" for each icon and
     * text argument.
     */
    public void setTitleText(String text){
        // Example: setTitleText("Jobs") passes through setTitleWithLeft, setTitleLeftIcon and
        // setTitleRightAction and ends as setActionBar("Jobs", -1, -1, -1, -1).
        setTitleWithLeft(text, -1);
    }

    /***
     * 设置顶部栏信息
     */
    public void setTitleWithLeft(String text, int leftIconRes) {
        setTitleLeftIcon(text, leftIconRes, -1);
    }

    public void setTitleLeftIcon(String text, int leftIconRes, int rightIconRes) {
        setTitleRightAction(text, leftIconRes, -1, rightIconRes);
    }


    public void setTitleRightAction(String text, int leftIconRes, int leftTextRes, int rightIconRes) {

        setActionBar(text, leftIconRes, leftTextRes, rightIconRes, -1);
    }

    public void setTitleLeftAction(String text, int leftIconRes, int rightIconRes, int rightTextRes) {
        // Always passes -1 for the left text and forwards rightTextRes.
        setActionBar(text, leftIconRes, -1, rightIconRes, rightTextRes);
    }

    /**
     * Looks up the bar by R.id.action_bar on first use. An icon of -1 hides that side with
     * INVISIBLE, so it keeps its space in the layout.
     */
    public void setActionBar(String text, int leftIconRes, int leftTextRes, int rightIconRes, int rightTextRes){

        if(actionBar == null) {
            actionBar = (CustomActionBar) this.findViewById(R.id.action_bar);
        }
        actionBar.setTitle(text);

        if(leftIconRes != -1){
            // The left item sends ACTION_LEFT, so by default tapping a left icon finishes the
            // activity.
            actionBar.addItemByResId(actionBar.getLeftView(), new LeftBackAction(this, leftIconRes), leftTextRes);

        }else{
            actionBar.getLeftView().setVisibility(View.INVISIBLE);
        }
        if(rightIconRes != -1){
            actionBar.getRightView().setVisibility(View.VISIBLE);
            actionBar.addItemByResId(actionBar.getRightView(), new RightBackAction(this, rightIconRes), rightTextRes);

        }else{
            actionBar.getRightView().setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Uses the same lazy lookup as setActionBar. It returns null if the layout has no
     * R.id.action_bar.
     */
    public CustomActionBar getCustomActionBar(){

        if(actionBar == null) {
            actionBar = (CustomActionBar) this.findViewById(R.id.action_bar);
        }
        return actionBar;
    }

    public void setActionBarVisibility(int visibility){

        if(actionBar == null) {
            actionBar = (CustomActionBar) this.findViewById(R.id.action_bar);
        }
        actionBar.setVisibility(visibility);
    }

    /**
     * This setter, setTitleResource, setTitleBackground and setBarBackgroundColor do nothing until
     * the bar has been looked up.
     */
    public void setActionBarTitle(String title){

        if(actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * 设置搜索按钮隐藏效果
     * @param visibility 隐藏及可见
     */
    public void setSearchButtonVisibility(int visibility){
        // Also wires clickListener to the search button, so its clicks reach handleAction with
        // ACTION_SEARCH. actionBar must already be set.
        actionBar.setSearchButtonVisibility(visibility);
        actionBar.getSearchBtn().setOnClickListener(clickListener);

    }

    /**
     * Like the two setters that follow, this delegates without a lazy lookup, so actionBar must
     * already be set.
     */
    public void setLeftButtonVisibility(int visibility){
        actionBar.setLeftButtonVisibility(visibility);
    }

    public void setRightButtonVisibility(int visibility){
        actionBar.setRightButtonVisibility(visibility);
    }

    public void setTitleVisibility(int visibility){
        actionBar.setTitleVisibility(visibility);
    }

    /**
     * 设置标题内容
     * @param resId (R.string.xxxxx)
     */
    public void setTitleResource(int resId){

        if(actionBar != null) {
            actionBar.setTitle(getResources().getString(resId));
        }
    }

    /**
     * 设置标题背景
     * @param color
     */
    public void setTitleBackground(int color){
        if(actionBar != null) {
            actionBar.setTitleBg(color);
        }
    }

    public void setBarBackgroundColor(int color){

        if(actionBar != null) {
            actionBar.setBarViewBackgroundColor(color);
        }
    }

    protected void setRightTextRes(int res){
        // A res of 0 or below becomes "", which setRightText treats as hide. Example:
        // setRightTextRes(0) hides the right side.
        setRightText((res > 0)?getString(res):"");
    }

    /**
     * If the right container already has a child, that first child is treated as a TextView and
     * its text is replaced. Otherwise a RightTextAction item is added. Null or empty text hides
     * the container with INVISIBLE.
     */
    protected void setRightText(String str){
        if(!TextUtils.isEmpty(str)){
            if(actionBar.getRightView().getChildCount() > 0){
                actionBar.getRightView().setVisibility(View.VISIBLE);
                ((TextView)actionBar.getRightView().getChildAt(0)).setText(str);
            }else{
                actionBar.getRightView().setVisibility(View.VISIBLE);
                actionBar.addItemByText(actionBar.getRightView(), new RightTextAction(this, R.drawable.none), str);
            }
        }else{
            actionBar.getRightView().setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Mirrors setRightText on the left container, adding a LeftTextAction whose clicks send
     * ACTION_LEFT.
     */
    protected void setLeftText(String str){
        if(!TextUtils.isEmpty(str)){
            if(actionBar.getLeftView().getChildCount() > 0){
                actionBar.getLeftView().setVisibility(View.VISIBLE);
                ((TextView)actionBar.getLeftView().getChildAt(0)).setText(str);
            }else{
                actionBar.getLeftView().setVisibility(View.VISIBLE);
                actionBar.addItemByText(actionBar.getLeftView(), new LeftTextAction(this, R.drawable.none), str);
            }
        }else{
            actionBar.getLeftView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the first left child's background or adds a LeftIconAction, and makes the container
     * VISIBLE in both cases. A res of 0 or below leaves the bar untouched.
     */
    public void setLeftIcon(int res){
        if(res > 0) {
            actionBar.getLeftView().setVisibility(View.VISIBLE);
            if(actionBar.getLeftView().getChildCount() > 0){

                actionBar.getLeftView().getChildAt(0).setBackgroundResource(res);
            }else{

                actionBar.addItemByResId(actionBar.getLeftView(), new LeftIconAction(this, res), -1);
            }
        }

    }

    /**
     * Only the add path makes the right container VISIBLE. Changing the background of an existing
     * child keeps the container's current visibility.
     */
    public void setRightIcon(int res){
        if(res > 0){
            if(actionBar.getRightView().getChildCount() > 0){
                actionBar.getRightView().getChildAt(0).setBackgroundResource(res);
            }else{
                actionBar.getRightView().setVisibility(View.VISIBLE);
                actionBar.addItemByResId(actionBar.getRightView(), new RightIconAction(this, res), -1);
            }

        }
    }

    /**
     * Unlike the plain delegating setters above, this method and setLeftVisibility do their own
     * lazy lookup.
     */
    public void setRightVisibility(int visibility){

        if(actionBar == null) {
            actionBar = (CustomActionBar) this.findViewById(R.id.action_bar);
        }
        actionBar.getRightView().setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility){

        if(actionBar == null) {
            actionBar = (CustomActionBar) this.findViewById(R.id.action_bar);
        }
        actionBar.getLeftView().setVisibility(visibility);
    }

    /**
     * 获取bar左面按钮
     * @return
     */
    public View getLeftView(){
        // Returns the first child of the left container, or null when the container is empty.
        // getRightView does the same on the right.
        if(actionBar == null) {
            actionBar = (CustomActionBar) this.findViewById(R.id.action_bar);
        }
        View leftView = null;
        if(actionBar.getLeftView().getChildCount() > 0){
            leftView = actionBar.getLeftView().getChildAt(0);
        }

        return leftView;
    }

    /**
     * 获取bar右面按钮
     * @return
     */
    public View getRightView(){

        if(actionBar == null) {
            actionBar = (CustomActionBar) this.findViewById(R.id.action_bar);
        }
        View rightView = null;
        if(actionBar.getRightView().getChildCount() > 0){

            rightView = actionBar.getRightView().getChildAt(0);
        }
        return rightView;

    }

    /**
     * Puts the drawable at the title's right end. An id of 0 clears it and makes the title
     * unclickable. A positive id adds padding and routes title clicks through clickListener to
     * ACTION_TITLE.
     */
    public void setTitleDrawable(int drawableId){
        actionBar.getTitle().setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        if(drawableId <= 0){
            actionBar.getTitle().setClickable(false);
        }else{
            actionBar.getTitle().setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.actionbar_paddingLeft));//设置内容到图标的距离
            actionBar.getTitle().setClickable(true);
            actionBar.getTitle().setOnClickListener(clickListener);
        }
    }

    /**
     * Only ACTION_LEFT is handled here, by finishing the activity. Title, right and search codes
     * are ignored unless a subclass overrides this method.
     */
    public void handleAction(int actionID){
        if(actionID == ACTION_LEFT){
            finish();
        }
    }

    @Override
    public void onMessageReceived(Message msg) {

    }

    @Override
    public boolean preHandleMessage(Message msg) {
        return false;
    }

    /**
     * For the toast code, any showing dialog is dismissed before msg.obj is shown. For
     * show-progress, the shared dialog is reused or created, msg.obj becomes its text, and an arg1
     * of -1 blocks outside-touch cancel, as in showCancelableProgress. For close-progress, the
     * dialog is dismissed and nulled. The method always returns false.
     */
    @Override
    public boolean handleUiMessage(Message msg) {

        switch (msg.what){
           // show toast
           case 286331154:
               // msg.obj must be a String, or this cast throws.
               String message = (String) msg.obj;
               if(progressDialog != null && progressDialog.isShowing()){
                   progressDialog.dismiss();
                   progressDialog = null;
               }
               ToastUtil.show(this, message);
               break;
           // show progress dialog
           case 286331155:
               if(progressDialog == null){
                   progressDialog = new LoadingDialog(this);
               }
               String msgStr = (String) msg.obj;
               if (!TextUtils.isEmpty(msgStr)){
                   progressDialog.setMessage(msgStr);
               }
               if (msg.arg1 == -1){
                   progressDialog.setCanceledOnTouchOutside(false);

               }else{
                   progressDialog.setCanceledOnTouchOutside(true);

               }
               if (progressDialog != null && !progressDialog.isShowing()) {
                   progressDialog.show();
               }

               break;
           // close progress dialog
           case 286331156:
               if(progressDialog != null && progressDialog.isShowing()){
                   progressDialog.dismiss();
                   progressDialog = null;
               }

               break;
           default:
               break;
       }
      return  false;
    }

    @Override
    public boolean postHandleMessage(Message msg) {
        return false;
    }

    /**
     * True for null, empty or whitespace-only strings. String.trim removes only characters up to
     * U+0020, so a string holding only a full-width space U+3000 is not blank.
     */
    public boolean isBlank(String str){
        if(TextUtils.isEmpty(str) || (str.trim().length() <= 0)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 发送刷新通知
     */
    public void sendRefreshMessage(){
        // A message with only a what code and no payload, passed to HandlerHolder's callback on
        // the calling thread. Nothing happens if no callback is set.
        Message msg = Message.obtain();
        msg.what = 554766612;
        Handler.Callback callback = HandlerHolder.getInstance().getCallback();
        if(callback != null) {

            callback.handleMessage(msg);
        }
    }

    /**
     * Joins versionName and versionCode with a dot: name "N" and code C give "N.C". Returns null
     * if the package lookup fails.
     */
    public String getAppVersion(){

        String version = null;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version =  pi.versionName + "." + pi.versionCode;

        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return version;

    }

    @Override
    public void onMessage(EventMessage message) {

        onEventMessage(message);

    }

    /**
     * Empty by default, so events delivered through onMessage have no effect unless a subclass
     * overrides this.
     */
    protected void onEventMessage(EventMessage event){


    }

    /**
     * Sets this activity as the queue's listener before enqueuing. A later registerEvent from
     * another activity replaces it, which is why onDestroy checks the listener before clearing it.
     */
    public void registerEvent(EventMessage message){
        EventQueue.getInstance().setListener(this);
        EventQueue.getInstance().enqueue(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the singleton's listener only if this activity set it last.
        if (EventQueue.getInstance().listener == this) {
            EventQueue.getInstance().setListener(null);
        }

    }

    public void onEmptyHook(){

    }


    /**
     * An inner class, so its callbacks can reach the enclosing activity's resetLoading,
     * onHttpSuccess and toasts. requestToken selects how a reply is judged, and requestParam is
     * passed unchanged to onHttpSuccess.
     */
    public class HttpCallback extends RequestCallBack<String> {

        int requestToken;
        Object requestParam;

        public HttpCallback(int token){
            // Shorthand for a request with no parameter object.
            this(token, null);
        }

        public HttpCallback(int httpToken, Object paramObject){
            super();
            requestToken = httpToken;
            requestParam = paramObject;
        }

        @Override
        public void onStart() {
            super.onStart();
            LogUtil.log("http onStart: ");

        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            super.onLoading(total, current, isUploading);
            if(isUploading){
                LogUtil.log("http onLoading upload: " + current + "/" + total);
            }else{
                LogUtil.log("http onLoading reply: " + current + "/" + total);
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Logs the exception code, or null when e is null, then resets loading for this token
            // and shows the busy toast.
            LogUtil.log("http onFailure: " + ((e != null)?e.getExceptionCode():null) + ":" + s);
            resetLoading(requestToken);
            ToastUtil.show(AbstractFragmentActivity.this, getString(R.string.toast_http_busy));
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            LogUtil.log("http onSuccess responseInfo: " + responseInfo);
            String responseStr = null;

            if(responseInfo != null){
                try {
                    // If decoding fails, responseStr stays null and is still passed on.
                    responseStr = URLDecoder.decode(responseInfo.result, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                LogUtil.log("http onSuccess responseStr: " + responseStr);
                // Tokens 4104, 4118 and 4181 always reach onHttpSuccess without their body being
                // parsed or their status checked.
                if(requestToken == 4104){
                    onHttpSuccess(requestToken, requestParam, responseStr);

                }else if(requestToken == 4118){
                    onHttpSuccess(requestToken, requestParam, responseStr);

                }else if(requestToken == 4181){
                    onHttpSuccess(requestToken, requestParam, responseStr);

                }else{
                    // Example: token 4101 with status "2001" succeeds and returns early. With
                    // status "0" it falls through and also succeeds. With any other status it
                    // resets loading and toasts the server's message.
                    SimpleBean results = JsonParser.fromJson(responseStr, SimpleBean.class);
                    if(results != null){
                        String stateCode = results.getStatus();
                        if(requestToken == 4098){
                            if(stateCode.equals("2006")){
                                onHttpSuccess(requestToken, requestParam, responseStr);
                                return;
                            }

                        }else if(requestToken == 4101){
                            if(stateCode.equals("2001")){
                                onHttpSuccess(requestToken, requestParam, responseStr);
                                return;
                            }

                        }else if(requestToken == 8217){

                            if(stateCode.equals("1")){
                                onHttpSuccess(requestToken, requestParam, responseStr);
                                return;
                            }
                        }else if(requestToken == 8227){

                            // Token 8227 succeeds whatever its status is.
                            onHttpSuccess(requestToken, requestParam, responseStr);
                            return;
                        }



                        // The shared rule for every parsed token: status "0" means success.
                        if(stateCode.equals("0")){
                            onHttpSuccess(requestToken, requestParam, responseStr);
                        }else{
                            // 执行http失败, 页面重置
                            resetLoading(requestToken);
                            // Token 8226 fails quietly: loading is reset but no toast is shown.
                            if(requestToken != 8226){
                                ToastUtil.show(AbstractFragmentActivity.this, results.getMessage());

                            }
                        }
                    }else{
                        // An unparseable body resets loading and shows the busy toast.
                        resetLoading(requestToken);
                        ToastUtil.show(AbstractFragmentActivity.this, getString(R.string.toast_http_busy));
                    }
                }

            }else{
                // With no responseInfo, the failure path is the same as onFailure.
                resetLoading(requestToken);
                ToastUtil.show(AbstractFragmentActivity.this, getString(R.string.toast_http_busy));

            }
        }
    }

    /**
     * The default only logs. Override it to consume replies, where token identifies the request
     * and paramObject is the value the HttpCallback was built with.
     */
    protected void onHttpSuccess(int token, Object paramObject, String responseStr){
        LogUtil.log("http onSuccess token: " + token + " paramObject = " + responseStr);

    }

    /**
     * Reached on every HTTP failure path. The default closes the progress dialog and the loading
     * overlay whatever the token is.
     */
    protected void resetLoading(int token){

        dismissProgressDialog();
        hideLoadingLayout();
    }

    public void startActivityTo(Activity activity, Class<?> to){
        // The intent is built from the given activity but started from this one.
        Intent intent = new Intent(activity, to);

        startActivity(intent);
    }
}
