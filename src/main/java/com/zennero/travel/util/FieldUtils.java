/*
 * Checks passengers and contacts against a configurable list of field definitions: getField finds
 * a definition by name, isRequiredField and isRequiredFieldBlank build on it, and the two isLegal
 * overloads run isRequiredFieldBlank over a fixed set of field-name constants. A value fails only
 * when its field is listed, marked required and blank; fields missing from the list are not
 * enforced.
 */
package com.zennero.travel.util;

import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Field;
import com.zennero.travel.model.Passenger;

import java.util.List;

public class FieldUtils {

    /**
     * Field-name keys matched against Field.getFieldName; the isLegal overloads check some of
     * them, while country, province and street2 are checked by neither.
     */
    public static final String FIELD_CARD_ISSUE_DATE = "cardIssueDate";
    public static final String FIELD_CARD_ISSUE_PLACE = "cardIssuePlace";
    public static final String FIELD_BIRTHDAY = "birthday";
    public static final String FIELD_GENDER = "gender";
    public static final String FIELD_CARD_TYPE = "cardType";
    public static final String FIELD_CARD_NUMBER = "cardNum";
    public static final String FIELD_NATIONALITY = "nationality";
    public static final String FIELD_CARD_EXPIRED = "cardExpired";
    public static final String FIELD_STREET_ADDRESS1 = "street1";
    public static final String FIELD_STREET_ADDRESS2 = "street2";
    public static final String FIELD_HOUSE_NUMBER = "houseNumber";
    public static final String FIELD_COUNTRY = "country";
    public static final String FIELD_PROVINCE = "province";
    public static final String FIELD_CITY = "city";
    public static final String FIELD_ZIP_CODE = "zipCode";


    public static boolean containsField(List<Field> fieldList, String customField) {
        Field field = getField(fieldList, customField);
        return field != null;
    }

    public static boolean isRequiredField(List<Field> fieldList, String customField) {
        Field field = getField(fieldList, customField);
        return field != null && field.isRequired();

    }

    /**
     * True when the field is required but the given value is blank.
     */
    public static boolean isRequiredFieldBlank(List<Field> fieldList, String fieldName, String value) {
        return isRequiredField(fieldList, fieldName) && StringUtils.isBlank(value);
    }

    /**
     * Linear scan returning the first definition whose name equals customField, so with duplicate
     * names the earlier entry wins; returns null when none matches, and a null customField throws
     * NullPointerException.
     */
    public static Field getField(List<Field> fieldList, String customField) {
        for (Field field : fieldList)
            if (customField.equals(field.getFieldName()))
                return field;
        return null;
    }

    /**
     * Legal when none of the six card and nationality fields is both required and blank; the ||
     * chain stops at the first failure, so later getters are not called. For example, if cardNum
     * is required and getIdNo is blank, the result is false at once.
     */
    public static boolean isLegal(Passenger passenger, List<Field> fieldList) {
        return !(isRequiredFieldBlank(fieldList, FIELD_CARD_NUMBER, passenger.getIdNo())
                || isRequiredFieldBlank(fieldList, FIELD_CARD_TYPE, passenger.getCardIssueType().getCode())
                || isRequiredFieldBlank(fieldList, FIELD_CARD_ISSUE_PLACE, passenger.getIssuedPlace().getCode())
                || isRequiredFieldBlank(fieldList, FIELD_CARD_ISSUE_DATE, passenger.getIssueDate())
                || isRequiredFieldBlank(fieldList, FIELD_NATIONALITY, passenger.getCountry().getCode())
                || isRequiredFieldBlank(fieldList, FIELD_CARD_EXPIRED, passenger.getCardExpired())
        );
    }

    public static boolean isLegal(Contact contacts, List<Field> fieldList) {
        return !(isRequiredFieldBlank(fieldList, FIELD_GENDER, contacts.getGenderCode())
                || isRequiredFieldBlank(fieldList, FIELD_BIRTHDAY, contacts.getBirthday())
                || isRequiredFieldBlank(fieldList, FIELD_STREET_ADDRESS1, contacts.getStreet1())
                || isRequiredFieldBlank(fieldList, FIELD_HOUSE_NUMBER, contacts.getHouseNumber())
                || isRequiredFieldBlank(fieldList, FIELD_CITY, contacts.getCity())
                || isRequiredFieldBlank(fieldList, FIELD_ZIP_CODE, contacts.getZipCode())

        );
    }
}
