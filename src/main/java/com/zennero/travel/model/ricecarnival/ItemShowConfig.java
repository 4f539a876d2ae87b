/*
 * Holds which activity entries a page can show: one invitation-register entry, a list of further
 * activities of the same shape, and a link for common questions. Every entry carries its own show
 * and red-dot flags next to its name, description, end date, link and image, so a hidden entry
 * still holds all its content.
 */
package com.zennero.travel.model.ricecarnival;

import java.util.List;

public class ItemShowConfig {
    /**
     * Uses the same ActivityEntity shape as the entries in activities.
     */
    private ActivityEntity invitationRegister;
    private List<ActivityEntity> activities;
    private String commonProblemUrl;

    public ActivityEntity getInvitationRegister() {
        return invitationRegister;
    }

    public List<ActivityEntity> getActivities() {
        return activities;
    }

    public String getCommonProblemUrl() {
        return commonProblemUrl;
    }

    public static class ActivityEntity {
        private boolean show;
        private String activityName;
        private String activityDes;
        private boolean redDot;
        /**
         * The end date stays a String; nothing in this class parses or compares it.
         */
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

        public boolean isShow() {
            return show;
        }
    }
}
