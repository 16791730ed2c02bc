/*
 * Holds one process-wide Paho synchronous MqttClient. createConnect builds connect options and a
 * new in-memory client, installs MyMqttCallback and connects through doConnect. publish, subscribe
 * and unsubscribe act only while that client reports connected, and return false otherwise or on
 * MqttException. The client and conOpt fields are replaced on each createConnect. release
 * disconnects, closes and drops the singleton so the next getInstance starts fresh.
 */
package com.tt.travel_and_driver.util;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttManager {
    private MqttConnectOptions conOpt;
    /**
     * Used for setCleanSession. A clean session means the broker keeps no subscriptions across
     * connections, which is why MyMqttCallback.connectComplete subscribes again on every connect.
     */
    private boolean clean = true;

    private static MqttManager mInstance;
    private MqttClient client;

    private MqttManager() {
    }

    /**
     * Lazily creates the single instance on first call.
     */
    public static MqttManager getInstance() {
        if (mInstance == null) {
            mInstance = new MqttManager();
        }
        return mInstance;
    }

    /**
     * Exceptions from disConnect are swallowed. Because the exception skips the next line,
     * mInstance stays set when disconnecting fails.
     */
    public static void release() {
        try {
            if (mInstance != null) {
                mInstance.disConnect();
                mInstance = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both outcomes only write log lines. On failure the stack trace is printed and extra log data
     * is written, but no connect call is made here.
     */
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken iMqttToken) {
            Logger.e("mqtt连接成功的回调");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            MyApplication.getInstance().writeLocationData("logInfo", str + ", mqtt连接成功的回调" + "\n");
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
            throwable.printStackTrace();
            Logger.e("mqtt连接失败的回调,重新连接");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            MyApplication.getInstance().writeLocationData("logInfo", str + ", mqtt连接失败的回调" + "\n");

            if (client != null) {
                try {
                    MyApplication.getInstance().writeCheckNewOrderAvailableData("mqtt连接失败手动再次连接");
                    Logger.e("Connected to " + client.getServerURI() + " with client ID " + client.getClientId());
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * A single callback object, shared by every client this instance creates.
     */
    private MqttCallback mCallback = new MyMqttCallback();

    // MQTT建立客户端连接
    public boolean createConnect(String url, final String userName, final String passWord, String clientId) {
        boolean flag = false;
        try {
            conOpt = new MqttConnectOptions();
            // 使用MQTT 3.1.1协议
            conOpt.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
            // 清除会话
            conOpt.setCleanSession(clean);
            // Lets Paho reconnect on its own after connectionLost. connectComplete then runs again
            // with reconnect set to true.
            conOpt.setAutomaticReconnect(true);
            // 设置超时时间，单位为秒
            conOpt.setConnectionTimeout(10);
            // 心跳包发送间隔，单位为秒
            conOpt.setKeepAliveInterval(50);
            // 设置用户名和密码
            if (passWord != null) {
                conOpt.setPassword(passWord.toCharArray());
            }
            if (userName != null) {
                conOpt.setUserName(userName);
            }
            // MemoryPersistence表示以内存保存
            client = new MqttClient(url, clientId, new MemoryPersistence());

            // 回调
            client.setCallback(mCallback);
            // The result is doConnect's. An MqttException while building the client is only logged
            // and leaves false.
            flag = doConnect();
        } catch (MqttException e) {
            Logger.e(e.getMessage());
        }

        return flag;
    }

    /**
     * 建立连接
     */
    public boolean doConnect() {
        // Blocking connect using the options from the last createConnect. Before createConnect,
        // client is null and the result is false. Any connect exception is swallowed and also
        // gives false.
        boolean flag = false;
        if (client != null) {
            try {
                client.connect(conOpt);
                Logger.e("Connected to " + client.getServerURI() + " with client ID " + client.getClientId());
                flag = true;
            } catch (Exception e) {
            }
        }
        return flag;
    }

    /**
     * 发布消息
     */
    public boolean publish(String topic, int qos, byte[] payload) {
        boolean flag = false;
        // There is no queuing. While disconnected the message is dropped and false is returned.
        if (client != null && client.isConnected()) {
            MqttMessage message = new MqttMessage(payload);
            // Paho's setQos throws IllegalArgumentException for values outside 0 to 2, and only
            // MqttException is caught below.
            message.setQos(qos);
            try {
                client.publish(topic, message);
                flag = true;
            } catch (MqttException e) {
            }
        }
        return flag;
    }

    /**
     * 订阅某个主题
     *
     * @param topic
     */
    public boolean subscribe(String topic, int qos) {
        boolean flag = false;
        if (client != null && client.isConnected()) {
            Logger.d("Subscribing to topic \"" + topic
                    + "\" qos " + qos);
            try {

                // The log line is written before subscribing, so it is recorded even when the
                // subscribe call then throws.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String str = formatter.format(curDate);
                MyApplication.getInstance().
                        writeLocationData("logInfo", str + ", Subscribing to topic \"" + topic
                                + "\" qos " + qos + "\n");
                client.subscribe(topic, qos);
                flag = true;
            } catch (MqttException e) {
            }
        }
        return flag;
    }

    /**
     * 取消订阅某个主题
     *
     * @param topic
     */
    public boolean unsubscribe(String topic) {
        boolean flag = false;
        if (client != null && client.isConnected()) {
            try {
                Logger.d("UnSubscribing to topic \"" + topic);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String str = formatter.format(curDate);
                // This log line goes through the object returned by getMqttService() rather than
                // MyApplication itself.
                MyApplication.getInstance().getMqttService().
                        writeLocationData("logInfo", str + ", UnSubscribing to topic \"" + topic + "\n");
                client.unsubscribe(topic);
                flag = true;
            } catch (MqttException e) {
            }
        }
        return flag;
    }


    /**
     * 断开连接
     *
     * @throws MqttException
     */
    public void disConnect() throws MqttException {
        // Disconnects only a connected client, but closes any existing one. A closed Paho client
        // cannot connect again, so createConnect must build a new one.
        if (client != null && client.isConnected()) {
            client.disconnect();
        }
        if (client != null) {
            client.close();
        }
    }
}
