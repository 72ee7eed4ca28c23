/*
 * Reports a device activation by sending an HTTP GET with the device number, channel, IMSI and SDK
 * version. postActivationImformation reads these through the static getters on the calling thread,
 * then sends the request from a new background thread and only logs the response. Separately, the
 * singleton instance can make a random digit string and store it in SharedPreferences as another
 * device number.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class ActivationUtils {
	/**
	 * Volatile so the double-checked locking in getInstance hands other threads a fully built
	 * object.
	 */
	public static volatile ActivationUtils instance = null;  

	private ActivationUtils(){};  

	public static  String URL = "http://sdktool.example:8080/MySDK/active/doactive";
	public String TEST_URL = "http://sdktool.example:8888/MySDK_Test/active/doactiveV2";
	public static String TAG  = "ActivationUtils";

	/** 
	* 获取实例 
	*/ 
	public static ActivationUtils getInstance() {  
		if (instance == null) {   
			synchronized (ActivationUtils.class) {   
				if (instance == null) {
					instance = new ActivationUtils();   
				}   
			}   
		}  
		return instance;  
	}

	
	/**
	 * Returns at once; network errors are caught and printed inside the worker thread, so the
	 * caller never sees them.
	 */
	public static void postActivationImformation(final Activity context){
		//1.设置拼接字符串
		final String deviceNo = getDeviceID(context);
		final String channelID = getChannelID();
		final String imsi = getImsi(context);
		final String version = getVersion();

		Log.i("U8SDK", "设备上报开始 >>>>"+deviceNo);
		Log.d(TAG , "deviceNo = "+deviceNo+";channelID = "+channelID+"imsi:"+ imsi);
		//2.建立子线程
		new Thread(new Runnable(){		
			@Override
			public void run() {		
				HttpURLConnection conn = null;
				try {
					//3.拼接完整的URL  
					String newURL = URL+"?deviceNo="+deviceNo+"&channelID="+channelID+"&imsi="+imsi+"&version="+version+"&randomNumber";
					//4.生成url
					URL url = new URL(newURL);
					Log.d(TAG, "postActivationImformation:url="+url);
					//5.建立连接
					conn = (HttpURLConnection)url.openConnection();
					conn.setDoInput(true);//允许输入流，即允许数据接收
					conn.setDoOutput(false);//不发送数据，保持GET请求
					conn.setConnectTimeout(10*1000);
					conn.setReadTimeout(10*1000);
					conn.setRequestMethod("GET");//使用get请求
					conn.setRequestProperty("Charset", "utf-8");//设置编码
					
					//6.建立输入流，用于接收数据
					InputStreamReader read = new InputStreamReader(conn.getInputStream());
					//7.获取结果
					Log.d(TAG, "get imformation is success");
					BufferedReader br = new BufferedReader(read);
					String line;
					// The response body is only logged; nothing is parsed or returned.
					while((line = br.readLine())!=null){
						Log.d(TAG, "line is "+line);
					}
					br.close();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs on success and on failure, so the connection is released even when
					// reading throws.
					if (conn != null) conn.disconnect();
				}	
			}
		}).start();
	}
	
	/**
	 * 1.获取手机设备号
	 * @return
	 */
	public static String getDeviceID(final Activity context){
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceID = tm.getDeviceId();
		Log.d(TAG , "getDeviceID_DEVICE_ID:"+deviceID);
		return deviceID;
	}
	
	/**
	 * 2.获取渠道id
	 * @return
	 */
	public static String getChannelID(){
		int channelID = U8SDK.getInstance().getCurrChannel();//获取渠道号
		Log.d(TAG , "getChannelID_ChannelID:"+channelID);
		// Concatenation turns the int channel into decimal text, for example 12 becomes "12".
		return "" + channelID;
	}
	
	/**
	 * 3.获取手机IMSI
	 * @return
	 */
	public static String getImsi(final Activity context){
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = tm.getSubscriberId();
		Log.d(TAG , "getImsi_subscriberId:"+subscriberId);
		return subscriberId;
	}
	
	/**
	 * 获取当前sdk版本号
	 * @return
	 */
	public static String getVersion(){
		String sdkVersionCode = U8SDK.getInstance().getSDKVersionCode();
		Log.d(TAG , "getVersion_sdkVersionCode:"+sdkVersionCode);
		return sdkVersionCode;
	}
	
	public  String getNo(int leng){
		int[] array = {0,1,2,3,4,5,6,7,8,9};
		Random rand = new Random();
		// Partial Fisher-Yates shuffle: each pass swaps a random slot among the first i into slot
		// i-1, leaving a random order of ten distinct digits.
		for (int i = 10; i > 1; i--) {
		    int index = rand.nextInt(i);
		    int tmp = array[index];
		    array[index] = array[i - 1];
		    array[i - 1] = tmp;
		}
		int result = 0;
		// A leading 0 vanishes, so shuffled digits 0,4,7 with leng 3 give "47"; leng above 10
		// indexes past the array and throws.
		for(int i = 0; i < leng; i++)
		    result = result * 10 + array[i];
		return String.format("%d", result);
	}
	
	//获取新的设备号
	public String getNewDeviceID(final Activity context){
		String deviceID;
		SharedPreferences prefrence = context.getSharedPreferences("activeInfo", Context.MODE_PRIVATE);
		deviceID = prefrence.getString("activeInfoOne", null);
		// On the first call, nine random digits are generated and committed synchronously, so
		// later calls return the same stored value.
		if (deviceID == null) {
			String deviceIDFirst = getNo(9);
			prefrence.edit().putString("activeInfoOne", deviceIDFirst).commit();
			return deviceIDFirst;
		} else {
			//获取到了离线的deviceID
			return deviceID;
		}
	}
}
