// Stand-in for the app's backend server: its data model, kept in memory and seeded from seed.json.
package stubserver;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The whole server state. Public fields, so tests can read what the app changed. */
public class State {
    public static final long DAY = 24L * 3600 * 1000;

    /** Seed records give "ago" (days before load); the load turns it into the time field. */
    public static class Rec {
        public long time;
        public double ago;
    }

    public static class User {
        public int userId;
        public String loginName = "", password, pwd = "", token = "", nickName = "", photo = "";
        public String qqId = "", weixinId = "", inviteCode = "", thirdType = "", thirdId = "";
        public int score, wallet;
        // qzxx (求职信息)
        public String name = "", phoneNum = "", workField = "未填写", workType = "未填写", workPlace = "", salary = "";
        public int isPublic, autoCommit;
        public boolean allowInter;
        public long releasetime;
        // base info; birthday and arrivetime are epoch-ms strings or ""
        public String birthday = "", nativeplace = "", address = "", card = "";
        public int sex, education;
        // current status
        public int status;
        public String arrivetime = "";
        public boolean statusSet;
        public String introduce = "";
        public String review = "";
        public List<Integer> favorites = new ArrayList<>(), goodJobs = new ArrayList<>(),
                goodEnterprises = new ArrayList<>(), goodComments = new ArrayList<>(), entrusts = new ArrayList<>();
    }

    public static class Enterprise {
        public int enterpriseId, zpIndex;
        public String enterpriseName = "", logo = "", introduce = "", business = "", tags = "", achievement = "";
        public List<String> qualify = new ArrayList<>();
        public boolean isAgency;
    }

    public static class Environment {
        public String environment = "", picture = "", position = "";
    }

    public static class Job extends Rec {
        public int jobId, enterpriseId, fbenterpriseId, lowPay, highPay, reward, workDays, score, zprs, zprsNow;
        public String jobName = "", workField = "", workType = "", benefit = "", duty = "", requirement = "",
                description = "", lianxiren = "", lianxidianhua = "", workplace = "", city = "";
        public double latitude, longitude, deadDays;
        public long deadTime;
        public boolean isReward;
        public List<Environment> environment = new ArrayList<>();
    }

    public static class Comment extends Rec {
        public int keyid, jobId, userId;
        public String judge = "";
    }

    public static class Line extends Rec {
        public String message = "";
    }

    public static class Delivery extends Rec {
        public int sqId, userId, jobId, postStatus, applyF2 = 2;
        public boolean reward;
        public List<Line> timeline = new ArrayList<>();
    }

    public static class Message extends Rec {
        public int messageId, userId, messageType, jobId, interviewF2, applyF2 = 2;
        public String title = "", superTitle = "", content = "", name = "", greeting = "", briefContent = "",
                location = "", lianxiren = "", lianxidianhua = "", extra = "";
        public boolean read;
        public double meetDays;
        public long meetTime;
    }

    public static class ReadRecord extends Rec {
        public int userId, enterpriseId;
    }

    public static class ScoreRecord extends Rec {
        public int userId, type, change;
        public String additional = "";
    }

    public static class WorkExp {
        public int keyId, userId, duration;
        public String unitName = "", occupation = "";
    }

    public static class Certificate {
        public int keyId, userId;
        public String certificateName = "", picture = "";
    }

    public static class Feedback extends Rec {
        public int userId;
        public String version = "", feedback = "";
    }

    public static class Banner {
        public int id, adType;
        public String name = "", picture = "", content = "";
    }

    public static class Version {
        public String version = "", url = "", content = "";
        public int code;
    }

    public static class Share {
        public String title = "", description = "", targetUrl = "", pictureUrl = "";
    }

    public List<User> users = new ArrayList<>();
    public List<Enterprise> enterprises = new ArrayList<>();
    public List<Job> jobs = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Delivery> deliveries = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<ReadRecord> readRecords = new ArrayList<>();
    public List<ScoreRecord> scoreRecords = new ArrayList<>();
    public List<WorkExp> workExps = new ArrayList<>();
    public List<Certificate> certificates = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public Version version = new Version();
    public Share share = new Share();
    /** Uploaded images by file name, served under /images/. */
    public transient Map<String, byte[]> images = new HashMap<>();
    /** SMS codes by phone + "#" + type: {code, expiry}. */
    public transient Map<String, String[]> smsCodes = new HashMap<>();
    public transient Map<String, String> lastSmsCode = new HashMap<>();
    public transient int nextId = 1000;

    static State load(String path) {
        State st;
        try (Reader r = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            st = new Gson().fromJson(r, State.class);
        } catch (Exception e) {
            throw new RuntimeException("cannot read seed " + path, e);
        }
        st.images = new HashMap<>();
        st.smsCodes = new HashMap<>();
        st.lastSmsCode = new HashMap<>();
        st.nextId = 1000;
        long now = now();
        for (User u : st.users) {
            u.pwd = md5(u.password);
            u.token = md5("token" + u.userId + u.loginName);
            u.birthday = parseDate(u.birthday);
            u.arrivetime = parseDate(u.arrivetime);
            u.releasetime = now - u.userId * DAY / 3;
        }
        for (Job j : st.jobs) {
            fix(j, now);
            j.deadTime = now + (long) (j.deadDays * DAY);
        }
        for (Message m : st.messages) {
            fix(m, now);
            m.meetTime = now + (long) (m.meetDays * DAY);
        }
        for (Delivery d : st.deliveries) {
            fix(d, now);
            for (Line l : d.timeline) {
                fix(l, now);
            }
        }
        for (Rec r : st.comments) fix(r, now);
        for (Rec r : st.readRecords) fix(r, now);
        for (Rec r : st.scoreRecords) fix(r, now);
        return st;
    }

    private static void fix(Rec r, long now) {
        if (r.time == 0) {
            r.time = now - (long) (r.ago * DAY);
        }
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    int newId() {
        return nextId++;
    }

    /** The same function as the app's Encryptor.encrypt: lowercase hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, h));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Date text as the app's date picker writes it (yyyy-MM-dd) to an epoch-ms string; "" stays "". */
    static String parseDate(String s) {
        if (s.isEmpty()) {
            return "";
        }
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + s, e);
        }
    }

    public User user(int id) {
        for (User u : users) if (u.userId == id) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (u.loginName.equals(phone)) return u;
        return null;
    }

    public Job job(int id) {
        for (Job j : jobs) if (j.jobId == id) return j;
        return null;
    }

    public Enterprise enterprise(int id) {
        for (Enterprise e : enterprises) if (e.enterpriseId == id) return e;
        return null;
    }

    public Delivery delivery(int userId, int jobId) {
        for (Delivery d : deliveries) if (d.userId == userId && d.jobId == jobId) return d;
        return null;
    }
}
