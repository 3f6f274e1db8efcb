/*
 * Declares no fields or methods, so instances carry no data beyond being Serializable.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class TchCourseTimeObj implements Serializable {
}
