/*
 * Four string fields whose underscored names match the keys in the sample object below exactly.
 * That match lets reflection-based JSON mapping, such as Gson with its default naming, fill them
 * without renaming rules. Each field has a plain getter and setter.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class XiaoeLoginObj implements Serializable {
    /*{ token_key: 'xxxxx', token_value: 'xxxxx', user_id: 'xxxxxxxx', sdk_user_id: 'xxxxxxxx' }*/

    public String token_key;
    public String token_value;
    public String user_id;
    public String sdk_user_id;

    public String getToken_key() {
        return token_key;
    }

    public void setToken_key(String token_key) {
        this.token_key = token_key;
    }

    public String getToken_value() {
        return token_value;
    }

    public void setToken_value(String token_value) {
        this.token_value = token_value;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSdk_user_id() {
        return sdk_user_id;
    }

    public void setSdk_user_id(String sdk_user_id) {
        this.sdk_user_id = sdk_user_id;
    }
}
