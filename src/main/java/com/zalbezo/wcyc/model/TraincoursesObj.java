/*
 * Describes one course within a training class: id, name, time, site and teacher, each held as a
 * string. No field is validated or defaulted, so anything not set reads back as null.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class TraincoursesObj implements Serializable{

	private String traincourseid;
	
	private String traincoursename;
	
	private String coursetime;
	
	private String coursesite;
	
	/**
	 * The teacher is held only as text; nothing here links it to a teacher record.
	 */
	private String teacher;

	public String getTraincourseid() {
		return traincourseid;
	}

	public void setTraincourseid(String traincourseid) {
		this.traincourseid = traincourseid;
	}

	public String getTraincoursename() {
		return traincoursename;
	}

	public void setTraincoursename(String traincoursename) {
		this.traincoursename = traincoursename;
	}

	public String getCoursetime() {
		return coursetime;
	}

	public void setCoursetime(String coursetime) {
		this.coursetime = coursetime;
	}

	public String getCoursesite() {
		return coursesite;
	}

	public void setCoursesite(String coursesite) {
		this.coursesite = coursesite;
	}

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}
	
	
}
