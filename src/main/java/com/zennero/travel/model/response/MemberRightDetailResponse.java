/*
 * Describes membership rights as a description text, a list of upgrade rules and a per-grade list
 * of introductions, each with its own benefits. The benefit entries reuse
 * MemberRightHomeResponse.DataBean.BenefitBean. That nested type is therefore shared by both
 * responses, and a change to it affects both.
 */
package com.zennero.travel.model.response;

import java.util.List;

public class MemberRightDetailResponse extends ResponseModel {

    private String desc;
    private List<UpgradeRulesBean> upgradeRules;
    private List<GradeIntroductionsBean> gradeIntroductions;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<UpgradeRulesBean> getUpgradeRules() {
        return upgradeRules;
    }

    public void setUpgradeRules(List<UpgradeRulesBean> upgradeRules) {
        this.upgradeRules = upgradeRules;
    }

    public List<GradeIntroductionsBean> getGradeIntroductions() {
        return gradeIntroductions;
    }

    public void setGradeIntroductions(List<GradeIntroductionsBean> gradeIntroductions) {
        this.gradeIntroductions = gradeIntroductions;
    }

    /**
     * One upgrade rule, made of a numeric level, a grade label as text and a liveness value. The
     * class has plain accessors and performs no checks.
     */
    public static class UpgradeRulesBean {

        private int level;
        private String grade;
        private int liveness;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getLiveness() {
            return liveness;
        }

        public void setLiveness(int liveness) {
            this.liveness = liveness;
        }
    }

    /**
     * Introduction of one grade. Here grade is an int, while UpgradeRulesBean.grade is a String,
     * so matching the two needs a conversion.
     */
    public static class GradeIntroductionsBean {

        private String gradeIcon;
        private int grade;
        private boolean rightValid;
        private String rightValue;
        /**
         * Each entry carries a valid flag, a name, an icon and an id, as declared in the home
         * response's nested class.
         */
        private List<MemberRightHomeResponse.DataBean.BenefitBean> benefits;

        public String getGradeIcon() {
            return gradeIcon;
        }

        public void setGradeIcon(String gradeIcon) {
            this.gradeIcon = gradeIcon;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public boolean isRightValid() {
            return rightValid;
        }

        public void setRightValid(boolean rightValid) {
            this.rightValid = rightValid;
        }

        public String getRightValue() {
            return rightValue;
        }

        public void setRightValue(String rightValue) {
            this.rightValue = rightValue;
        }

        public List<MemberRightHomeResponse.DataBean.BenefitBean> getBenefits() {
            return benefits;
        }

        public void setBenefits(List<MemberRightHomeResponse.DataBean.BenefitBean> benefits) {
            this.benefits = benefits;
        }
    }
}
