/*
 * Shows and edits the user's basic profile: nickname, QQ and WeChat ids and head picture, plus the
 * account name and invite code for display. On create it requests the profile with action id 8242,
 * and onHttpSuccess keeps the parsed result as originalDetail and fills the fields. collectInput
 * copies edits into userDetail. A new head picture comes from the gallery or the camera, then goes
 * through a crop step that writes tempFile and sets headPath. Saving sends the fields and headPath
 * through CommitTask, and handleMessage closes the screen on message 554766632. Back and the left
 * title action ask about saving only when hasChanges finds a difference.
 */
package com.ralnetra.jobhelper.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.api.BitmapUtils;
import com.ralnetra.jobhelper.api.CommitTask;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.FileUtils;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.UserDetailBean;
import com.ralnetra.jobhelper.widget.PopupDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户基本资料
 * 
 */
public class UserInfoActivity extends ShareActivity implements View.OnClickListener {
	private EditText nicknameEdit;
	private EditText qqEdit;
	private EditText wechatEdit;
	private ImageView headImage;
	/**
	 * Crop output file, created once in initViews; its Uri tempUri is given to the crop activity
	 * as EXTRA_OUTPUT and read back on request 1004.
	 */
	private File tempFile;
	private Uri tempUri;
	/**
	 * A new file is made for each camera capture; the 1003 result crops cameraUri, which points at
	 * it.
	 */
	private File cameraFile;
	private Uri cameraUri;
	private DisplayImageOptions displayOptions;
	/**
	 * userDetail gathers the current input; originalDetail is the server copy from the 8242
	 * response and stays null until that arrives.
	 */
	private UserDetailBean userDetail, originalDetail;
	/**
	 * Absolute path of the cropped head picture, set only after a crop has been saved; it counts
	 * as a change in hasChanges and is uploaded by commitUserInfo.
	 */
	private String headPath;
	private TextView inviteCodeText;
	private TextView accountText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		// The right title action uses R.string.common_save, and handleAction maps it to
		// commitUserInfo.
		setTitleLeftAction(getString(R.string.user_info), R.drawable.ic_return, R.drawable.none, R.string.common_save);
		initViews();
	}

	private void initViews() {
		loadUserInfo();
		// Holds only what collectInput copies in, so its photo and account fields are not filled
		// here.
		userDetail = new UserDetailBean();
		displayOptions = ImageOptionsFactory.create(R.drawable.ic_headshow_default, false);
		findViewById(R.id.rlay_head_show).setOnClickListener(this);
		findViewById(R.id.rlay_down_load).setOnClickListener(this);
		headImage = (ImageView) findViewById(R.id.iv_head_show);
		nicknameEdit = (EditText) findViewById(R.id.text_user_nickname);
		qqEdit = (EditText) findViewById(R.id.et_user_qq);
		wechatEdit = (EditText) findViewById(R.id.et_user_wechat);
		accountText = (TextView) findViewById(R.id.tv_user_account);
		inviteCodeText = (TextView) findViewById(R.id.tv_invite_no);
		// tempUri has to exist before any crop starts, because cropImage only sets EXTRA_OUTPUT
		// when it is non-null.
		tempFile = FileUtils.createImageFile();
		tempUri = Uri.fromFile(tempFile);
		loadUserDetail();
	}

	/**
	 * 将输入框内容写入userDetail
	 */
	private void collectInput() {
		// Each field is copied only when getText is non-null; otherwise the previous value stays
		// in userDetail.
		if(nicknameEdit.getText() != null){
			userDetail.setNickName(nicknameEdit.getText().toString());
		}
		if(qqEdit.getText() != null){
			userDetail.setQqId(qqEdit.getText().toString());
		}
		if(wechatEdit.getText() != null){
			userDetail.setWeixinId(wechatEdit.getText().toString());
		}
	}

	/**
	 * 加载用户资料
	 */
	private void loadUserDetail() {
		showProgressDialog(null);
		JobApi api = new JobApi(this);
		// 8242 tags the callback, and onHttpSuccess uses the same id to pick out this response.
		api.queryUserInfo(userId, new HttpCallback(8242));
	}

	/**
	 * 提交个人资料
	 */
	final void commitUserInfo() {
		showProgressDialog(null);
		// collectInput runs first, so params carry what is on screen at this moment.
		collectInput();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId + "");
		params.put("nickname", userDetail.getNickName());
		params.put("qqId", userDetail.getQqId());
		params.put("weixinId", userDetail.getWeixinId());
		// headPath is null when no new picture was cropped; 554766632 is the message id that
		// handleMessage answers with a toast and finish.
		CommitTask task = new CommitTask(this, "commitPersonalInfo.do", headPath, params, 554766632);
		task.execute();
	}

	/**
	 * Compares with originalDetail as set by the 8242 response. Until that has loaded there is
	 * nothing to compare with, and no change is reported.
	 */
	private boolean hasChanges() {
		collectInput();
		if (originalDetail == null) {
			return false;
		}
		// A new head picture alone counts as a change; otherwise each text field is compared with
		// equals. For example, nickname "Li" against an original "Li", with both ids unchanged,
		// gives false.
		if (headPath != null
				|| !userDetail.getNickName().equals(originalDetail.getNickName())
				|| !userDetail.getQqId().equals(originalDetail.getQqId())
				|| !userDetail.getWeixinId().equals(originalDetail.getWeixinId())) {
			return true;
		}
		return false;
	}

	@Override
	public void handleAction(int action) {
		// The right action saves at once with no prompt; the left action and the back key share
		// the hasChanges check.
		if (action == ACTION_RIGHT) {
			commitUserInfo();
		}
		if (action == ACTION_LEFT) {
			if (hasChanges()) {
				showSaveDialog();
			} else {
				finish();
			}
		}
	}

	/**
	 * 弹出保存资料对话框
	 */
	private void showSaveDialog() {
		DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "是否保存？",
				getString(R.string.common_yes), getString(R.string.common_no), new UserInfoDialogListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlay_resume_complete:
			this.startActivityTo(this, CompleteResumeActivity.class);
			break;
		case R.id.tv_who_checked:
			this.startActivityTo(this, WhoCheckedActivity.class);
			break;
		case R.id.rlay_head_show:
			showChangeIconPopup();
			break;
		case R.id.rlay_down_load:
			this.startActivityTo(this, DimensionalBarcodeAcitivty.class);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasChanges()) {
				showSaveDialog();
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	protected void onHttpSuccess(int actionId, Object extras, String json) {
		super.onHttpSuccess(actionId, extras, json);
		// The progress dialog opened by loadUserDetail is dismissed only on this branch.
		if(actionId == 8242) {
			dismissProgressDialog();
			MsgBean userBean  = JsonParser.parse(json, new UserDetailMsgType(this));
			if (userBean != null) {
				// originalDetail is set only here, so hasChanges reports nothing until a parsed
				// result has arrived.
				originalDetail = (UserDetailBean) userBean.getResult();
				if (originalDetail != null) {
					showUserInfo();
				}
			}
		}
	}

	private void showUserInfo() {
		// The photo loads asynchronously through ImageLoader, and displayOptions supplies the
		// default head picture.
		ImageLoader.getInstance().displayImage(originalDetail.getPhoto(), headImage, displayOptions);
		nicknameEdit.setText(originalDetail.getNickName());
		qqEdit.setText(originalDetail.getQqId());
		wechatEdit.setText(originalDetail.getWeixinId());
		accountText.setText(originalDetail.getLoginname());
		inviteCodeText.setText(originalDetail.getInviteCode());
	}

	/**
	 * 弹出修改头像窗口
	 */
	private void showChangeIconPopup() {
		final PopupDialog popup = new PopupDialog(this);
		View view = LayoutInflater.from(this).inflate(R.layout.pop_change_icon, null);
		popup.setContent(view, R.style.bg_transparent_dialog);
		popup.showPopup();
		view.findViewById(R.id.tv_cancel).setOnClickListener(new CloseDialogClickListener(this, popup));
		view.findViewById(R.id.tv_camare).setOnClickListener(new GalleryClickListener(this, popup));
		view.findViewById(R.id.tv_take_photo).setOnClickListener(new PhotoClickListener(this, popup));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, captures and crops all stop here.
		if (resultCode != RESULT_OK) {
			return;
		}
		// 1002 brings the picked image Uri in data. 1003 uses cameraUri, saved before the capture,
		// because the camera writes into the EXTRA_OUTPUT file.
		if (requestCode == 1002 && data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				this.cropImage(uri);
			}
		}
		if (requestCode == 1003) {
			this.cropImage(cameraUri);
		}
		// The crop wrote into tempUri. The bitmap is read back, saved to tempFile as JPEG at
		// quality 100 and shown rounded, and only then is headPath set, so an IOException leaves
		// headPath as it was.
		if (requestCode == 1004) {
			try {
				System.out.println("tempFile = " + tempFile);
				Bitmap bitmap = FileUtils.getBitmapFromUri(this, tempUri);
				if (bitmap != null) {
					FileOutputStream bos = new FileOutputStream(tempFile);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					bos.close();
					headImage.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap, 100.0F));
					headPath = tempFile.getAbsolutePath();
				}
			} catch (IOException e) {
			}
		}
	}

	private void cropImage(Uri uri) {
		try {
			// Asks for a square crop (aspect 4:4, output 400 by 400) written to tempUri instead of
			// returned as data, since return-data is false.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 4);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 400);
			intent.putExtra("outputY", 400);
			intent.putExtra("return-data", false);
			if (tempUri != null) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			}
			intent.putExtra("noFaceDetection", false);
			// The result comes back to onActivityResult as request 1004.
			this.startActivityForResult(intent, 1004);
		} catch (ActivityNotFoundException anfe) {
			anfe.printStackTrace();
		}
	}

	/**
	 * 开启照相机
	 */
	final void captureImage() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A new file is made for each capture; if it cannot be created, the intent is sent
			// without EXTRA_OUTPUT.
			cameraFile = FileUtils.createImageFile();
			if (cameraFile != null) {
				cameraUri = Uri.fromFile(cameraFile);
				if (cameraUri != null) {
					intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				}
			}
			this.startActivityForResult(intent, 1003);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// The CommitTask result id; a successful save shows a toast and closes the screen.
		case 554766632:
			dismissProgressDialog();
			ToastUtil.show(this, "保存用户信息成功");
			finish();
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
