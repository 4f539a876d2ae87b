/*
 * Describes a flight order: order number, passengers, origin, destination, and a route nested as
 * steps, each holding a list of segments. A segment keeps its times, codes, names and terminal as
 * strings, and nothing here parses or checks them. Every list may be null and is returned as held,
 * with no copying or sorting, so callers see steps and segments in the order they arrived.
 */
package com.zennero.travel.model.response.flight;

import java.util.List;

public class FlightListMajorProduct {
    private String orderNo;
    private boolean magic;
    /**
     * Passengers are plain strings, not objects with their own fields.
     */
    private List<String> passengers;
    /**
     * The element type is Object, so callers must check each item's runtime type before casting.
     */
    private List<Object> serviceItems;
    /**
     * Each Step wraps only a segment list, so reading a flight means walking steps first and then
     * segments.
     */
    private List<FlightListMajorProduct.Step> steps;
    private String origin;
    private String dst;

    public String getOrderNo() {
        return orderNo;
    }

    public boolean isMagic() {
        return magic;
    }

    public List<String> getPassengers() {
        return passengers;
    }

    public List<Object> getServiceItems() {
        return serviceItems;
    }

    public List<FlightListMajorProduct.Step> getSteps() {
        return steps;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDst() {
        return dst;
    }

    public static class Step {
        private List<FlightListMajorProduct.Step.Segment> segments;

        public List<FlightListMajorProduct.Step.Segment> getSegments() {
            return segments;
        }

        /**
         * departTime, arrTime and reachTime are separate strings that are never compared or
         * converted here. codeShare is the only boolean in a segment.
         */
        public static class Segment {
            private String fromCity;
            private String toCity;
            private String departTime;
            private String arrTime;
            private String fromName;
            private String from;
            private String flightsNo;
            private String reachTime;
            private String orgTerminal;
            private boolean codeShare;
            private String car;

            public String getFromCity() {
                return fromCity;
            }

            public String getToCity() {
                return toCity;
            }

            public String getDepartTime() {
                return departTime;
            }

            public String getArrTime() {
                return arrTime;
            }

            public String getFromName() {
                return fromName;
            }

            public String getFrom() {
                return from;
            }

            public String getFlightsNo() {
                return flightsNo;
            }

            public String getReachTime() {
                return reachTime;
            }

            public String getOrgTerminal() {
                return orgTerminal;
            }

            public boolean isCodeShare() {
                return codeShare;
            }

            public String getCar() {
                return car;
            }
        }
    }
}
