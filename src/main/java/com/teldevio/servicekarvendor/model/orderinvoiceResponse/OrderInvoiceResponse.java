/*
 * Image upload reply for an order; AttachFragment reads only its status and message.
 */
package com.teldevio.servicekarvendor.model.orderinvoiceResponse;

import com.teldevio.servicekarvendor.apis.MetaResult;

public class OrderInvoiceResponse extends MetaResult {
}
