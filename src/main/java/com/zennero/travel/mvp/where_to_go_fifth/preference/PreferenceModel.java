/*
 * Implements the contract's Model interface with no state or behavior.
 */
package com.zennero.travel.mvp.where_to_go_fifth.preference;

public class PreferenceModel implements PreferenceContract.Model {
}
