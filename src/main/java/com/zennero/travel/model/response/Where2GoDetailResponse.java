/*
 * Wraps a destination detail result: a price with its currency symbol, a date, an airport, and a
 * list of items, each with a title, photo paths, a tag map and a description. The result formats
 * its price for display, and each item turns its tags into a default image and a comma-joined
 * label.
 */
package com.zennero.travel.model.response;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.zennero.travel.R;
import com.zennero.travel.util.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class Where2GoDetailResponse extends ResponseModel {

    private Where2GoDetailResult result;

    public Where2GoDetailResult getResult() {
        return result;
    }

    public static class Where2GoDetailResult{
        private List<Where2GoDetailResultItem> whereToGoDetailResultItemList;

        private String date;
        private Float price;
        private String symbol;
        private String airportCode;
        private String airportName;

        public List<Where2GoDetailResultItem> getWhereToGoDetailResultItemList() {
            return whereToGoDetailResultItemList;
        }

        /**
         * Returns null when there is no price. Otherwise intValue drops the fraction, e.g. 1234.9
         * becomes 1234, StringUtils.formatGroupedInt formats that number, and the symbol and a
         * space go in front.
         */
        public String getPrice() {
            if (price == null) {
                return null;
            }

            String priceStr = StringUtils.formatGroupedInt(price.intValue());
            return symbol + " " + priceStr;
        }

        public String getAirportName() {
            return airportName;
        }

        public static class Where2GoDetailResultItem{
            private String title;
            private List<String> photoPath;
            private Map<String,String> tags;
            private String description;

            public String getTitle() {
                return title;
            }

            /**
             * Returns null when tags has no keys. Otherwise the key that the map's iteration
             * yields first picks the drawable, and any key other than the five listed falls back
             * to the city image.
             */
            public Drawable getTagImage(Context context) {
                Resources resources = context.getResources();
                Drawable drawable = null;
                Set<String> keys = tags.keySet();
                // only the first tag decides the image
                for (String key : keys) {
                    drawable = resources.getDrawable("culture".equals(key) ? R.drawable.img_culture_default
                            : "honeymoon".equals(key) ? R.drawable.img_honeymoon_default
                            : "island".equals(key) ? R.drawable.img_island_default
                            : "outdoors".equals(key) ? R.drawable.img_outdoor_default
                            : "sport".equals(key) ? R.drawable.img_sport_default
                            : R.drawable.img_city_default);
                    break;
                }
                return drawable;
            }

            public List<String> getPhotoPath() {
                return photoPath;
            }

            public Map<String, String> getTags() {
                return tags;
            }

            /**
             * Joins the tag values, not the keys, with commas and no spaces, in the map's
             * iteration order; e.g. values "A" and "B" give "A,B", and an empty map gives null.
             */
            public String getDisplayTags() {
                String displayTags = null;
                Set<String> keys = tags.keySet();
                for (String key : keys) {
                    String value = tags.get(key);
                    if (displayTags == null) {
                        displayTags = value;
                    }else {
                        displayTags += "," + value;
                    }
                }

                return displayTags;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
