/*
 * Serializable exam question holding its type, text, the user's answer and the list of answer
 * options, plus a separate selection list. Options come from getItemResList, which never returns
 * null and, for type "3" questions that arrive without options, builds two true/false options from
 * the question's own isright flag. getAnsweredObjs matches the comma-separated useranswer ids
 * against option ids, and getRight filters options flagged "1", so both depend on the option list
 * built by getItemResList.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamQuestionObj implements Serializable {

    private String id;
    /**
     * The value "3" switches on the synthesized two-option handling in getItemResList.
     */
    private String type;
    private String title;
    private String descr;
    private String sort;
    private String status;
    private String adddate;
    private String isanswer;
    private String useranswer;
    private String isright;
    private String examinationid;
    private ArrayList<ExamAnswerObj> itemResList;
    /**
     * Kept separate from useranswer; getAnsweredObjs never reads this list.
     */
    private ArrayList<ExamAnswerObj> select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsanswer() {
        return isanswer;
    }

    public void setIsanswer(String isanswer) {
        this.isanswer = isanswer;
    }

    public String getUseranswer() {
        return useranswer;
    }

    public void setUseranswer(String useranswer) {
        this.useranswer = useranswer;
    }

    public String getIsright() {
        return isright;
    }

    public void setIsright(String isright) {
        this.isright = isright;
    }


    /**
     * Creates the list on first use, so callers always get a list and may add to the returned
     * instance.
     */
    public ArrayList<ExamAnswerObj> getItemResList() {
        if (itemResList == null)
            itemResList = new ArrayList<>();
        //判断题 视图需要自己造假数据(正确 错误)
        if ("3".equals(getType()) && itemResList.size() == 0) {
            itemResList.clear();
            ExamAnswerObj trueResObj = new ExamAnswerObj();
            trueResObj.setId("1");
            trueResObj.setTitle("正确");
            trueResObj.setIsright("1".equals(getIsright()) ? "1" : "0");
            itemResList.add(trueResObj);
            ExamAnswerObj falseResObj = new ExamAnswerObj();
            falseResObj.setId("0");
            falseResObj.setTitle("错误");
            falseResObj.setIsright("0".equals(getIsright()) ? "1" : "0");
            itemResList.add(falseResObj);

        }
        return itemResList;
    }

    public void setItemResList(ArrayList<ExamAnswerObj> itemResList) {
        this.itemResList = itemResList;
    }

    /**
     * Created on first use and the same instance returned afterwards, so additions through the
     * getter stick.
     */
    public ArrayList<ExamAnswerObj> getSelect() {
        if (select == null)
            select = new ArrayList<>();
        return select;
    }

    public void setSelect(ArrayList<ExamAnswerObj> select) {
        this.select = select;
    }


    /**
     * 获取已回答选项
     */
    public ArrayList<ExamAnswerObj> getAnsweredObjs() {
        // An empty list is returned unless isanswer is exactly "1".
        ArrayList<ExamAnswerObj> l = new ArrayList<>();
        if ("1".equals(getIsanswer())) {
            //已回答
            ArrayList<String> str = new ArrayList<>();
            // When isanswer is "1", useranswer must be non-null or this call throws. "1,3" splits
            // into "1" and "3"; a value without a comma such as "2" is used as one id.
            if (getUseranswer().contains(",")) {
                String[] s = getUseranswer().split(",");
                for (String s1 : s
                        ) {
                    str.add(s1);
                }
            } else
                str.add(getUseranswer());

            // Results follow option order, not answer order: options A, B, C with useranswer "C,A"
            // give [A, C]. Each match also has its sort set to its index, 0 for A and 2 for C,
            // changing the shared option objects.
            for (int i = 0; i < getItemResList().size(); i++) {
                // Ids are compared as exact strings, so an answer written as "1, 3" does not match
                // option "3" because of the space.
                if (str.contains(getItemResList().get(i).getId())) {
                    getItemResList().get(i).setSort(i);
                    l.add(getItemResList().get(i));
                }
            }
            return l;

        } else {
            return l;
        }
    }

    /**
     * 所有正确答案
     */
    public ArrayList<ExamAnswerObj> getRight() {
        ArrayList<ExamAnswerObj> l = new ArrayList<>();
        // For a synthesized true/false question this yields the one option whose flag was set from
        // isright, or nothing when isright was neither "1" nor "0".
        for (int i = 0; i < getItemResList().size(); i++) {
            if ("1".equals(getItemResList().get(i).getIsright())) {
                l.add(getItemResList().get(i));
            }
        }
        return l;
    }

    public String getExaminationid() {
        return examinationid;
    }

    public void setExaminationid(String examinationid) {
        this.examinationid = examinationid;
    }


    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }
}
