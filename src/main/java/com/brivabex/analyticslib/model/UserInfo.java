/*
 * Holds a user tag and an attribute map and writes them as JSON for RemoteControl. Every text
 * field is written, with an empty string in place of null.
 */
package com.brivabex.analyticslib.model;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class UserInfo implements Serializable {
    private String userTag;
    private String realName;
    private String userName;
    private Map attributes;
    public JSONObject toJson(){
        JSONObject Json=new JSONObject();
        try {
            // The user tag is written under the key "__c_t__"; realname and username have no
            // setters here, so they are always written as "".
            Json.put("__c_t__",userTag==null?"":userTag);
            Json.put("realname",realName==null?"":realName);
            Json.put("username",userName==null?"":userName);

            JSONObject attr=new JSONObject();
            if (attributes!=null){
                Set keySet=attributes.keySet();
                for (Object aKeySet : keySet) {
                    // Each key is cast to String; a non-String key throws, which the catch of
                    // Exception below absorbs, leaving the attributes key unwritten.
                    attr.put((String) aKeySet, attributes.get(aKeySet));
                }
            }

            Json.put("attributes",attr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Json;
    }
    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }
    public void setAttributes(Map attributes) {
        this.attributes = attributes;
    }


}
