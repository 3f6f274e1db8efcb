/*
 * Holds a header row for a mixed list: getType returns the type given to the constructor, so the
 * header matches its list's entry type, plus a title and refresh flag.
 */
package com.zalbezo.wcyc.model;

/** 列表中的标题行, type 即所在列表的条目类型 */
public class WkAbsListTitle implements WkListType {
	private int type;
	private String title;
	private boolean refresh;// 是否正在刷新(标题上的刷新动画)

	public WkAbsListTitle(int type) {
		this.type = type;
	}

	@Override
	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
}
