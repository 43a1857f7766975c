// Stand-in for Firebase's messaging SDK.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {
  public void onMessageReceived(RemoteMessage remoteMessage) {
    // Firebase's base method does nothing; this stub logs the data.
    Log.d("FirebaseMessaging", remoteMessage.getData().toString());
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
