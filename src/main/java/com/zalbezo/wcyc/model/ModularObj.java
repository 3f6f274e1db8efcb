/*
 * Represents one function tile with a code, a display name, a layout state, an icon resource id, a
 * pending count and a click listener. Identity is the code alone: equals and hashCode ignore every
 * other field, so collections treat two tiles with the same code as one. clone makes a shallow
 * copy that shares the listener.
 */
package com.zalbezo.wcyc.model;

import android.view.View;

import java.io.Serializable;

/**
 * 首页/全部应用中的功能模块，服务端配置只返回 code，其余为本地显示用
 */
public class ModularObj implements Serializable, Cloneable {

    /** 模块编号，如 0101 我要报名 */
    private String code;
    private String name;
    /** 0 分组标题，1 我的应用（可拖拽），2 全部服务 */
    private int state;
    /** 图标资源id */
    private int resId;
    /** 待处理数量 */
    private String number = "0";
    /**
     * Transient, so a tile restored from serialization comes back with a null listener.
     */
    private transient View.OnClickListener listener;

    public ModularObj() {
    }

    public ModularObj(String code, String name, int resId, View.OnClickListener listener) {
        this.code = code;
        this.name = name;
        this.resId = resId;
        this.listener = listener;
    }

    /**
     * Delegates to the four-argument constructor, then sets state; that shorter constructor leaves
     * state at 0 and number at "0".
     */
    public ModularObj(String code, String name, int state, int resId, View.OnClickListener listener) {
        this(code, name, resId, listener);
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getResId() {
        return resId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    /**
     * 同一编号即同一模块
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModularObj)) {
            return false;
        }
        String other = ((ModularObj) o).code;
        // Null-safe: tiles whose codes are both null are equal; tiles ("0101", name A) and
        // ("0101", name B) are also equal.
        return code == null ? other == null : code.equals(other);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }

    @Override
    public ModularObj clone() {
        try {
            return (ModularObj) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, since the class implements Cloneable and Object.clone only throws
            // without it.
            throw new AssertionError(e);
        }
    }
}
