// Stand-in for the app's backend server: the resume, its integrity, read records, salary review, integral.
package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.NEWEST;
import static stubserver.StubServer.err;
import static stubserver.StubServer.list;
import static stubserver.StubServer.loginFirst;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.result;
import static stubserver.StubServer.rows;

class ResumeApi {
    private static final String[] EDUCATION = {"未填写", "小学", "初中", "高中", "中专", "大专", "大学及以上"};
    private static final String[] STATUS = {"赋闲在家", "在职", "求职中"};

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("getResumeQzxx.do", ResumeApi::qzxx);
        routes.put("commitResumeQzxx.do", ResumeApi::commitQzxx);
        routes.put("commitQzxxJob.do", ResumeApi::commitQzxxJob);
        routes.put("getResumeBaseInfo.do", r -> r.user() == null ? loginFirst() : result(baseInfo(r, r.user())));
        routes.put("commitResumeBaseInfo.do", ResumeApi::commitBaseInfo);
        routes.put("getResumeCurrentStatus.do", ResumeApi::currentStatus);
        routes.put("commitResumeCurrentStatus.do", ResumeApi::commitCurrentStatus);
        routes.put("getResumeWorkExp.do", r -> r.user() == null ? loginFirst() : list(workExps(r.st, r.user())));
        routes.put("commitResumeWorkExp.do", ResumeApi::commitWorkExp);
        routes.put("getResumeCertificate.do", r -> r.user() == null ? loginFirst() : list(certificates(r, r.user())));
        routes.put("commitResumeCertificate.do", ResumeApi::commitCertificate);
        routes.put("getResumePersonal.do", r -> r.user() == null ? loginFirst() : result(m("introduce", r.user().introduce)));
        routes.put("commitResumePersonal.do", ResumeApi::commitPersonal);
        routes.put("getResumeIntegrity.do", ResumeApi::integrityParts);
        routes.put("getResumeReadRecord.do", ResumeApi::readRecords);
        routes.put("reviewSalaryLevel.do", r -> r.user() == null ? loginFirst() : result(review(r, r.user())));
        routes.put("getScoreRecords.do", ResumeApi::scoreRecords);
        routes.put("page/resume_preview.html", ResumeApi::preview);
    }

    // ---- shapes shared with the other areas ----

    static Map<String, Object> baseInfo(StubServer.Req r, State.User u) {
        return m("photo", r.img(u.photo), "name", u.name, "age", u.birthday, "sex", u.sex,
                "nativeplace", u.nativeplace, "address", u.address, "card", u.card, "education", u.education);
    }

    static List<Map<String, Object>> workExps(State st, State.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.WorkExp w : st.workExps) {
            if (w.userId == u.userId) {
                out.add(m("keyId", w.keyId, "unitName", w.unitName, "occupation", w.occupation,
                        "duration", w.duration, "userId", w.userId));
            }
        }
        return out;
    }

    static List<Map<String, Object>> certificates(StubServer.Req r, State.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Certificate c : r.st.certificates) {
            if (c.userId == u.userId) {
                out.add(m("keyId", c.keyId, "certificateName", c.certificateName, "certificate", r.img(c.picture)));
            }
        }
        return out;
    }

    /** The five parts, each a fraction in quarters (binary-exact): base, status, experience, certificate, intro. */
    static double[] parts(State st, State.User u) {
        int filled = 0;
        for (String s : new String[]{u.photo, u.birthday, u.nativeplace, u.address, u.card, u.education > 0 ? "y" : ""}) {
            filled += s.isEmpty() ? 0 : 1;
        }
        boolean exp = false, cert = false;
        for (State.WorkExp w : st.workExps) exp |= w.userId == u.userId;
        for (State.Certificate c : st.certificates) cert |= c.userId == u.userId;
        return new double[]{Math.floor(filled * 4.0 / 6) / 4, u.statusSet ? 1 : 0, exp ? 1 : 0, cert ? 1 : 0,
                u.introduce.isEmpty() ? 0 : 1};
    }

    static double integrity(State st, State.User u) {
        double sum = 0;
        for (double p : parts(st, u)) sum += p;
        return sum / 5;
    }

    // ---- qzxx ----

    static Object qzxx(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        return result(m("name", u.name, "phoneNum", u.phoneNum, "workField", u.workField, "workType", u.workType,
                "workPlace", u.workPlace, "salary", u.salary, "isPublic", u.isPublic, "autoCommit", u.autoCommit,
                "allowInter", u.allowInter, "isAllowInter", u.allowInter, "integrity", integrity(r.st, u)));
    }

    static Object commitQzxx(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        u.name = r.s("name");
        u.phoneNum = r.s("phoneNum");
        u.workPlace = r.s("workPlace");
        setWork(u, r.s("workField"), r.s("workType"));
        u.salary = r.s("salary");
        u.isPublic = r.i("isPublic");
        u.autoCommit = r.i("autoCommit");
        u.allowInter = r.b("allowInter");
        u.releasetime = State.now();
        return ok("保存成功");
    }

    /** workField/workType are never stored empty: the app splits "field_type" and reads [1]. */
    private static void setWork(State.User u, String field, String type) {
        u.workField = field.isEmpty() ? "未填写" : field;
        u.workType = type.isEmpty() ? "未填写" : type;
    }

    static Object commitQzxxJob(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        setWork(u, r.s("workField"), r.s("workType"));
        return ok("提交成功");
    }

    // ---- base info, status, experience, certificates, intro ----

    /** Multipart: age (date text), sex, nativeplace, address, education, card, optional photo file. */
    static Object commitBaseInfo(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        u.birthday = State.parseDate(r.s("age"));
        u.sex = r.i("sex");
        u.nativeplace = r.s("nativeplace");
        u.address = r.s("address");
        u.education = r.i("education");
        u.card = r.s("card");
        u.photo = r.saveFile(u.photo);
        return ok("保存成功");
    }

    static Object currentStatus(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        return result(m("userId", u.userId, "status", u.status, "arrivetime", u.arrivetime, "autoCommit", u.autoCommit));
    }

    static Object commitCurrentStatus(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        u.status = r.i("status");
        String at = State.parseDate(r.s("arrivetime"));
        u.arrivetime = at.isEmpty() ? String.valueOf(State.now()) : at;
        u.autoCommit = r.i("autoCommit");
        u.statusSet = true;
        return ok("保存成功");
    }

    /** workExpModelString is a WorkExperienceBean as JSON; keyId 0 adds, else updates the user's own entry. */
    static Object commitWorkExp(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        State.WorkExp in = new Gson().fromJson(r.s("workExpModelString"), State.WorkExp.class);
        State.WorkExp w = null;
        for (State.WorkExp x : r.st.workExps) {
            if (x.keyId == in.keyId && x.userId == u.userId) w = x;
        }
        if (w == null) {
            w = new State.WorkExp();
            w.keyId = r.st.newId();
            w.userId = u.userId;
            r.st.workExps.add(w);
        }
        w.unitName = in.unitName;
        w.occupation = in.occupation;
        w.duration = in.duration;
        return ok("保存成功");
    }

    /** Multipart: certificateName, keyId (0 = new) and the picture file (optional when editing). */
    static Object commitCertificate(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        State.Certificate c = null;
        for (State.Certificate x : r.st.certificates) {
            if (x.keyId == r.i("keyId") && x.userId == u.userId) c = x;
        }
        if (c == null) {
            if (r.file == null) return err("1", "请选择证书图片");
            c = new State.Certificate();
            c.keyId = r.st.newId();
            c.userId = u.userId;
            r.st.certificates.add(c);
        }
        c.certificateName = r.s("certificateName");
        c.picture = r.saveFile(c.picture);
        return ok("保存成功");
    }

    static Object commitPersonal(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        if (r.s("introduce").isEmpty()) return err("1", "自我介绍不能为空");
        u.introduce = r.s("introduce");
        return ok("提交成功");
    }

    static Object integrityParts(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        double[] p = parts(r.st, u);
        return result(m("baseInfoIntegrity", p[0], "currrentStatusIntegrity", p[1], "workExpIntegrity", p[2],
                "certificateIntegrity", p[3], "personalIntegrity", p[4]));
    }

    // ---- who read my resume, salary review, integral ----

    static Object readRecords(StubServer.Req r) {
        return list(rows(r, r.st.readRecords, x -> x.userId == r.i("userId"), NEWEST,
                x -> m("enterpriseid", x.enterpriseId, "enterprisename", r.st.enterprise(x.enterpriseId).enterpriseName,
                        "time", String.valueOf(x.time))));
    }

    /**
     * Estimate: the low end of the wanted salary label (2500 when none), +200 per full year of
     * experience (durations are in months; at most 10 years), +100 per education level; similar jobs
     * are those of the same type or field whose pay range reaches the estimate. The user's share of
     * the review (MiscApi.reviewShare) reads it back.
     */
    static Map<String, Object> review(StubServer.Req r, State.User u) {
        Matcher mt = Pattern.compile("\\d+").matcher(u.salary);
        int est = mt.find() ? Integer.parseInt(mt.group()) : 2500;
        int months = 0;
        for (State.WorkExp w : r.st.workExps) months += w.userId == u.userId ? w.duration : 0;
        est += 200 * Math.min(months / 12, 10) + 100 * u.education;
        est = est / 100 * 100;
        List<State.Job> similar = new ArrayList<>();
        for (State.Job j : r.st.jobs) {
            if (!j.isReward && (j.workType.equals(u.workType) || j.workField.equals(u.workField)) && j.highPay >= est) {
                similar.add(j);
            }
        }
        u.review = est + "~" + (est + 999) + "元/月";
        return m("salary", u.review, "job", JobsApi.compJobs(r, similar));
    }

    static Object scoreRecords(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        return result(m("current", u.score, "recordList", rows(r, r.st.scoreRecords, x -> x.userId == u.userId, NEWEST,
                x -> m("additional", x.additional, "time", String.valueOf(x.time), "change", x.change, "type", x.type))));
    }

    /** page/resume_preview.html?userId=N (ApiConfig.RESUME_PREVIEW_URL): the stored resume as an HTML page. */
    static Object preview(StubServer.Req r) {
        State.User u = r.user();
        if (u == null) {
            return StubServer.Raw.html("简历预览", "<p>用户不存在</p>");
        }
        StringBuilder b = new StringBuilder();
        if (!u.photo.isEmpty()) {
            b.append("<img src=\"").append(r.img(u.photo)).append("\" width=\"80\">");
        }
        String birthday = u.birthday.isEmpty() ? "" : JobsApi.stamp(Long.parseLong(u.birthday)).substring(0, 10);
        b.append("<p>姓名：").append(u.name).append("</p><p>性别：").append(u.sex == 1 ? "男" : "女")
                .append("</p><p>出生日期：").append(birthday).append("</p><p>籍贯：").append(u.nativeplace)
                .append("</p><p>学历：").append(EDUCATION[u.education]).append("</p><p>电话：").append(u.phoneNum)
                .append("</p><p>求职意向：").append(u.workField).append(" / ").append(u.workType)
                .append("</p><p>期望地点：").append(u.workPlace).append("</p><p>期望薪资：").append(u.salary)
                .append("</p><p>当前状态：").append(STATUS[u.status]).append("</p><h3>工作经历</h3>");
        for (Map<String, Object> w : workExps(r.st, u)) {
            b.append("<p>").append(w.get("unitName")).append(" ").append(w.get("occupation")).append(" ")
                    .append(w.get("duration")).append("个月</p>");
        }
        b.append("<h3>职业证书</h3>");
        for (Map<String, Object> c : certificates(r, u)) {
            b.append("<p>").append(c.get("certificateName")).append("</p>");
        }
        b.append("<h3>自我介绍</h3><p>").append(u.introduce).append("</p>");
        return StubServer.Raw.html("简历预览", b.toString());
    }
}
