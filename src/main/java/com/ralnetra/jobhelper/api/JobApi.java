package com.ralnetra.jobhelper.api;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ralnetra.jobhelper.data.Consignee;
import com.ralnetra.jobhelper.data.PersonalInfoBean;
import com.ralnetra.jobhelper.data.User;
import com.ralnetra.jobhelper.data.WorkStatusBean;

/**
 * Builds the requests for the server under ApiConfig.BASE_URL, and every callback receives a
 * String. Each public method fills a RequestParams with string values and sends it through postWithToken,
 * getWithPath or getWithParams.
 */
public class JobApi extends HttpUtils {
	
	/**
	 * Read only here in the constructor and never updated afterwards, so a token saved after this
	 * object is created is sent only by a new JobApi. It stays null when no user is stored.
	 */
	private String token;	// 已保存用户信息中的令牌
	
	public JobApi(Context context){		
		configCurrentHttpCacheExpiry(3000L);
		
		final PreferenceStore ps = new PreferenceStore(context, "config_user_info");
		String userInfo = ps.getString("config_user");
		// Logs only whether the entry exists, not its content.
		LogUtil.log("getUserInfo userInfo exists = " + (userInfo != null));
		// A missing or empty config_user entry leaves token null. Every request then goes out
		// without a token parameter.
		if(userInfo != null && userInfo.length() > 0){
			User user = JsonParser.fromJson(userInfo, User.class);
			// A stored user whose token is null also leaves token null.
			token = user.getToken();
		}
	}
	
	/**
	 * Sends ApiConfig.BASE_URL + path with POST. The path is appended with no separator, so
	 * "getMessages.do" and "/user/reg" both depend on how BASE_URL ends. When a token is known it
	 * is added under "token", and a new RequestParams is created if the caller passed null. With no token,
	 * params is passed on as given, null included.
	 */
	private void postWithToken(String path, RequestParams params, RequestCallBack<String> callback){
		if(token != null){	// 令牌不为空，则把令牌传给服务器端
			if(params == null){
				params = new RequestParams();
			}
			// Added after the caller's fields, so a caller field also named "token" would meet
			// this one under the same key.
			params.addBodyParameter("token", token);
		}
		send(HttpMethod.POST, ApiConfig.BASE_URL + path, params, callback);
	}
	
	// 以GET方式请求，不带路径后缀
	private void getWithPath(String path, RequestCallBack<String> callback){
		getWithPath(path, "", callback);
	}
	
	/**
	 * Builds BASE_URL + path, plus "/" + suffix when the suffix has non-blank text. For example,
	 * path "/user/chkphone" with suffix "abc" gives BASE_URL + "/user/chkphone/abc". The suffix is
	 * appended untrimmed, so " abc" keeps its space. A null or blank suffix leaves BASE_URL +
	 * path. The token travels in params, not in the url, and params stays null when there is no
	 * token.
	 */
	public void getWithPath(String path, String suffix, RequestCallBack<String> callback){
		String url = ApiConfig.BASE_URL + path;
		if(suffix != null && suffix.trim().length() > 0){
			url = url + "/" + suffix;
		}
		
		LogUtil.log("httpGet url = " + url);
		RequestParams params = null;
		if(token != null){
			params = new RequestParams();
			params.addBodyParameter("token", token);
		}
		send(HttpMethod.GET, url, params, callback);
	}
	
	/**
	 * Unlike postWithToken and getWithPath, this never adds the token. So setMessageRead,
	 * getSmsCode, registerUser, resetLoginName and resetPassword go out without one, even when a
	 * user is stored.
	 */
	public void getWithParams(String path, RequestParams params, RequestCallBack<String> callback){
		String url = ApiConfig.BASE_URL + path;
		LogUtil.log("httpGet url = " + url);
		send(HttpMethod.GET, url, params, callback);
	}
	
	// 发送短信验证码
	public void getSmsCode(String phone, int type, RequestCallBack<String> callback){
		RequestParams params = new RequestParams();
		// These fields are added with addQueryStringParameter, while the token-carrying calls use addBodyParameter. registerUser,
		// resetLoginName and resetPassword follow the same pattern as this method.
		params.addQueryStringParameter("phone", phone);
		params.addQueryStringParameter("type", type + "");
	
		// Sent with GET and no token. type is sent as its decimal string.
		getWithParams("getSMSCodeForApp.do", params, callback);
	}

