/*
 * Carries one SupplierOrderDetail in a final field, so the reference cannot be replaced.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.SupplierOrderDetail;

public class SupplierOrderEvent {

    public final SupplierOrderDetail detail;

    public SupplierOrderEvent(SupplierOrderDetail d) {
        detail = d;
    }
}
