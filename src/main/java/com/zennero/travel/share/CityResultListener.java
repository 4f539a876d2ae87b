/*
 * Reports a city pick, with a flag set when the selection was cancelled.
 */
package com.zennero.travel.share;

import com.zennero.travel.model.City;

public interface CityResultListener {
    void onCitySelected(boolean canceled, City city);
}
