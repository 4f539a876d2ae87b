/*
 * Abstract person contract: a full name plus infant and child checks.
 */
package com.zennero.travel.model;

public abstract class PersonInfo extends BaseModel {

    public abstract String fullName();

    public abstract boolean isBaby();
    public abstract boolean isChild();

}
