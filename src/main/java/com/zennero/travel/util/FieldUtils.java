package com.zennero.travel.util;

import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Field;
import com.zennero.travel.model.Passenger;

import java.util.List;

public class FieldUtils {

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


    /**
     * True when any entry has this field name, whether or not it is marked required.
     */
    public static boolean containsFiled(List<Field> fieldList, String customField) {
        Field field = getFiled(fieldList, customField);
        return field != null;
    }

    /**
     * True only when the field is present and marked required; a field missing from the list
     * counts as optional.
     */
    public static boolean requiredFiled(List<Field> fieldList, String customField) {
        Field field = getFiled(fieldList, customField);
        return field != null && field.isRequired();

    }

    /**
     * True when the field is required but the given value is blank.
     */
    public static boolean requiredFiledIsNotEmpty(List<Field> fieldList, String filed, String pFiled1) {
        return requiredFiled(fieldList, filed) && StringUtils.isBlank(pFiled1);
    }

    /**
     * Returns the first entry with an exact, case-sensitive name match, or null. customField must
     * not be null, but a null name inside the list just fails to match.
     */
    public static Field getFiled(List<Field> fieldList, String customField) {
        for (Field field : fieldList)
            if (customField.equals(field.getFieldName()))
                return field;
        return null;
    }

    /**
     * A passenger passes unless a field the list marks required has a blank value. The checks stop
     * at the first failure, and fields absent from the list are never checked.
     */
    public static boolean isLegal(Passenger passenger, List<Field> fieldList) {
        return !(requiredFiledIsNotEmpty(fieldList, FIELD_CARD_NUMBER, passenger.getIdNo())
                || requiredFiledIsNotEmpty(fieldList, FIELD_CARD_TYPE, passenger.getCardIssueType().getCode())
                || requiredFiledIsNotEmpty(fieldList, FIELD_CARD_ISSUE_PLACE, passenger.getIssuedPlace().getCode())
                || requiredFiledIsNotEmpty(fieldList, FIELD_CARD_ISSUE_DATE, passenger.getIssueDate())
                || requiredFiledIsNotEmpty(fieldList, FIELD_NATIONALITY, passenger.getCountry().getCode())
                || requiredFiledIsNotEmpty(fieldList, FIELD_CARD_EXPIRED, passenger.getCardExpired())
        );
    }

    /**
     * The same rule for a contact, over these six fields only. The street2, country and province
     * keys are not checked here.
     */
    public static boolean isLegal(Contact contacts, List<Field> fieldList) {
        return !(requiredFiledIsNotEmpty(fieldList, FIELD_GENDER, contacts.getGenderCode())
                || requiredFiledIsNotEmpty(fieldList, FIELD_BIRTHDAY, contacts.getBirthday())
                || requiredFiledIsNotEmpty(fieldList, FIELD_STREET_ADDRESS1, contacts.getStreet1())
                || requiredFiledIsNotEmpty(fieldList, FIELD_HOUSE_NUMBER, contacts.getHouseNumber())
                || requiredFiledIsNotEmpty(fieldList, FIELD_CITY, contacts.getCity())
                || requiredFiledIsNotEmpty(fieldList, FIELD_ZIP_CODE, contacts.getZipCode())

        );
    }
}
