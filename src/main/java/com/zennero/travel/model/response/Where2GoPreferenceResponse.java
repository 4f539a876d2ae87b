/*
 * Holds a list of Where2GoPreference entries and moves it through a Parcel as a single list.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.Where2GoPreference;

import java.util.ArrayList;
import java.util.List;

public class Where2GoPreferenceResponse extends ResponseModel implements Parcelable {

    private List<Where2GoPreference> data;

    public List<Where2GoPreference> getData() {
        return data;
    }

    public void setData(List<Where2GoPreference> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element with its type, so the reader needs the Where2GoPreference
        // class loader to rebuild the elements.
        dest.writeList(this.data);
    }

    public Where2GoPreferenceResponse() {
    }

    protected Where2GoPreferenceResponse(Parcel in) {
        // A fresh list is created first because readList adds into an existing list and does not
        // return one.
        this.data = new ArrayList<Where2GoPreference>();
        in.readList(this.data, Where2GoPreference.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Where2GoPreferenceResponse> CREATOR = new Creator<Where2GoPreferenceResponse>() {
        @Override
        public Where2GoPreferenceResponse createFromParcel(Parcel source) {
            return new Where2GoPreferenceResponse(source);
        }

        @Override
        public Where2GoPreferenceResponse[] newArray(int size) {
            return new Where2GoPreferenceResponse[size];
        }
    };
}
