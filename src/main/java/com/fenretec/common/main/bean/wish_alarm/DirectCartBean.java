/*
 * Gson fills the button title, toast message and link returned by a direct-cart call, and toString
 * prints these three fields.
 */
package com.fenretec.common.main.bean.wish_alarm;

import com.google.gson.annotations.SerializedName;

public class DirectCartBean {


    @SerializedName("buttonTitle")
    public String buttonTitle;

    @SerializedName("toastMsg")
    public String toastMsg;

    @SerializedName("link")
    public String link;



    @Override
    public String toString() {
        // Null fields print as the text null inside quotes.
        return "BdAlarmBean{" +
                "buttonTitle='" + buttonTitle + '\'' +
                ", toastMsg='" + toastMsg + '\'' +
                ", link='" + link + '\'' +
                '}';
    }

}
