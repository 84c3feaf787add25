/*
 * Password change reply; it adds nothing to MetaResult.
 */
package com.teldevio.servicekarvendor.model.changepassword;

import com.teldevio.servicekarvendor.apis.MetaResult;

public class ChangePasswordResponse extends MetaResult {
}
