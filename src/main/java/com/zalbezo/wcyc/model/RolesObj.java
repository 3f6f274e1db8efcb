/*
 * Pairs a roleid with a roletype; UserObj keeps a list of these.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class RolesObj implements Serializable {

    private String roleid;
    private String roletype;

    public String getRoleid() {
        return roleid;
    }

    public String getRoletype() {
        return roletype;
    }
}
