/*
 * Holds one PracticeTestObj, given to the constructor and replaceable through setObj; the class
 * has no other fields or logic.
 */
package com.zalbezo.wcyc.event;

import com.zalbezo.wcyc.model.PracticeTestObj;

public class PracticeTestBackRefreshEvent {

    private PracticeTestObj obj;

    public PracticeTestBackRefreshEvent(PracticeTestObj obj) {
        this.obj = obj;
    }

    public PracticeTestObj getObj() {
        return obj;
    }

    public void setObj(PracticeTestObj obj) {
        this.obj = obj;
    }
}
