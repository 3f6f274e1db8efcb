package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class ReoastInfoObj implements Serializable {

    private String time;
    private String breakfirsttime;
    private String lunchtime;
    private String dinnertime;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBreakfirsttime() {
        return breakfirsttime;
    }

    public void setBreakfirsttime(String breakfirsttime) {
        this.breakfirsttime = breakfirsttime;
    }

    public String getLunchtime() {
        return lunchtime;
    }

    public void setLunchtime(String lunchtime) {
        this.lunchtime = lunchtime;
    }

    public String getDinnertime() {
        return dinnertime;
    }

    public void setDinnertime(String dinnertime) {
        this.dinnertime = dinnertime;
    }
}
