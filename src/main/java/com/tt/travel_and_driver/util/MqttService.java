/*
 * Owns one AMap location client, started at construction with a 2000 interval, that keeps
 * lastLocation current. While MyApplication.countDistance is set, it adds the straight-line
 * distance between each pair of good fixes to orderDistance. All MQTT work (connect, subscribe,
 * unsubscribe and the location publish) runs on one single-thread scheduled executor, so those
 * steps run one at a time in submission order. The connected flag is touched only on that thread.
 * MqttMessageBean events received from EventBus are turned into order or carpool events by topic
 * prefix and posted again. release stops location, the executor and MqttManager, and must come
 * last.
 */
package com.tt.travel_and_driver.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.MqttBean;
import com.tt.travel_and_driver.bean.PassengerCancelOrderBean;
import com.tt.travel_and_driver.bean.event.MqttMessageBean;
import com.tt.travel_and_driver.bean.event.OrderCoerceEvent;
import com.tt.travel_and_driver.bean.event.OrderForceEvent;
import com.tt.travel_and_driver.bean.event.OrderNowEvent;
import com.tt.travel_and_driver.bean.event.OrderSubEvent;
import com.tt.travel_and_driver.carpool.bean.event.AcceptOrderEvent;
import com.tt.travel_and_driver.carpool.bean.event.RefreshTripStatusEvent;
import com.tt.travel_and_driver.carpool.bean.event.TripNewMemberEvent;
import com.tt.travel_and_driver.constant.CityCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 司机的MQTT连接和定位: 开始接单时连接服务器并订阅接单主题, 接单中每5秒上报位置, 把收到的消息转成事件
 * MQTT操作都在同一个后台线程执行
 */
public class MqttService implements AMapLocationListener {
    /**
     * Indexed by the MQTT message type. Slot 0 is null and the length is 6, so only types 1 to 5
     * map to an event, for example type 3 gives OrderCoerceEvent.
     */
    private static final Class<?>[] ORDER_EVENTS = {null, OrderForceEvent.class, OrderSubEvent.class,
            OrderCoerceEvent.class, OrderNowEvent.class, PassengerCancelOrderBean.class};

    /**
     * Volatile because publishLocation reads it on the executor thread. It is written by this
     * listener and by ChargingStationPresenterCompl.
     */
    public volatile AMapLocation lastLocation;
    public AMapLocationClient locationClient;
    /**
     * Here it changes only through the passenger start and stop methods.
     */
    public volatile boolean isInOrder;

    private final String brokerUrl;
    /**
     * A single thread, so a subscribe queued after a connect always runs after that connect has
     * finished.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Non-null only while the location schedule is active. It is guarded by the synchronized start
     * and stop methods.
     */
    private ScheduledFuture<?> publishTask;
    /**
     * When true, published points also carry the order in progress.
     */
    private volatile boolean forPassenger;
    /**
     * Read and written only inside executor tasks, so it needs no volatile.
     */
    private boolean connected;

    public MqttService(Context context) {
        brokerUrl = context.getString(R.string.mqtt_broker_url);
        // Registered so onMqttMessage receives events. release unregisters it.
        EventBus.getDefault().register(this);
        // If the client fails to start, locationClient may stay null. release checks for that.
        try {
            locationClient = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setGpsFirst(true);
            option.setNeedAddress(false);
            option.setInterval(2000);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        } catch (Exception e) {
            Logger.e("location client: " + e);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Failed fixes are skipped and lastLocation is kept, so the next distance is measured from
        // the last good fix.
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            Logger.e("location error: " + (location == null ? "null" : location.getErrorInfo()));
            return;
        }
        MyApplication app = MyApplication.getInstance();
        // The volatile field is read once, so the same previous fix is used for both coordinates.
        AMapLocation previous = lastLocation;
        // The first fix has no previous one and adds nothing. Two fixes 30 apart add 30 to
        // orderDistance.
        if (app.countDistance && previous != null) {
            app.orderDistance += AMapUtils.calculateLineDistance(
                    new LatLng(previous.getLatitude(), previous.getLongitude()),
                    new LatLng(location.getLatitude(), location.getLongitude()));
        }
        lastLocation = location;
    }

    public void writeLocationData(String fileName, String text) {
        MyApplication.getInstance().writeLocationData(fileName, text);
    }

