/*
 * Carries the result of an app update check. isupdate is shared, and Android and iOS each have a
 * parallel set of version, force flag, download URL and release notes. All values are strings kept
 * as set; this class holds no comparison or decision logic.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class UpdateObj implements Serializable {

	/**
	 * 该值为“N”时不提示更新
	 * */
	private String isupdate;

	/**
	 * The version is stored raw; nothing here compares it with the installed version.
	 */
	private String androidversion;
	/**
	 * 如果为“Y”则强制更新
	 * */
	private String androidisqzupdate;
	private String androidupdateurl;
	private String androidupdatecontent;

	private String iosversion;
	/**
	 * 如果为“Y”则强制更新
	 * */
	private String iosisqzupdate;
	private String iosupdateurl;
	private String iosupdatecontent;

	public String getIsupdate() {
		return isupdate;
	}

	public void setIsupdate(String isupdate) {
		this.isupdate = isupdate;
	}

	public String getAndroidversion() {
		return androidversion;
	}

	public void setAndroidversion(String androidversion) {
		this.androidversion = androidversion;
	}

	/**
	 * The force flags are strings, so callers test them with equals against "Y"; null or any other
	 * value is simply returned.
	 */
	public String getAndroidisqzupdate() {
		return androidisqzupdate;
	}

	public void setAndroidisqzupdate(String androidisqzupdate) {
		this.androidisqzupdate = androidisqzupdate;
	}

	public String getAndroidupdateurl() {
		return androidupdateurl;
	}

	public void setAndroidupdateurl(String androidupdateurl) {
		this.androidupdateurl = androidupdateurl;
	}

	public String getAndroidupdatecontent() {
		return androidupdatecontent;
	}

	public void setAndroidupdatecontent(String androidupdatecontent) {
		this.androidupdatecontent = androidupdatecontent;
	}

	public String getIosversion() {
		return iosversion;
	}

	public void setIosversion(String iosversion) {
		this.iosversion = iosversion;
	}

	public String getIosisqzupdate() {
		return iosisqzupdate;
	}

	public void setIosisqzupdate(String iosisqzupdate) {
		this.iosisqzupdate = iosisqzupdate;
	}

	public String getIosupdateurl() {
		return iosupdateurl;
	}

	public void setIosupdateurl(String iosupdateurl) {
		this.iosupdateurl = iosupdateurl;
	}

	public String getIosupdatecontent() {
		return iosupdatecontent;
	}

	public void setIosupdatecontent(String iosupdatecontent) {
		this.iosupdatecontent = iosupdatecontent;
	}
	
	

}
