/*
 * Keeps the recent-search history as a JSON string in app preferences and notifies same-process
 * listeners when a keyword is added. addSearchKeywordOutside reads the stored string, parses it
 * with convertStringToArray, moves or prepends the keyword with today's date from getToday, and
 * writes the result back through convertArrayToString. It then sends a local broadcast. The stored
 * shape is an object whose "item" array holds objects with "keyword" and "date" strings.
 */
package com.fenretec.common.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchKeywordUtil {
    private static final String LOG_TAG = "SearchUtil";

    public static void addSearchKeywordOutside(Context context, String keyword){
        if(TextUtils.isEmpty(keyword)){
            return;
        }

        Context ctx = context;
        ArrayList<RecentKeyword> recentArr = new ArrayList<>();
        String jsonStr = AppPreferences.getInstance(ctx).getSearchKeyword();

        // 같은 키워드가 있으면 지우고 맨 앞에 새로 추가한다.
        if(jsonStr != null && jsonStr.length() > 0){
            recentArr = convertStringToArray(jsonStr);

            int eliminateIndex = -1;
            for(int i = 0; i < recentArr.size(); i++){
                if(recentArr.get(i).keyword.equals(keyword)){
                    eliminateIndex = i;
                    break;
                }
            }
            RecentKeyword recent = new RecentKeyword(keyword);
            recent.today_Date = getToday();

            if(eliminateIndex != -1){
                recentArr.remove(eliminateIndex);
                recentArr.add(0, recent);
            }
            else if(recentArr.size() > 19){
                recentArr.remove(recentArr.size() - 1);
                recentArr.add(0, recent);
            }
            else{
                recentArr.add(0, recent);
            }
        }
        else {
            RecentKeyword newItem = new RecentKeyword(keyword);
            newItem.today_Date = getToday();
            recentArr.add(newItem);
        }

        jsonStr = convertArrayToString(recentArr);

        AppPreferences.getInstance(ctx).setSearchKeyword(jsonStr);

        // 저장 후에는, 브로드 캐스트로 리스트를 갱신한다.
        Intent intent = new Intent("BR_SEARCH");
        intent.putExtra("BR_SEARCH_ADD_RECENT", keyword);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }


    /**
     * Writes the entries in list order under "item". If a put fails, the error is logged and
     * whatever was built so far is returned.
     */
    public static String convertArrayToString(ArrayList<RecentKeyword> recentArr){
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArr = new JSONArray();

        try{

            for(int i = 0; i < recentArr.size(); i++){
                JSONObject tempObj = new JSONObject();
                tempObj.put("keyword", recentArr.get(i).keyword);
                tempObj.put("date", recentArr.get(i).today_Date);
                jsonArr.put(tempObj);
            }
            jsonObj.put("item", jsonArr);
        }
        catch(Exception ex){
            Logger.error(LOG_TAG, ex.getMessage());
        }

        return jsonObj.toString();
    }

    /**
     * Returns at most the first 10 entries. Malformed JSON or a missing field is logged, and the
     * entries parsed before the failure are still returned.
     */
    public static ArrayList<RecentKeyword> convertStringToArray(String jsonStr){
        ArrayList<RecentKeyword> recentArr = new ArrayList<RecentKeyword>();
        try{
            JSONObject jsonObj = new JSONObject(jsonStr);
            JSONArray jsonArr = jsonObj.getJSONArray("item");

            // 10개까지만 정보를 넣는다.
            for(int i = 0; i < jsonArr.length() && i <= 9; i++){
                JSONObject item = jsonArr.getJSONObject(i);

                RecentKeyword recent = new RecentKeyword(item.getString("keyword"));
                recent.today_Date = item.getString("date");
                recentArr.add(recent);
            }
        }
        catch(Exception ex){
            Logger.error(LOG_TAG, ex.getMessage());
        }

        return recentArr;
    }

    /**
     * Returns the current month and day, two digits each and separated by a dot, with no year.
     */
    public static String getToday(){
        SimpleDateFormat formatter = new SimpleDateFormat("MM.dd", Locale.KOREA);
        Date currentTime = new Date();
        String dateString = formatter.format(currentTime);
        return dateString;
    }
}
