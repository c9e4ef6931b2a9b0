/*
 * Adds a certificate or edits one, as a name plus one picture. An existing CertificateBean passed
 * in the EXTRA_CER extra fills the form, and its keyId is sent with the save; a new entry sends
 * keyId 0. A picture comes either as a gallery result (1002) or a camera capture (1003). Both go
 * to the system crop activity (1004), which writes into cropUri. The crop is then re-encoded as
 * JPEG into tempFile, whose path becomes picPath. Saving runs a CommitTask tagged 554766633, and
 * handleMessage closes the screen when that tag arrives. Back and the title's left action both
 * open a save prompt first.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.data.CertificateBean;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.api.CommitTask;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.FileUtils;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.widget.PopupDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AddCertificateActivity extends AbstractFragmentActivity implements
		View.OnClickListener {
	private EditText nameField;
	private ImageView picView;
	/**
	 * Absolute path of the last cropped picture. It stays null until a crop is saved, and null
	 * means no new picture to upload.
	 */
	private String picPath;
	/**
	 * Null when adding a new certificate; set from the intent extra when editing.
	 */
	private CertificateBean certificate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadUserInfo();
		setContentView(R.layout.activity_add_certificate);
		setTitleWithLeft(getString(R.string.add_certificate),
				R.drawable.ic_return);
		initViews();
	}

	private void initViews() {
		certificate = (CertificateBean) getIntent().getSerializableExtra(
				"EXTRA_CER");
		// The options built here, with the add drawable, are used for both the existing
		// certificate image and the new crop preview.
		imageOptions = ImageOptionsFactory.createOptions(R.drawable.ic_add_movie);
		findViewById(R.id.bt_commit).setOnClickListener(this);
		nameField = (EditText) findViewById(R.id.et_certificate_name);
		nameField.setEnabled(true);
		picView = (ImageView) findViewById(R.id.iv_cer_pic);
		picView.setClickable(true);
		picView.setOnClickListener(this);
		// One temp file per screen. cropUri points at it, so the crop activity writes there, and
		// the re-encoded JPEG later overwrites the same file.
		tempFile = FileUtils.createImageFile();
		cropUri = Uri.fromFile(tempFile);
		if (certificate != null) {
			showCertificate();
		}
	}

	final void submitCertificate() {
		showProgressDialog(null);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId + "");
		params.put("certificateName", nameField.getText().toString());
		params.put("keyId",
				(certificate != null ? certificate.getKeyId() : 0) + "");
		if (picPath != null) {
			CommitTask mTask = new CommitTask(this,
					"commitResumeCertificate.do", picPath.replaceAll(
							"file://", ""), params, 554766633);
			mTask.execute();
		} else if (certificate != null) {
			CommitTask mTask = new CommitTask(this,
					"commitResumeCertificate.do", "", params,
					554766633);
			mTask.execute();

		}
	}

	private void showCertificate() {
		nameField.setText(certificate.getCertificateName());
		ImageLoader.getInstance().displayImage(certificate.getCertificate(), picView, imageOptions);
	}

	@Override
	protected void onHttpSuccess(int what, Object params, String responseString) {
		// The progress dialog is closed for every successful response; only tag 8256 also shows a
		// toast and finishes.
		super.onHttpSuccess(what, params, responseString);
		dismissProgressDialog();
		if (what == 8256) {
			dismissProgressDialog();
			ToastUtil.show(this, "提交成功，感谢您的宝贵建议");
			finish();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 554766633 is the tag given to CommitTask in submitCertificate. When it arrives the save
		// is done, so the dialog closes and the screen finishes. The message is still passed on to
		// super afterwards.
		case 554766633:
			dismissProgressDialog();
			ToastUtil.show(this, "保存成功");
			finish();
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_commit:
			if (checkInput()) {
				submitCertificate();
			}
			break;
		case R.id.iv_cer_pic:
			showPicDialog();
		}
	}

	@Override
	public void handleAction(int action) {
		if (action == ACTION_LEFT) {
			showExitDialog();
		}
	}

	private void showExitDialog() {
		// The answer is handled by CertificateCallback, so this method itself neither saves nor
		// leaves.
		DialogHelper.showConfirmDialog(this,
				getString(R.string.common_attention), "是否保存？",
				getString(R.string.common_yes),
				getString(R.string.common_no), new CertificateCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the save prompt instead of leaving. super.onKeyDown is never called, and
		// false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		}
		return false;
	}

	/**
	 * Checks the trimmed name first, then needs either a new picture or an existing certificate
	 * image URL. Only the first failing check shows a toast.
	 */
	final boolean checkInput() {
		boolean result = false;
		if (nameField.getText() != null
				&& nameField.getText().toString().trim().length() > 0) {
			if ((picPath != null && picPath.length() > 0)
					|| (certificate != null && certificate.getCertificate() != null)) {
				result = true;
			} else {
				ToastUtil.show(this, "选择证书图片");
			}
		} else {
			ToastUtil.show(this, "请填写证书名称");
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the previous picture and picPath stay as
		// they were.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1002 && data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					cropImage(uri);
				}
			}
			if (requestCode == 1003) {
				// The camera writes its capture to the cameraUri set in openCamera, so the result
				// intent is not read for this code.
				cropImage(cameraUri);
			}
			if (requestCode == 1004) {
				// The crop is read back from cropUri rather than from the result intent, which
				// may be null or hold no extras because return-data is false.
				if (cropUri != null) {
					try {
						System.out.println("tempFile = " + tempFile);
						// picPath and the preview change only after the bitmap decodes and the
						// JPEG write succeeds. A null bitmap or an IOException leaves the earlier
						// picture in place.
						Bitmap headShot = FileUtils.decodeBitmap(this, cropUri);
						if (headShot != null) {
							FileOutputStream fileOutputStream = new FileOutputStream(
									tempFile);
							headShot.compress(Bitmap.CompressFormat.JPEG, 100,
									fileOutputStream);
							fileOutputStream.close();
							ImageLoader.getInstance().displayImage("file://" + tempFile, picView,
									imageOptions);
							picPath = tempFile.getAbsolutePath();
						}
					} catch (IOException e) {
					}
				}
			}
		}
	}

	private void showPicDialog() {
		// The cancel view gets CertificateDialogClickListener, tv_camare gets the gallery listener
		// and tv_take_photo gets the camera listener. Each listener is handed the dialog.
		PopupDialog mActionDialog = new PopupDialog(this);
		View v = LayoutInflater.from(this).inflate(R.layout.pop_change_icon,
				null);
		mActionDialog.setupView(v, R.style.bg_transparent_dialog);
		mActionDialog.showDialog();
		v.findViewById(R.id.tv_cancel).setOnClickListener(
				new CertificateDialogClickListener(this, mActionDialog));
		v.findViewById(R.id.tv_camare).setOnClickListener(
				new AddCertificateGalleryClickListener(this, mActionDialog));
		v.findViewById(R.id.tv_take_photo).setOnClickListener(
				new AddCertificateCameraClickListener(this, mActionDialog));

	}

	private File tempFile;
	private Uri cropUri;
	private Uri cameraUri;
	private File cameraFile;
	private DisplayImageOptions imageOptions;

	/**
	 * Asks for a square 1:1 crop scaled to 400 by 400. With return-data false, the result is
	 * written to cropUri as JPEG rather than returned in the intent. If no activity handles the
	 * crop action, the exception is printed and nothing else changes.
	 */
	private void cropImage(Uri uri) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");

			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 4);
			intent.putExtra("aspectY", 4);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", 400);
			intent.putExtra("outputY", 400);
			intent.putExtra("return-data", false);
			if (cropUri != null) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());
			}
			intent.putExtra("noFaceDetection", false);

			startActivityForResult(intent, 1004);

		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call makes a fresh image file and keeps its URI in cameraUri for the 1003 result. If no
	 * file is made, the capture intent goes out without EXTRA_OUTPUT. Any exception is swallowed,
	 * so the tap then does nothing.
	 */
	final void openCamera() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraFile = FileUtils.createImageFile();
			if (cameraFile != null) {
				cameraUri = Uri.fromFile(cameraFile);
				if (cameraUri != null)
					intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			}
			startActivityForResult(intent, 1003);
		} catch (Exception e) {

		}
	}
}
