/*
 * Holds a learner's three summary counts as strings, exactly as set. Nothing here parses them, so
 * a missing value stays null.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 学员各数量
 */
public class StudentNumberModel implements Serializable {
	
	private String checkins;//已经进出次数
	private String signups;//已经报名班级个数
	private String evaluates;//未评价课程数
	
	public String getCheckins() {
		return checkins;
	}
	public void setCheckins(String checkins) {
		this.checkins = checkins;
	}
	public String getSignups() {
		return signups;
	}
	public void setSignups(String signups) {
		this.signups = signups;
	}
	public String getEvaluates() {
		return evaluates;
	}
	public void setEvaluates(String evaluates) {
		this.evaluates = evaluates;
	}
	
	

}
