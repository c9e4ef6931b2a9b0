// Stand-in for the ShareSDK Platform: sign-in (showUser) and share answer through the listener on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;

/**
 * showUser signs in a user made from the platform name and answers onComplete(this, 8, profile);
 * share answers onComplete(this, 9, empty map). Test hook: getLastShareParams().
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private ShareParams lastShareParams;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** True while a user is signed in. */
    public boolean isValid() {
        return db.getUserId() != null;
    }

    public void removeAccount() {
        db.set(null, null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores its argument; in ShareSDK this setting turns single sign-on through the platform's
     * own app off or on.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Signs in the platform's user: id "openid_" + lower-case name, name name + "用户", icon under
     * sharesdk.invalid. The profile has the keys this platform gives: Wechat sex (1 male),
     * province, city; QZone gender ("男"), province, city; SinaWeibo gender ("m"), location.
     */
    public void showUser(String account) {
        // Makes up the profile and signs in with no authorization step, unlike ShareSDK, which
        // authorizes with the platform and fetches the real profile over the network.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String userId = "openid_" + name.toLowerCase(Locale.US);
                db.set(userId, name + "用户", "http://sharesdk.invalid/" + name + "/" + userId + ".png");
                HashMap<String, Object> res = new HashMap<String, Object>();
                if ("Wechat".equals(name)) {
                    res.put("sex", Integer.valueOf(1));
                    res.put("province", "湖北");
                    res.put("city", "武汉");
                } else if ("SinaWeibo".equals(name)) {
                    res.put("gender", "m");
                    res.put("location", "湖北 武汉");
                } else {
                    res.put("gender", "男");
                    res.put("province", "湖北");
                    res.put("city", "武汉");
                }
                listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    public void share(ShareParams params) {
        lastShareParams = params;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    /** Test hook: the params of the last share() call, or null. */
    public ShareParams getLastShareParams() {
        return lastShareParams;
    }

    /** What a share sends; the stand-in keeps what is read back, so the title URL, site and site URL go unkept. */
    public static class ShareParams {

        private String imageUrl;
        private String title;
        private String url;
        private String text;
        private int shareType;

        public void setTitleUrl(String titleUrl) {
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
