package com.zennero.travel.model;

import java.util.List;

public class WhenToGoDateRange {
    private List<WhenToGoDateRange.DetailsBean> details;
    private String resultCode;

    public List<WhenToGoDateRange.DetailsBean> getDetails() {
        return details;
    }

    public String getResultCode() {
        return resultCode;
    }


    public static class DetailsBean {
        private String name;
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
        private boolean selected;
        private boolean lowestOfPeriod;
        private String dayOfWeekStr;
        private boolean holiday;
        private boolean extraWork;
        private String note;
        private String festivalTag;
        private String retDate;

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

        public boolean isLowestOfPeriod() {
            return lowestOfPeriod;
        }

        public String getDayOfWeekStr() {
            return dayOfWeekStr;
        }

        public boolean isHoliday() {
            return holiday;
        }

        public boolean isExtraWork() {
            return extraWork;
        }

        public String getNote() {
            return note;
        }

        public String getFestivalTag() {
            return festivalTag;
        }

        public String getRetDate() {
            return retDate;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setFestivalTag(String festivalTag) {
            this.festivalTag = festivalTag;
        }
    }
}
