/*
 * Parcelable form field descriptor made of a name and a required flag. It cannot be changed after
 * construction because only getters exist.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表单字段：字段名与是否必填
 */
public class Field implements Parcelable {
    private String fieldName;
    private boolean required;

    public Field(String fieldName, boolean required) {
        this.fieldName = fieldName;
        this.required = required;
    }

    public Field() {
    }

    public boolean isRequired() {
        return required;
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * The required flag travels as a single byte, 1 for true and 0 for false, read right after the
     * name in the order writeToParcel writes them.
     */
    protected Field(Parcel in) {
        this.fieldName = in.readString();
        this.required = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fieldName);
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Field> CREATOR = new Creator<Field>() {
        @Override
        public Field createFromParcel(Parcel source) {
            return new Field(source);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    };
}
