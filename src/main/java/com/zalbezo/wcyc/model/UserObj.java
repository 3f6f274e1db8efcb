/*
 * Holds a user record: a token; identity fields such as userid, account, name, sex, idcardno,
 * company and barcode; the current role type; the list of RolesObj roles; and iOS and Android
 * URLs. Every field is read-only here, so changing currentroletype or the token means replacing
 * the whole object.
 */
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

    public String getUserid() {
        return userid;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public String getCompany() {
        return company;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getCurrentroletype() {
        return currentroletype;
    }

    /**
     * Returns the stored list, which may be null.
     */
    public ArrayList<RolesObj> getRoles() {
        return roles;
    }

    public String getIosURL() {
        return iosURL;
    }

    public String getAndroidURL() {
        return androidURL;
    }
}
