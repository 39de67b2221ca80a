/*
 * Keeps an MQTT client connected to one topic and hands the text of each incoming message to a
 * caller-supplied Callback. Call init() first to build the client and its options. Then call
 * startReconnect() to check the connection every 10 seconds, or startReconnectNotReconnect() for
 * one attempt, and call disconnect() to stop. Each connect attempt runs on its own thread. Its
 * outcome and every arriving message are posted to handler, which subscribes after a connect
 * succeeds and forwards payloads on its own thread.
 */
package com.belletia.aawork.Helper;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belletia.aawork.Constants;
import com.belletia.aawork.util.UserConfigManage;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttHelper {
	private String host = Constants.MQTT_SERVER_TCP;
	private String userName = "YOUR_MQTT_USERNAME";
	private String passWord = "YOUR_MQTT_PASSWORD";
	/**
	 * Set by the start methods and subscribed to at QoS 1 each time a connect succeeds.
	 */
	private  String myTopic = "";
	public  MqttClient client;
	private MqttConnectOptions options;
	private MemoryPersistence per;
	private static MqttHelper mInstance;
	private ScheduledExecutorService scheduler;
	private Callback Mycallback;

	/**
	 * Built without a Looper argument, so it runs on the looper of the thread that creates this
	 * helper; what 1 carries a payload, 2 means connected and 3 means the attempt failed.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				Mycallback.mqttReceiveMessage(msg.obj.toString());
				Log.e("mymsg",msg.obj.toString());
			} else if (msg.what == 2) {
				System.out.println("连接成功");
				try {
					if (client != null) {
						client.subscribe(myTopic, 1);// 订阅
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == 3) {
			}
		}
	};

	public void init() {
		try {
			if (per == null) {
				per = new MemoryPersistence();
			}
			if (client == null) {
				try {
					// The client id is the user id from UserConfigManage; if construction throws,
					// client stays null and the callback is not set.
					client = new MqttClient(host, UserConfigManage.getInstance().getUserId2(), null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			options = new MqttConnectOptions();
			// 清除缓存
			options.setCleanSession(true);
			// 设置客户端用户名
			options.setUserName(userName);
			// 设置客户端密码
			options.setPassword(passWord.toCharArray());
			// 设置超时时间
			options.setConnectionTimeout(10);
			// 设置心跳
			options.setKeepAliveInterval(20);
			// 消息回调
			if (client != null) {
				client.setCallback(new MqttCallback() {
					@Override
					public void connectionLost(Throwable cause) {
						System.out.println("connectionLost----------");
					}

					@Override
					public void deliveryComplete(IMqttDeliveryToken token) {
						System.out.println("deliveryComplete---------"
								+ token.isComplete());
					}

					@Override
					public void messageArrived(String topic, MqttMessage mqttMessage)
							throws Exception {
						// Called on the Paho thread; posting to handler moves delivery to the
						// handler's thread.
						Message message = new Message();
						message.what = 1;
						message.obj = mqttMessage.toString();
						handler.sendMessage(message);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Mycallback is stored before any connect, so it is in place before a subscription can deliver
	 * messages.
	 */
	public void startReconnect(String topicName, Callback TheCallback) {

		myTopic = topicName;
		Mycallback = TheCallback;
		// Each call stops the previous executor before making a new one; disconnect shuts down
		// the latest.
		if (scheduler != null) {
			scheduler.shutdown();
		}
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// The first check runs at once and then every 10,000 ms; it needs client from init(),
		// because isConnected() is called without a null check.
		scheduler.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				if (!client.isConnected()) {
					connect();
				}
			}
		}, 0 * 1000, 10 * 1000, TimeUnit.MILLISECONDS);
	}

	public  void startReconnectNotReconnect(String topicName, Callback TheCallback) {

		myTopic = topicName;
		Mycallback = TheCallback;
		if (scheduler != null) {
			scheduler.shutdown();
		}
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// One immediate check with no repeat, so a later connection loss is not recovered.
		scheduler.schedule(new Runnable() {
			@Override
			public void run() {
				if (!client.isConnected()) {
					connect();
				}
			}
		}, 0 * 1000, TimeUnit.MILLISECONDS);
	}

	private void connect() {
		// client.connect blocks for up to the 10-second timeout, so it runs on a fresh thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (client != null) {
						client.connect(options);
					}
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.what = 3;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * 断开连接
	 */
	public void disconnect()  {
		try {
			// Stopping the scheduler first keeps it from reconnecting right after the disconnect.
			if (scheduler != null) {
				scheduler.shutdown();
			}
			if ((client != null) && client.isConnected()) {
				client.disconnect();
			}
		} catch (MqttException e) {
			e.printStackTrace();
		}


	}
	public interface Callback {
		public void mqttReceiveMessage(String s);
	}

}
