/*
 * Describes one item offered for exchange in the rice carnival, with its category, route or city,
 * stock, time window, run state and member-level limits. Cost arrives as a string holding an
 * integer count of 1e-8 units. getCost turns it into a double for arithmetic, while getCostText
 * moves the decimal point inside the string itself, so the displayed text avoids floating-point
 * rounding. isFlight and isLounge classify the item by comparing type with fixed strings.
 */
package com.zennero.travel.model.ricecarnival;

import com.zennero.base.util.NumberFormatUtil;
import com.zennero.travel.model.BaseModel;

public class ExchangeItemEntity extends BaseModel {
    private String id;
    private String type;
    private String name;
    private String departPlace;
    private String destination;
    private String city;
    private String star;
    private String countStr;
    private String tripTypeStr;
    private String remark;
    private String trophyName;
    /**
     * Unlike cost, this value is returned exactly as stored, with no 1e-8 scaling.
     */
    private double MemberCost;
    private String cost;
    /**
     * Stored as a float but exposed as an int: getWorth truncates toward zero, so 12.9 reads back
     * as 12.
     */
    private float worth;
    private int num;
    private int remain;
    private long startTime; //可兑换时间
    private long endTime;
    private String runStat;
    private String attention;
    private int memberLevel;
    private int levelThreshold;


    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getLevelThreshold() {
        return levelThreshold;
    }

    public void setLevelThreshold(int levelThreshold) {
        this.levelThreshold = levelThreshold;
    }

    public String getAttention() {
        return attention;
    }

    public String getStar() {
        return star;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getCountStr() {
        return countStr;
    }

    public String getTripTypeStr() {
        return tripTypeStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // cost is stored in units of 1e-8
    public double getCost() {
        // Parses the raw string and scales it, e.g. "150000000" gives 1.5. A non-numeric string
        // makes Double.parseDouble throw NumberFormatException.
        return Double.parseDouble(cost) * 1e-8;
    }

    // Places the decimal point eight digits from the right of the raw cost string
    public String getCostText() {
        // Checks the parsed value rather than the text, so any all-zero string such as "00000000"
        // returns "0" early.
        if (getCost() == 0) {
            return "0";
        }
        String costZero;
        // Eight digits or fewer means the value is below one. For example, "12345" is left-padded
        // to "00012345" and becomes "0.00012345" before passing through trimTrailingZeros.
        if (cost.length() <= 8) {
            StringBuilder paddedBuilder = new StringBuilder(cost);
            while (paddedBuilder.length() < 8) {
                paddedBuilder.insert(0, '0');
            }
            costZero = NumberFormatUtil.trimTrailingZeros("0." + paddedBuilder);
        } else {
            StringBuilder displayStringBuilder = new StringBuilder(cost);
            // Longer strings get the point inserted eight characters from the end: "123456789"
            // becomes "1.23456789", and "250000000" becomes "2.50000000" before trimTrailingZeros.
            costZero = displayStringBuilder.insert(displayStringBuilder.length() - 8, '.').toString();
            costZero = NumberFormatUtil.trimTrailingZeros(costZero);
        }

        return costZero;

    }

    public void setMemberCost(double memberCost) {
        MemberCost = memberCost;
    }

    public double getMemberCost() {
        return MemberCost;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getRunStat() {
        return runStat;
    }

    public void setRunStat(String runStat) {
        this.runStat = runStat;
    }

    public int getWorth() {
        return (int) worth;
    }

    public void setWorth(int worth) {
        this.worth = worth;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDepartPlace() {
        return departPlace;
    }

    public void setDepartPlace(String departPlace) {
        this.departPlace = departPlace;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public boolean isFlight() {
        // Matches the exact, case-sensitive "FLIGHT_SIMPLE" value. Calling equals on the constant
        // returns false for a null type instead of throwing.
        return "FLIGHT_SIMPLE".equals(type);
    }

    public boolean isLounge() {
        // Same null-tolerant exact match, against "LOUNGE".
        return "LOUNGE".equals(type);
    }

    public String getTrophyName() {
        return trophyName;
    }

    public void setTrophyName(String trophyName) {
        this.trophyName = trophyName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
