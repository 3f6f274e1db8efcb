package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserObj implements Serializable {

    private String token;
    private String userid;
    private String account;
    private String name;
    private String sex;
    private String idcardno;
    private String company;
    private String barcode;
    private String currentroletype;
    private ArrayList<RolesObj> roles;
    private String iosURL;
    private String androidURL;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCurrentroletype() {
        return currentroletype;
    }

    public void setCurrentroletype(String currentroletype) {
        this.currentroletype = currentroletype;
    }

    public ArrayList<RolesObj> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<RolesObj> roles) {
        this.roles = roles;
    }

    public String getIosURL() {
        return iosURL;
    }

    public void setIosURL(String iosURL) {
        this.iosURL = iosURL;
    }

    public String getAndroidURL() {
        return androidURL;
    }

    public void setAndroidURL(String androidURL) {
        this.androidURL = androidURL;
    }
}
