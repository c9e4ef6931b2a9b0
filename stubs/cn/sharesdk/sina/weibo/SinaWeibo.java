// Stand-in for the ShareSDK platform class SinaWeibo: its NAME, the key for ShareSDK.getPlatform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
