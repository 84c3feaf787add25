// Stand-in for the form validation library, which is not served here. Only the members the app calls are present.
package com.basgeekball.awesomevalidation;

/**
 * How validation errors would be shown. Only BASIC is used by the app.
 */
public enum ValidationStyle {
    BASIC
}
