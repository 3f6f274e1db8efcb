/*
 * Builds one flat list of mixed entries from three source lists and two section titles. Each
 * setter copies its input into its own list and then rebuilds dataList, so dataList reflects the
 * latest data once any setter returns.
 */
package com.zalbezo.wcyc.model;

import java.util.ArrayList;

/** 数据处理 */
public class WkLogicDataPro {
	private ArrayList<WkLogicLvObj> lvList = new ArrayList<WkLogicLvObj>();

	// 我的课程标题
	private WkAbsListTitle titleMyles = new WkAbsListTitle(2);
	private ArrayList<WkLogicMyLessonObj> lesList = new ArrayList<WkLogicMyLessonObj>();

	// 热点标题
	private WkAbsListTitle titleHot = new WkAbsListTitle(4);
	private ArrayList<WkLogicHotObj> hotList = new ArrayList<WkLogicHotObj>();

	private ArrayList<WkListType> dataList = new ArrayList<WkListType>(); // 所有数据

	public WkLogicDataPro() {
		handleData();
	}

	/**
	 * The caller's list is copied, so later edits to it do not reach dataList until a setter runs
	 * again.
	 */
	public void setLogicLvList(ArrayList<WkLogicLvObj> data) {
		lvList.clear();
		lvList.addAll(data);
		handleData();
	}

	/**
	 * pos must index one of the two titles in dataList; any other entry fails the cast with a
	 * ClassCastException.
	 */
	public void animHotTitle(int pos) {
		((WkAbsListTitle) dataList.get(pos)).setRefresh(true);
	}

	/** 重新处理大数据 */
	private void handleData() {
		// The rebuild order is lvList, the my-lesson title, lesList, the hot title, then hotList.
		// Both titles are present even when their lists are empty, so the hot title sits at
		// lvList.size() + 1 + lesList.size().
		dataList.clear();
		dataList.addAll(lvList);
		dataList.add(titleMyles);
		dataList.addAll(lesList);
		dataList.add(titleHot);
		dataList.addAll(hotList);
	}

	/** 我的课程 */
	public void setLesList(ArrayList<WkLogicMyLessonObj> list) {
		lesList.clear();
		lesList.addAll(list);
		handleData();
	}

	/** 热点 */
	public void setHotList(ArrayList<WkLogicHotObj> list) {
		hotList.clear();
		hotList.addAll(list);
		// Each new hot list clears the refresh flag that animHotTitle may have set.
		titleHot.setRefresh(false);
		handleData();
	}

	/**
	 * Returns the internal list itself, which each rebuild empties and refills in place.
	 */
	public ArrayList<WkListType> getDataList() {
		return dataList;
	}

	public int getLvSize() {
		return lvList.size();
	}

	/** 返回行数, 把lvList的Item的个数(Size)按每行4个转为行数 */
	public int getLvLowSize() {
		// Converts the item count to rows of four, rounding up: 8 items give 2 rows, 9 give 3, and
		// none give 0.
		return lvList.size() % 4 == 0 ? lvList.size() / 4 : lvList.size() / 4 + 1;
	}

}
