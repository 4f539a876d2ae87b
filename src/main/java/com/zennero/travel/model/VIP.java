/*
 * Declares an empty model class with no fields or methods.
 */
package com.zennero.travel.model;

public class VIP {
}
