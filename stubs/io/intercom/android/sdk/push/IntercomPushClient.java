// Stand-in for Intercom's Android SDK.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class IntercomPushClient {
  public void sendTokenToIntercom(Application application, String token) {
    // Only saves the token locally; it sends nothing.
    application.getSharedPreferences("intercom", Context.MODE_PRIVATE).edit().putString("token", token).apply();
  }

  public boolean isIntercomPush(Map<String, String> data) {
    return "intercom_sdk".equals(data.get("receiver"));
  }

  public void handlePush(Application application, Map<String, String> data) {
    // Only logs; no notification is shown.
    Log.i("Intercom", data.toString());
  }
}
