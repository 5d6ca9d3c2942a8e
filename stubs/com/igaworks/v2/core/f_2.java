/*
 * Stand-in for the attribution/analytics SDK's facade (IGAWorks adbrix, which no registry serves;
 * an ad and analytics service is not rebuilt). Only the members the app's code calls: init keeps
 * the app key, deeplinkEvent keeps the deep link an activity was opened with, event and the
 * commerce models (a_2, b_2) are logged. Nothing is sent.
 */
package com.igaworks.v2.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    private static String appKey = "";
    private static Uri lastDeeplink;

    public static void init(Context context, String appKey, String secretKey) {
        f_2.appKey = appKey == null ? "" : appKey;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void deeplinkEvent(Activity activity) {
        lastDeeplink = activity.getIntent() == null ? null : activity.getIntent().getData();
    }

    public static Uri getLastDeeplink() {
        return lastDeeplink;
    }

    /** A remote push as the SDK reports its click: the deep link it carries. */
    public static class c_2 {
        public String deeplinkUrl;

        @Override
        public String toString() {
            return "RemotePushModel{deeplinkUrl='" + deeplinkUrl + "'}";
        }
    }

    /** A custom event with its attributes (logged only). */
    public static void event(String name, f_3 attrs) {
        Log.d("adbrix", "event " + name + " " + (attrs == null ? "{}" : attrs.attrs));
    }

    /** Event attributes. */
    public static class f_3 {
        public final Map<String, Object> attrs = new HashMap<>();

        public f_3 setAttrs(String key, Object value) {
            attrs.put(key, value);
            return this;
        }
    }

    /** Commerce product category. */
    public static class k_2 {
        public String category;

        public k_2 setCategory(String category) {
            this.category = category;
            return this;
        }
    }

    /** Commerce payment methods. */
    public enum l_2 { CreditCard, BankTransfer, MobilePayment, ETC }

    /** Commerce currencies. */
    public enum s_2 { KR_KRW, US_USD }

    /** Commerce product. */
    public static class m_2 {
        public String productId, productName, currency;
        public double price, discount;
        public int quantity;
        public k_2 category;

        public m_2 setProductID(String id) { productId = id; return this; }
        public m_2 setProductName(String name) { productName = name; return this; }
        public m_2 setPrice(double price) { this.price = price; return this; }
        public m_2 setQuantity(int quantity) { this.quantity = quantity; return this; }
        public m_2 setDiscount(double discount) { this.discount = discount; return this; }
        public m_2 setCurrency(s_2 currency) { this.currency = String.valueOf(currency); return this; }
        public m_2 setCategory(k_2 category) { this.category = category; return this; }

        @Override
        public String toString() {
            return "Product{" + productId + ", " + productName + ", " + price + " x" + quantity + "}";
        }
    }

    /** Commerce event properties. */
    public static class q_2 {
        public static class c_2 {
            public f_3 attrModel;

            public c_2 setAttrModel(f_3 attrModel) {
                this.attrModel = attrModel;
                return this;
            }
        }
    }
}
