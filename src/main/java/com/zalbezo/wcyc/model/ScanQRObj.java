/*
 * Models a request reply: a status string, where per the note below "1" means success and "0"
 * failure, a message, and a nested result. The result carries class and course details as strings,
 * including the course URL and watch page. Every field in both classes has a plain getter and
 * setter, and statuses stay text rather than numbers.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class ScanQRObj implements Serializable {
    /*status=1:请求成功
     status=0:请求失败*/
    public String status;
    public String msg;
    /**
     * Holds the nested course details; nothing here guarantees it is present when status is "0".
     */
    public ScanQRResultObj result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ScanQRResultObj getResult() {
        return result;
    }

    public void setResult(ScanQRResultObj result) {
        this.result = result;
    }

    /**
     * As a non-static inner class, each instance holds a hidden reference to an enclosing
     * ScanQRObj. Java serialization of a result therefore also writes that outer object, which
     * works because ScanQRObj is Serializable too.
     */
    public class ScanQRResultObj implements Serializable {
        /*
        begintime:开课时间 YY:MM:DD HH:MM
        classid:班级ID
        classname:班级名称
        classstatus:班级状态 0:未开课 1:直播中 2:直播已结束 3:点播中
        courseid:课程ID
        coursename:课程名称
        onlinecourseurl:课程URL
         */
        public String begintime;
        public String classid;
        public String classname;
        public String classstatus;
        public String courseid;
        public String coursename;
        public String onlinecourseurl;
        public String watchpage;

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getClassstatus() {
            return classstatus;
        }

        public void setClassstatus(String classstatus) {
            this.classstatus = classstatus;
        }

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
        }

        public String getOnlinecourseurl() {
            return onlinecourseurl;
        }

        public void setOnlinecourseurl(String onlinecourseurl) {
            this.onlinecourseurl = onlinecourseurl;
        }

        public String getWatchpage() {
            return watchpage;
        }

        public void setWatchpage(String watchpage) {
            this.watchpage = watchpage;
        }


    }
}
