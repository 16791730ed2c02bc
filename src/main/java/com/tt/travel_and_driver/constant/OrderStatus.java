/*
 * Maps an order status code string to its Chinese display label through one switch, covering both
 * ride-hailing and carpool codes.
 */
package com.tt.travel_and_driver.constant;

/**
 * 订单状态码对应的文字: 网约车订单 (3.5, 4, 5) 和拼车订单 (10 - 80)
 */
public class OrderStatus {

    /**
     * Codes are compared as exact strings, so "3.5" matches but "3.50" does not, and a null status
     * throws from the string switch.
     */
    public static String getOrderStatus(String status) {
        switch (status) {
            case "3.5":
                return "到达目的地";
            case "4":
                return "待支付";
            case "5":
                return "已完成";
            case "10":
                return "待支付";
            case "20":
                return "已支付";
            case "25":
                return "到达起点";
            case "30":
                return "已验票";
            case "40":
                return "已完成";
            case "50":
                return "乘客撤单";
            case "60":
                return "客服撤单";
            case "70":
                return "超时未支付";
            case "80":
                return "乘客迟到";
            // Unknown codes are returned unchanged, so the caller shows the raw code.
            default:
                return status;
        }
    }
}
