/*
 * Base for most filter section beans, adding the section title to the weblog fields.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

/**
 * Gson also reads inherited fields, so subclasses get title automatically; a subclass must not
 * declare another field serialized as title, since Gson rejects two fields with the same JSON name
 * in one class hierarchy.
 */
public class search_detail_result_common_info_bean extends common_weblog_bean {
    /*******************************************************************************************************************
     *  변수
     *******************************************************************************************************************/
    @SerializedName("title"    ) public String title;
}
