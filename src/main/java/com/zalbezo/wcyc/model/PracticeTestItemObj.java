/*
 * Carries one answer option as a flat record: exerciseid and topicid tie it to an exercise and a
 * question, alongside a title, an optional image and a correctness flag. It has no logic, and
 * every value is a string kept exactly as set.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class PracticeTestItemObj implements Serializable{

	private String id;
	
	/**
	 * 试卷业务id
	 * */
	private String exerciseid; 
	/**
	 * 对应试卷题ID
	 * */
	private String topicid;
	private String title;
	/**
	 * hasimg and imgurl are stored independently; nothing here checks that they agree.
	 */
	private String hasimg;
	private String imgurl;
	/**
	 * 1：正确  0：错误
	 * */
	private String isright;
	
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
	public String getTopicid() {
		return topicid;
	}
	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getHasimg() {
		return hasimg;
	}
	public void setHasimg(String hasimg) {
		this.hasimg = hasimg;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getIsright() {
		return isright;
	}
	public void setIsright(String isright) {
		this.isright = isright;
	}
}
