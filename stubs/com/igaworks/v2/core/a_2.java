/*
 * Stand-in for the attribution SDK's commerce events (IGAWorks adbrix, not served; an ad and analytics
 * service is not rebuilt): the calls the app's URL commands make, logged only.
 */
package com.igaworks.v2.core;

import android.util.Log;

import java.util.List;

public class a_2 {
    public static void refund(String orderId, List<f_2.m_2> products, double penaltyCharge) {
        Log.d("adbrix", "refund " + orderId + " " + products);
    }

    public static void productView(f_2.m_2 product) {
        Log.d("adbrix", "productView " + product);
    }

    public static void addToWishList(f_2.m_2 product) {
        Log.d("adbrix", "addToWishList " + product);
    }

    public static void addToCart(List<f_2.m_2> products) {
        Log.d("adbrix", "addToCart " + products);
    }
}
