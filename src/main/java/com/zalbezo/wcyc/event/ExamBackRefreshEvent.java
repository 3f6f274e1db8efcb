/*
 * Holds one ExamListObj, given to the constructor and replaceable through setObj, with no other
 * state.
 */
package com.zalbezo.wcyc.event;

import com.zalbezo.wcyc.model.ExamListObj;

public class ExamBackRefreshEvent {

    private ExamListObj obj;

    public ExamBackRefreshEvent(ExamListObj obj) {
        this.obj = obj;
    }

    public ExamListObj getObj() {
        return obj;
    }

    public void setObj(ExamListObj obj) {
        this.obj = obj;
    }
}
