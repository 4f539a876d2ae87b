/*
 * Models the detail response for a where-to-go destination: a price with its currency symbol,
 * airport data and a list of items, each with a title, photo paths, a tag map and a description.
 * The result formats its price for display. Each item turns its tag map either into a category
 * drawable from the app resources or into comma-joined text. Both tag helpers walk the map in the
 * map's own iteration order, so their output follows that order.
 */
package com.zennero.travel.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.zennero.travel.R;
import com.zennero.travel.util.StringUtils;

import java.util.List;
import java.util.Map;

public class Where2GoDetailResponse extends ResponseModel {

    private Where2GoDetailResult result;

    public Where2GoDetailResult getResult() {
        return result;
    }

    public static class Where2GoDetailResult {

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
         * Returns null rather than a string when no price was sent. Otherwise intValue truncates
         * the fraction before formatting, e.g. 1234.9 becomes 1234, and the symbol is placed in
         * front with one space.
         */
        public String getPrice() {
            if (null == price) {
                return null;
            }
            return symbol + " " + StringUtils.formatGroupedInt(price.intValue());
        }

        public String getAirportName() {
            return airportName;
        }

        public static class Where2GoDetailResultItem {

            private String title;

            private List<String> photoPath;

            private Map<String, String> tags;

            private String description;

            public String getTitle() {
                return title;
            }

            /**
             * Maps known tag keys to their drawables and any other key to the city image. With an
             * empty tag map the loop never runs, so the method returns null, not the city
             * drawable.
             */
            public Drawable getTagImage(Context context) {
                Drawable drawable = null;
                int drawableId = R.drawable.img_city_default;
                Resources r = context.getResources();
                // only the first tag decides the image
                for (String tag : tags.keySet()) {
                    if ("culture".equals(tag)) {
                        drawableId = R.drawable.img_culture_default;
                    } else if ("honeymoon".equals(tag)) {
                        drawableId = R.drawable.img_honeymoon_default;
                    } else if ("island".equals(tag)) {
                        drawableId = R.drawable.img_island_default;
                    } else if ("outdoors".equals(tag)) {
                        drawableId = R.drawable.img_outdoor_default;
                    } else if ("sport".equals(tag)) {
                        drawableId = R.drawable.img_sport_default;
                    } else {
                        drawableId = R.drawable.img_city_default;
                    }

                    drawable = r.getDrawable(drawableId);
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
             * Joins the map's values, not its keys, with commas and no spaces, e.g. values A and B
             * give "A,B". An empty map yields null.
             */
            public String getDisplayTags() {
                String tip = null;
                for (String key : tags.keySet()) {
                    String value = tags.get(key);
                    if (null == tip) {
                        tip = value;
                    } else {
                        tip += "," + value;
                    }
                }
                return tip;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
