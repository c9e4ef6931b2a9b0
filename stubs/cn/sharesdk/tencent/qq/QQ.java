// Stand-in for the ShareSDK platform class QQ: its NAME, the key for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
