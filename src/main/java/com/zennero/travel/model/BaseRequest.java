/*
 * Empty request subclass that adds nothing to the fields inherited from RequestModel.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.RequestModel;

public class BaseRequest extends RequestModel {
}
