/*
 * Holds one option of a filter popup: the label shown, the value sent to the server, and a
 * selection flag that starts false and changes only through setSelected.
 */
package com.zalbezo.wcyc.activity.weike.filter;

/**
 * 筛选弹窗中的一项（排序方式 / 学习状态 / 文件类型）
 */
public class FilterItem {

    private String name;//显示名称
    private String id;//提交给接口的值
    private boolean selected;//是否选中

    public FilterItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
