/*
 * Pairs the topic string of a received MQTT message with its MqttBean payload, so that both can be
 * handed on as one object. It has plain getters and setters and no validation.
 */
package com.tt.travel_and_driver.bean.event;

import com.tt.travel_and_driver.bean.MqttBean;

/**
 * 收到的MQTT消息: 主题和内容
 */
public class MqttMessageBean {
    private String topic;
    private MqttBean mqttBean;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public MqttBean getMqttBean() {
        return mqttBean;
    }

    public void setMqttBean(MqttBean mqttBean) {
        this.mqttBean = mqttBean;
    }
}
