/*
 * Carries an integer type and a string payload, both fixed in the constructor and only read back
 * through getters.
 */
package com.sylarix.er.a.kunlun.base;

/**
 * Description: EventBus 消息，SocketService 收到服务器推送后发出
 * type 1 携带图片数据，type 2 表示阅读完成（data 为空串）
 */
public class BaseMessageEvent {
    private int type;
    private String data;

    public BaseMessageEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