	/**
	 * 获取岗位列表
	 * @param userId
	 * @param pageNow
	 * @param pageSize
	 * @param sortType 排序类型
	 * @param isReward
	 * @param province 省份或直辖市
	 * @param district 区县
	 * @param city 城市
	 * @param longitude
	 * @param latitude
	 * @param callback
	 */
	public void getJobList(int userId, int pageNow, int pageSize, int sortType, boolean isReward, String province, 
			String district, String city, double longitude, double latitude, RequestCallBack<String> callback){
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		params.addBodyParameter("pageNow", pageNow + "");
		params.addBodyParameter("pageSize", pageSize + "");
		params.addBodyParameter("sortType", sortType + "");
		// Booleans are sent as "true" or "false".
		params.addBodyParameter("isReward", isReward + "");
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("district", district);
		// Double + "" follows Double.toString, so 116.4 gives "116.4". Magnitudes below 0.001
		// switch to exponent form: 0.0005 gives "5.0E-4". So do magnitudes of 10^7 and above. The
		// same holds for every longitude, latitude and radius in this class.
		params.addBodyParameter("longitude", longitude + "");
		params.addBodyParameter("latitude", latitude + "");
		
		postWithToken("jobListRequest.do", params, callback);
	}

	/**
	 * 获取消息列表
	 * @param userId
	 * @param messageType
	 * @param pageNow
	 * @param pageSize
	 * @param callback
	 */
	public void getMessages(int userId, int messageType, int pageNow, int pageSize, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("messageType", messageType+"");
		params.addBodyParameter("pageNow", pageNow+"");
		params.addBodyParameter("pageSize", pageSize+"");
		
		postWithToken("getMessages.do", params, callback);
	}

	/**
	 * 获取消息详情
	 * @param userId
	 * @param messageId
	 * @param callback
	 */
	public void getMessageDetails(int userId, int messageId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("messageId", messageId+"");
		
		postWithToken("getMessageDetails.do", params, callback);
	}

	/**
	 * 修改消息阅读状态
	 * @param userId
	 * @param messageId
	 */
	public void setMessageRead(int userId, int messageId, boolean rState, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("messageId", messageId+"");
		params.addBodyParameter("rState", rState+"");
		
		// Sent with GET through getWithParams, so no token is attached.
		getWithParams("setMessageRead.do", params, callback);
	}

