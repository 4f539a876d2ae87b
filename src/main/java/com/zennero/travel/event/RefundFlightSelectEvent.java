/*
 * Event holding one supplier order detail in a public field, which the poster sets.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.SupplierOrderDetail;

public class RefundFlightSelectEvent {
    public SupplierOrderDetail supplierOrderDetail;
}
