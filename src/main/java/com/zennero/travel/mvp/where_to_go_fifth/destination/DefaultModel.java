/*
 * Empty model that the destination presenter creates and holds; it adds no data or behaviour.
 */
package com.zennero.travel.mvp.where_to_go_fifth.destination;

public class DefaultModel implements WhereToGoDestinationContract.Model {

}
