// Stand-in for the app's backend server: accounts, login, SMS codes, passwords, user info.
package stubserver;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubserver.StubServer.err;
import static stubserver.StubServer.loginFirst;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.result;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("getSMSCodeForApp.do", AccountApi::smsCode);
        routes.put("registerForApp.do", AccountApi::registerForApp);
        routes.put("userLoginForApp.do", AccountApi::login);
        routes.put("user/thirdlogin", AccountApi::thirdLogin);
        routes.put("resetLoginName.do", AccountApi::resetLoginName);
        routes.put("resetPwd.do", AccountApi::resetPwd);
        routes.put("user/chkcode", AccountApi::checkCode);
        routes.put("getMineInfo.do", AccountApi::mineInfo);
        routes.put("queryUserInfo.do", AccountApi::queryUserInfo);
        routes.put("commitPersonalInfo.do", AccountApi::commitPersonalInfo);
    }

    /** The User object of login, register and getMineInfo. */
    static Map<String, Object> userJson(StubServer.Req r, State.User u) {
        return m("userId", u.userId, "token", u.token, "loginName", u.loginName, "nickName", u.nickName,
                "photo", r.img(u.photo), "resumeIntegrity", ResumeApi.integrity(r.st, u),
                "postCount", countDeliveries(r.st, u), "wallet", u.wallet, "score", u.score);
    }

    private static int countDeliveries(State st, State.User u) {
        int n = 0;
        for (State.Delivery d : st.deliveries) if (d.userId == u.userId) n++;
        return n;
    }

    private static String makeCode(State st, String phone, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.smsCodes.put(phone + "#" + type, new String[]{code, String.valueOf(State.now() + 600000)});
        st.lastSmsCode.put(phone, code);
        // The code is only printed to standard output and is never sent to the phone as a text
        // message, even though the reply says it was sent.
        System.out.println("stubserver: SMS code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** null when the code is right (and consumes it), else the error status. */
    private static String useCode(State st, String phone, String type, String code) {
        if (code.isEmpty()) {
            return "2002";
        }
        String[] c = st.smsCodes.get(phone + "#" + type);
        if (c == null || !c[0].equals(code)) {
            return "2003";
        }
        if (Long.parseLong(c[1]) < State.now()) {
            return "2004";
        }
        st.smsCodes.remove(phone + "#" + type);
        return null;
    }

    private static Map<String, Object> codeError(String status) {
        return err(status, status.equals("2002") ? "验证码不能为空" : status.equals("2003") ? "验证码输入错误" : "验证码失效");
    }

    private static State.User newUser(State st, String phone, String pwd) {
        State.User u = new State.User();
        u.userId = st.newId();
        u.loginName = phone;
        u.phoneNum = phone;
        u.pwd = pwd;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.inviteCode = Integer.toString(u.userId * 7919, 36).toUpperCase();
        u.arrivetime = String.valueOf(State.now());
        st.users.add(u);
        return u;
    }

    static Object smsCode(StubServer.Req r) {
        String phone = r.s("phone");
        if (phone.isEmpty()) {
            return err("2011", "手机号码不能为空");
        }
        if (r.s("type").equals("2") && r.st.userByPhone(phone) != null) {
            return err("2001", "手机号已注册");
        }
        makeCode(r.st, phone, r.s("type"));
        return ok("验证码已发送");
    }

    static Object registerForApp(StubServer.Req r) {
        String phone = r.s("phone");
        if (phone.isEmpty()) {
            return err("2011", "手机号码不能为空");
        }
        if (r.st.userByPhone(phone) != null) {
            return err("2001", "手机号已注册");
        }
        String bad = useCode(r.st, phone, "1", r.s("SMSCode"));
        if (bad != null) {
            return codeError(bad);
        }
        State.User u = newUser(r.st, phone, r.s("pwd"));
        Map<String, Object> out = result(userJson(r, u));
        out.put("message", "注册成功");
        return out;
    }

    static Object login(StubServer.Req r) {
        if (r.s("loginName").isEmpty() || r.s("pwd").isEmpty()) {
            return err("2009", "手机或密码不能为空");
        }
        State.User u = r.st.userByPhone(r.s("loginName"));
        if (u == null) {
            return err("2010", "用户不存在");
        }
        if (!u.pwd.equals(r.s("pwd"))) {
            return err("2007", "用户名或密码错误");
        }
        return result(userJson(r, u));
    }

    static Object thirdLogin(StubServer.Req r) {
        if (r.s("thirdid").isEmpty() || r.s("thirdtype").isEmpty()) {
            return err("2012", "第三方id和类型不能为空");
        }
        State.User found = null;
        for (State.User u : r.st.users) {
            if (u.thirdId.equals(r.s("thirdid")) && u.thirdType.equals(r.s("thirdtype"))) {
                found = u;
            }
        }
        if (found == null) {
            found = newUser(r.st, "", "");
            found.thirdId = r.s("thirdid");
            found.thirdType = r.s("thirdtype");
            found.nickName = r.s("nickname");
            found.photo = r.s("headshow");
            found.sex = r.s("sex").equals("1") ? 0 : 1;   // thirdlogin 1 = female; base info 1 = male
            found.address = r.s("address");
        }
        return result(userJson(r, found));
    }

    static Object resetLoginName(StubServer.Req r) {
        State.User u = r.user();
        String phone = r.s("phone");
        if (u == null) {
            return loginFirst();
        }
        if (phone.isEmpty()) {
            return err("2011", "手机号码不能为空");
        }
        State.User owner = r.st.userByPhone(phone);
        if (owner != null && owner != u) {
            return err("2001", "手机号已注册");
        }
        String bad = useCode(r.st, phone, "2", r.s("SMSCode"));
        if (bad != null) {
            return codeError(bad);
        }
        u.loginName = phone;
        return ok("修改成功");
    }

    /** SMSCode given: find-back mode (code type 1, account by phone); else change mode (userId + old password). */
    static Object resetPwd(StubServer.Req r) {
        if (!r.s("SMSCode").isEmpty()) {
            State.User u = r.st.userByPhone(r.s("phone"));
            if (u == null) {
                return err("2006", "手机号未注册");
            }
            String bad = useCode(r.st, r.s("phone"), "1", r.s("SMSCode"));
            if (bad != null) {
                return codeError(bad);
            }
            u.pwd = r.s("newpwd");
            return ok("密码已重置");
        }
        State.User u = r.user();
        if (u == null) {
            return loginFirst();
        }
        if (!u.pwd.equals(r.s("oldpwd"))) {
            return err("2007", "用户名或密码错误");
        }
        u.pwd = r.s("newpwd");
        return ok("修改密码成功");
    }

    /** user/chkcode: a map of ints only, {"status":200} when the code matches a code made for the phone. */
    static Object checkCode(StubServer.Req r) {
        String phone = r.s("phone");
        for (String type : new String[]{"1", "2"}) {
            if (useCode(r.st, phone, type, r.s("code")) == null) {
                return m("status", 200);
            }
        }
        return m("status", 2003);
    }

    static Object mineInfo(StubServer.Req r) {
        State.User u = r.user();
        return u == null ? loginFirst() : result(userJson(r, u));
    }

    /** JudgeInfoBean and UserDetailBean keys in one object (the app's getUserInfo reads this too). */
    static Object queryUserInfo(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) {
            return result(null);
        }
        Map<String, Object> info = m("workField", u.workField, "workType", u.workType, "workPlace", u.workPlace,
                "workExp", ResumeApi.workExps(r.st, u), "certificate", ResumeApi.certificates(r, u),
                "baseInfo", u.birthday.isEmpty() && u.nativeplace.isEmpty() ? null : ResumeApi.baseInfo(r, u),
                "photo", r.img(u.photo), "nickName", u.nickName, "qqId", u.qqId, "weixinId", u.weixinId,
                "loginname", u.loginName, "inviteCode", u.inviteCode);
        return result(info);
    }

    /** Multipart: nickname, qqId, weixinId and an optional avatar file. */
    static Object commitPersonalInfo(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) {
            return loginFirst();
        }
        u.nickName = r.s("nickname");
        u.qqId = r.s("qqId");
        u.weixinId = r.s("weixinId");
        u.photo = r.saveFile(u.photo);
        return ok("保存用户信息成功");
    }
}
