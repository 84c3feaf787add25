/*
 * Declares an empty public class with no fields or methods.
 */
package com.teldevio.servicekarvendor;

public class DataBindingInfo {}
