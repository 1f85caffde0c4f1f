/*
 * Holds a vehicle's violation summary in AutoBean and each violation's date, place, act, money,
 * points and handled flag in ViolationsBean.
 */
package com.melsaza.bean;

import java.util.List;

/**
 * Traffic violations of a vehicle: the totals and each violation.
 */
public class IllegalInfo {

    private AutoBean auto;
    private List<ViolationsBean> violations;

    public AutoBean getAuto() {
        return auto;
    }

    public List<ViolationsBean> getViolations() {
        return violations;
    }

    /**
     * The vehicle with its totals; violations is how many there are.
     */
    public static class AutoBean {
        private String auto_number;
        private String auto_serie_name;
        /**
         * This is the only int field. It is kept apart from the violations list, and the bean
         * never checks that the count equals the list size.
         */
        private int violations;
        /**
         * Money and fen are strings in both nested types, so summing entries to compare with these
         * totals needs parsing first.
         */
        private String money;
        private String fen;
        private String handled;

        /**
         * The getters are camelCase while the fields are snake_case.
         */
        public String getAutoNumber() {
            return auto_number;
        }

        public String getAutoSerieName() {
            return auto_serie_name;
        }

        public int getViolations() {
            return violations;
        }

        public String getMoney() {
            return money;
        }

        public String getFen() {
            return fen;
        }

        public String getHandled() {
            return handled;
        }
    }

    /**
     * One violation; handled "0" means not dealt with yet.
     */
    public static class ViolationsBean {
        private String date;
        private String area;
        private String act;
        private String money;
        private String fen;
        /**
         * Compare as text with "0"; a null value is not equal to "0".
         */
        private String handled;

        public String getDate() {
            return date;
        }

        public String getArea() {
            return area;
        }

        public String getAct() {
            return act;
        }

        public String getMoney() {
            return money;
        }

        public String getFen() {
            return fen;
        }

        public String getHandled() {
            return handled;
        }
    }
}
