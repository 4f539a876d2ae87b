/*
 * Holds an OTA code with two forms of rules: a plain string list and a RuleList object. It can be
 * carried in a Parcel. The Parcel constructor reads fields in the order writeToParcel writes them,
 * so both must change together.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MagicPolicy extends BaseModel implements Parcelable {

    private String otaCode;
    private List<String> ruleList;
    private RuleList newRuleList;

    public String getOtaCode() {
        return otaCode;
    }

    public List<String> getRuleList() {
        return ruleList;
    }

    public RuleList getNewRuleList() {
        return newRuleList;
    }

    public void setOtaCode(String otaCode) {
        this.otaCode = otaCode;
    }

    public void setRuleList(List<String> ruleList) {
        this.ruleList = ruleList;
    }

    public void setNewRuleList(RuleList newRuleList) {
        this.newRuleList = newRuleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.otaCode);
        dest.writeStringList(this.ruleList);
        dest.writeParcelable(this.newRuleList, flags);
    }

    public MagicPolicy() {
    }

    protected MagicPolicy(Parcel in) {
        this.otaCode = in.readString();
        // createStringArrayList is the counterpart of writeStringList: a null list written comes
        // back as null, and otherwise a new ArrayList is built.
        this.ruleList = in.createStringArrayList();
        // RuleList's own class loader is passed so the recorded class can be found when
        // unparcelling.
        this.newRuleList = in.readParcelable(RuleList.class.getClassLoader());
    }

    public static final Parcelable.Creator<MagicPolicy> CREATOR = new Parcelable.Creator<MagicPolicy>() {
        public MagicPolicy createFromParcel(Parcel source) {
            return new MagicPolicy(source);
        }

        public MagicPolicy[] newArray(int size) {
            return new MagicPolicy[size];
        }
    };
}
