/*
 * Named option identified by id; a zone entry also carries nested topic and budget options of the
 * same type. Where2GoData looks these up by id to get display names. All four fields cross a
 * parcel, with the nested lists rebuilt recursively.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Where2GoPreference implements Parcelable {
    public String name;
    public String id;
    public List<Where2GoPreference> topics;
    public List<Where2GoPreference> budgets;
    /**
     * Id shared by options meaning "no restriction"; Where2GoData compares against it before
     * looking up names.
     */
    public static String UNLIMITED = "UNLIMITED";

    public List<Where2GoPreference> getTopics() {
        return topics;
    }

    public List<Where2GoPreference> getBudgets() {
        return budgets;
    }

    public Where2GoPreference(String name, String id) {
        this.name = name;
        this.id = id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name, id, topics and budgets are written in this order, and the parcel constructor reads
        // them back in the same order.
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeList(this.topics);
        dest.writeList(this.budgets);
    }

    protected Where2GoPreference(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        // Fresh lists are filled by readList with this class's loader, so nested entries are
        // rebuilt as Where2GoPreference through CREATOR.
        this.topics = new ArrayList<>();
        in.readList(this.topics, Where2GoPreference.class.getClassLoader());
        this.budgets = new ArrayList<>();
        in.readList(this.budgets, Where2GoPreference.class.getClassLoader());
    }

    public static final Creator<Where2GoPreference> CREATOR = new Creator<Where2GoPreference>() {
        @Override
        public Where2GoPreference createFromParcel(Parcel source) {
            return new Where2GoPreference(source);
        }

        @Override
        public Where2GoPreference[] newArray(int size) {
            return new Where2GoPreference[size];
        }
    };
}
