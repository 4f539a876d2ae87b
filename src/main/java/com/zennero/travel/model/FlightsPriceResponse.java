/*
 * Models a price response as nested static classes: a result with a currency symbol and result
 * items, each listing priced offers. No setters are defined, so the fields here are only read.
 */
package com.zennero.travel.model;

import java.util.List;

public class FlightsPriceResponse extends ResponseModel {
    private FlightsPriceResult result;

    public FlightsPriceResult getResult() {
        return result;
    }

    /**
     * Static nested classes, unlike the inner classes in FlightsCities, need no enclosing instance
     * to be created.
     */
    public static class FlightsPriceResult {
        public String getSymbol() {
            return symbol;
        }

        private String symbol;
        private List<FlightsPriceResultItem> resultItems;

        public List<FlightsPriceResultItem> getResultItems() {
            return resultItems;
        }

        public static class FlightsPriceResultItem {
            private String trip;

            public List<FlightsPriceItem> getItemList() {
                return itemList;
            }

            private List<FlightsPriceItem> itemList;

            public static class FlightsPriceItem {
                private String fid, ota, symbol, otaCode, link, currency;
                /**
                 * A Float, so a missing price is null rather than 0; unboxing it in arithmetic
                 * would throw NullPointerException.
                 */
                private Float price;
                private boolean isSurprise, isMagic;
                /**
                 * A Boolean, so it can be null, whereas isSurprise and isMagic default to false
                 * when unset.
                 */
                private Boolean isIncludeTax;

                public Float getPrice() {
                    return price;
                }

                public String getSymbol() {
                    return symbol;
                }

                public String getOtaCode() {
                    return otaCode;
                }

                public boolean isSurprise() {
                    return isSurprise;
                }

                public boolean isMagic() {
                    return isMagic;
                }

                public String getOta() {
                    return ota;
                }

                public String getFid() {
                    return fid;
                }
            }
        }
    }

}
