// Stand-in for the app's backend server: discover tab, share, update, feedback, banners, web pages, images.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.StubServer.err;
import static stubserver.StubServer.list;
import static stubserver.StubServer.loginFirst;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.result;
import static stubserver.StubServer.rows;

class MiscApi {

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("getCareersFair.do", MiscApi::careersFair);
        routes.put("getServiceStores.do", MiscApi::serviceStores);
        routes.put("setEntrustStatus.do", r -> JobsApi.flag(r, u -> u.entrusts, "enterpriseId", "entrustStatus",
                r.st.enterprise(r.i("enterpriseId")) != null, "企业不存在"));
        routes.put("getTownee.do", MiscApi::townee);
        routes.put("getHotSearch.do", MiscApi::hotSearch);
        routes.put("getAppShareInfo.do", MiscApi::appShare);
        routes.put("getJobShareInfo.do", MiscApi::jobShare);
        routes.put("getReviewSalaryShareInfo.do", MiscApi::reviewShare);
        routes.put("checkUpdate.do", r -> result(m("version", r.st.version.version, "code", r.st.version.code,
                "url", r.url(r.st.version.url), "content", r.st.version.content)));
        routes.put("download/jobhelper.apk", MiscApi::apk);
        routes.put("commitFeedback.do", MiscApi::feedback);
        routes.put("bannerRequest.do", MiscApi::banners);
        routes.put("page/regist_company.html", r -> StubServer.Raw.html("用户注册协议",
                "<p>欢迎注册。注册即表示您同意本平台的服务条款，并保证所填信息真实有效。</p>"));
        routes.put("page/bargain_rules.html", r -> StubServer.Raw.html("积分规则",
                "<p>分享应用可获得积分；抢悬赏岗位将消耗岗位标明的积分。</p>"));
        routes.put("page/app.html", r -> StubServer.Raw.html(r.st.share.title, "<p>" + r.st.share.description + "</p>"));
        routes.put("page/job.html", MiscApi::jobPage);
        routes.put("images/", MiscApi::image);
    }

    /** Job seekers with a public resume (qzxx isPublic=1), newest posting first. */
    static Object careersFair(StubServer.Req r) {
        return list(rows(r, r.st.users, u -> u.isPublic == 1, Comparator.comparingLong((State.User u) -> -u.releasetime),
                u -> m("nickName", u.nickName.isEmpty() ? u.name : u.nickName, "age", u.birthday, "sex", u.sex,
                        "worktype", u.workType, "salary", u.salary, "releasetime", String.valueOf(u.releasetime))));
    }

    static Object serviceStores(StubServer.Req r) {
        State.User me = r.user();
        return list(rows(r, r.st.enterprises, e -> e.isAgency, null,
                e -> m("enterpriseId", e.enterpriseId, "enterpriseName", e.enterpriseName, "enterpriseLogoUrl", r.img(e.logo),
                        "zpIndex", e.zpIndex, "achievement", e.achievement,
                        "isEntrust", me != null && me.entrusts.contains(e.enterpriseId))));
    }

    /** Other users whose hometown matches nativePlace; "1" while the caller has neither QQ nor WeChat. */
    static Object townee(StubServer.Req r) {
        State.User me = r.user();
        if (me == null) return loginFirst();
        if (me.qqId.isEmpty() && me.weixinId.isEmpty()) return err("1", "填写QQ和微信号才能找到老乡哦");
        return list(rows(r, r.st.users, u -> u != me && !u.nativeplace.isEmpty()
                && JobsApi.cityMatch(r.s("nativePlace"), u.nativeplace), null,
                u -> m("nickname", JobsApi.displayName(u), "photo", r.img(u.photo), "age", u.birthday,
                        "nativeplace", u.nativeplace, "sex", u.sex, "qqId", u.qqId, "weixinId", u.weixinId)));
    }

    /** The 6 cities with most open jobs, sent least first (the app lists them in reverse). */
    static Object hotSearch(StubServer.Req r) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (State.Job j : r.st.jobs) {
            count.merge(j.city, 1, Integer::sum);
        }
        List<String> cities = new ArrayList<>(count.keySet());
        cities.sort(Comparator.comparingInt(c -> -count.get(c)));
        cities = new ArrayList<>(cities.subList(0, Math.min(6, cities.size())));
        Collections.reverse(cities);
        return result(m("city", cities));
    }

    private static Map<String, Object> share(StubServer.Req r, String title, String description, String target, String picture) {
        return result(m("title", title, "description", description, "targetUrl", r.url(target),
                "pictureUrl", r.img(picture)));
    }

    static Object appShare(StubServer.Req r) {
        State.Share s = r.st.share;
        return share(r, s.title, s.description, s.targetUrl, s.pictureUrl);
    }

    static Object jobShare(StubServer.Req r) {
        State.Job j = r.st.job(r.i("jobId"));
        if (j == null) return err("1", "职位不存在");
        State.Enterprise e = r.st.enterprise(j.enterpriseId);
        return share(r, "【招聘】" + j.jobName, e.enterpriseName + " 招聘" + j.jobName + "，月薪" + JobsApi.salary(j) + "元，"
                + j.workplace, "page/job.html?jobId=" + j.jobId, e.logo);
    }

    static Object reviewShare(StubServer.Req r) {
        State.User u = r.user();
        String title = u == null || u.review.isEmpty() ? "快来测测你的身价" : "我的身价评估：" + u.review;
        return share(r, title, r.st.share.description, r.st.share.targetUrl, r.st.share.pictureUrl);
    }

    static Object jobPage(StubServer.Req r) {
        State.Job j = r.st.job(r.i("jobId"));
        if (j == null) return StubServer.Raw.html("职位不存在", "");
        return StubServer.Raw.html(j.jobName, "<p>" + r.st.enterprise(j.enterpriseId).enterpriseName + "</p><p>月薪："
                + JobsApi.salary(j) + "元</p><p>地点：" + j.workplace + "</p><p>" + j.description + "</p>");
    }

    /** The APK of the announced version: a zip naming the app's package and that version. */
    static Object apk(StubServer.Req r) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(b)) {
            // The manifest is written as plain XML text, whereas a real Android package stores
            // AndroidManifest.xml as compiled binary XML alongside its code and a signature.
            // Android's package installer would therefore not install this archive as an app. Only
            // the package name and the version attributes can be read back from it.
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.ralnetra.jobhelper\" android:versionName=\"" + r.st.version.version
                    + "\" android:versionCode=\"" + r.st.version.code + "\"/>").getBytes(StandardCharsets.UTF_8));
        }
        return new StubServer.Raw("application/vnd.android.package-archive", b.toByteArray());
    }

    static Object feedback(StubServer.Req r) {
        if (r.s("feedback").isEmpty()) return err("1", "反馈内容不能为空");
        State.Feedback f = new State.Feedback();
        f.userId = r.i("userId");
        f.version = r.s("version");
        f.feedback = r.s("feedback");
        f.time = State.now();
        r.st.feedbacks.add(f);
        return ok("提交成功，感谢您的宝贵建议");
    }

    static Object banners(StubServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Banner b : r.st.banners) {
            out.add(m("id", b.id, "name", b.name, "url", r.img(b.picture), "content", b.content, "adType", b.adType));
        }
        return list(out);
    }

    /** images/NAME: an uploaded file, else a plain generated PNG for a seed picture name. */
    static Object image(StubServer.Req r) {
        String name = r.tail.substring("images/".length());
        byte[] up = r.st.images.get(name);
        if (up != null) {
            return new StubServer.Raw(name.endsWith(".png") ? "image/png" : "image/jpeg", up);
        }
        return new StubServer.Raw("image/png", StubServer.png(name));
    }
}
