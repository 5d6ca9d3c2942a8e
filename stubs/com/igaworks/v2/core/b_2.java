/*
 * Stand-in for the attribution SDK's purchase event (IGAWorks adbrix, not served; an ad and analytics
 * service is not rebuilt): logged only.
 */
package com.igaworks.v2.core;

import android.util.Log;

import java.util.List;

public class b_2 {
    public static void purchase(String orderId, List<f_2.m_2> products, double discount, double deliveryCharge, f_2.l_2 paymentMethod) {
        purchase(orderId, products, discount, deliveryCharge, paymentMethod, null);
    }

    public static void purchase(String orderId, List<f_2.m_2> products, double discount, double deliveryCharge, f_2.l_2 paymentMethod, f_2.q_2.c_2 properties) {
        Log.d("adbrix", "purchase " + orderId + " " + products + " " + paymentMethod
                + (properties == null || properties.attrModel == null ? "" : " " + properties.attrModel.attrs));
    }
}
