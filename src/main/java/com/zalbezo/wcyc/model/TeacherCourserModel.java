/*
 * Wraps a single course count, held as an unparsed string that stays null until set.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 老师课程数
 */
public class TeacherCourserModel implements Serializable {

	private String takecoursenum;//课程数

	public String getTakecoursenum() {
		return takecoursenum;
	}

	public void setTakecoursenum(String takecoursenum) {
		this.takecoursenum = takecoursenum;
	}
	
	
}
