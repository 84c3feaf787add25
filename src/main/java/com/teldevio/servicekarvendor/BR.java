/*
 * Holds the integer ids of binding properties, which DataBinderMapperImpl maps back to names.
 */
package com.teldevio.servicekarvendor;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
