/*
 * Records each packet the app's socket.io engine sends to its server and checks the "status" and
 * "subscribe" events across launches. recordSent() is called before the launch, so the listener is
 * on the manager before the first connect; sent(event) then filters the shared record by event
 * name. Launching, destroying and launching again makes a second connect, whose status carries
 * whatever token is known by then.
 */
package com.garranex.ini.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.Device;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.IniFirebaseMessagingService;
import com.garranex.ini.MainActivity;
import com.garranex.ini.PremiumActivity;
import com.garranex.ini.R;
import com.garranex.ini.presenters.SubscriptionId;
import com.google.firebase.iid.FirebaseInstanceId;

import io.socket.client.Manager;
import io.socket.engineio.client.Socket;
import io.socket.engineio.parser.Packet;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** J47, J58: what the app tells its server on each connect: the device's status and its store subscriptions. */
@RunWith(AppTestRunner.class)
public class ConnectTest {
    /**
     * Packets are added from the socket's threads while the test thread reads, so the list is
     * synchronized and sent(event) locks it while iterating.
     */
    private final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    @Test
    public void theFirebaseTokenIsKeptAndSentInTheStatusAndNoSubscriptionWithoutOne() throws URISyntaxException {
        Device.installStore();
        recordSent();
        Device.launch(null).pause().stop().destroy();
        // The token Firebase hands out must be the one stored in settings.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals(token, settings().getFirebaseToken());

        Device.launch(null); // the token came after the first status: the next one carries it
        // The second status comes from the second launch.
        Device.until(() -> sent("status").size() == 2);
        assertTrue(sent.toString(), sent("status").get(1).contains("\"firebaseToken\":\"" + token + "\""));
        // With no purchase in the store nothing is subscribed and premium stays off.
        assertEquals(0, sent("subscribe").size());
        assertFalse(settings().hasPremium());
    }

    @Test
    public void aTokenTheHostRefreshesIsSentInTheNextStatus() throws URISyntaxException {
        recordSent();
        Device.launch(null).pause().stop().destroy();
        Device.until(() -> settings().getFirebaseToken() != null);
        // Calls the messaging service's token callback as the host would on a refresh.
        Robolectric.buildService(IniFirebaseMessagingService.class).create().get().onNewToken("refreshed-token");

        Device.launch(null);
        Device.until(() -> sent("status").size() == 2);
        assertTrue(sent.toString(), sent("status").get(1).contains("\"firebaseToken\":\"refreshed-token\""));
    }

    @Test
    public void aStoreSubscriptionIsSentOnEachConnect() throws URISyntaxException {
        Device.installStore(new PaidStore().owning(SubscriptionId.MONTHLY.value(), "subs", 0));
        recordSent();
        ActivityController<MainActivity> main = Device.launch(null);
        // creditsPerVideo is set once a status has come back from the server, so this waits for a
        // completed exchange.
        Device.until(() -> settings().getStatus().creditsPerVideo != null);
        // The first connect may come before the store is bound, so count from here.
        int before = sent("subscribe").size();

        // Opening premium and going back runs that activity's full lifecycle before the reconnect.
        Device.click(main.get().findViewById(R.id.act_open_premium)); // a visit to premium and back
        Robolectric.buildActivity(PremiumActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().pause().stop().destroy();
        Device.idle();
        // Dropping and restoring the network forces a new connect, which must send the
        // subscription exactly once more.
        Device.offline();
        Device.online();

        Device.until(() -> sent("subscribe").size() == before + 1);
        Device.until(() -> settings().hasPremium()); // granted by the server for the store's purchase
    }

    /** Records each packet the app sends its server from the socket's first connect on. */
    private void recordSent() throws URISyntaxException {
        final Manager manager = GlobalFactory.instance().getSocket().io();
        // The engine socket is read by reflection on each open, and the packet listener goes on it
        // then, so packets after any reconnect are recorded too.
        manager.on(Manager.EVENT_OPEN, opened -> ReflectionHelpers.<Socket>getField(manager, "engine")
                .on(Socket.EVENT_PACKET_CREATE, packet -> sent.add(String.valueOf(((Packet) packet[0]).data))));
    }

    /** The packets of this event sent so far. */
    private List<String> sent(String event) {
        List<String> packets = new ArrayList<>();
        synchronized (sent) {
            for (String packet : sent) {
                // A socket.io event message is the packet type 2 followed by a JSON array whose
                // first element is the event name, so the prefix picks one event.
                if (packet.startsWith("2[\"" + event + "\"")) {
                    packets.add(packet);
                }
            }
        }
        return packets;
    }

    private static ApplicationSettings settings() {
        return GlobalFactory.instance().getSettings();
    }
}
