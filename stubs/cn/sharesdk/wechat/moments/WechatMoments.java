// Stand-in for the ShareSDK platform class WechatMoments: its NAME, the key for ShareSDK.getPlatform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