    /** 未连接时连接服务器(连上后由MyMqttCallback.connectComplete订阅), 已连接时订阅接单主题 */
    public void startSubscribeReceiveOrder() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Already connected: subscribe each topic for this driver type at QoS 0.
                if (connected) {
                    for (String topic : receiveOrderTopics()) {
                        MqttManager.getInstance().subscribe(topic, 0);
                    }
                    return;
                }
                // With no stored driverId, the client id is just "driver_".
                String clientId = "driver_" + SPUtils.getString("driverId", "");
                // Failure leaves connected false, so the next call tries to connect again.
                connected = MqttManager.getInstance().createConnect(brokerUrl, null, null, clientId);
                if (!connected) {
                    Logger.e("mqtt: cannot connect to " + brokerUrl);
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("mqtt连接失败 " + brokerUrl);
                }
            }
        });
    }

    /**
     * Removes every topic that receiveOrderTopics gives for the current driver type.
     */
    public void stopSubscribeReceiveOrder() {
        unsubscribe(receiveOrderTopics());
    }

    /**
     * Removes only the three city-wide orderforce topics. A driver's own /monitor/orderforce_<id>
     * topic stays subscribed.
     */
    public void stopSubscribeReceiveOrder_CityCode() {
        List<String> topics = new ArrayList<>();
        for (String type : new String[]{"1", "2", "3"}) {
            topics.add("/monitor/orderforce_" + type + "_" + CityCode.CITY_CODE);
        }
        unsubscribe(topics);
    }

    public void startSubscribeFollowOrder(String orderId) {
        // Queued on the executor, so it runs after any connect already submitted.
        subscribe("/monitor/order_" + orderId);
    }

    public void stopSubscribeFollowOrder(String orderId) {
        unsubscribe(Arrays.asList("/monitor/order_" + orderId));
    }

    public void startSubscribeCarpoolOrder(String tripId) {
        // The two topics are queued as separate tasks, in this order.
        subscribe("/mqtt/tripStatus_" + tripId);
        subscribe("/mqtt/tripNewMember_" + tripId);
    }

    public void stopSubscribeCarpoolOrder(String tripId) {
        unsubscribe(Arrays.asList("/mqtt/tripStatus_" + tripId, "/mqtt/tripNewMember_" + tripId));
    }

    /** 没有订阅推送主题 */
    public void stopSubscribePush() {
    }

    /** 没有订阅优惠主题 */
    public void stopSubscribeDiscount() {
    }

    /**
     * Repeated calls keep one schedule. The first publish runs at once, then each next one 5
     * seconds after the last finishes, since the delay is fixed rather than the rate.
     */
    public synchronized void startPublishLocation() {
        if (publishTask == null) {
            publishTask = executor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    publishLocation();
                }
            }, 0, 5, TimeUnit.SECONDS);
        }
    }

    public synchronized void stopPublishLocation() {
        if (publishTask != null) {
            // cancel(false) lets a publish that is already running finish.
            publishTask.cancel(false);
            publishTask = null;
        }
    }

    public void startPublishLocationForPassenger() {
        // Only the flags change. Points are sent only while startPublishLocation's schedule is
        // running.
        forPassenger = true;
        isInOrder = true;
    }

    public void stopPublishLocationForPassenger() {
        forPassenger = false;
        isInOrder = false;
    }

    /** 停止定位、上报位置和MQTT连接(MyApplication.onTerminate) */
    public void release() {
        // Order of shutdown: stop receiving events, then stop location, then the executor, then
        // the MQTT client.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // shutdownNow drops queued subscribe tasks and the publish schedule.
        executor.shutdownNow();
        MqttManager.release();
    }

    private void publishLocation() {
        AMapLocation location = lastLocation;
        // Nothing is published until the first good fix has arrived.
        if (location == null) {
            return;
        }
        try {
            String driverId = SPUtils.getString("driverId", "");
            // LinkedHashMap keeps the JSON key order: driverId, lat, lon, time, then orderId if
            // present.
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("driverId", driverId);
            point.put("lat", location.getLatitude());
            point.put("lon", location.getLongitude());
            point.put("time", System.currentTimeMillis());
            String orderId = SPUtils.getString("progressOrderId", "");
            // orderId is added only while forPassenger is set and progressOrderId is not empty.
            if (forPassenger && !orderId.isEmpty()) {
                point.put("orderId", orderId);
            }
            // Published to /location/driver_<driverId> at QoS 0 as UTF-8 JSON bytes.
            MqttManager.getInstance().publish("/location/driver_" + driverId, 0, GsonUtils.GsonString(point).getBytes("UTF-8"));
        } catch (Exception e) {
            // Catching here keeps the schedule alive. An exception escaping a
            // scheduleWithFixedDelay task would cancel all later runs.
            Logger.e("publish location: " + e);
        }
    }

    /** 按司机类型订阅的接单主题, 同MyMqttCallback.connectComplete(不含拼车行程主题) */
    private List<String> receiveOrderTopics() {
        String driverId = SPUtils.getString("driverId", "");
        String driverType = SPUtils.getString("driverType", "");
        // Any other or empty driverType gives an empty list, so start and stop then do nothing for
        // topics.
        switch (driverType) {
            case "1":
                // Type 1 gets its own topic and city type 1. Type 2 gets only city type 2. Type 3
                // gets its own topic, city type 3 and city type 1. Type 7 gets only the carpool
                // accept topic.
                return Arrays.asList("/monitor/orderforce_" + driverId, "/monitor/orderforce_1_" + CityCode.CITY_CODE);
            case "2":
                return Arrays.asList("/monitor/orderforce_2_" + CityCode.CITY_CODE);
            case "3":
                return Arrays.asList("/monitor/orderforce_" + driverId, "/monitor/orderforce_3_" + CityCode.CITY_CODE,
                        "/monitor/orderforce_1_" + CityCode.CITY_CODE);
            case "7":
                return Arrays.asList("/mqtt/acceptOrder_" + driverId);
            default:
                return new ArrayList<>();
        }
    }

    private void subscribe(final String topic) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MqttManager.getInstance().subscribe(topic, 0);
            }
        });
    }

    private void unsubscribe(final List<String> topics) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (String topic : topics) {
                    MqttManager.getInstance().unsubscribe(topic);
                }
            }
        });
    }

    /** 按主题和消息类型转成对应事件 */
    @Subscribe
    public void onMqttMessage(MqttMessageBean message) {
        String topic = message.getTopic();
        MqttBean bean = message.getMqttBean();
        // Messages with no topic or no parsed bean are dropped without a log line.
        if (topic == null || bean == null) {
            return;
        }
        Object event = null;
        if (topic.startsWith("/monitor/orderforce_")) {
            // Types outside 1 to 5 give no event. For example type 6 fails 6 < 6 and is logged
            // below.
            if (bean.getType() >= 1 && bean.getType() < ORDER_EVENTS.length) {
                event = orderEvent(bean, ORDER_EVENTS[bean.getType()]);
            }
        } else if (topic.startsWith("/monitor/order_")) {
            // On a followed order's topic only type 5 is used, turned into a passenger cancel
            // event.
            if (bean.getType() == 5) {
                event = orderEvent(bean, PassengerCancelOrderBean.class);
            }
        } else if (topic.startsWith("/mqtt/acceptOrder_")) {
            AcceptOrderEvent accept = new AcceptOrderEvent();
            // The trip id is carried in the event's orderId field.
            accept.setOrderId(bean.getTripId());
            event = accept;
        } else if (topic.startsWith("/mqtt/tripStatus_")) {
            RefreshTripStatusEvent status = new RefreshTripStatusEvent();
            // setTirpId is spelled as the event class declares it.
            status.setTirpId(bean.getTripId());
            status.setTripStatus(bean.getTripStatus());
            status.setHasMemberCancel(bean.getHasMemberCancel());
            event = status;
        } else if (topic.startsWith("/mqtt/tripNewMember_")) {
            TripNewMemberEvent member = new TripNewMemberEvent();
            member.setTirpId(bean.getTripId());
            event = member;
        }
        // Topics with no matching prefix, and unmapped types, end here and are only logged.
        if (event == null) {
            Logger.e("mqtt: nothing to do for " + topic + " type " + bean.getType());
            return;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Copies the six order fields into a JSON object with snake_case keys, then lets Gson fill an
     * instance of type. Only fields with those exact names get values.
     */
    private static Object orderEvent(MqttBean bean, Class<?> type) {
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        json.addProperty("order_id", bean.getOrder_id());
        json.addProperty("order_status", bean.getOrder_status());
        json.addProperty("order_type", bean.getOrder_type());
        json.addProperty("driver_id", bean.getDriver_id());
        json.addProperty("driver_type", bean.getDriver_type());
        // The key is vehicle_id, while the bean's getter is getVehicleId.
        json.addProperty("vehicle_id", bean.getVehicleId());
        return gson.fromJson(json, type);
    }
}
