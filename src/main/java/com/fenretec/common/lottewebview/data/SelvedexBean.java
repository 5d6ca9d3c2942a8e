/*
 * Gson maps an order JSON object onto an orderID string and a list of ProuductItem entries. Each
 * entry carries its product id, name, category, price, quantity, discount, extraAttrs and
 * firstpurchase values as strings.
 */
package com.fenretec.common.lottewebview.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SelvedexBean {


    @SerializedName("orderID")
    public String orderID;


    /**
     * Gson leaves this null when the list key is absent and gives an empty ArrayList for an empty
     * array, so iterating code must handle both cases.
     */
    @SerializedName("list")
    public ArrayList<ProuductItem> list;


    public static class ProuductItem{

        @SerializedName("productID")
        public String productID;

        @SerializedName("productName")
        public String productName;

        @SerializedName("category")
        public String category;

        /**
         * Price, quantity and discount are strings, so arithmetic on them needs parsing first.
         */
        @SerializedName("price")
        public String price;

        @SerializedName("quantity")
        public String quantity;

        @SerializedName("discount")
        public String discount;

        @SerializedName("extraAttrs")
        public String extraAttrs;

        @SerializedName("firstpurchase")
        public String firstpurchase;

    }

}
