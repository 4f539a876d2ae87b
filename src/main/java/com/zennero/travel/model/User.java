/*
 * Holds one traveller's name, birthday, gender, nationality and guid, and passes between Android
 * components as a Parcelable. isChild and isBaby compare the birthday with the current time, or
 * with a shared static override date set through setTempDateString. Equality and hashing rest on
 * guid alone. setDefaultToTop reorders a traveller list so that a default entry comes first.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.base.util.UuidUtil;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class User extends PersonInfo implements Parcelable {
    protected String guid;
    protected boolean isDefault;
    protected String firstName = "";
    protected String middleName = "";
    protected String lastName = "";
    /**
     * Dashed year-month-day text. getBirthday falls back to this same default when the field is
     * empty.
     */
    protected String birthday = "1980-01-01";
    private String oppsStr;
    protected OrderModel gender;
    protected Country country = new Country();

    /**
     * Keeps only the first 10 characters, the length of a yyyy-MM-dd date, so a longer timestamp
     * string is cut to its date part. Shorter or null input clears the override, and the age
     * checks go back to the current time.
     */
    public static void setTempDateString(String tempDateString) {
        if (tempDateString != null && tempDateString.length() >= 10) {
            User.tempDateString = tempDateString.substring(0, 10);
        } else {
            User.tempDateString = null;
        }
    }

    /**
     * Shared by every User instance, so one call changes the reference day that isChild and isBaby
     * use for all travellers.
     */
    private static String tempDateString;

    public User() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. isDefault is not in the parcel,
     * so a parcelled copy comes back with it false.
     */
    protected User(Parcel in) {
        guid = in.readString();
        oppsStr = in.readString();
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        birthday = in.readString();
        gender = in.readParcelable(OrderModel.class.getClassLoader());
        country = in.readParcelable(Country.class.getClassLoader());
    }


    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Each default User found is swapped with the element at index 0. With defaults at 2 and 4,
     * the one from 4 ends on top and the one from 2 moves to 4. Elements that are not User objects
     * are skipped, and a null list is left alone.
     */
    static public void setDefaultToTop(List userList) {
        for (int i = 0; userList != null && i < userList.size(); i++) {
            if (userList.get(i) instanceof User) {
                if (((User) userList.get(i)).isDefault()) {
                    User u = (User) userList.get(i);
                    userList.set(i, userList.get(0));
                    userList.set(0, u);
                }
            }
        }
    }

    public String getOppsStr() {
        return oppsStr;
    }

    public void setOppsStr(String oppsStr) {
        this.oppsStr = oppsStr;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void auToCreateGuid() {
        this.guid = UuidUtil.generateUuid();
    }

    public OrderModel getGender() {
        return gender;
    }

    public String getGenderCode() {
        return this.gender == null ? "" : this.gender.getCode().toUpperCase();
    }

    public String getGenderName() {
        return this.gender == null ? "" : this.gender.getName();
    }

    /**
     * A traveller can be made the default only while a member is logged in.
     */
    public boolean canBeSetDefault() {
        return MemberAccount.isLogin();
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Country getCountry() {
        return country;
    }

    public String getCountryName() {
        return getCountry() == null ? "" : getCountry().getName();
    }

    public String getBirthday() {
        return StringUtils.isEmpty(birthday) ? "1980-01-01" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(OrderModel gender) {
        this.gender = gender;
    }

    public String getBirthdayText() {
        // An 8-character value without dashes, such as yyyyMMdd text, is rewritten as yyyy-MM-dd
        // and stored back into the field before parsing.
        if (this.birthday.length() == 8 && !birthday.contains("-")) {
            this.birthday = birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6, 8);
        }
        Date date = DateUtils.parseDate(this.birthday, "yyyy-MM-dd");
        // If parsing fails, the fixed default string is returned as-is rather than through
        // formatLongDate, so its format differs from a successful result.
        return date == null ? "1980-01-01" : DateUtils.formatLongDate(date);
    }

    public String getBirthdayParameter() {
        return DateUtils.convertDateFormat(this.birthday, "yyyy-MM-dd", "yyyyMMdd");
    }

    public int getYearInterval() {
        Date birthday = DateUtils.parseDate(this.birthday, "yyyy-MM-dd");
        return DateUtils.daysSince(birthday);
    }

    @Override
    public boolean isChild() {
        // Reads the raw field, unlike isBaby, which goes through getBirthday and its default.
        Date birthday = DateUtils.parseDate(this.birthday, "yyyy-MM-dd");
        if (birthday == null) {
            return false;
        }
        Calendar current = Calendar.getInstance();

        // When an override is set, its date replaces the current moment as "now".
        if (User.tempDateString != null) {
            current.setTime(DateUtils.parseDate(tempDateString, "yyyy-MM-dd"));
        }

        Calendar earlier = Calendar.getInstance();
        Calendar birthCalendar = Calendar.getInstance();//生日
        birthCalendar.setTimeInMillis(birthday.getTime());
        earlier.setTimeInMillis(birthday.getTime());

        // A traveller is a child when strictly after the day before the second birthday and
        // strictly before the twelfth birthday, so roughly ages two through eleven.
        birthCalendar.add(Calendar.DATE, -1);//再往前推一天
        birthCalendar.add(Calendar.YEAR, 2);

        earlier.add(Calendar.YEAR, 12);

        return current.after(birthCalendar) && current.before(earlier);// true：儿童票 ；  false：成人票
    }

    @Override
    public boolean isBaby() {
        Date birthday = DateUtils.parseDate(getBirthday(), "yyyy-MM-dd");
        if (birthday == null) {
            return false;
        }
        Calendar current = Calendar.getInstance();
        if (User.tempDateString != null) {
            current.setTime(DateUtils.parseDate(tempDateString, "yyyy-MM-dd"));
        }
        Calendar earlier = Calendar.getInstance();
        earlier.setTimeInMillis(birthday.getTime());
        earlier.add(Calendar.YEAR, 2);
        // The cutoff is the second birthday itself, and that moment is excluded.
        return current.before(earlier);// true：婴儿票 ；  false：儿童票
    }

    @Override
    public String fullName() {
        // A non-empty oppsStr replaces the built name entirely. Otherwise the result is last name,
        // first name and any middle name, separated by single spaces.
        if (!StringUtils.isEmpty(this.oppsStr)) {
            return this.oppsStr;
        } else {
            if (StringUtils.isEmpty(this.middleName)) {
                return this.lastName.trim() + " " + this.firstName.trim();
            } else {
                return this.lastName.trim() + " " + this.firstName.trim() + " " + this.middleName.trim();
            }
        }
    }

    public String getNormalName() {
        if (StringUtils.isEmpty(this.middleName)) {
            return this.lastName.trim() + " " + this.firstName.trim();
        }
        // Unlike fullName, this appends the middle name with no space, so last A, first B, middle
        // C gives "A BC".
        return this.lastName.trim() + " " + this.firstName.trim() + this.middleName.trim();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User that = (User) o;
        // Two distinct users with a null guid are never equal, even if every other field matches.
        return guid != null && guid.equals(that.guid);
    }

    @Override
    public int hashCode() {
        return guid != null ? guid.hashCode() : super.hashCode();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(oppsStr);
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(birthday);
        dest.writeParcelable(gender, flags);
        dest.writeParcelable(country, flags);
    }
}
