// Stand-in for the app's backend server: job lists, details, enterprises, comments, likes, favourites, applying.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.StubServer.dual;
import static stubserver.StubServer.err;
import static stubserver.StubServer.NEWEST;
import static stubserver.StubServer.list;
import static stubserver.StubServer.loginFirst;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.result;
import static stubserver.StubServer.rows;

class JobsApi {

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("jobListRequest.do", JobsApi::jobList);
        routes.put("getNearJobs.do", JobsApi::nearJobs);
        routes.put("searchJobs.do", JobsApi::searchJobs);
        routes.put("getMatchJob.do", JobsApi::matchJobs);
        routes.put("getFavoriteJobs.do", JobsApi::favoriteJobs);
        routes.put("setJobFavorite.do", r -> flag(r, u -> u.favorites, "jobId", "isFavorite",
                r.st.job(r.i("jobId")) != null, "职位不存在"));
        routes.put("setJobGood.do", r -> flag(r, u -> u.goodJobs, "jobId", "isGood",
                r.st.job(r.i("jobId")) != null, "职位不存在"));
        routes.put("setEnterpriseGood.do", r -> flag(r, u -> u.goodEnterprises, "enterpriseId", "isGood",
                r.st.enterprise(r.i("enterpriseId")) != null, "企业不存在"));
        routes.put("setJudgeGood.do", r -> flag(r, u -> u.goodComments, "keyId", "isGood", true, null));
        routes.put("getJobDetails.do", JobsApi::jobDetails);
        routes.put("enterpriseDetails.do", JobsApi::enterpriseDetails);
        routes.put("getJobJudges.do", JobsApi::jobJudges);
        routes.put("setJobJudges.do", JobsApi::setJobJudges);
        routes.put("postResumeNormal.do", JobsApi::postNormal);
        routes.put("postResumeReward.do", JobsApi::postReward);
        routes.put("getCommitRecordList.do", JobsApi::recordList);
        routes.put("getCommitRecordDetail.do", JobsApi::recordDetail);
    }

    // ---- helpers shared with the other areas ----

    /** Metres from the request's point to the job. */
    private static int distance(StubServer.Req r, State.Job j) {
        return distance(r.d("latitude"), r.d("longitude"), j.latitude, j.longitude);
    }

    /** Metres between two bd09ll points; 0 when either has no fix (0/0). */
    static int distance(double lat1, double lon1, double lat2, double lon2) {
        if (lat1 == 0 && lon1 == 0 || lat2 == 0 && lon2 == 0) {
            return 0;
        }
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return (int) (2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** Loose city match: blank or 全部 matches all; a trailing 市/省/区/县 is ignored; prefixes match. */
    static boolean cityMatch(String filter, String city) {
        if (filter == null || filter.isEmpty() || filter.equals("全部")) {
            return true;
        }
        String a = filter.replaceAll("[市省区县]$", ""), b = city.replaceAll("[市省区县]$", "");
        return !a.isEmpty() && !b.isEmpty() && (a.startsWith(b) || b.startsWith(a));
    }

    static String salary(State.Job j) {
        return j.lowPay + "-" + j.highPay;
    }

    static boolean applied(State st, State.User u, State.Job j) {
        return u != null && st.delivery(u.userId, j.jobId) != null;
    }

    static int popularity(State st, State.Job j) {
        int n = 0;
        for (State.User u : st.users) {
            n += (u.favorites.contains(j.jobId) ? 1 : 0) + (u.goodJobs.contains(j.jobId) ? 1 : 0);
        }
        for (State.Delivery d : st.deliveries) {
            n += d.jobId == j.jobId ? 1 : 0;
        }
        return n;
    }

    /** A JobBean for user u seen from lat/lon (with the map/favourites extras compName, payway, isIntentional). */
    static Map<String, Object> jobBean(StubServer.Req r, State.Job j, State.User u) {
        State.Enterprise e = r.st.enterprise(j.enterpriseId);
        boolean fav = u != null && u.favorites.contains(j.jobId);
        Map<String, Object> b = m("jobId", j.jobId, "jobName", j.jobName, "enterpriseName", e.enterpriseName,
                "compName", e.enterpriseName, "enterpriseLogoUrl", r.img(e.logo), "salary", salary(j),
                "benefit", j.benefit, "sendTime", String.valueOf(j.time), "deadTime", String.valueOf(j.deadTime),
                "city", j.city, "distance", distance(r, j),
                "isReward", j.isReward, "reward", j.reward, "workDays", j.workDays, "score", j.score,
                "isFavorite", fav, "isApplied", applied(r.st, u, j), "isIntentional", fav ? 1 : 0,
                "longitude", j.longitude, "latitude", j.latitude);
        if (j.isReward) {
            b.put("payway", "悬赏" + j.reward + "元");
        }
        return b;
    }

    static List<Map<String, Object>> beans(StubServer.Req r, List<State.Job> jobs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Job j : jobs) {
            out.add(jobBean(r, j, r.user()));
        }
        return out;
    }

    /** CompJobs: {normal, reward}, both lists always present. */
    static Map<String, Object> compJobs(StubServer.Req r, List<State.Job> jobs) {
        List<State.Job> normal = new ArrayList<>(), reward = new ArrayList<>();
        for (State.Job j : jobs) {
            (j.isReward ? reward : normal).add(j);
        }
        return m("normal", beans(r, normal), "reward", beans(r, reward));
    }

    /** The order of sortType: 2 pay, 4 popularity, 6 reward, 7 distance, else newest first. */
    static Comparator<? super State.Job> order(StubServer.Req r) {
        switch (r.i("sortType")) {
            case 2: return Comparator.comparingInt(j -> -j.highPay);
            case 4: return Comparator.comparingInt(j -> -popularity(r.st, j));
            case 6: return Comparator.comparingInt(j -> -j.reward);
            case 7: return Comparator.comparingInt(j -> distance(r, j));
            default: return NEWEST;
        }
    }

    static String stamp(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    // ---- lists ----

    /** One page of the jobs keep takes, in that order, as JobBeans. */
    private static List<Map<String, Object>> jobRows(StubServer.Req r, Predicate<State.Job> keep, Comparator<? super State.Job> order) {
        return rows(r, r.st.jobs, keep, order, j -> jobBean(r, j, r.user()));
    }

    static Object jobList(StubServer.Req r) {
        return list(jobRows(r, j -> j.isReward == r.b("isReward") && (!j.isReward || j.deadTime > State.now())
                && cityMatch(r.s("city"), j.city), order(r)));
    }

    /** Within radius metres of the point, nearest first. */
    static Object nearJobs(StubServer.Req r) {
        return dual(jobRows(r, j -> distance(r, j) <= r.d("radius"), Comparator.comparingInt(j -> distance(r, j))));
    }

    static Object searchJobs(StubServer.Req r) {
        return list(jobRows(r, j -> (j.jobName + "|" + r.st.enterprise(j.enterpriseId).enterpriseName + "|" + j.benefit
                + "|" + j.description).contains(r.s("keyWord")) && cityMatch(r.s("place"), j.city)
                && any(r.s("industryCatagory"), j.workField) && any(r.s("jobCatagory"), j.workType), order(r)));
    }

    /** Blank or 全部 matches all; else the names (from the app's job_field table) are equal. */
    private static boolean any(String filter, String value) {
        return filter.isEmpty() || filter.equals("全部") || value.equals(filter);
    }

    /** Jobs of the user's wanted work type (or field) in the wanted place. */
    static Object matchJobs(StubServer.Req r) {
        State.User u = r.user();
        List<State.Job> out = new ArrayList<>();
        for (State.Job j : r.st.jobs) {
            if (u != null && (j.workType.equals(u.workType) || j.workField.equals(u.workField)) && cityMatch(u.workPlace, j.city)) {
                out.add(j);
            }
        }
        out.sort(order(r));
        return result(compJobs(r, out));
    }

    static Object favoriteJobs(StubServer.Req r) {
        State.User u = r.user();
        List<State.Job> out = new ArrayList<>();
        if (u != null) {
            for (int id : u.favorites) {
                out.add(0, r.st.job(id));
            }
        }
        return dual(beans(r, page(out, r)));
    }

    // ---- flags ----

    /**
     * Adds (onKey "true") or removes the id under idKey in one of the caller's id sets, idempotently;
     * known tells whether that id names something that exists, missing is the refusal when not.
     */
    static Object flag(StubServer.Req r, Function<State.User, List<Integer>> set, String idKey, String onKey,
            boolean known, String missing) {
        State.User u = r.user();
        if (u == null) return loginFirst();
        if (!known) return err("1", missing);
        List<Integer> ids = set.apply(u);
        ids.remove(Integer.valueOf(r.i(idKey)));
        if (r.b(onKey)) {
            ids.add(r.i(idKey));
        }
        return ok("操作成功");
    }

    /** How many users have id in that set. */
    private static int count(State st, int id, Function<State.User, List<Integer>> set) {
        int n = 0;
        for (State.User u : st.users) {
            n += set.apply(u).contains(id) ? 1 : 0;
        }
        return n;
    }

    // ---- detail, enterprise, comments ----

    static Object jobDetails(StubServer.Req r) {
        State.Job j = r.st.job(r.i("jobId"));
        if (j == null) {
            return err("1", "职位不存在");
        }
        State.User u = r.user();
        State.Enterprise e = r.st.enterprise(j.enterpriseId);
        int fb = j.fbenterpriseId == 0 ? j.enterpriseId : j.fbenterpriseId;
        int posted = 0;
        for (State.Delivery d : r.st.deliveries) {
            posted += d.jobId == j.jobId ? 1 : 0;
        }
        List<State.Job> similar = new ArrayList<>();
        for (State.Job s : r.st.jobs) {
            if (s != j && (s.workType.equals(j.workType) || s.enterpriseId == j.enterpriseId)) {
                similar.add(s);
            }
        }
        List<Map<String, Object>> env = new ArrayList<>();
        for (State.Environment v : j.environment) {
            env.add(m("environment", v.environment, "pictureUrl", r.img(v.picture), "position", v.position));
        }
        return result(m("jobId", j.jobId, "enterpriseId", j.enterpriseId, "fbenterpriseId", fb,
                "enterpriseLogoUrl", r.img(e.logo), "enterpriseName", e.enterpriseName, "jobName", j.jobName,
                "lowPay", j.lowPay, "highPay", j.highPay, "salary", salary(j), "zpType", fb == j.enterpriseId,
                "humanResourceEnterpriseName", r.st.enterprise(fb).enterpriseName, "sendTime", String.valueOf(j.time),
                "deadTime", String.valueOf(j.deadTime), "isFavorite", u != null && u.favorites.contains(j.jobId),
                "favoriteCount", count(r.st, j.jobId, u2 -> u2.favorites), "isGood", u != null && u.goodJobs.contains(j.jobId),
                "goodCount", count(r.st, j.jobId, u2 -> u2.goodJobs), "zprs", String.valueOf(j.zprs), "zprsNow", j.zprsNow,
                "postedTotal", posted, "requirement", j.requirement, "duty", j.duty, "benefit", j.benefit,
                "lianxiren", j.lianxiren, "lianxidianhua", j.lianxidianhua,
                "workplace", j.workplace, "description", j.description, "isApplied", applied(r.st, u, j),
                "isReward", j.isReward, "similarJob", compJobs(r, similar), "jobEnvironment", env));
    }

    static Object enterpriseDetails(StubServer.Req r) {
        State.Enterprise e = r.st.enterprise(r.i("enterpriseId"));
        if (e == null) {
            return err("1", "企业不存在");
        }
        State.User u = r.user();
        List<State.Job> jobs = new ArrayList<>();
        for (State.Job j : r.st.jobs) {
            if (j.enterpriseId == e.enterpriseId || j.fbenterpriseId == e.enterpriseId) {
                jobs.add(j);
            }
        }
        List<String> qualify = new ArrayList<>();
        for (String q : e.qualify) {
            qualify.add(r.img(q));
        }
        return result(m("enterpriseId", e.enterpriseId, "enterpriseName", e.enterpriseName,
                "enterpriseLogoUrl", r.img(e.logo), "introduce", e.introduce, "business", e.business,
                "enterpriseQualify", String.join(";", qualify), "tags", e.tags, "zpIndex", e.zpIndex,
                "goodCount", count(r.st, e.enterpriseId, u2 -> u2.goodEnterprises), "isGood", u != null && u.goodEnterprises.contains(e.enterpriseId),
                "jobList", compJobs(r, jobs)));
    }

    static String displayName(State.User a) {
        if (!a.nickName.isEmpty()) return a.nickName;
        if (a.loginName.length() >= 4) return "用户" + a.loginName.substring(a.loginName.length() - 4);
        return "用户" + a.userId;
    }

    static Object jobJudges(StubServer.Req r) {
        State.User u = r.user();
        return list(rows(r, r.st.comments, c -> c.jobId == r.i("jobId"), NEWEST, c -> {
            State.User a = r.st.user(c.userId);
            return m("keyid", c.keyid, "judge", c.judge, "judgetime", String.valueOf(c.time),
                    "nickname", displayName(a), "photo", r.img(a.photo),
                    "good", u != null && u.goodComments.contains(c.keyid), "goodCount", count(r.st, c.keyid, u2 -> u2.goodComments));
        }));
    }

    static Object setJobJudges(StubServer.Req r) {
        if (r.user() == null) return loginFirst();
        if (r.s("judge").isEmpty()) return err("1", "评论内容不能为空");
        State.Comment c = new State.Comment();
        c.keyid = r.st.newId();
        c.jobId = r.i("jobId");
        c.userId = r.i("userId");
        c.judge = r.s("judge");
        c.time = State.now();
        r.st.comments.add(c);
        return ok("评论成功");
    }

    // ---- applying and delivery records ----

    /** The basic resume a job application needs: name and phone (qzxx) and a birthday (base info). */
    static boolean resumeReady(State.User u) {
        return !u.name.isEmpty() && !u.phoneNum.isEmpty() && !u.birthday.isEmpty();
    }

    static State.Delivery deliver(State st, State.User u, State.Job j, boolean reward) {
        State.Delivery d = new State.Delivery();
        d.sqId = st.newId();
        d.userId = u.userId;
        d.jobId = j.jobId;
        d.reward = reward;
        d.time = State.now();
        addLine(d, reward ? "抢岗成功，简历已投递" : "投递成功");
        st.deliveries.add(d);
        return d;
    }

    static void addLine(State.Delivery d, String text) {
        State.Line l = new State.Line();
        l.time = State.now();
        l.message = text;
        d.timeline.add(l);
    }

    static Object postNormal(StubServer.Req r) {
        State.User u = r.user();
        State.Job j = r.st.job(r.i("jobId"));
        if (u == null) return loginFirst();
        if (j == null) return err("1", "职位不存在");
        if (!resumeReady(u)) return err("1000", "请先完善基本简历！");
        if (r.st.delivery(u.userId, j.jobId) == null) {
            deliver(r.st, u, j, false);
        }
        return ok("简历投递成功");
    }

    static Object postReward(StubServer.Req r) {
        State.User u = r.user();
        State.Job j = r.st.job(r.i("jobId"));
        if (u == null) return loginFirst();
        if (j == null || !j.isReward) return err("1", "该岗位不是悬赏岗位");
        if (!resumeReady(u)) return err("1000", "请先完善基本简历！");
        if (r.st.delivery(u.userId, j.jobId) != null) return err("1", "您已经抢过该岗位");
        if (j.deadTime < State.now()) return err("1", "该岗位已截止");
        int grabbed = 0;
        for (State.Delivery d : r.st.deliveries) grabbed += d.jobId == j.jobId ? 1 : 0;
        if (j.zprs > 0 && grabbed >= j.zprs) return err("1", "名额已满");
        if (u.score < j.score) return err("1001", "积分不足");
        u.score -= j.score;
        State.ScoreRecord s = new State.ScoreRecord();
        s.userId = u.userId;
        s.type = 5;
        s.change = -j.score;
        s.additional = "抢岗位：" + j.jobName;
        s.time = State.now();
        r.st.scoreRecords.add(s);
        deliver(r.st, u, j, true);
        return ok("恭喜你，抢到了");
    }

    static Map<String, Object> deliveryBean(State st, State.Delivery d) {
        State.Job j = st.job(d.jobId);
        return m("sqId", d.sqId, "jobName", j.jobName, "enterpriseName", st.enterprise(j.enterpriseId).enterpriseName,
                "salary", salary(j), "postStatus", d.postStatus, "sqTime", String.valueOf(d.time), "apply_f2", d.applyF2);
    }

    static Object recordList(StubServer.Req r) {
        return list(rows(r, r.st.deliveries, d -> d.userId == r.i("userId")
                && (r.i("postStatus") == 0 || d.postStatus == r.i("postStatus")), NEWEST, d -> deliveryBean(r.st, d)));
    }

    static Object recordDetail(StubServer.Req r) {
        for (State.Delivery d : r.st.deliveries) {
            if (d.sqId == r.i("sqId") && d.userId == r.i("userId")) {
                List<Map<String, Object>> lines = new ArrayList<>();
                for (State.Line l : d.timeline) {
                    lines.add(m("message", stamp(l.time) + " " + l.message, "time", String.valueOf(l.time)));
                }
                Collections.reverse(lines);
                return result(m("timeline", lines, "jobinfo", deliveryBean(r.st, d)));
            }
        }
        return err("1", "记录不存在");
    }
}
