/*
 * Event wrapping one supplier price object, which is set through the constructor.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.SupplierPrice;

/**
 * 选中的供应商报价
 */
public class SupplierPriceEvent {
    public SupplierPrice price;

    public SupplierPriceEvent(SupplierPrice price) {
        this.price = price;
    }
}
