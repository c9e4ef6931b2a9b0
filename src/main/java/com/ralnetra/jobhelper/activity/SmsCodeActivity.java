/*
 * Runs a phone verification form: a mobile number, an SMS code and a password. Tapping get-code
 * checks the number, shows a progress dialog and asks for a code. A success response starts a 60
 * second countdown that keeps the button disabled and shows the seconds left. Tapping next checks
 * all three inputs, stops the countdown and sends the code check. The parsed status of that check
 * leads to either onCodeVerified or a failure toast. onCodeRequested, onCodeVerified and
 * onDestroyHook are called at those steps and do little or nothing here.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.Encryptor;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;

import java.util.HashMap;

public class SmsCodeActivity extends AbstractFragmentActivity implements CompoundButton.OnCheckedChangeListener ,View.OnClickListener {

    protected static final int MODE_GET_CODE = 0;
    protected static final int MODE_VERIFY = 1;
    protected int mPendingAction = MODE_GET_CODE;
    
    /**
     * Passed to requestCode when get-code is tapped; its default of 4098 is one of the codes
     * onHttpSuccess treats as a sent code.
     */
    protected int codeRequestType = 4098;
    
    protected EditText mobileInput, codeInput, passwordInput;
    protected TextView getCodeView, nextView;
    protected CheckBox showPasswordBox;
    /**
     * Filled from the inputs by checkMobile and onNextClicked, and read later by the request
     * methods instead of the views.
     */
    protected String mobile, code, password;

    /**
     * Created on the first startCountdown and reused for later requests.
     */
    protected CodeCountDownTimer timer;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    /**
     * Called from onCreate: sets the layout and binds its views.
     */
    protected void initLayout() {
        setContentView(R.layout.activity_sms_code);
        initViews();
    }

    /**
     * Must run after setContentView, because findViewById looks in the content view. The activity
     * is the click listener for both text views and the check listener for the box.
     */
    protected void initViews() {
        mobileInput = (EditText)findViewById(R.id.edit_mobile);
        codeInput = (EditText)findViewById(R.id.edit_code);
        passwordInput = (EditText)findViewById(R.id.edit_psd);
        getCodeView = (TextView)findViewById(R.id.text_get_code);
        showPasswordBox = (CheckBox)findViewById(R.id.text_psd_show);
        nextView = (TextView)findViewById(R.id.text_next);
        nextView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        showPasswordBox.setOnCheckedChangeListener(this);
    }

    /**
     * Reads the mobile field, so checkMobile must have filled it first; the progress dialog stays
     * up until the success branch closes it.
     */
    protected void requestCode(int type) {
        showProgressDialog(null);
        
        new JobApi(this).getSmsCode(mobile, 1, new HttpCallback(type));
    }

    @Override
    protected void onHttpSuccess(int requestCode, Object request, String response) {
        super.onHttpSuccess(requestCode, request, response);
        // 4098 and 4101 mean a code was sent, so the 60 second countdown starts. 4104 is the check
        // sent by submitCodeCheck.
        switch (requestCode) {
        case 4098:
        case 4101:
            // Closes the dialog opened in requestCode before the button is locked by the
            // countdown.
            dismissProgressDialog();
            startCountdown();
            onCodeRequested();
            break;
        case 4104:
            // The response is read as a string-to-integer map through VerifyCodeResultToken.
            HashMap<String, Integer> verifyResult = JsonParser.parseMap(response, new VerifyCodeResultToken(this));
            // Only a parsed map with status 200 moves on to onCodeVerified. A null parse shows
            // the failure toast.
            if (verifyResult != null && verifyResult.get("status") == 200) {
                onCodeVerified();
            } else {
                ToastUtil.showToast(this,"验证码验证失败，请稍后再试");
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 554766616:
            logEvent(msg);
            break;
        default:break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Closes any progress dialog, then writes arg1, arg2 and obj to the log at error level under
     * the tag event.
     */
    private void logEvent(Message msg) {
        dismissProgressDialog();
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        Log.e("event", "event=" + event);
        Log.e("event", "result=" + result);
        Log.e("event", "data=" + data);
    }

    /**
     * Empty here; an override is called only after a check returns status 200.
     */
    protected void onCodeVerified() {
        
    }

    /**
     * Called after the countdown has started for a sent code; here it only logs the number.
     */
    protected void onCodeRequested() {
        Log.i("sms", "getCode mMobile = " + mobile);
    }

    /**
     * 提交短信验证码校验请求
     */
    protected void submitCodeCheck(){
        // Uses the mobile and code fields that onNextClicked has just set; the response comes back
        // to onHttpSuccess as 4104.
        new JobApi(this).checkCode(mobile, code, new HttpCallback(4104));
    }

    protected void onDestroyHook() {
        
    }
    
    /**
     * Called by the timer when time runs out, so a new code can be requested.
     */
    public void onTimerFinished() {
        getCodeView.setEnabled(true);
        getCodeView.setText(R.string.send_repeat);
    }
    
    /**
     * Shows whole seconds left, rounded down: 59500 ms shows as 59s. The null check covers ticks
     * arriving before the views are bound.
     */
    public void updateCountdown(long millis) {
        if (getCodeView != null) {
            getCodeView.setText(millis / 1000 + "s");
        }
    }

    /**
     * Calling start again restarts the full 60 seconds. The button stays disabled until
     * onTimerFinished or cancelCountdown enables it.
     */
    protected void startCountdown() {
        if (timer == null) {
            timer = new CodeCountDownTimer(60 * 1000, 1 * 1000);
        }
        timer.start();
        getCodeView.setEnabled(false);
    }

    /**
     * Acts only after at least one tick has set running; it then stops the timer and restores the
     * button's resend text.
     */
    protected void cancelCountdown() {
        if (timer != null && timer.running) {
            timer.cancel();
            getCodeView.setEnabled(true);
            getCodeView.setText(R.string.send_repeat);
        }
    }

    /**
     * Counts down 60 seconds in one-second steps and forwards each tick and the finish to the
     * activity's methods.
     */
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * Set true by each tick and false only by onFinish.
         */
        public boolean running = false;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            running = false;
            onTimerFinished();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            running = true;
            updateCountdown(millisUntilFinished);
        }
    }

    /**
     * 验证手机号是否合法。
     * @return 合法返回true，否则返回false
     */
    protected boolean checkMobile() {
        // Also stores the text in mobile, which the request methods rely on. A blank entry and an
        // entry that fails Encryptor.isPhoneNumber each show their own toast and return false.
        mobile = mobileInput.getText().toString();
        if (isBlank(mobile)) {
            ToastUtil.showToast(this,getString(R.string.toast_input_user_name));
        } else {
            if (Encryptor.isPhoneNumber(mobile)) {
                return true;
            } else {
                ToastUtil.showToast(this,getString(R.string.toast_phone_is_illegal));
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two buttons are ignored.
        switch (view.getId()) {
        case R.id.text_get_code:
            if (checkMobile()) {
                requestCode(codeRequestType);
            }
            break;
        case R.id.text_next:
            onNextClicked();
            break;
        default:
            break;
        }
    }

    /**
     * Checks run in order: number, then code, then password. The first failure shows its toast and
     * stops there.
     */
    private void onNextClicked() {
        if (checkMobile()) {
            code = codeInput.getText().toString();
            if (isBlank(code)) {
                ToastUtil.showToast(this,getString(R.string.hint_input_code));
            } else {
                password = passwordInput.getText().toString();
                // Length is counted after trimming and must be 6 to 20: "  abc12  " trims to 5
                // characters and is rejected.
                if (!isBlank(password) && password.trim().length() >= 6 && password.trim().length() <= 20) {
                    // Stopping the countdown first re-enables the get-code button if it is still
                    // ticking.
                    cancelCountdown();
                    submitCodeCheck();
                } else {
                    ToastUtil.showToast(this,getString(R.string.toast_psd_is_illegal));
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text and unchecked masks it; both keep
        // TYPE_CLASS_TEXT.
        if (isChecked) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        passwordInput.setSelection(passwordInput.getText().length()); // 使光标位于文本的末尾
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise keep updating views of a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
        }
        // Runs last, after the base class and the timer have been shut down.
        onDestroyHook();
    }
    
    class SmsRequest {
        int code;
        String mobile;
        String message;
    }
    
}
