/*
 * Result of a date-range query: a resultCode and a list of DetailsBean entries, each holding a
 * name, dates, date labels and a price. Only the selected flag can change after filling;
 * resultCode reads 0 and details reads null when absent.
 */
package com.zennero.travel.model;

import java.util.List;

public class WhenToGoDateRange {
    private List<WhenToGoDateRange.DetailsBean> details;
    private int resultCode;

    public List<WhenToGoDateRange.DetailsBean> getDetails() {
        return details;
    }

    public int getResultCode() {
        return resultCode;
    }

    public static class DetailsBean {
        private String name;
        /**
         * start has no getter, so unlike end it cannot be read back from this class.
         */
        private String start;
        private String end;

        public String getName() {
            return name;
        }

        public String getEnd() {
            return end;
        }
        private String depDate;
        private double price;
        private String depDateStr;
        private String retDateStr;
        /**
         * Primitive boolean that is false by default; setSelected is the only mutator in this
         * file.
         */
        private boolean selected;

        public String getDepDate() {
            return depDate;
        }

        public double getPrice() {
            return price;
        }

        public String getDepDateStr() {
            return depDateStr;
        }

        public String getRetDateStr() {
            return retDateStr;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
