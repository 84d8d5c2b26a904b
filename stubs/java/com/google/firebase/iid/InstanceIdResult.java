// Stand-in for Firebase Instance ID (com.google.firebase.iid), whose service can't be reached
// here: this install's id and push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
