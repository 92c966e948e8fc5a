/*
 * Connects the game's native code to the UC game and payment SDKs through one shared instance.
 * init must run first: it stores the activity, creates both native listeners and registers the SDK
 * callbacks before starting the SDK. order builds a pay request for a product index, and its
 * callbacks pass the outcome to payResult, which forwards it to native code. showExitDialog asks
 * the SDK to confirm exit and relays the choice through the exit listener.
 */
package com.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class PayManager {
    /**
     * Created lazily by getInstance and returned unchanged on every later call.
     */
    private static PayManager mPayManager;
    private Activity mAct ;
    /**
     * Set by each order call and read by payResult on success, so it always reports the index of
     * the most recent order.
     */
    private int mPayIndex = 0;
    private PayResultNativeListener mListener;
    private ExitNativeListener mExitListener;
    
    public static PayManager getInstance()
    {
    	if(mPayManager == null )
    		mPayManager = new PayManager();
    	return mPayManager;
    }
    
    /**
     * mListener is null until init runs, so calling this earlier throws NullPointerException. On
     * success only the stored index is sent and result is ignored.
     */
    public void payResult(boolean isSuccess, String result)
    {
    	if (isSuccess) {
    		mListener.paySuccess(mPayIndex);
        } else {
        	mListener.payFail(result);
        }
    }
    
    /**
     * Registered with setCallback(1, ...) in init; both methods post to the UI thread so the toast
     * can show. Response type 100 gets a toast, type 101 only has its message set to "00".
     */
    private SDKCallbackListener mInitSdkCallbackListener = new SDKCallbackListener() {
		@Override 
        public void onErrorResponse(SDKError error) {
			mAct.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(mAct, "支付初始化失败!", Toast.LENGTH_LONG).show();
                }
            });
        }
		@Override 
        public void onSuccessful(final int statusCode, final Response response) {
			
            mAct.runOnUiThread(new Runnable() {

                @Override 
                public void run() {
                	if (response.getType() == 100) {
                		Toast.makeText(mAct, "支付初始化成功啦!", Toast.LENGTH_LONG).show();
                	}else if (response.getType() == 101) {
						response.setMessage("00");
                	}
                }
            });
        }
    };


	public void init(Activity act) {   
		mAct = act;
    	// Creating this object initializes its class, which loads the cocos2dcpp library that the
    	// native methods need.
    	mListener = new PayResultNativeListener();
    	mExitListener = new ExitNativeListener();
		UCGameSdk.defaultSdk().setCallback(1, mInitSdkCallbackListener);
		// Status 0 is logged as success; any other status is logged with msg, or with a fixed text
		// when msg is null or empty.
		UCGameSdk.defaultSdk().setCallback(0,new UCCallbackListener<String>(){
		    @Override
		    public void callback(int statuscode,String msg) {
		        switch (statuscode) {
		            case 0: 
		                Log.d("ddd","UCGameSDK初始化成功*****");
		                break;
		                
		            default:
		                Log.d("ddd", "App初始化失败：sdkinit msg=" + (TextUtils.isEmpty(msg)?"SDK occur error!":msg));
		                break;
		        }
		    }
		});
		// Exceptions from building the bundle or from SDK init are swallowed, so init always
		// returns normally.
		try{
			Bundle payInitData = new Bundle();
			payInitData.putString("app_id", PayConstants.MM_APPID); //从UC申请的游戏唯一的ID
			payInitData.putString("app_key", PayConstants.MM_APPKEY); //从UC申请的密钥
			UCGameSdk.defaultSdk().init(mAct, payInitData);
		}catch(Exception e){ 
			
		}
	}
    
    /**
     * These reads happen outside the try, so an index outside the PayConstants price or name
     * arrays throws to the caller and no request is sent.
     */
    public void order(int index)
    {  
    	mPayIndex = index; 
    	Log.i("pay", "pay order is " + index);  
    	int paytype = getMobileType(mAct);
    	isNetworkAvailable(mAct);
    	 
    	Intent data = new Intent();  
  		data.putExtra("app_name", "CF生化危机");
  		data.putExtra("order_amount", PayConstants.GOODS_PRICE[mPayIndex]);
  		data.putExtra("product_name", PayConstants.GOODS_NAME[mPayIndex]);
  	
  		// Only mobile type 1 adds a pay code; types 2, 3 and -1 send the request without one.
  		if (paytype == 1) {
  			data.putExtra("pay_code", PayConstants.GOODS_CODES[mPayIndex]);// 计费代码
  			Log.i("pay", "pay order is " + mPayIndex + "GOODS_CODES is " + PayConstants.GOODS_CODES[mPayIndex]);
  		}
  		try {
  			SDKCore.pay(mAct, data, new SDKCallbackListener() {
  				
  				// Only response type 101 counts as paid; any other type never reaches payResult.
  				// payResult runs on the thread the SDK calls back on, and only the toast is posted
  				// to the UI thread.
  				@Override 
  				public void onSuccessful(final int statusCode, Response response) {
  					
  					if (response.getType() == 101) {
  						payResult(true,null);
  						response.setMessage("00");
  						mAct.runOnUiThread(new Runnable() {

  			                @Override
  			                public void run() {
  			                    Toast.makeText(mAct, "支付成功！", Toast.LENGTH_LONG).show();
  			                }
  			            });
  					}
  				}

  				@Override
  				public void onErrorResponse(SDKError error) {
  					final String msg = error.getMessage();
  					mAct.runOnUiThread(new Runnable() {

  		                @Override
  		                public void run() { 
  		                	payResult(false,msg);
  		                    Toast.makeText(mAct, "支付失败，失败信息：" + msg ,Toast.LENGTH_LONG).show();
  		                }
  		            });  
  				}
  			});			
  		} catch (Exception e) {
  			// When starting the pay call throws, the exception is only printed and payResult never
  			// runs.
  			e.printStackTrace();
  		}
    }
    
	/**
	 * The subscriber ID is matched by prefix. Only when it is null is the SIM operator string
	 * compared, by exact match except for "46007". For example, an ID starting "46001" gives 2,
	 * and an unknown or missing value gives -1.
	 */
	public static int getMobileType(Context context) {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
			String imsi = telephonyManager.getSubscriberId();
			int mobileType = -1;
			if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
			  mobileType = 1;
			} else if (imsi.startsWith("46001")) {
			  mobileType = 2;
			} else if (imsi.startsWith("46003")) {
			  mobileType = 3;
			  } 
			
			
			} else {
			  String simop = telephonyManager.getSimOperator();
			  if (simop != null) {
			    if (simop.equals("46000") || simop.equals("46002") || simop.startsWith("46007")) {
			      mobileType = 1;
			    } else if (simop.equals("46001")) {
			      mobileType = 2;
			    } else if (simop.equals("46003")) {
			      mobileType = 3;
			    }
			  }
			}
			return mobileType;
	  }
	
	public static boolean isMusicOpen() {
		return true;
	}
	
	
	/**
	 * Status 10 calls native onExit and then finishes the activity; any other status calls
	 * onCancleExit and leaves the game running.
	 */
	public void showExitDialog() {
    
		mAct.runOnUiThread(new Runnable() {
	        @Override
			public void run() {	
		        	 	
				UCGameSdk.defaultSdk().exit(mAct,new UCCallbackListener<String>(){
					      
					    @Override 
					    public void callback(int statuscode,String data) {
					        if(10 == statuscode){
					            //游戏退出
								Toast.makeText(mAct, "游戏即将退出：" + data,Toast.LENGTH_SHORT).show();
								mExitListener.onExit();
					            mAct.finish();
					        }
					        else {
					            //继续游戏
					            Toast.makeText(mAct, "继续游戏：" + data,Toast.LENGTH_SHORT).show();
					            mExitListener.onCancleExit();
					        }
					    }
					});
				}
	    });
	}
	
	/**
	 * Returns true at the first network in CONNECTED state; a null manager or a null or empty
	 * array gives false.
	 */
	public boolean isNetworkAvailable(Activity activity)   
    {   
        Context context = activity.getApplicationContext();   
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）   
        ConnectivityManager connectivityManager = (ConnectivityManager) context   
                .getSystemService(Context.CONNECTIVITY_SERVICE);   
   
        if (connectivityManager == null)   
        {   
            return false;   
        }   
        else   
        {   
            // 获取NetworkInfo对象   
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo(); 
            
            if (networkInfo != null && networkInfo.length > 0)   
            {   
                for (int i = 0; i < networkInfo.length; i++)   
                {  
                    //判断当前网络状态是否为连接状态   
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED)   
                    {   
                        return true;   
                    }   
                }//end for   
                
            }//end if   
        }//end
        
        return false;   
        
    }  
}
