/*
 * Bound service that keeps a WebSocket link to a room-and-user endpoint and turns server text
 * messages into EventBus events. Binding reads the room and user ids from the intent and starts
 * the connection. Socket callbacks run on the client's own thread, while a Handler on the main
 * thread runs a heartbeat that reconnects whenever it finds the socket closed. onDestroy sets a
 * flag before closing so that its own close does not trigger a reconnect.
 */
package com.sylarix.er.a.kunlun.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.nio.ByteBuffer;

import javax.net.ssl.SSLParameters;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

public class SocketService extends Service {
    private static final String TAG = "SocketService";
    /**
     * 5 × 1000 = 5000 ms is both the delay before the first heartbeat after an open and the gap
     * between later checks.
     */
    private static final long HEART_BEAT_RATE = 5 * 1000;
    /**
     * Each initSocketClient call replaces this, and the heartbeat, sendMessage, reconnectWs and
     * onDestroy all act on whichever instance is current.
     */
    WebSocketClient client;
    /**
     * A missing intent extra gives null, which string concatenation puts into the socket path as
     * the text null.
     */
    String roomId, userId;
    /**
     * Written on the main thread in onDestroy and read in onClose on the socket thread, hence
     * volatile.
     */
    private volatile boolean destroyed;

    //服务常用方法
    @Override
    public IBinder onBind(Intent intent) {
        roomId = intent.getStringExtra("roomId");
        userId = intent.getStringExtra("userId");
        // connect opens the connection in the background, so onBind returns without waiting for
        // the handshake.
        initSocketClient();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    //服务常用方法


    //socket 相关方法
    /***
     * 初始化websocket连接
     */
    public void initSocketClient() {
        try {
            // The host comes from the kunlun.host system property, with a fallback. Replacing a
            // leading http turns https into wss and http into ws, and then websocket/roomId/userId
            // is appended.
            Log.d(TAG, "initSocketClient: roomId---" + roomId);
            //建立长链接
            client = new WebSocketClient(new URI(System.getProperty("kunlun.host", "https://records.example/").replaceFirst("^http", "ws") + "websocket/" + roomId + "/" + userId), new Draft_6455()) {
                //客户端后台向服务器ping消息后，服务器会返回pong消息
                @Override
                public void onWebsocketPong(WebSocket conn, Framedata f) {
                    super.onWebsocketPong(conn, f);
                    Log.d(TAG, "onWebsocketPong: " + f.getPayloadData().toString());
                    Log.d(TAG, "onWebsocketPong: socket ping" + f.getOpcode());
                }

                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.d(TAG, "onOpen: ");
                    // The post goes through the main-thread Handler because this callback runs on
                    // the socket thread. Every successful open starts a heartbeat, including opens
                    // produced by reconnectWs.
                    mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//开启心跳检测
                }

                @Override
                public void onMessage(String message) {
                    Log.d(TAG, "onMessage: socket接收服务器发来的消息:" + message);
                    try {
                        // The message must be a JSON object with a string type field. For example,
                        // {"type":"image","data":"x"} posts event 1 carrying x, readover posts
                        // event 2 with empty text, and other types are ignored. Non-object input
                        // or a missing field throws, and the exception is only printed.
                        JsonObject resData = (JsonObject) new JsonParser().parse(message);
                        String type = resData.get("type").getAsString();
                        if (TextUtils.equals("image", type)) {
                            String data = resData.get("data").getAsString();
                            EventBus.getDefault().post(new BaseMessageEvent(1, data));
                        } else if (TextUtils.equals("readover", type)) {
                            EventBus.getDefault().post(new BaseMessageEvent(2, ""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    Log.d(TAG, "onError: " + ex);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // Every close before the service is destroyed leads to a reconnect attempt.
                    Log.d(TAG, "onClose: ");
                    // This check comes first so that the close issued from onDestroy returns here.
                    if (destroyed) {
                        return;
                    }
                    //断开后重连
                    reconnectWs();
                }

                @Override
                public void onMessage(ByteBuffer bytes) {
                    super.onMessage(bytes);
                    Log.d(TAG, "onMessage: socket bytebuffer bytes---" + bytes);
                }

                /**
                 * 仅在安卓7.0及以上版本调用父类实现
                 */
                @Override
                protected void onSetSSLParameters(SSLParameters sslParameters) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            super.onSetSSLParameters(sslParameters);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            //连接
            client.connect();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text is dropped silently when there is no client or it is closed, and send errors are
     * printed rather than thrown.
     */
    public void sendMessage(String msg) {
        if (client != null && !client.isClosed()) {
            try {
                client.send(msg);
                Log.d(TAG, "sendMessage: 发送---" + msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void reconnectWs() {
        // The pending heartbeat is removed first, and onOpen schedules it again once the link is
        // back.
        mHandler.removeCallbacks(heartBeatRunnable);
        // reconnectBlocking waits for the reconnect to finish, so it runs on a new thread rather
        // than on the main thread, where the heartbeat calls this method.
        new Thread() {
            @Override
            public void run() {
                try {
                    //重连
                    client.reconnectBlocking();
                    Log.d(TAG, "run: reconnectWs---心跳重连");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //scoket 相关方法end

    private MyBinder binder = new MyBinder();

    /**
     * Returned from onBind, so bound components receive this service instance and can call
     * sendMessage on it.
     */
    public class MyBinder extends Binder {
        public SocketService getService() {
            return SocketService.this;
        }
    }

    private Handler mHandler = new Handler();

    /**
     * Each run reconnects a closed client in the background or builds a new one when there is
     * none, then reposts itself after 5000 ms.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "run: 打通");
            if (client != null) {
                if (client.isClosed()) {
                    reconnectWs();
                }
            } else {
                //如果client已为空，重新初始化连接
                initSocketClient();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            //断开连接
            Log.d(TAG, "onDestroy: socket service onDestroy()");
            // Setting the flag before close() makes the resulting onClose skip reconnecting.
            destroyed = true;
            client.close();
            // A null token removes every pending callback, which ends the heartbeat.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