	/**
	 * 获取Banner
	 * @param userId
	 * @param callback
	 */
	public void getBanners(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId +"");
		postWithToken("bannerRequest.do", params, callback);
	}

	public void postLogin(String phone, String psd, RequestCallBack<String> callback) {
		LogUtil.log("postLogin phone = " + phone);
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginName", phone);
		// The password goes through Encryptor.encrypt before sending. Login also goes through
		// postWithToken, so a token from an already stored user is attached as well.
		params.addBodyParameter("pwd", Encryptor.encrypt(psd));
		postWithToken("userLoginForApp.do", params, callback);
	}

	/**
	 * 收藏/取消收藏
	 * @param userId
	 * @param jobId
	 * @param isFavorite
	 * @param callback
	 */
	public void setJobFavorite(int userId, int jobId, boolean isFavorite, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("jobId", jobId+"");
		params.addBodyParameter("isFavorite", isFavorite+"");
		postWithToken("setJobFavorite.do", params, callback);
	}

	/**
	 * 获取职位详情
	 * @param jobId
	 * @param userId
	 * @param longitude
	 * @param latitude
	 * @param callback
	 */
	public void getJobDetails(int userId, int jobId, double longitude, double latitude, boolean isReward, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("jobId", jobId+"");
		params.addBodyParameter("isReward", isReward+"");
		params.addBodyParameter("longitude", longitude+"");
		params.addBodyParameter("latitude", latitude+"");
		
		postWithToken("getJobDetails.do", params, callback);
	}

	/**
	 * 设置职位点赞
	 * @param userId
	 * @param jobId
	 * @param isGood
	 * @param callback
	 */
	public void setJobGood(int userId, int jobId, boolean isGood, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("jobId", jobId+"");
		params.addBodyParameter("isGood", isGood+"");
		postWithToken("setJobGood.do", params, callback);
	}

	/**
	 * 加载同乡
	 * @param userId
	 * @param enterpriseId
	 * @param similar
	 * @param pageSize
	 * @param pageNow
	 * @param callback
	 */
	public void getTownee(int userId, int enterpriseId, String similar, int pageSize, int pageNow, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("enterpriseId", enterpriseId+"");
		// The similar argument is sent under the key nativePlace.
		params.addBodyParameter("nativePlace", similar);
		params.addBodyParameter("pageSize", pageSize+"");
		params.addBodyParameter("pageNow", pageNow+"");
		postWithToken("getTownee.do", params, callback);
	}

	/**
	 * 设置籍贯
	 * @param userId
	 * @param nativePlace
	 * @param callback
	 */
	public void setNativePlace(int userId, String nativePlace, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("nativePlace", nativePlace);
		postWithToken("setNativeplace.do", params, callback);
	}

	/**
	 * 获取企业详情
	 * @param userId
	 * @param enterpriseId
	 * @param longitude
	 * @param latitude
	 * @param callback
	 */
	public void getEnterpriseDetails(int userId, int enterpriseId, double longitude, double latitude, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("enterpriseId", enterpriseId+"");
		params.addBodyParameter("longitude", longitude+"");
		params.addBodyParameter("latitude", latitude+"");
		
		postWithToken("enterpriseDetails.do", params, callback);
	}

	/**
	 * 设置企业点赞
	 * @param userId
	 * @param enterpriseId
	 * @param isGood
	 * @param callback
	 */
	public void setEnterpriseGood(int userId, int enterpriseId, boolean isGood, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("enterpriseId", enterpriseId+"");
		params.addBodyParameter("isGood", isGood+"");
		
		postWithToken("setEnterpriseGood.do", params, callback);
	}

	/**
	 * 获取职位点评信息
	 * @param userId
	 * @param enterpriseId
	 * @param jobId
	 * @param pageSize
	 * @param pageNow
	 * @param callback
	 */
	public void getJobJudges(int userId, int enterpriseId, int jobId, int pageSize, int pageNow, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("enterpriseId", enterpriseId+"");
		params.addBodyParameter("pageSize", pageSize+"");
		params.addBodyParameter("pageNow", pageNow+"");
		params.addBodyParameter("jobId", jobId+"");
		
		postWithToken("getJobJudges.do", params, callback);
	}

	/**
	 * 提交职位点评信息
	 * @param userId
	 * @param enterpriseId
	 * @param jobId
	 * @param comment
	 * @param callback
	 */
	public void setJobJudges(int userId, int enterpriseId, int jobId, String comment, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("jobId", jobId+"");
		// The comment text is sent under the key judge.
		params.addBodyParameter("enterpriseId", enterpriseId+"");
		params.addBodyParameter("judge", comment);
		
		postWithToken("setJobJudges.do", params, callback);
	}

	/**
	 * 设置点评点赞
	 * @param userId
	 * @param keyId
	 * @param isGood
	 * @param callback
	 */
	public void setJudgeGood(int userId, int keyId, boolean isGood, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("keyId", keyId+"");
		params.addBodyParameter("isGood", isGood+"");
		postWithToken("setJudgeGood.do", params, callback);
	}

	/**
	 * 提交邀请状态
	 * @param userId
	 * @param jobId
	 * @param isAccept
	 */
	public void commitInvitedStatus(int userId, int jobId, int messageId, boolean isAccept, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("jobId", jobId+"");
		params.addBodyParameter("messageId", messageId+"");
		params.addBodyParameter("isAccept", isAccept+"");
		postWithToken("commitInvitedStatus.do", params, callback);
	}

	/**
	 * 提交offer状态
	 * @param userId
	 * @param jobId
	 * @param isAccept
	 * @param callback
	 */
	public void commitOfferAcceptance(int userId, int jobId, boolean isAccept, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("jobId", jobId+"");
		params.addBodyParameter("isAccept", isAccept+"");
		postWithToken("commitOfferAcceptance.do", params, callback);
	}

	/**
	 * 获取附近的工作
	 * @param userId
	 * @param radius
	 * @param longitude
	 * @param latitude
	 * @param pageSize
	 * @param pageNow
	 * @param callback
	 */
	public void getNearJobs(int userId, double radius, double longitude, double latitude, int pageSize, int pageNow, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("radius", radius+"");
		params.addBodyParameter("longitude", longitude+"");
		params.addBodyParameter("latitude", latitude+"");
		params.addBodyParameter("pageSize", pageSize+"");
		params.addBodyParameter("pageNow", pageNow+"");
		postWithToken("getNearJobs.do", params, callback);
	}

	/**
	 * 搜索职位
	 * @param userId
	 * @param sortType
	 * @param keyWord
	 * @param place
	 * @param industryCatagory
	 * @param jobCatagory
	 * @param longitude
	 * @param latitude
	 * @param pageNow
	 * @param pageSize
	 * @param callback
	 */
	public void searchJobs(int userId, int sortType, String keyWord, String place, 
			String industryCatagory, String jobCatagory, double longitude, double latitude, int pageNow, int pageSize, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("sortType", sortType+"");
		params.addBodyParameter("keyWord", keyWord);
		params.addBodyParameter("place", place);
		params.addBodyParameter("industryCatagory", industryCatagory);
		params.addBodyParameter("jobCatagory", jobCatagory);
		params.addBodyParameter("longitude", longitude+"");
		params.addBodyParameter("latitude", latitude+"");
		params.addBodyParameter("pageNow", pageNow+"");
		params.addBodyParameter("pageSize", pageSize+"");
		postWithToken("searchJobs.do", params, callback);
	}

	/**
	 * 匹配职位
	 * @param userId
	 * @param longitude
	 * @param latitude
	 * @param callback
	 */
	public void getMatchJobs(int userId, double longitude, double latitude, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("longitude", longitude+"");
		params.addBodyParameter("latitude", latitude+"");
		postWithToken("getMatchJob.do", params, callback);
	}

	/**
	 * 获取简历完整度信息
	 * @param userId
	 * @param callback
	 */
	public void getResumeIntegrity(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		postWithToken("getResumeIntegrity.do", params, callback);
	}

	/**
	 * 获取积分记录
	 * @param userId
	 * @param callback
	 */
	public void getScoreRecords(int userId, int pageSize, int pageNow, RequestCallBack<String> callback) {
		// The page arguments come as pageSize then pageNow here, while getJobList, getMessages,
		// searchJobs and getCommitRecordList take pageNow first. Swapped int arguments still
		// compile.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("pageSize", pageSize+"");
		params.addBodyParameter("pageNow", pageNow+"");
		postWithToken("getScoreRecords.do", params, callback);
	}

	/**
	 * 获取求职信息
	 * @param userId
	 * @param callback
	 */
	public void getResumeQzxx(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		postWithToken("getResumeQzxx.do", params, callback);
	}

	/**
	 * 提交个人信息
	 * @param userId
	 * @param callback
	 */
	public void commitResumeQzxx(int userId, PersonalInfoBean pi, RequestCallBack<String> callback) {
		// pi must not be null, because its getters are called directly.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("name", pi.getName());
		params.addBodyParameter("phoneNum", pi.getPhoneNum());
		params.addBodyParameter("workPlace", pi.getWorkPlace());
		params.addBodyParameter("workType", pi.getWorkType());
		params.addBodyParameter("workField", pi.getWorkField());
		params.addBodyParameter("salary", pi.getSalary());
		params.addBodyParameter("isPublic", pi.getIsPublic()+"");
		params.addBodyParameter("autoCommit", pi.getAutoCommit()+"");
		params.addBodyParameter("allowInter", pi.isAllowInter()+"");
		postWithToken("commitResumeQzxx.do", params, callback);
	}

	/**
	 * 获取个人基本信息
	 * @param userId
	 * @param callback
	 */
	public void getResumeBaseInfo(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		postWithToken("getResumeBaseInfo.do", params, callback);
	}

	/**
	 * 获取当前求职状态
	 * @param userId
	 * @param callback
	 */
	public void getResumeCurrentStatus(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		postWithToken("getResumeCurrentStatus.do", params, callback);
	}

	/**
	 * 提交当前求职状态
	 * @param userId
	 * @param ws
	 * @param callback
	 */
	public void commitResumeCurrentStatus(int userId, WorkStatusBean ws, RequestCallBack<String> callback) {
		// ws must not be null, because its getters are called directly.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("status", ws.getStatus()+"");
		params.addBodyParameter("arrivetime", ws.getArrivetime());
		params.addBodyParameter("autoCommit", ws.getAutoCommit()+"");
		postWithToken("commitResumeCurrentStatus.do", params, callback);
	}

	/**
	 * 收藏夹
	 * @param userId
	 * @param pageSize
	 * @param pageNow
	 * @param longitude
	 * @param latitude
	 * @param callback
	 */
	public void getFavoriteJobs(int userId, int pageSize, int pageNow, double longitude, double latitude, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("pageNow", pageNow+"");
		params.addBodyParameter("pageSize", pageSize+"");
		params.addBodyParameter("longitude", longitude+"");
		params.addBodyParameter("latitude", latitude+"");
		postWithToken("getFavoriteJobs.do", params, callback);
	}

	/**
	 * 招聘会
	 * @param userId
	 * @param pageNow
	 * @param pageSize
	 * @param callback
	 */
	public void getCareersFair(int userId, int pageSize, int pageNow, RequestCallBack<String> callback) {
		// The signature takes pageSize before pageNow, the opposite of the order in the comment
		// above.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("pageSize", pageSize+"");
		params.addBodyParameter("pageNow", pageNow+"");
		postWithToken("getCareersFair.do", params, callback);
	}

	/**
	 * 服务网点
	 * @param userId
	 * @param pageNow
	 * @param pageSize
	 * @param callback
	 */
	public void getServiceStores(int userId, int pageSize, int pageNow, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("pageSize", pageSize+"");
		params.addBodyParameter("pageNow", pageNow+"");
		postWithToken("getServiceStores.do", params, callback);
	}

	/**
	 * 简历阅读记录
	 * @param userId
	 * @param pageNow
	 * @param pageSize
	 * @param callback
	 */
	public void getResumeReadRecord(int userId, int pageSize, int pageNow, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId+"");
		params.addBodyParameter("pageSize", pageSize+"");
		params.addBodyParameter("pageNow", pageNow+"");
		postWithToken("getResumeReadRecord.do", params, callback);
	}

	/**
	 * 注册新用户
	 * @param number
	 * @param verifyCode
	 * @param password
	 * @param inviteCode
	 * @param callback
	 */
	public void registerUser(String number, String verifyCode, String password, String inviteCode, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("phone", number);
		params.addQueryStringParameter("SMSCode", verifyCode);
		params.addQueryStringParameter("inviteCode", inviteCode);
		params.addQueryStringParameter("pwd", Encryptor.encrypt(password));
		
		// Sent with GET and no token. The password goes through Encryptor.encrypt first.
		getWithParams("registerForApp.do", params, callback);
	}

	/**
	 * 重置登录名
	 * @param userId
	 * @param phone
	 * @param smsCode
	 * @param callback
	 */
	public void resetLoginName(int userId, String phone, String smsCode, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("userId", userId+"");
		params.addQueryStringParameter("phone", phone);
		params.addQueryStringParameter("SMSCode", smsCode);
		getWithParams("resetLoginName.do", params, callback);
	}

	/**
	 * 重置密码
	 * @param userId
	 * @param phone
	 * @param smsCode
	 * @param oldPwd
	 * @param newPwd
	 * @param callback
	 */
	public void resetPassword(int userId, String phone, String smsCode, String oldPwd, String newPwd, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("userId", userId+"");
		params.addQueryStringParameter("phone", phone);
		params.addQueryStringParameter("SMSCode", smsCode);
		params.addQueryStringParameter("oldpwd", Encryptor.encrypt(oldPwd));
		params.addQueryStringParameter("newpwd", Encryptor.encrypt(newPwd));
		// Both the old and the new password go through Encryptor.encrypt, and the request carries
		// no token.
		getWithParams("resetPwd.do", params, callback);
	}

	/**
	 * 申请普通简历
	 * @param userId
	 * @param jobId
	 * @param callback
	 */
	public void postResumeNormal(int userId, int jobId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		params.addBodyParameter("jobId", jobId + "");
		postWithToken("postResumeNormal.do", params, callback);
	}

	/**
	 * 申请悬赏简历
	 * @param userId
	 * @param jobId
	 * @param callback
	 */
	public void postResumeReward(int userId, int jobId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		params.addBodyParameter("jobId", jobId + "");
		postWithToken("postResumeReward.do", params, callback);
	}

	/**
	 * 获取简历工作经历
	 * @param userId
	 * @param callback
	 */
	public void getResumeWorkExp(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("getResumeWorkExp.do", params, callback);
	}

	/**
	 * 提交简历工作经历
	 * @param userId
	 * @param workExpModelString
	 * @param callback
	 */
	public void commitResumeWorkExp(int userId, String workExpModelString, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		params.addBodyParameter("workExpModelString", workExpModelString);
		postWithToken("commitResumeWorkExp.do", params, callback);
	}

	/**
	 * 提交个人自述
	 * @param userId
	 * @param introduce
	 * @param callback
	 */
	public void commitResumePersonal(int userId, String introduce, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		params.addBodyParameter("introduce", introduce);
		postWithToken("commitResumePersonal.do", params, callback);
	}

	/**
	 * 获取个人自述
	 * @param userId
	 * @param callback
	 */
	public void getResumePersonal(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("getResumePersonal.do", params, callback);
	}

	/**
	 * 获取投递记录列表
	 * @param userId
	 * @param callback
	 */
	public void getCommitRecordList(int userId, int postStatus, int pageNow, int pageSize, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		params.addBodyParameter("postStatus", postStatus + "");
		params.addBodyParameter("pageNow", pageNow + "");
		params.addBodyParameter("pageSize", pageSize + "");
		postWithToken("getCommitRecordList.do", params, callback);
	}

	/**
	 * 获取投递记录详情
	 * @param userId
	 * @param callback
	 */
	public void getCommitRecordDetail(int userId, int sqId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		params.addBodyParameter("sqId", sqId + "");
		postWithToken("getCommitRecordDetail.do", params, callback);
	}

	/**
	 * 检测版本更新
	 * @param userId
	 * @param callback
	 */
	public void checkUpdate(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("checkUpdate.do", params, callback);
	}

	/**
	 * 用户关键信息查询
	 * @param userId
	 * @param callback
	 */
	public void queryUserInfo(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("queryUserInfo.do", params, callback);
	}

	/**
	 * 获取职业证书
	 * @param userId
	 * @param callback
	 */
	public void getResumeCertificate(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("getResumeCertificate.do", params, callback);
	}
	/**
	 * 获取当前附近的工作
	 * @param userId
	 * @param callback
	 */
	public void getNearJobsByUser(int userId, RequestCallBack<String> callback) {
		// Uses the same path as getNearJobs but sends only userId, with no radius, position or
		// paging.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("getNearJobs.do", params, callback);
	}

	/**
	 * 设置托管
	 * @param userId
	 * @param enterpriseId
	 * @param entrustStatus
	 * @param callback
	 */
	public void setEntrustStatus(int userId, int enterpriseId, int entrustStatus, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		params.addBodyParameter("enterpriseId", enterpriseId + "");
		// Any non-zero status sends "true" and 0 sends "false". Both 2 and -1 give "true", so only
		// zero versus non-zero reaches the server.
		params.addBodyParameter("entrustStatus", (entrustStatus != 0) + "");
		postWithToken("setEntrustStatus.do", params, callback);
	}

	/**
	 * 开始测评
	 * @param userId
	 * @param callback
	 */
	public void reviewSalaryLevel(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("reviewSalaryLevel.do", params, callback);
	}

	/**
	 * 获取测评信息
	 * @param userId
	 * @param callback
	 */
	public void getReviewSalaryInfo(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("getReviewSalaryInfo.do", params, callback);
	}

	/**
	 * 获取我的界面信息
	 * @param userId
	 * @param callback
	 */
	public void getMineInfo(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("getMineInfo.do", params, callback);
	}

	/**
	 * 设置意见反馈
	 * @param userId
	 * @param version
	 * @param feedback
	 * @param callback
	 */
	public void commitFeedback(int userId, String version, String feedback, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		params.addBodyParameter("version", version);
		params.addBodyParameter("feedback", feedback);
		postWithToken("commitFeedback.do", params, callback);
	}

	/**
	 * 查询消息是否有更新
	 * @param userId
	 * @param callback
	 */
	public void queryNewMessageStatus(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("queryNewMessageStatus.do", params, callback);
	}

	public void getReviewSalaryShareInfo(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("getReviewSalaryShareInfo.do", params, callback);
	}

	public void getJobShareInfo(int userId, int jobId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		params.addBodyParameter("jobId", jobId + "");
		postWithToken("getJobShareInfo.do", params, callback);
	}

	public void getAppShareInfo(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("getAppShareInfo.do", params, callback);
	}

	public void getHotSearch(int userId, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		postWithToken("getHotSearch.do", params, callback);
	}

	public void commitQzxxJob(int userId, String workField, String workType, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId + "");
		params.addBodyParameter("workField", workField);
		params.addBodyParameter("workType", workType);
		postWithToken("commitQzxxJob.do", params, callback);
	}

	/**
	 * 第三方登录
	 * @param thirdid
	 * @param thirdtype
	 * @param nickname
	 * @param headshow
	 * @param sex
	 * @param address
	 * @param channelName
	 * @param callback
	 */
	public void thirdLogin(String thirdid, int thirdtype, String nickname, String headshow, int sex, String address, String channelName, RequestCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("thirdid", thirdid);
		params.addBodyParameter("thirdtype", thirdtype + "");
		params.addBodyParameter("nickname", nickname);
		params.addBodyParameter("headshow", headshow);
		params.addBodyParameter("sex", sex + "");
		params.addBodyParameter("address", address);
		// The channel name is sent under channel_name, with an underscore.
		params.addBodyParameter("channel_name", channelName);
		// The path starts with "/", unlike the ".do" paths above, and is still joined straight
		// onto BASE_URL.
		postWithToken("/user/thirdlogin",  params, callback);
	}
	
	/**
	 * 检测用户账号是否存在
	 * @param phone 手机号码
	 * @param callback 回调
	 */
	public void checkPhone(String phone, RequestCallBack<String> callback){
		// The phone number becomes the last segment of the URL path and is sent with GET.
		getWithPath("/user/chkphone", phone, callback);
	}
	
	/**
	 * 普通注册用户
	 * @param phone 手机号码
	 * @param channelName 推广渠道名称
	 * @param callback 回调
	 */
	public void regUser(String phone, String password, String channelName, RequestCallBack<String> callback){
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		// The password is sent as given, with no Encryptor call.
		params.addBodyParameter("password", password);
		params.addBodyParameter("channel_name", channelName);
		postWithToken("/user/reg", params, callback);
	}
	
	/**
	 * 找回密码
	 * @param phone 手机号码
	 * @param newPassword 新密码
	 * @param callback 回调
	 */
	public void findPassword(String phone, String newPassword, RequestCallBack<String> callback){
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("password", newPassword);
		postWithToken("/user/findpwd", params, callback);
	}
	
	/**
	 * 更新密码
	 * @param userId 用户id
	 * @param oldPassword 原密码
	 * @param newPassword 新密码
	 * @param callback 回调
	 */
	public void updatePassword(int userId, String oldPassword, String newPassword, RequestCallBack<String> callback){
		RequestParams params = new RequestParams();
		// The user id goes under the key "id" here, not "userId" as elsewhere. Both passwords are
		// sent as given.
		params.addBodyParameter("id", userId + "");
		params.addBodyParameter("oldpwd", oldPassword);
		params.addBodyParameter("newpwd", newPassword);
		postWithToken("/user/updpwd", params, callback);
	}
	
	/**
	 * 保存邮寄地址
	 * @param consignee 邮寄地址信息
	 * @param callback 回调
	 */
	public void saveConsignee(Consignee consignee, RequestCallBack<String> callback){
		// consignee must not be null, because its getters are called directly. Its user id is sent
		// under user_id.
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", consignee.getPhone());
		params.addBodyParameter("name", consignee.getName());
		params.addBodyParameter("area", consignee.getArea());
		params.addBodyParameter("address", consignee.getAddress());
		params.addBodyParameter("user_id", consignee.getUserId() + "");
		postWithToken("/consignee/save", params, callback);
	}
	
	/**
	 * 检查验证码是否正确
	 * @param phone 手机号码
	 * @param codeValue 验证码值
	 * @param callback 回调
	 */
	public void checkCode(String phone, String codeValue, RequestCallBack<String> callback){
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("code", codeValue);
		postWithToken("/user/chkcode", params, callback);
	}
}
