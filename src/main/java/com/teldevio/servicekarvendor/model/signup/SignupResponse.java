/*
 * Sign-up reply; it adds nothing to MetaResult's fields.
 */
package com.teldevio.servicekarvendor.model.signup;

import com.teldevio.servicekarvendor.apis.MetaResult;

public class SignupResponse extends MetaResult {
}
