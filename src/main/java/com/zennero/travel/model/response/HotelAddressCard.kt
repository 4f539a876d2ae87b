/*
 * Holds a hotel response as a status code, sub-code and message wrapping one nested record of
 * names, coordinates, addresses, brand, chain and city details, declared as a ResponseModel
 * subtype.
 */
package com.zennero.travel.model.response

data class HotelAddressCard(
        val code: Int,
        val subCode: String,
        val message: String,
        val data: Data
) : ResponseModel() {
    /**
     * All fields are non-null with no defaults, so the constructor needs a value for each; lat and
     * lng have no range check here.
     */
    data class Data(
            val hotelID: String,
            val nameChn: String,
            val nameEng: String,
            val lat: Double,
            val lng: Double,
            val intro: String,
            val introEng: String,
            val address: String,
            val address2: String,
            val addressCn: String,
            val addressNew: String,
            val postalCode: String,
            val hotelTypeCn: String,
            val location: String,
            val locationCn: String,
            val brand: String,
            val brandCn: String,
            val chain: String,
            val chainCn: String,
            val cityId: String,
            val cityNameCn: String,
            val cityNameEn: String,
            val international: Boolean
    )
}
