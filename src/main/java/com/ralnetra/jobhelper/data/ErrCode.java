/*
 * Enumerates response codes, each pairing a numeric status string with a Chinese message. OK uses
 * "0" and ERR uses "9999", and the other codes fall in the 1001–1002 and 2001–2012 ranges.
 */
package com.ralnetra.jobhelper.data;

/***
 * 接口返回码和说明
 * 
 */
public enum ErrCode {
	OK("0", "成功"), HEAD_ERR("1001", "请求头格式错误"), SIGN_ERR("1002",
			"签名验证异常"), MOBILE_REGISTERED("2001", "手机号已注册"), VERIFY_CODE_NULL_ERR(
			"2002", "验证码不能为空"), VERIFY_CODE_NO_MATCH_ERR("2003", "验证码输入错误"), VERIFY_CODE_INVALID_ERR(
			"2004", "验证码失效"), MOBILE_UN_LOGIN_ERR("2005", "请您先登陆"), MOBILE_UN_REGISTER(
			"2006", "手机号未注册"), LOGIN_VERIFY_ERR("2007", "用户名或密码错误"), MOBILE_FREEZED(
			"2008", "用户被冻结"), MOBILE_PWD_NULL_ERR("2009", "手机或密码不能为空"), USER_NOT_EXSIST(
			"2010", "用户不存在"), MOBILE_NULL_ERR("2011", "手机号码不能为空"), THIRDID_NULL_ERR(
			"2012", "第三方id和类型不能为空"), ERR("9999", "内部错误");

	private final String status;
	private final String messate;

	ErrCode(String status, String messate) {
		this.status = status;
		this.messate = messate;
	}

	public String getStatus() {
		return status;
	}

	public String getMessate() {
		return messate;
	}

	/**
	 * Prints ErrCode.OK, which shows the constant name OK because the enum does not override
	 * toString.
	 */
	public static void main(String[] args) {
		System.out.println(ErrCode.OK);
	}
}
