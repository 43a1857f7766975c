/*
 * Handles Firebase instance-ID token refreshes. Each new token is registered with Intercom for
 * push delivery, logged, and then rebroadcast as an intent carrying the token under the extra key
 * "token".
 */
package com.telvilio;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.intercom.android.sdk.push.IntercomPushClient;

public class MainInstanceIdService extends FirebaseInstanceIdService {

  private static final String TAG = "InstanceIdService";

    /**
     * Each service instance gets its own push client, used only to forward refreshed tokens.
     */
    private final IntercomPushClient intercomPushClient = new IntercomPushClient();


  @Override
  public void onTokenRefresh() {
    final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    intercomPushClient.sendTokenToIntercom(getApplication(), refreshedToken);
    Log.d(TAG, "Refreshed token: " + refreshedToken);

    // Broadcast the new token so the messaging module can pick it up
    String tokenRefreshEvent = "io.invertase.firebase.messaging.FCMRefreshToken";
    Intent tokenRefreshIntent = new Intent(tokenRefreshEvent);
    Bundle tokenRefreshData = new Bundle();
    tokenRefreshData.putString("token", refreshedToken);

    tokenRefreshIntent.putExtras(tokenRefreshData);
    // Limiting the intent to this app's package keeps the token from reaching receivers in other
    // installed apps.
    tokenRefreshIntent.setPackage(getPackageName());
    this.sendBroadcast(tokenRefreshIntent);
  }

}
