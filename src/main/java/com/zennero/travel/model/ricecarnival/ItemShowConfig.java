package com.zennero.travel.model.ricecarnival;


public class ItemShowConfig {

    public static class ActivityEntity {
        private String activityName;
        private String activityDes;
        private boolean redDot;
        private String endDate;
        private String activityUrl;
        private String activityImage;

        public String getActivityName() {
            return activityName;
        }

        public String getActivityDes() {
            return activityDes;
        }

        public boolean isRedDot() {
            return redDot;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getActivityImage() {
            return activityImage;
        }
    }
}
