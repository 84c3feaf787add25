// Stand-in for the Firebase instance id library, which needs Google's servers and is not served here. Google's token service is not rebuilt; only the members the app calls are present.
package com.google.firebase.iid;

/**
 * The result of asking for this app instance's id.
 */
public interface InstanceIdResult {

    String getToken();
}
