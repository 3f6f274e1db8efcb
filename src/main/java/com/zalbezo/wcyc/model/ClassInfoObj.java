package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 报名/报到返回的班级信息
 */
public class ClassInfoObj implements Serializable {
}
