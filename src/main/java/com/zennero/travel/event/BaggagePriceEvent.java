/*
 * Event carrying baggage options keyed by an integer, together with an integer position.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.BaggageOptionInfo;
import java.util.Map;

public class BaggagePriceEvent {
    public int position;
    public Map<Integer, BaggageOptionInfo> baggageOptions;
}
