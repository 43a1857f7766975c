/*
 * Routes incoming Firebase messages. Payloads the Intercom push client recognises go to it with
 * the application context, and all others go to the base FirebaseMessagingService handling.
 */
package com.telvilio;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;

public class MainMessagingService extends FirebaseMessagingService {

  private static final String TAG = "MainMessagingService";

  private final IntercomPushClient intercomPushClient = new IntercomPushClient();


  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Map<String, String> data = remoteMessage.getData();
    // The choice rests only on the message's data map.
    if (intercomPushClient.isIntercomPush(data)) {
      Log.d(TAG, "Intercom message received");

      intercomPushClient.handlePush(getApplication(), data);
    } else {

      // Not an Intercom notification - hand it to the default handling
      super.onMessageReceived(remoteMessage);
    }
  }
}
