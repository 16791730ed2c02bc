/*
 * Paho callback for connection events and incoming messages. On each connect or automatic
 * reconnect it reads the on-duty flag, driver type and ids from SPUtils. From these it picks
 * topics to subscribe to through the MqttManager singleton, then starts location publishing. Each
 * incoming payload is parsed as JSON into MqttBean, paired with its topic and posted on the
 * default EventBus. Most events also write a timestamped line to the app log.
 */
package com.tt.travel_and_driver.util;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.MqttBean;
import com.tt.travel_and_driver.bean.event.MqttMessageBean;
import com.tt.travel_and_driver.constant.CityCode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * 设置回调
 */
public class MyMqttCallback implements MqttCallbackExtended {

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // Records that the connection completed, together with the on-duty flag, before any
        // subscribing.
        MyApplication.getInstance().writeCheckNewOrderAvailableData("MyMqttCallbackconnectComplete" + SPUtils.getBoolean("isOnDuty", false));
        Logger.e("连接成功" + serverURI);
        // Off duty, nothing is subscribed and location publishing is not started.
        if (SPUtils.getBoolean("isOnDuty", false)) {
            // The driver type chooses the topics. With driverId "42", type "3" and city code C,
            // the three topics are "/monitor/orderforce_42", "/monitor/orderforce_3_C" and
            // "/monitor/orderforce_1_C". Type "1" gets the first two forms and type "2" only the
            // city topic. Any other type subscribes to nothing but still starts publishing.
            if ("1".equals(SPUtils.getString("driverType", ""))) {
                MqttManager.getInstance().subscribe("/monitor/orderforce_" + SPUtils.getString("driverId", ""), 0);
                MqttManager.getInstance().subscribe("/monitor/orderforce_" + SPUtils.getString("driverType", "") + "_" + CityCode.CITY_CODE, 0);
            } else if ("2".equals(SPUtils.getString("driverType", ""))) {
                MqttManager.getInstance().subscribe("/monitor/orderforce_2_" + CityCode.CITY_CODE, 0);
            } else if ("3".equals(SPUtils.getString("driverType", ""))) {
                MqttManager.getInstance().subscribe("/monitor/orderforce_" + SPUtils.getString("driverId", ""), 0);
                MqttManager.getInstance().subscribe("/monitor/orderforce_" + SPUtils.getString("driverType", "") + "_" + CityCode.CITY_CODE, 0);
                MqttManager.getInstance().subscribe("/monitor/orderforce_1_" + CityCode.CITY_CODE, 0);
            } else if ("7".equals(SPUtils.getString("driverType", ""))) {
                MqttManager.getInstance().subscribe("/mqtt/acceptOrder_" + SPUtils.getString("driverId", ""), 0);
                // The trip topics are added only when a trip id has been stored.
                if (SPUtils.getString("acceptOrderTripId", "").length() > 0) {
                    MqttManager.getInstance().subscribe("/mqtt/tripStatus_" + SPUtils.getString("acceptOrderTripId", ""), 0);
                    MqttManager.getInstance().subscribe("/mqtt/tripNewMember_" + SPUtils.getString("acceptOrderTripId", ""), 0);
                }
            }
            // 发布坐标消息
            MyApplication.getInstance().getMqttService().startPublishLocation();
        }

    }

    /*
     * 连接中断的回调
     */
    @Override
    public void connectionLost(Throwable cause) {
        // Only logs. Reconnecting is left to the automatic reconnect set in
        // MqttManager.createConnect.
        Logger.e("mqtt连接丢失" + cause.getMessage());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        MyApplication.getInstance().writeLocationData("logInfo", str + ", MQTT connectionLost,执行doConnect方法"
                + "\n");
    }

    /*
    * 收到消息的回调
    */
    @Override
    public void messageArrived(String topicName, MqttMessage message) {
        Logger.e(topicName + ": " + message.toString());
        // Paho's MqttMessage.toString returns the payload as a string, which is what gets parsed
        // as JSON.
        MqttBean mqttBean = GsonUtils.GsonToBean(message.toString(), MqttBean.class);
        Logger.d(message.toString());
        MqttMessageBean messageBean = new MqttMessageBean();
        messageBean.setTopic(topicName);
        messageBean.setMqttBean(mqttBean);
        // The event is posted on the Paho callback thread, and each EventBus subscriber's thread
        // mode decides where it is handled.
        EventBus.getDefault().post(messageBean);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        // Two log lines share one timestamp: the topic first, then the raw payload.
        String string = str + ", MQTT messageArrived, topic: " + topicName + "\n";
        string += str + ", MQTT messageArrived, message: " + message.toString() + "\n";
        MyApplication.getInstance().writeLocationData("logInfo", string);
    }

    /**
     * 当消息发布完成之后执行
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        // Reading the message from the token can throw MqttException, which is only printed.
        try {
            Logger.d(token.getMessage().toString());
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }


}
