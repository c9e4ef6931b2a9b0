/*
 * Base for the app's fragments, carrying a Bundle of arguments from onCreate through initData and
 * back out in onSaveInstanceState. onCreateView builds the root view once through
 * createContentView and reuses it afterwards. A loading overlay found by initLoadingLayout is
 * swapped with the content area by show/hideLoadingLayout. HttpCallback sends xUtils replies,
 * tagged by an int token, to onHttpSuccess, onHttpError and onHttpFinish, which subclasses
 * override and branch on that token.
 */
package com.ralnetra.jobhelper.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.SimpleBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public abstract class BaseFragment extends Fragment{
	private static final String TAG = "BaseFragment";
	private ImageView loadingImage;
	private View loadingLayout;
	private AnimationDrawable loadingAnimation;
	/**
	 * Set by a cast in onAttach, so the host activity must be an AbstractFragmentActivity;
	 * onHttpFinish uses it for the progress dialog and toasts.
	 */
	protected AbstractFragmentActivity host;
	/**
	 * The application context, not the activity, so holding it does not keep the activity alive.
	 */
	protected Context context;
	protected Bundle arguments;
	protected Handler handler = new MessageBridgeHandler(this);
	protected View contentView;
	/**
	 * Cached so later onCreateView calls, such as when the fragment returns from the back stack,
	 * reuse this view instead of inflating again.
	 */
	private View rootView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		host = (AbstractFragmentActivity) activity;
		context = activity.getApplicationContext();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a fresh start the arguments are copied into a new Bundle, or an empty one if none was
		// set, so changes never touch the fragment's own arguments; after recreation the saved
		// state, which onSaveInstanceState filled from arguments, is used as is.
		if (savedInstanceState == null) {
			arguments = (getArguments() == null) ? new Bundle()
					: new Bundle(getArguments());
		} else {
			arguments = savedInstanceState;
		}
		// Runs before createContentView, so subclasses must not touch views in initData.
		initData(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(rootView == null){
			rootView = createContentView(inflater, container, arguments);
		}
		if(rootView != null){  
			// A reused root view may still sit in its old container, and a View can have only one
			// parent, so adding it again without this removal throws IllegalStateException.
			ViewGroup parent = (ViewGroup) rootView.getParent();  
			if(parent != null){  
				parent.removeView(rootView);  
			}  
		}
		return rootView;
	}

	/**
	 * Looks up layout_loading, image_loadding and layout_content in the given view; note
	 * contentView becomes the layout_content child, not the view passed in. A null argument leaves
	 * all three fields unchanged.
	 */
	public void initLoadingLayout(View contentView){
		if(contentView != null){
			loadingLayout = contentView.findViewById(R.id.layout_loading);
			loadingImage = (ImageView)contentView.findViewById(R.id.image_loadding);

			this.contentView = contentView.findViewById(R.id.layout_content);
		}
		System.out.println("initLoadingLayout loadingLayout = " + loadingLayout);
	}
	/**
	 * Acts only after initLoadingLayout found layout_loading; the loading image's background must
	 * be an AnimationDrawable for this cast.
	 */
	public void showLoadingLayout(){
		System.out.println("showLoadingLayout loadingLayout = " + loadingLayout);
		if(loadingLayout != null){
			loadingLayout.setVisibility(View.VISIBLE);
			setContentVisibility(View.GONE);
			loadingAnimation = (AnimationDrawable)loadingImage.getBackground();  
			loadingAnimation.start();
		}
	}

	public void hideLoadingLayout(){
		if(loadingLayout != null){
			loadingLayout.setVisibility(View.GONE);
			setContentVisibility(View.VISIBLE);
		}
	}

	public void setContentVisibility(int visibility){
		if(contentView != null){
			contentView.setVisibility(visibility);
		}
	}

	protected abstract View createContentView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState);
	
	protected abstract void initData(Bundle savedInstanceState);

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Copying arguments in before super lets onCreate read them back from savedInstanceState
		// after recreation.
		outState.putAll(arguments);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	protected abstract String getTagName();
	
	private String getLogTag() {
		// Falls back to TAG when the subclass returns null or an empty name.
		return TextUtils.isEmpty(getTagName()) ? TAG : getTagName();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Does nothing unless the dialog is showing and the context is an Activity that is not
	 * finishing, so a closing window is left alone.
	 */
	public void dismissDialog(Context context, Dialog dialog) {
		if (context != null && dialog != null && dialog.isShowing()) {
			if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
				return;
			}
			dialog.dismiss();
		}
	}

	protected void setClickListeners(View.OnClickListener listener, View... views){
		if(listener != null && views != null){
			for(View v : views){
				if(v != null){
					v.setOnClickListener(listener);
				}
			}
		}
	}

	/**
	 * The token tells one onHttpSuccess override which request replied; requestParam is handed
	 * back to it as given.
	 */
	protected class HttpCallback extends RequestCallBack<String>{
		int token;
		Object requestParam;
		public HttpCallback(int token){
			this(token, null);
		}
		public HttpCallback(int token, Object requestParam){
			this.token = token;
			this.requestParam = requestParam;
		}
		@Override
		public void onStart() {
			super.onStart();
			LogUtil.log("http onStart: " );
		}

		@Override
		public void onLoading(long count, long current, boolean isUploading) {
			super.onLoading(count, current, isUploading);
			if(isUploading){
				LogUtil.log("http onLoading upload: " + current + "/" + count);
			}else {
				LogUtil.log("http onLoading reply: " + current + "/" + count);
			}
		}

		@Override
		public void onFailure(HttpException e, String msg) {
			// e may be null, so only its code is logged when present; every failure ends in
			// onHttpError with the same token.
			LogUtil.log("http onFailure: " + (e != null ? e.getExceptionCode() : null) + ":" + msg);
			onHttpError(token);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			LogUtil.log("http onSuccess responseInfo: " + responseInfo);
			String responseStr = null;
			if(responseInfo != null){
				try {
					// The body is URL-decoded as UTF-8 before JSON parsing; if decoding throws,
					// responseStr stays null.
					responseStr = URLDecoder.decode(responseInfo.result,"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				LogUtil.log("http onSuccess responseStr: " + responseStr);
				// Parsed first into SimpleBean only to read status and message; the subclass
				// parses responseStr again into its own type.
				SimpleBean simple = JsonParser.parse(responseStr, SimpleBean.class);
				if(simple != null){
					String status = simple.getStatus();
					if(token == 8227){
						onHttpSuccess(token, this.requestParam, responseStr);
					}else if(status.equals("0")){
						onHttpSuccess(token, this.requestParam, responseStr);
					}else{
						onHttpFinish(token, false);
						if(token == 8227 || token == 8226){
						}else{
							ToastUtil.showToast(host, simple.getMessage());
						}
					}
				}else{
					onHttpFinish(token, true);
				}
			}else{
				onHttpFinish(token, true);
			}
		}
	}

	/**
	 * Default only logs; subclasses override it and check token to pick a response type.
	 */
	protected void onHttpSuccess(int token, Object paramObject, String responseStr){
		LogUtil.log("http onSuccess token: " + token + " paramObject = " + responseStr);
	}

	/**
	 * Network failures show the generic busy toast through onHttpFinish.
	 */
	protected void onHttpError(int token) {
		onHttpFinish(token, true);
	}

	/**
	 * Calls host, so it must run while the fragment is attached.
	 */
	protected void onHttpFinish(int token, boolean showError){
		host.dismissProgressDialog();
		hideLoadingLayout();
		if(showError){
			ToastUtil.showToast(host, host.getString(R.string.toast_http_busy));
		}
	}

	/**
	 * Empty hook; subclasses may override it.
	 */
	protected void handleMessage(Message msg){
		
	}
}
