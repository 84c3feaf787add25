/*
 * Holds the server base address and the string keys under which login state, user id and auth
 * token are saved and read.
 */
package com.teldevio.servicekarvendor.apis;

public interface ConstantValue {
    String BASEURL = "http://192.168.1.100:8044/demo/servicekar/";



    public static final String ISLOGIN = "IsLogin";
    public static final String KEY_IS_LOGIN = "is_login";
    public static final String ISUPDATE = "isupdate";
    public static final String USERID = "userid";
    public static final String TOKEN = "token";


    /**
     * Equal to TOKEN, so storage keyed by either constant reaches the same entry.
     */
    public static final String KEY_AUTH_KEY = "token";
    public static final String KEY_TOKEN_ID = "token_id";
    public static final String KEY_LOGIN_DATA = "loginresponse";
    public static final String KEY_PRODUCT_LIST = "product";
    public static final String KEY_USER_TYPE = "user_type";

}
