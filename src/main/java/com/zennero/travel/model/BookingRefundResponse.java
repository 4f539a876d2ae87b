/*
 * Holds a refund lookup result: a contact name, a timeInvalidate flag and the passengers, each
 * with a pid, name, age type and canApply flag. PassengerEntity defines equality by pid alone, so
 * passengers can be matched in collections by pid whatever their other fields hold.
 */
package com.zennero.travel.model;

import java.util.List;

public class BookingRefundResponse extends ResponseModel {
    private String contactName;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean timeInvalidate;
    private List<PassengerEntity> passengers;

    public String getContactName() {
        return contactName;
    }

    public List<PassengerEntity> getPassengers() {
        return passengers;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setPassengers(List<PassengerEntity> passengers) {
        this.passengers = passengers;
    }

    public boolean isTimeInvalidate() {
        return timeInvalidate;
    }

    public void setTimeInvalidate(boolean timeInvalidate) {
        this.timeInvalidate = timeInvalidate;
    }

    /**
     * A passenger entry; its identity for equals and hashCode is its pid only.
     */
    public static class PassengerEntity {
        private String name;
        private String pid;
        private String ageType;
        private boolean canApply;

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public boolean isCanApply() {
            return canApply;
        }

        public String getAgeType() {
            return ageType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setCanApply(boolean canApply) {
            this.canApply = canApply;
        }

        public void setAgeType(String ageType) {
            this.ageType = ageType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PassengerEntity)) return false;

            PassengerEntity that = (PassengerEntity) o;

            return !(pid != null ? !pid.equals(that.pid) : that.pid != null);
        }

        @Override
        public int hashCode() {
            return pid != null ? pid.hashCode() : 0;
        }
    }
}
