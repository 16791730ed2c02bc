/*
 * Feeds raw MQTT messages straight into MyMqttCallback.messageArrived and records every event then
 * posted on the default EventBus. The tests check which event class each topic and "type" value
 * becomes, and which payload fields carry over into it. The test instance registers itself before
 * each test and unregisters after, so events from one test never land in another's list.
 * MqttMessageBean instances are not recorded, which leaves only the typed events under check.
 */
package com.tt.travel_and_driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tt.travel_and_driver.bean.PassengerCancelOrderBean;
import com.tt.travel_and_driver.bean.event.MqttMessageBean;
import com.tt.travel_and_driver.bean.event.OrderCoerceEvent;
import com.tt.travel_and_driver.bean.event.OrderForceEvent;
import com.tt.travel_and_driver.bean.event.OrderNowEvent;
import com.tt.travel_and_driver.bean.event.OrderSubEvent;
import com.tt.travel_and_driver.carpool.bean.event.AcceptOrderEvent;
import com.tt.travel_and_driver.carpool.bean.event.RefreshTripStatusEvent;
import com.tt.travel_and_driver.carpool.bean.event.TripNewMemberEvent;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Messages arriving on each topic kind reach the app as the events its screens and presenters wait for. */
@RunWith(RobolectricTestRunner.class)
public class MqttServiceTest {
    /**
     * Kept in posting order; the assertions index into it, so the order events are posted in
     * matters.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * An Object parameter receives every posted event, because EventBus by default delivers to
     * subscribers of supertypes.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (!(event instanceof MqttMessageBean)) {
            events.add(event);
        }
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void orderForceTopicsTurnEachTypeIntoItsOrderEvent() {
        Class<?>[] expected = {OrderForceEvent.class, OrderSubEvent.class, OrderCoerceEvent.class,
                OrderNowEvent.class, PassengerCancelOrderBean.class};
        // Types 1 to 5 on the orderforce topic map one to one, in order, onto the classes in
        // `expected`.
        for (int type = 1; type <= 5; type++) {
            arrive("/monitor/orderforce_1_120100", "{\"type\":" + type + ",\"order_id\":\"O" + type
                    + "\",\"order_status\":\"2\",\"order_type\":\"1\",\"driver_id\":\"D9\",\"driver_type\":\"1\",\"vehicleId\":\"V3\"}");
        }
        // Type 9 on the driver's orderforce topic posts nothing, so the count stays at 5.
        arrive("/monitor/orderforce_D9", "{\"type\":9,\"order_id\":\"O9\"}");

        assertEquals(5, events.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], events.get(i).getClass());
            // Each event is serialized back with Gson to check that every payload value carried
            // over; the payload key "vehicleId" must come back as "vehicle_id".
            JsonObject json = new Gson().toJsonTree(events.get(i)).getAsJsonObject();
            assertEquals("O" + (i + 1), json.get("order_id").getAsString());
            assertEquals("2", json.get("order_status").getAsString());
            assertEquals("1", json.get("order_type").getAsString());
            assertEquals("D9", json.get("driver_id").getAsString());
            assertEquals("1", json.get("driver_type").getAsString());
            assertEquals("V3", json.get("vehicle_id").getAsString());
        }
    }

    @Test
    public void followOrderTopicReportsOnlyThePassengersCancel() {
        // On an order topic, type 1 posts nothing; only type 5 becomes a PassengerCancelOrderBean.
        arrive("/monitor/order_O7", "{\"type\":1,\"order_id\":\"O7\"}");
        arrive("/monitor/order_O7", "{\"type\":5,\"order_id\":\"O7\",\"order_status\":\"8\"}");

        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof PassengerCancelOrderBean);
        assertEquals("O7", new Gson().toJsonTree(events.get(0)).getAsJsonObject().get("order_id").getAsString());
    }

    @Test
    public void carpoolTopicsCarryTheTripId() {
        arrive("/mqtt/acceptOrder_D9", "{\"type\":11,\"tripId\":\"T1\"}");
        // The trip status and the member-cancel flag stay strings, as in the payload; getTirpId is
        // the accessor name as it stands.
        arrive("/mqtt/tripStatus_T1", "{\"tripId\":\"T1\",\"tripStatus\":\"60\",\"hasMemberCancel\":\"1\"}");
        arrive("/mqtt/tripNewMember_T1", "{\"tripId\":\"T1\"}");

        assertEquals(3, events.size());
        assertEquals("T1", ((AcceptOrderEvent) events.get(0)).getOrderId());
        RefreshTripStatusEvent status = (RefreshTripStatusEvent) events.get(1);
        assertEquals("T1", status.getTirpId());
        assertEquals("60", status.getTripStatus());
        assertEquals("1", status.getHasMemberCancel());
        assertEquals("T1", ((TripNewMemberEvent) events.get(2)).getTirpId());
    }

    private static void arrive(String topic, String payload) {
        // A fresh callback for each message, so no callback state carries from one message to the
        // next.
        new MyMqttCallback().messageArrived(topic, new MqttMessage(payload.getBytes()));
    }
}
