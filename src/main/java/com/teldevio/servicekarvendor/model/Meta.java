/*
 * An empty model type with no fields or methods.
 */
package com.teldevio.servicekarvendor.model;

public class Meta{

}
