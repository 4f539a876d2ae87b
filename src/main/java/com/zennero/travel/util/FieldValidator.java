/*
 * Checks Passenger and Contact values against a list of Field rules, failing when a field marked
 * required is blank. A field missing from the list is never required, so its value always passes.
 */
package com.zennero.travel.util;

import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Field;
import com.zennero.travel.model.Passenger;

import java.util.List;

public class FieldValidator {

	public static boolean hasField(List<Field> fields, String name) {
		return findField(fields, name) != null;
	}

	public static boolean isRequired(List<Field> fields, String name) {
		Field field = findField(fields, name);
		return field != null && field.isRequired();
	}

	/**
	 * Returns true for a required but blank value, which the validate methods treat as failure.
	 */
	public static boolean isValidField(List<Field> fields, String name, String code) {
		return isRequired(fields, name) && StringUtils.isBlank(code);
	}

	public static Field findField(List<Field> fields, String name) {
		// The first field with a matching name wins; a null name or a null list throws
		// NullPointerException.
		for (Field field : fields) {
			if (name.equals(field.getFieldName())) {
				return field;
			}
		}
		return null;
	}

	public static boolean validatePassenger(Passenger passenger, List<Field> fields) {
		if (isValidField(fields, "cardNum", passenger.getIdNo())) {
			return false;
		}
		// The code is read before the rule is checked, so a null card issue type throws even when
		// cardType is not required.
		if (isValidField(fields, "cardType", passenger.getCardIssueType().getCode())) {
			return false;
		}
		return true;
	}

	public static boolean validateContact(Contact contact, List<Field> fields) {
		if (isValidField(fields, "gender", contact.getGenderCode())) {
			return false;
		}
		if (isValidField(fields, "birthday", contact.getBirthday())) {
			return false;
		}
		if (isValidField(fields, "street1", contact.getStreet1())) {
			return false;
		}
		if (isValidField(fields, "houseNumber", contact.getHouseNumber())) {
			return false;
		}
		if (isValidField(fields, "city", contact.getCity())) {
			return false;
		}
		if (isValidField(fields, "zipCode", contact.getZipCode())) {
			return false;
		}
		return true;
	}
}
