/*
 * Pairs each practice item filter and each practice ordering mode with a string code and a Chinese
 * display label. Callers test an incoming code with equalS, or turn a code straight into its label
 * with the static getDesrc, which scans values() in declaration order.
 */
package com.zalbezo.wcyc.utils.enums;

public class PracticeEnum {
    public enum ItemType {
        ALL("0", "全部"),
        DANXT("1", "单选题"),
        DUOXT("2", "多选题"),
        PANDT("3", "判断题"),
        MYCOLLECT("4", "我的收藏"),
        CUOTJ("5", "错题集");

        private final String value;
        private final String desrc;

        ItemType(String value, String desrc) {
            this.value = value;
            this.desrc = desrc;
        }

        public String getValue() {
            return value;
        }

        public String getDesrc() {
            return desrc;
        }

        /**
         * The receiver is the constant's own non-null code, so a null argument returns false
         * instead of throwing.
         */
        public boolean equalS(String equalValue) {
            return value.equals(equalValue);
        }

        /**
         * An unmatched code falls through the loop and returns an empty string. For example, "9"
         * matches no constant and gives "". Null also gives "", because equals(null) is false.
         */
        public static String getDesrc(String value) {
            for (ItemType e : values()) {
                if (e.getValue().equals(value)) {
                    return e.getDesrc();
                }
            }
            return "";
        }
    }

    public enum OrderType {
        RANDOM("1", "随机练习"),
        SEQ("2", "顺序练习");

        private final String value;
        private final String desrc;

        OrderType(String value, String desrc) {
            this.value = value;
            this.desrc = desrc;
        }

        public String getValue() {
            return value;
        }

        public String getDesrc() {
            return desrc;
        }

        public boolean equalS(String equalValue) {
            return value.equals(equalValue);
        }

        /**
         * This does the same lookup as ItemType.getDesrc: "2" gives SEQ's label, and any unmatched
         * or null code gives an empty string.
         */
        public static String getDesrc(String value) {
            for (OrderType e : values()) {
                if (e.getValue().equals(value)) {
                    return e.getDesrc();
                }
            }
            return "";
        }
    }

}
