/*
 * Maps the integer operation codes 1 to 5 to display labels, with each constant pairing a code
 * with its label string. decode returns the label for a code, and any code outside 1 to 5 falls
 * back to the first constant's label.
 */
package com.ralnetra.jobhelper.data;

/**
 * 操作记录的枚举类型
 *
 * @类名: RecodeOperationEnum
 */
public enum RecodeOperationEnum {

    // 操作记录的枚举
    OPERATION_FRIENDS_CIRCLE(1, "\u670b\u53cb\u5708\u5206\u4eab"),
    OPERATION_FRIEND_WECHAT(2, "\u5fae\u4fe1\u597d\u53cb\u5206\u4eab"),
    OPERATION_FRIEND_QQ(3, "QQ\u597d\u53cb\u5206\u4eab"),
    OPERATION_QQ_SPACE(4, "QQ\u7a7a\u95f4\u5206\u4eab"),
    OPERATION_GRAB_JOB(5, "\u62a2\u5c97\u4f4d");

    private int type;
    private String operate;

    RecodeOperationEnum(int type,String operate) {
        this.type = type;
        this.operate = operate;
    }

    public int getType() {
        return type;
    }

    /**
     * The setters change the shared enum constant itself, so a change is seen everywhere that
     * constant is used, including decode, which reads the operate field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public static String decode(int type) {
        switch (type) {
            case 1:
                return OPERATION_FRIENDS_CIRCLE.operate;
            case 2:
                return OPERATION_FRIEND_WECHAT.operate;
            case 3:
                return OPERATION_FRIEND_QQ.operate;
            case 4:
                return OPERATION_QQ_SPACE.operate;
            case 5:
                return OPERATION_GRAB_JOB.operate;
            // Example: decode(0) and decode(9) both reach this branch and return the same label as
            // decode(1).
            default:
                return OPERATION_FRIENDS_CIRCLE.operate;
        }
    }
}
