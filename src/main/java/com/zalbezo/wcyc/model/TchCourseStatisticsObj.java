package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pairs a teacher's course list with a total-hours figure. The list is not created on demand, so
 * getCourses returns null until setCourses is called. allhours is a string that nothing checks
 * against the list.
 */
public class TchCourseStatisticsObj implements Serializable{

	/**
	 * 该老师授课列表
	 * */
	private ArrayList<TchCourseTimeObj> courses;
	/**
	 * 总共授课学时
	 * */
	private String allhours;
	
	public ArrayList<TchCourseTimeObj> getCourses() {
		return courses;
	}
	public void setCourses(ArrayList<TchCourseTimeObj> courses) {
		this.courses = courses;
	}
	public String getAllhours() {
		return allhours;
	}
	public void setAllhours(String allhours) {
		this.allhours = allhours;
	}
	
}
