/*
 * Carries grouped lists of cities plus a real flag, and moves them between Android components as a
 * Parcel. ResultBean holds nine CityBean lists, one per group, named africa, oceania, asia, jlbh,
 * hot, europe, dny, america and china, each with a getter and a setter. Parceling runs top down:
 * the response writes its ResultBean and then the flag, ResultBean writes its nine lists, and each
 * CityBean writes its own fields. A Parcel carries no field names, so every reader must consume
 * values in exactly the order its matching writer produced them.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class When2goCityResponse extends ResponseModel implements Parcelable {
    public static final Creator<When2goCityResponse> CREATOR = new Creator<When2goCityResponse>() {
        @Override
        public When2goCityResponse createFromParcel(Parcel source) {
            return new When2goCityResponse(source);
        }

        @Override
        public When2goCityResponse[] newArray(int size) {
            return new When2goCityResponse[size];
        }
    };

    private ResultBean result;
    /**
     * Parceled as one byte after the result, 1 for true and 0 for false.
     */
    private boolean real;

    public boolean isReal() {
        return real;
    }

    public void setReal(boolean real) {
        this.real = real;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public When2goCityResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.result, flags);
        // Written after the result, so the Parcel constructor must read the result first and this
        // byte second.
        dest.writeByte(this.real ? (byte) 1 : (byte) 0);
    }

    protected When2goCityResponse(Parcel in) {
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
        // Any nonzero byte reads back as true, matching the 1 written for true.
        this.real = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nine city lists keyed by group; none is initialized here, so each list stays null until it
     * is set. The parcel code handles them in the fixed order africa, oceania, asia, jlbh, hot,
     * europe, dny, america, china.
     */
    public static class ResultBean implements Parcelable{
        private ArrayList<CityBean> africa;
        private ArrayList<CityBean> oceania;
        private ArrayList<CityBean> asia;
        private ArrayList<CityBean> jlbh;
        private ArrayList<CityBean> hot;
        private ArrayList<CityBean> europe;
        private ArrayList<CityBean> dny;
        private ArrayList<CityBean> america;
        private ArrayList<CityBean> china;

        public ArrayList<CityBean> getChina() {
            return china;
        }

        public void setChina(ArrayList<CityBean> china) {
            this.china = china;
        }

        public ArrayList<CityBean> getAfrica() {
            return africa;
        }

        public void setAfrica(ArrayList<CityBean> africa) {
            this.africa = africa;
        }

        public ArrayList<CityBean> getOceania() {
            return oceania;
        }

        public void setOceania(ArrayList<CityBean> oceania) {
            this.oceania = oceania;
        }

        public ArrayList<CityBean> getAsia() {
            return asia;
        }

        public void setAsia(ArrayList<CityBean> asia) {
            this.asia = asia;
        }

        public ArrayList<CityBean> getJlbh() {
            return jlbh;
        }

        public void setJlbh(ArrayList<CityBean> jlbh) {
            this.jlbh = jlbh;
        }

        public ArrayList<CityBean> getHot() {
            return hot;
        }

        public void setHot(ArrayList<CityBean> hot) {
            this.hot = hot;
        }

        public ArrayList<CityBean> getEurope() {
            return europe;
        }

        public void setEurope(ArrayList<CityBean> europe) {
            this.europe = europe;
        }

        public ArrayList<CityBean> getDny() {
            return dny;
        }

        public void setDny(ArrayList<CityBean> dny) {
            this.dny = dny;
        }

        public ArrayList<CityBean> getAmerica() {
            return america;
        }

        public void setAmerica(ArrayList<CityBean> america) {
            this.america = america;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format, so a new group list must be written and read at the
            // same position on both sides.
            dest.writeTypedList(this.africa);
            dest.writeTypedList(this.oceania);
            dest.writeTypedList(this.asia);
            dest.writeTypedList(this.jlbh);
            dest.writeTypedList(this.hot);
            dest.writeTypedList(this.europe);
            dest.writeTypedList(this.dny);
            dest.writeTypedList(this.america);
            dest.writeTypedList(this.china);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            // Reads the lists in the order writeToParcel wrote them, rebuilding each one through
            // CityBean.CREATOR into a new ArrayList.
            this.africa = in.createTypedArrayList(CityBean.CREATOR);
            this.oceania = in.createTypedArrayList(CityBean.CREATOR);
            this.asia = in.createTypedArrayList(CityBean.CREATOR);
            this.jlbh = in.createTypedArrayList(CityBean.CREATOR);
            this.hot = in.createTypedArrayList(CityBean.CREATOR);
            this.europe = in.createTypedArrayList(CityBean.CREATOR);
            this.dny = in.createTypedArrayList(CityBean.CREATOR);
            this.america = in.createTypedArrayList(CityBean.CREATOR);
            this.china = in.createTypedArrayList(CityBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets the outer response's readParcelable rebuild this bean through the Parcel
         * constructor.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        /**
         * One city entry with a sequence number, an international flag and the fields a, c, d, i
         * and t, all parceled in the order they are declared.
         */
        public static class CityBean implements Parcelable{
            private int sequence;
            private boolean international;
            private String a;
            private String c;
            private String d;
            private boolean i;
            private String t;

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public boolean isInternational() {
                return international;
            }

            public void setInternational(boolean international) {
                this.international = international;
            }

            public String getA() {
                return a;
            }

            public void setA(String a) {
                this.a = a;
            }

            public String getC() {
                return c;
            }

            public void setC(String c) {
                this.c = c;
            }

            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }

            public boolean isI() {
                return i;
            }

            public void setI(boolean i) {
                this.i = i;
            }

            public String getT() {
                return t;
            }

            public void setT(String t) {
                this.t = t;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.sequence);
                // Booleans go into the Parcel as bytes, 1 for true and 0 for false, and any
                // nonzero byte reads back as true.
                dest.writeByte(this.international ? (byte) 1 : (byte) 0);
                dest.writeString(this.a);
                dest.writeString(this.c);
                dest.writeString(this.d);
                dest.writeByte(this.i ? (byte) 1 : (byte) 0);
                dest.writeString(this.t);
            }

            public CityBean() {
            }

            /**
             * Reads sequence, international, a, c, d, i and t in the order they were written; a
             * mismatch would hand later fields the wrong bytes.
             */
            protected CityBean(Parcel in) {
                this.sequence = in.readInt();
                this.international = in.readByte() != 0;
                this.a = in.readString();
                this.c = in.readString();
                this.d = in.readString();
                this.i = in.readByte() != 0;
                this.t = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * ResultBean's createTypedArrayList calls use this to build each city from the Parcel.
             */
            public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
                @Override
                public CityBean createFromParcel(Parcel source) {
                    return new CityBean(source);
                }

                @Override
                public CityBean[] newArray(int size) {
                    return new CityBean[size];
                }
            };
        }
    }
}
