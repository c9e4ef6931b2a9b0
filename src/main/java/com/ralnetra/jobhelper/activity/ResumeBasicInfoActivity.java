/*
 * Edits the basic part of a resume: birthday, hometown, current address, education, sex, ID card
 * number and head photo. initViews wires the rows and starts loadBasicInfo, and the 8211 reply
 * fills basicInfo, which fillViews copies onto the screen. City chooser and camera/crop results
 * change the views and headImagePath. The next button copies the views back with collectInput, and
 * submitBasicInfo then hands them to CommitTask, whose message code 554766632 is handled in
 * handleMessage. Leaving by back or by the left title action asks to save through confirmSave
 * whenever hasChanges sees a difference.
 */
package com.ralnetra.jobhelper.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.BitmapUtils;
import com.ralnetra.jobhelper.api.CommitTask;
import com.ralnetra.jobhelper.api.DateUtil;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.FileUtils;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.data.BasicInfoBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.widget.PopupDialog;
import com.ralnetra.jobhelper.widget.citychooser.City;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResumeBasicInfoActivity extends ShareActivity implements
		View.OnClickListener {

	private City selectedCity;

	/**
	 * Null until the 8211 response is parsed. Until then the next button does nothing and
	 * hasChanges finds no change; collectInput relies on that load having succeeded.
	 */
	BasicInfoBean basicInfo;

	private String headImagePath;

	/**
	 * cameraFile and cameraUri are replaced on each openCamera call that creates a file, while
	 * tempFile and tempUri are created once in initViews and reused as the output of every crop.
	 */
	private Uri cameraUri;
	private Uri tempUri;

	private File cameraFile;
	private File tempFile;

	TextView birthdayView;
	private TextView hometownView;
	private TextView addressView;
	TextView educationView;
	private TextView nameView;
	private ImageView headView;

	private RadioGroup sexGroup;
	EditText idCardEdit;

	private List<String> educationLevels;

	private DisplayImageOptions imageOptions;

	/**
	 * Read only in handleMessage: while false, a finished submit moves on to WorkStatusActivity.
	 */
	boolean submitted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_basic);
		setTitleWithLeft(getString(R.string.complete_basic),
				R.drawable.ic_return);
		initViews();
	}

	private void initViews() {
		loadUserInfo();
		imageOptions = ImageOptionsFactory.create(R.drawable.ic_headshow_default,
				false);
		findViewById(R.id.rlay_resume_birthday).setOnClickListener(this);
		findViewById(R.id.rlay_hometown).setOnClickListener(this);
		findViewById(R.id.rlay_basic_info_address).setOnClickListener(this);
		findViewById(R.id.rlay_basic_info_education).setOnClickListener(this);
		findViewById(R.id.rlay_resume_headshow).setOnClickListener(this);
		findViewById(R.id.btn_basic_next).setOnClickListener(this);
		birthdayView = (TextView) findViewById(R.id.tv_resume_birthday);
		hometownView = (TextView) findViewById(R.id.tv_hometown);
		addressView = (TextView) findViewById(R.id.tv_basic_info_address);
		educationView = (TextView) findViewById(R.id.tv_basic_info_education);
		nameView = (TextView) findViewById(R.id.tv_basic_name);
		headView = (ImageView) findViewById(R.id.iv_resume_headshow);
		sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
		idCardEdit = (EditText) findViewById(R.id.et_basic_info_id_card);

		// Education is stored as a 1-based index into this list: 大专 at index 4 is saved as 5, and
		// fillViews shows education 5 with get(4). A value of 0 or less leaves the row empty.
		educationLevels = new ArrayList<>();
		educationLevels.add("小学");
		educationLevels.add("初中");
		educationLevels.add("高中");
		educationLevels.add("中专");
		educationLevels.add("大专");
		educationLevels.add("大学及以上");

		tempFile = FileUtils.createImageFile();
		tempUri = Uri.fromFile(tempFile);
		loadBasicInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlay_resume_headshow:
			showPhotoPopup();
			break;
		case R.id.rlay_resume_birthday:
			DialogHelper.showDatePicker(this, new BasicInfoBirthdayUpdater(this));
			break;
		case R.id.rlay_hometown:
			// The hometown and current address rows open the same chooser and differ only by
			// request code, 1005 and 1001, which onActivityResult uses to decide which view to
			// fill.
			startActivityForResult(
					new Intent(ResumeBasicInfoActivity.this,
							CityChooserActivity.class),
					1005);
			break;
		case R.id.rlay_basic_info_address:
			startActivityForResult(
					new Intent(ResumeBasicInfoActivity.this,
							CityChooserActivity.class),
					1001);
			break;
		case R.id.rlay_basic_info_education:
			DialogHelper.showListChooser(this, educationLevels,
					new BasicInfoEducationUpdater(this));
			break;
		case R.id.btn_basic_next:
			// Nothing happens until the 8211 load has filled basicInfo. The ID card regex runs
			// only when the text differs from the loaded card, so an unchanged card is resent
			// without being checked. collectInput must run before submitBasicInfo, because
			// submitBasicInfo reads only basicInfo.
			if (basicInfo == null) {
				return;
			}
			if (!basicInfo.getCard().equals(idCardEdit.getText().toString())
					&& (!checkIdCard())) {
				ToastUtil.show(this, "您输入的身份证信息不正确，请重新输入");
				return;
			}
			collectInput();
			submitBasicInfo();
			break;
		}
	}

	private void initLocationOption() {
	}

	private void loadBasicInfo() {
		showProgressDialog(null);
		JobApi singleRecruitApi = new JobApi(this);
		singleRecruitApi.getResumeBaseInfo(userId, new HttpCallback(8211));
	}

	/**
	 * 提交个人信息
	 */
	final void submitBasicInfo() {
		showProgressDialog(null);
		// Every value comes from basicInfo, so it reflects whatever collectInput last copied.
		// headImagePath is null unless a crop succeeded, and the number given to CommitTask is the
		// message code handleMessage waits for.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId + "");
		params.put("age", basicInfo.getAge());
		params.put("sex", basicInfo.getSex() + "");
		params.put("nativeplace", basicInfo.getNativeplace());
		params.put("address", basicInfo.getAddress());
		params.put("education", basicInfo.getEducation() + "");
		params.put("card", basicInfo.getCard());
		CommitTask infoTask = new CommitTask(this, "commitResumeBaseInfo.do",
				headImagePath, params, 554766632);
		infoTask.execute(new String[0]);
	}

	/**
	 * 填充控件信息
	 */
	private void fillViews() {
		ImageLoader.getInstance().displayImage(basicInfo.getPhoto(), headView, imageOptions);
		// age holds a millisecond timestamp as text; it is parsed with Long.parseLong and
		// formatted by DateUtil, and a blank age leaves the birthday row untouched.
		if (basicInfo.getAge() != null && basicInfo.getAge().trim().length() > 0) {
			birthdayView.setText(DateUtil.formatDate(new Date(Long.parseLong(basicInfo
					.getAge()))));
		}
		nameView.setText(basicInfo.getName());
		hometownView.setText(basicInfo.getNativeplace());
		addressView.setText(basicInfo.getAddress());
		if (basicInfo.getEducation() > 0) {
			educationView.setText(educationLevels.get(basicInfo.getEducation() - 1));
		}
		idCardEdit.setText(basicInfo.getCard());
		// Sex 1 checks the male button, and any other value checks female.
		if (basicInfo.getSex() == 1) {
			sexGroup.check(R.id.rb_male);
		} else {
			sexGroup.check(R.id.rb_female);
		}
	}

	@Override
	public void handleAction(int action) {
		if (action == ACTION_LEFT) {
			if (hasChanges()) {
				confirmSave();
			} else {
				finish();
			}
		}
	}

	final void collectInput() {
		// The birthday is copied as the displayed text, not converted back to a timestamp. If the
		// education text matches no list entry, the previous education value is kept.
		basicInfo.setAge(birthdayView.getText().toString());
		basicInfo.setNativeplace(hometownView.getText().toString());
		basicInfo.setAddress(addressView.getText().toString());

		for (int i = 0; i < educationLevels.size(); i++) {
			if (educationLevels.get(i).equals(educationView.getText().toString())) {
				basicInfo.setEducation(i + 1);
			}
		}
		// Any state other than the male button checked, including none checked, is saved as 0.
		if (sexGroup.getCheckedRadioButtonId() == R.id.rb_male) {
			basicInfo.setSex(1);
		} else {
			basicInfo.setSex(0);
		}

		basicInfo.setCard(idCardEdit.getText().toString());
	}

	private boolean hasChanges() {
		if (basicInfo == null) {
			return false;
		}
		// Reports a change if any field differs from basicInfo or a new photo was cropped. With a
		// stored age, the formatted date is compared with the view; with an empty age, any
		// non-blank birthday text counts. Because && binds tighter than ||, the two sex clauses
		// form one term that is true unless male matches sex 1 or female matches sex 0. For
		// example, stored sex 1 with the female button checked gives true && true, so a change.
		return (basicInfo.getAge().length() > 0 ? !DateUtil
				.formatDate(new Date(Long.parseLong(basicInfo.getAge())))
				.equals(birthdayView.getText().toString())
				: birthdayView.getText() != null
						&& birthdayView.getText().toString().trim().length() > 0)
				|| !basicInfo.getNativeplace().equals(
						hometownView.getText().toString())
				|| !basicInfo.getAddress().equals(addressView.getText().toString())
				|| (sexGroup.getCheckedRadioButtonId() != R.id.rb_male || basicInfo
						.getSex() != 1)
				&& (sexGroup.getCheckedRadioButtonId() != R.id.rb_female || basicInfo
						.getSex() != 0)
				|| !basicInfo.getCard().equals(idCardEdit.getText().toString())
				|| headImagePath != null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here without calling super, and false is returned for every key, so
		// closing on back depends on the finish call here or on what ResumeBasicInfoCallback does
		// after the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasChanges()) {
				confirmSave();
			} else {
				finish();
			}
		}
		return false;
	}

	private void confirmSave() {
		DialogHelper.showConfirmDialog(this,
				getString(R.string.common_attention), "是否保存？",
				getString(R.string.common_yes), getString(R.string.common_no),
				new ResumeBasicInfoCallback(this));
	}

	protected boolean checkIdCard() {
		Pattern regex;
		// Matches 18 characters: six digits not starting with 0, a four-digit year not starting
		// with 0, month 01-12, day 01-31, three digits, then a digit or uppercase X. Lowercase x
		// is rejected.
		regex = Pattern
				.compile("^[1-9]\\d{5}[1-9]\\d{3}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|3[0-1])\\d{3}([0-9]|X)$");
		Matcher mc = regex.matcher(idCardEdit.getText().toString());
		return mc.matches();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1001 and 1005 are the city chooser codes from onClick, 1003 is the camera and 1004 is
		// the crop.
		if (resultCode == RESULT_OK) {
			// 籍贯
			if (requestCode == 1005
					&& data != null) {
				selectedCity = (City) data.getSerializableExtra("city");
				if (selectedCity != null && selectedCity.getName() != null) {
					hometownView.setText(selectedCity.getName());
				}
			}
			// 现居地
			if (requestCode == 1001
					&& data != null) {
				selectedCity = (City) data.getSerializableExtra("city");
				if (selectedCity != null && selectedCity.getName() != null) {
					addressView.setText(selectedCity.getName());
				}
			}

			// 相册
			if (requestCode == 1002
					&& data != null) {
				// A 1002 result carries the picked image's Uri, which goes through the same crop
				// as a camera photo.
				Uri uri = data.getData();
				if (uri != null) {
					cropImage(uri);
				}
			}

			// 拍照
			if (requestCode == 1003) {
				cropImage(cameraUri);
			}

			// 裁剪结果
			// The crop wrote to tempUri (return-data is false), so its result intent may be null.
			if (requestCode == 1004) {
				try {
					System.out.println("tempFile = " + tempFile);
					// The cropped image is read back from tempUri, rewritten into tempFile as JPEG
					// at quality 100 and shown rounded in the head view. Only then is it recorded
					// in headImagePath, which both marks a change for hasChanges and is the path
					// submitBasicInfo passes to CommitTask.
					Bitmap bitmap = FileUtils.decodeUriAsBitmap(this, tempUri);
					if (bitmap != null) {
						FileOutputStream fos = new FileOutputStream(tempFile);
						bitmap.compress(CompressFormat.JPEG, 100, fos);
						fos.close();

						headView.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap, 100.0F));
						headImagePath = tempFile.getAbsolutePath();
					}
				} catch (IOException e) {
				}
			}
		}
	}

	private void cropImage(Uri uri) {
		try {
			// The crop asks for a square 400 by 400 image written to tempUri rather than returned
			// in the intent, and its reply comes back as request 1004. If no activity handles the
			// crop action, the exception is printed and nothing else happens.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");// 设置在开启的裁剪activity中是否可裁剪，设置为true后下面的比例才回起作用
			intent.putExtra("aspectX", 4); // 输出图片的X轴长度比例
			intent.putExtra("aspectY", 4);// 裁剪框Y轴的长度比例
			intent.putExtra("outputX", 400); // 当aspectX与outputX的比例一样时，可看作为是对原图的一个等比例缩放，否则是自由裁剪模式
			intent.putExtra("outputY", 400); // 具体裁剪出图片的样式由outputX和outputY的比例决定
			intent.putExtra("return-data", false);// 是否返回数据
			if (tempUri != null) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);// 按照制定的路径返回结果
				intent.putExtra("outputFormat",
						CompressFormat.JPEG.toString());// 指定输出格式和编码
			}
			intent.putExtra("noFaceDetection", false);
			startActivityForResult(intent, 1004);
		} catch (ActivityNotFoundException e) {

			e.printStackTrace();
		}
	}

	@Override
	protected void onHttpSuccess(int requestCode, Object object,
			String dataString) {
		super.onHttpSuccess(requestCode, object, dataString);
		if (requestCode == 8211) {// 获取简历基本信息
			dismissProgressDialog();
			// BasicInfoTypeToken lets JsonParser build a BasicInfoBean result. A null message
			// returns early, while a null result sets basicInfo to null and skips fillViews.
			MsgBean msgBean = JsonParser.parse(dataString,
					new BasicInfoTypeToken(this));
			if (msgBean == null)
				return;
			basicInfo = (BasicInfoBean) msgBean.getResult();
			if (basicInfo != null) {
				fillViews();
			}
		}
	}

	/**
	 * 显示从相机或者相册获取图片的弹窗
	 */
	private void showPhotoPopup() {
		final PopupDialog dialog = new PopupDialog(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.pop_change_icon, null);
		dialog.setContent(view, R.style.bg_transparent_dialog);
		dialog.showDialog();
		view.findViewById(R.id.tv_cancel).setOnClickListener(
				new DismissDialogClickListener(this, dialog));
		view.findViewById(R.id.tv_camare).setOnClickListener(
				new ImageCaptureClickListener(this, dialog));
		view.findViewById(R.id.tv_take_photo).setOnClickListener(
				new SdCardPickClickListener(this, dialog));
	}

	/**
	 * 打开照相机
	 */
	final void openCamera() {
		try {
			// A fresh image file is made for each capture and its Uri is given as EXTRA_OUTPUT, so
			// the 1003 result crops that file. If file creation returns null, the intent goes out
			// without an output Uri and cameraUri keeps its previous value.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraFile = FileUtils.createImageFile();
			if (cameraFile != null) {
				cameraUri = Uri.fromFile(cameraFile);
				if (cameraUri != null) {
					intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				}
			}
			startActivityForResult(intent, 1003);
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
		case 554766632:// 基本信息提交完成
			dismissProgressDialog();
			// A finished commit always closes this screen, and WorkStatusActivity is opened first
			// only while submitted is false. Other messages go straight to the superclass, which
			// also receives this one.
			if (!submitted) {
				startActivityTo(this, WorkStatusActivity.class);
			}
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
