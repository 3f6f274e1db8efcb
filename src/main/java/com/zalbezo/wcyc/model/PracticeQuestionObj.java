/*
 * Holds one practice question with its options and the user's answer state, and derives option
 * lists from them. getItemResList is the only route to the options. It creates the list on first
 * use and, for type "3", fills it with two generated options whose correctness comes from this
 * question's isright. getAnsweredObjs matches the ids in userAnswer against those options, and
 * getRight filters them by each option's own isright flag. Both therefore depend on type and
 * isright being set before the options are first read. All codes are strings compared with equals.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PracticeQuestionObj implements Serializable{

	private String id;

	/**
	 * 试卷业务id
	 * */
	private String exerciseid; 
	private String title;
	/**
	 * 1：单选 ；2：多选；3：判断
	 * */
	private String type;
	private String isimg;
	private String imgurl;
	private String descr;

	//排序
	private String sort;
	private String status;

	/**
	 * 是否答过题。1：作答  2：未作答
	 * */
	private String isanswer;
	/**
	 * 当用户答过题:存用户选中答案的id（多选以逗号间隔）
	 * */
	private String userAnswer;

	/**
	 * 是否回答正确。0：错误。1：正确
	 * */
	private String isright;
	/**
	 * 是否收藏该题。0：未收藏  1：收藏了
	 * */
	private String iscollect;

	/**
	 * 答案项列表
	 * */
	private ArrayList<PracticeAnswerObj> itemResList;
	/**
	 * A separate list that getSelect creates empty on first read; nothing in this class fills it
	 * or links it to itemResList.
	 */
	private ArrayList<PracticeAnswerObj> select;

	public String getTestid() {
		return testid;
	}

	public void setTestid(String testid) {
		this.testid = testid;
	}

	/**
	 * Declared after its accessors; it is a plain value that no logic in this class reads.
	 */
	private String testid;
	
	private String indate;
	private String txttitle;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	

	public String getExerciseid() {
		return exerciseid;
	}
	public void setExerciseid(String exerciseid) {
		this.exerciseid = exerciseid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getIsimg() {
		return isimg;
	}
	public void setIsimg(String isimg) {
		this.isimg = isimg;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getIsanswer() {
		return isanswer;
	}
	public void setIsanswer(String isanswer) {
		this.isanswer = isanswer;
	}
	public String getUserAnswer() {
		return userAnswer;
	}
	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}
	public String getIsright() {
		return isright;
	}
	public void setIsright(String isright) {
		this.isright = isright;
	}
	
	
	public String getIscollect() {
		return iscollect;
	}

	public void setIscollect(String iscollect) {
		this.iscollect = iscollect;
	}

	/**获取item选项的状态。单选是否选中与客观阅题，多选只是单独客观阅题
	 * 注意：在用阅题方法前一下先调用该方法*/
	public ArrayList<PracticeAnswerObj> getItemResList() {
		// A null list, from a fresh object or from setItemResList(null), is replaced by an empty
		// one so callers can index it without checks.
		if (itemResList == null)
			itemResList = new ArrayList<PracticeAnswerObj>();
		// 判断题只有1，0两个选择项，所以主动设置
		if("3".equals(getType()) && itemResList.size() == 0){
			// This point is reached only when type is "3" and the list is empty, so the two
			// options are built once. Later changes to isright or type leave them as built unless
			// the list is replaced through setItemResList.
			itemResList.clear();
			PracticeAnswerObj item = new PracticeAnswerObj();
			item.setId("1");
			item.setTitle("正确");
			// Option "1" is marked correct when the question's isright is "1", and option "0"
			// below is marked correct when it is "0". For any other isright, null included,
			// neither option is correct and getRight returns an empty list.
			item.setIsright("1".equals(getIsright())?"1":"0");
			itemResList.add(item);
			
			item = new PracticeAnswerObj();
			item.setId("0");
			item.setTitle("错误");
			item.setIsright("0".equals(getIsright())?"1":"0");
			itemResList.add(item);
		}
		return itemResList;
	}
	public void setItemResList(ArrayList<PracticeAnswerObj> itemResList) {
		this.itemResList = itemResList;
	}
	public ArrayList<PracticeAnswerObj> getSelect() {
		if(select == null){
			select = new ArrayList<PracticeAnswerObj>();
		}
		return select;
	}

	public void setSelect(ArrayList<PracticeAnswerObj> select) {
		this.select = select;
	}

	/**
	 * 用户已作答的选项
	 * */
	public ArrayList<PracticeAnswerObj> getAnsweredObjs() {
		ArrayList<PracticeAnswerObj> objs = new ArrayList<PracticeAnswerObj>();
		// Any isanswer other than "1", including null, yields an empty list.
		if ("1".equals(getIsanswer())) {
			
			// Writes "" back into the field, so later readers of userAnswer also see "" instead of
			// null.
			if(getUserAnswer() == null)
				setUserAnswer("");
			ArrayList<String> listId = new ArrayList<String>();
			// Multi-select answers are comma separated, so "a,c" gives the ids [a, c]. A string
			// without a comma is used whole as one id.
			if (getUserAnswer().contains(",")) { 
				String[] ids = getUserAnswer().split(",");
				for(String id:ids){
					listId.add(id);
				}
			}else
				listId.add(getUserAnswer());
			
			// Returns each option whose id is among the answered ids, in option order. For options
			// a, b, c and the answer "a,c", the result is a and c. An id repeated in userAnswer
			// still adds its option once, because the loop runs over the options.
			for (int i=0;i<getItemResList().size();i++) {
				if (listId.contains(getItemResList().get(i).getId())) {
					// Tags the option with its index, for example a gets 0 and c gets 2. The
					// option objects are the ones held in itemResList, so the tag is also visible
					// through that list.
					getItemResList().get(i).setSort(i);
					objs.add(getItemResList().get(i));
				}
			}
			
			
		}
		return objs;
	}
	/**
	 * 正确答案
	 * */
	public ArrayList<PracticeAnswerObj> getRight() {
		ArrayList<PracticeAnswerObj> objs = new ArrayList<PracticeAnswerObj>();
		// Reading the options here may trigger the type "3" generation. Only options whose isright
		// is exactly "1" are kept, and a new list is returned on each call.
		for (int i=0;i<getItemResList().size();i++) {
			if ("1".equals(getItemResList().get(i).getIsright())) {
				objs.add(getItemResList().get(i));
			}
		}
		return objs;
	}

	public String getIndate() {
		return indate;
	}

	public void setIndate(String indate) {
		this.indate = indate;
	}

	public String getTxttitle() {
		return txttitle;
	}

	public void setTxttitle(String txttitle) {
		this.txttitle = txttitle;
	}
	
	
}
