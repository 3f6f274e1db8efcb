/*
 * Wraps a single count of received requests as an unparsed string that is null until set.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 老师提责次数
 */
public class TeacherNumberModel implements Serializable {

	private String reminds;//接受到的请求次数

	public String getReminds() {
		return reminds;
	}
	public void setReminds(String reminds) {
		this.reminds = reminds;
	}
	
	
}
