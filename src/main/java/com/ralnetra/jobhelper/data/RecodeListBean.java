/*
 * Pairs an int current value with a list of RecodeBean records, both read and written through
 * plain getters and setters.
 */
package com.ralnetra.jobhelper.data;

import java.util.List;

public class RecodeListBean {

    private int current;
    private List<RecodeBean> recordList;

    /**
     * Both constructors are private, so outside code can't create instances with new; the
     * two-argument form stores the given list reference directly.
     */
    private RecodeListBean() {}
    private RecodeListBean(int current, List<RecodeBean> recordList) {
        this.current = current;
        this.recordList = recordList;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which in turn prints each RecodeBean element.
        return "RecodeListBean [current=" + current + ", recordList=" + recordList + "]";
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<RecodeBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecodeBean> recordList) {
        this.recordList = recordList;
    }

}
