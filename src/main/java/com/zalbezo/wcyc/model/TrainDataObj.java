/*
 * Describes one training class entry: its id, name, content, registration time and status. Every
 * field is a plain string with no default, so unset values read back as null.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class TrainDataObj implements Serializable {

	/**
	 * 培训班ID
	 */
	private String trainclassid;
	/**
	 * 培训班名称
	 */
	private String trainclassname;
	/**
	 * 培训班内容
	 */
	private String traincontent;
	/**
	 * 报名时间
	 */
	private String registertime;
	/**
	 * 0：正在报名 1：正在培训 2：已经培训 3：撤销
	 */
	private String trainstatus;

	public String getTrainclassid() {
		return trainclassid;
	}

	public void setTrainclassid(String trainclassid) {
		this.trainclassid = trainclassid;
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

	/**
	 * Kept as the raw string; no date parsing or format check happens here.
	 */
	public String getRegistertime() {
		return registertime;
	}

	public void setRegistertime(String registertime) {
		this.registertime = registertime;
	}

	/**
	 * Status codes are strings, so callers compare them with equals against "0" to "3"; a missing
	 * status is null rather than a code.
	 */
	public String getTrainstatus() {
		return trainstatus;
	}

	public void setTrainstatus(String trainstatus) {
		this.trainstatus = trainstatus;
	}
	
	

}
