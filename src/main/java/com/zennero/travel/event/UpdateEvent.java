/*
 * Reports update progress in one of two forms: a float ratio tagged SCHEDULE_UPDATE, or an integer
 * count tagged REGULAR_UPDATE. The constructor used sets the type and leaves the other number at
 * zero. For example, new UpdateEvent(5) gives count 5 and ratio 0.0.
 */
package com.zennero.travel.event;

public class UpdateEvent {

    public static String SCHEDULE_UPDATE_TYPE = "SCHEDULE_UPDATE";
    public static String REGULAR_UPDATE_TYPE = "REGULAR_UPDATE";

    public String type;
    public float ratio;
    public int count;

    public UpdateEvent(float ratio) {
        this.ratio = ratio;
        this.type = SCHEDULE_UPDATE_TYPE;
    }

    public UpdateEvent(int count) {
        this.count = count;
        this.type = REGULAR_UPDATE_TYPE;
    }
}
