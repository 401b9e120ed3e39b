/*
 * Stand-in for a Firebase instance-id result (see FirebaseInstanceId).
 */
package com.google.firebase.iid;

public class InstanceIdResult {

    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
