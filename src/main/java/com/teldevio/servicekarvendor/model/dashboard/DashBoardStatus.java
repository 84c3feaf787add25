/*
 * Holds dashboard status codes as the strings "0" to "6".
 */
package com.teldevio.servicekarvendor.model.dashboard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps this annotation out of class files.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DashBoardStatus {

    String ACCEPT = "1";
    String DROPPED = "2";
    String PROCESSING = "3";
    String READY = "4";
    String DELIVERED = "5";
    String PENDING = "0";
    String CANCEL = "6";
}
