/*
 * Adds no fields or methods; only its type differs from ResponseModel.
 */
package com.zennero.travel.model.response;

public class DeleteOrderResp extends ResponseModel{
}
