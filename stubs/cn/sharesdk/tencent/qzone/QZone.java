// Stand-in for the ShareSDK platform class QZone: its NAME, the key for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
