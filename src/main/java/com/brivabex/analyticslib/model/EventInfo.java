/*
 * Holds one plain or valued event and writes it as JSON for upload. It has the session id, record
 * time, event id, an optional value and an attribute map.
 */
package com.brivabex.analyticslib.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventInfo implements Serializable {
    private String sessionId;
    private String eventId;
    private Map attributes;
    private String recordTime;
    private String eventValue;

    public JSONObject toJson(){
        JSONObject json=new JSONObject();
        try {
            json.put("sessionid",sessionId);
            json.put("recordtime",recordTime);
            json.put("eventid",eventId);
            // Skipped when empty, so events from onEvent carry no eventvalue key.
            if(!TextUtils.isEmpty(eventValue)){
                json.put("eventvalue", eventValue);
            }
            // An attributes object is always written, empty when the map is null.
            JSONObject attri=new JSONObject();
            if (attributes!=null){
                Set<String> keySet = attributes.keySet();
                // Iterating the raw map as Set<String> casts each key, so every key must be a
                // String, or a ClassCastException escapes the JSONException catch.
                for (String k:keySet){
                    attri.put(k, attributes.get(k));
                }

            }

            json.put("attributes",attri);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAttributes(Map attributes) {
        this.attributes = attributes;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }
}
