/*
 * Request with no fields of its own. It carries only what RequestModel defines.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class OrderServiceNumberRequest extends RequestModel {
}
