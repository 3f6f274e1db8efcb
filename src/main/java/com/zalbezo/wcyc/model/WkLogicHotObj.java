/*
 * Hot-recommendation course entry that inherits course fields from CollectClassListObj, adds a
 * learning status, and reports list type 5.
 */
package com.zalbezo.wcyc.model;

/** 逻辑课程-热点推荐：课程的信息（同收藏的课程）与学习状态 */
public class WkLogicHotObj extends CollectClassListObj implements WkListType {
	private String takestatus = "";// 学习状态 ("1"学习中,"2"已学完) 其他不显示

	@Override
	public int getType() {
		return 5;
	}

	public String getTakestatus() {
		return takestatus;
	}
}
