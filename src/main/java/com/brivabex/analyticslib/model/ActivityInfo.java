/*
 * Holds one activity visit's session id and formatted start and end times, and writes them as JSON
 * under sessionid, starttime and endtime.
 */
package com.brivabex.analyticslib.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInfo implements Serializable {
    private String sessionId;
    private String startTime;
    private String endTime;
    /**
     * With org.json, a null field is omitted, so an unfinished record has no endtime key.
     */
    public JSONObject toJson(){
        JSONObject json=new JSONObject();
        try {
            json.put("sessionid",sessionId);
            json.put("starttime",startTime);
            json.put("endtime",endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
