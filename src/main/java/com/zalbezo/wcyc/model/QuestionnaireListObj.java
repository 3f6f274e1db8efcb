/*
 * Describes one questionnaire with title, description, begin and end dates and an agingstatus
 * string. Only agingstatus is writable, so local code can change it without touching the dates,
 * which are kept as unparsed text.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class QuestionnaireListObj implements Serializable {

    private String id;
    private String title;
    private String description;
    private String begindate;
    private String enddate;
    private String agingstatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBegindate() {
        return begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getAgingstatus() {
        return agingstatus;
    }

    public void setAgingstatus(String agingstatus) {
        this.agingstatus = agingstatus;
    }
}
