/*
 * Robolectric tests for three jobs: picking certificate pins per host, handling a token refresh,
 * and routing incoming pushes. The pin test queries GeneratedCertificatePinner directly. The other
 * two start the services through Robolectric and check their side effects via the stub SDK
 * classes: a token saved in the "intercom" preferences, a broadcast, and log lines under the
 * Intercom or FirebaseMessaging tag.
 */
package com.telvilio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.ralrarex.reactnative.GeneratedCertificatePinner;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

  /**
   * Turns the match list into text, so an empty result compares as "[]".
   */
  private static String pins(String hostname) {
    return GeneratedCertificatePinner.instance().findMatchingPins(hostname).toString();
  }

  private static String logs(String tag) {
    // Keeps only the message text of every line logged under the tag, in order.
    return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList().toString();
  }

  @Test
  public void pinsEachServiceForOneLabel() {
    // The same pin is expected for both services: second of three for A, last of two for B.
    String shared = "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=";
    assertEquals("[sha256/Cu+qgNSK2o7bNriZIXS5gIHcR9SC/EmCCNFZ5y4+f6Q=, " + shared
        + ", sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=]", pins("api.service-a.example"));
    assertEquals("[sha256/jJi0PboWhRsstymac4g1o/vxkrhwd2yM3S+PLTPVIHE=, " + shared + "]",
        pins("api.service-b.example"));
    // The bare domain and a deeper subdomain both get no pins, so the two empty results join to
    // "[][]".
    assertEquals("[][]", pins("service-a.example") + pins("a.b.service-b.example"));
  }

  @Test
  public void tokenRefreshReachesIntercomAndBroadcast() {
    Robolectric.setupService(MainInstanceIdService.class).onTokenRefresh();
    // The stub returns one token for the whole process, so this matches what the service sent.
    String token = FirebaseInstanceId.getInstance().getToken();
    Application app = RuntimeEnvironment.getApplication();
    assertEquals(token, app.getSharedPreferences("intercom", 0).getString("token", null));
    // The refresh broadcast must be the first one sent.
    Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
    assertEquals("io.invertase.firebase.messaging.FCMRefreshToken", broadcast.getAction());
    assertEquals(token, broadcast.getStringExtra("token"));
    assertEquals(app.getPackageName(), broadcast.getPackage());
  }

  @Test
  public void pushesAreRouted() {
    MainMessagingService service = Robolectric.setupService(MainMessagingService.class);
    // Each tag must end up with exactly one message, so a push reaches only one handler.
    service.onMessageReceived(new RemoteMessage(Map.of("receiver", "intercom_sdk")));
    service.onMessageReceived(new RemoteMessage(Map.of("receiver", "other")));
    assertEquals("[{receiver=intercom_sdk}]", logs("Intercom"));
    assertEquals("[{receiver=other}]", logs("FirebaseMessaging"));
  }
}
