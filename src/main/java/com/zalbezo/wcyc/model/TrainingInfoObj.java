/*
 * Holds one training class's details, schedule, status codes, two certificate URLs and the list of
 * courses it contains. Every scalar field is a string with no parsing, so dates, durations and
 * status codes are only compared or shown as text. getTraincourses returns null until
 * setTraincourses is called, and the setter keeps the list reference it receives.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainingInfoObj implements Serializable{
	
	/**
	 * 培训班业务ID
	 * */
	private String trainclasscode;
	/**
	 * 培训班名称
	 */
	private String trainclassname;
	/**
	 * 培训内容
	 */
	private String traincontent;
	/**
	 * 时长
	 */
	private String traindays;
	/**
	 * 专业部门
	 */
	private String majordept;
	/**
	 * 开始日期
	 */
	private String begindate;
	/**
	 * 结束日期
	 */
	private String enddate;
	/**
	 * -1 未培训，0：正在报名 1：正在培训 2：已经培训 3：撤销
	 */
	private String trainstatus;
	/**
	 * 培训点
	*/
	private String site;
	
	/**
	 * "0":"未开始报名","1":"已结束报名","2":"已提交报名"
	 * */
	private String haspermission;
	
	/**
	 * The two certificate URLs are separate strings, and either may be null when unset.
	 */
	private String certificateurl;
	
	private String teachercertificateurl;
	
	public String getSite() {
		return site;
	}
	public void setSite(String site) {
		this.site = site;
	}
	public String getTrainstatus() {
		return trainstatus;
	}
	public void setTrainstatus(String trainstatus) {
		this.trainstatus = trainstatus;
	}
	public String getTrainclasscode() {
		return trainclasscode;
	}
	public void setTrainclasscode(String trainclasscode) {
		this.trainclasscode = trainclasscode;
	}
	public String getTrainclassname() {
		return trainclassname;
	}
	public void setTrainclassname(String trainclassname) {
		this.trainclassname = trainclassname;
	}
	public String getTraincontent() {
		return traincontent;
	}
	public void setTraincontent(String traincontent) {
		this.traincontent = traincontent;
	}
	public String getTraindays() {
		return traindays;
	}
	public void setTraindays(String traindays) {
		this.traindays = traindays;
	}
	public String getMajordept() {
		return majordept;
	}
	public void setMajordept(String majordept) {
		this.majordept = majordept;
	}
	/**
	 * begindate and enddate are stored independently as text; nothing here parses them or checks
	 * that one comes before the other.
	 */
	public String getBegindate() {
		return begindate;
	}
	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	/**
	 * The permission code is returned exactly as set, so callers compare it with equals; null
	 * means it was never set.
	 */
	public String getHaspermission() {
		return haspermission;
	}
	public void setHaspermission(String haspermission) {
		this.haspermission = haspermission;
	}
	
	
	public String getCertificateurl() {
		return certificateurl;
	}
	public void setCertificateurl(String certificateurl) {
		this.certificateurl = certificateurl;
	}
	
	
	
	public String getTeachercertificateurl() {
		return teachercertificateurl;
	}
	public void setTeachercertificateurl(String teachercertificateurl) {
		this.teachercertificateurl = teachercertificateurl;
	}
	/**
	 * Declared next to its accessors; the field starts null and is never created on demand.
	 */
	private ArrayList<TraincoursesObj> traincourses;
	public ArrayList<TraincoursesObj> getTraincourses() {
		return traincourses;
	}
	public void setTraincourses(ArrayList<TraincoursesObj> traincourses) {
		this.traincourses = traincourses;
	}
	
}
