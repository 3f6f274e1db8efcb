/*
 * Carries a list of ModularObj from the sender to the receiver as given.
 */
package com.zalbezo.wcyc.event;

import com.zalbezo.wcyc.model.ModularObj;

import java.util.ArrayList;

/**
 * 全部应用中配置了首页模块
 */
public class DoAllConfigEvent {
    private ArrayList<ModularObj> list;

    public DoAllConfigEvent(ArrayList<ModularObj> list) {
        this.list = list;
    }

    public ArrayList<ModularObj> getList() {
        return list;
    }
}
