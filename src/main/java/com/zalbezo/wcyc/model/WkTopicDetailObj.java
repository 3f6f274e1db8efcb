/*
 * Topic detail whose courses are WkTdCourseObj rows; the constructor starts that list empty
 * instead of null.
 */
package com.zalbezo.wcyc.model;

import java.util.ArrayList;

/** 专题详情 */
public class WkTopicDetailObj extends WkTopicInfoObj<WkTdCourseObj> {

	public WkTopicDetailObj() {
		setCourses(new ArrayList<WkTdCourseObj>());// 课程列表
	}
}
