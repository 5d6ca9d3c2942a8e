/*
 * Builds a trace record from app and device details, a message and a tag (0 trace, 1 error, 2
 * crash), writes the message to the SelviZa log, and, when online trace is enabled, posts the
 * fields as a JSON body through GPVolleyManager. This manager is its own Volley listener, so the
 * POST's result comes back to onSuccessJson or onError here. A successful reply to that trace
 * request empties the "GPC" entry of the "GPCrash" shared preferences.
 */
package com.selviza.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.selviza.framework.SelviZa;
import com.selviza.framework.model.GPTraceData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GPOnllineTraceManager implements GPVolleyManager.GPVolleyListener {

    private static volatile GPOnllineTraceManager instance;
    private Context context;
    private GPOnllineTraceManager(Context context) {
        this.context = context;
    }

    private void sendTrace(String message, int _tag){
        try {
            // Index 1 of a stack captured here is the frame that called sendTrace, that is trace,
            // error or crash; it becomes msg_location for tags other than 2.
            StackTraceElement currentElement = new Exception().getStackTrace()[1];
            String crashMessage = "";

            // For a crash, the first line is skipped and the first later line containing the
            // package name is kept: with "java.lang.NullPointerException\n\tat
            // com.app.Main.run(Main.java:12)" and package "com.app" it is "\tat
            // com.app.Main.run(Main.java:12)". With no match it stays "".
            if(_tag == 2){ //crash
                String[] msgString = message.split("\\n");
                for(int idx=1; idx<msgString.length; idx++){
                    if(msgString[idx].contains(context.getPackageName())){
                        crashMessage = msgString[idx];
                        break;
                    }
                }
            }

            GPTraceData traceData = new GPTraceData();
            traceData.setApp_id(context.getPackageName());
            // getResourcesForApplication can throw NameNotFoundException, the only exception
            // caught, and a failure anywhere before the log call skips both the log and the post.
            traceData.setApp_name(GPApplicationManager.sharedManager(context).getPackageManager().getResourcesForApplication(context.getPackageName()).getString(GPApplicationManager.sharedManager(context).getApplicationInfo().labelRes));
            traceData.setApp_ver(GPApplicationManager.sharedManager(context).getPackageInfo().versionName);
            traceData.setDevice_model(Build.MODEL);
            traceData.setDevice_uuid(GPDeviceManager.sharedManager(context).getAndroidId().toString());
            traceData.setOs_ver(Build.VERSION.RELEASE);
            traceData.setMsg_location(_tag != 2 ? currentElement.toString() : crashMessage);
            traceData.setMsg(message);
            traceData.setTag(String.valueOf(_tag));

            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("app_id", traceData.getApp_id());
            postParam.put("app_name", traceData.getApp_name());
            postParam.put("app_ver", traceData.getApp_ver());
            postParam.put("device_model", traceData.getDevice_model());
            postParam.put("device_uuid", traceData.getDevice_uuid());
            postParam.put("os_ver", "Android "+traceData.getOs_ver());
            postParam.put("msg_location", traceData.getMsg_location());
            postParam.put("msg", traceData.getMsg());
            postParam.put("tag", traceData.getTag());

            SelviZa.log.i(message);

            if(SelviZa.getUseOnlineTrace()){
                // This request code is the one onSuccessJson checks, and instance is this object,
                // because only sharedManager constructs it.
                GPVolleyManager.sharedManager(context).JsonRequest(Request.Method.POST, "http://www.trace-server.example/trace/client/trace", 1118481, postParam, instance, null);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first Context passed is kept for the life of the singleton; Contexts passed later are
     * ignored.
     */
    public static GPOnllineTraceManager sharedManager(Context context){
        if(!SelviZa.getAuthorized())
            return null;
        if(instance == null) {
            instance = new GPOnllineTraceManager(context);
        }
        return instance;
    }

    public void trace(String message){
        sendTrace(message, 0);
    }
    public void error(String message){
        sendTrace(message, 1);
    }
    public void crash(String message) { sendTrace(message, 2); }
    public void onSuccessJson(Context context, int requestCode, JSONObject message) {
        Log.i("onSuccessJson", message.toString());
        if(requestCode == 1118481){
            SharedPreferences sharedPref = context.getSharedPreferences("GPCrash", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // commit writes synchronously, so the entry is empty before the callback returns.
            editor.putString("GPC", "");
            editor.commit();
        }
    }

    @Override
    public void onSuccess(Context context, int requestCode, String message) {
        Log.i("onSuccess", message.toString());
    }

    @Override
    public void onError(Context context, int requestCode, VolleyError error) {
        Log.i("onError", String.valueOf(error.getMessage()));
    }
}
