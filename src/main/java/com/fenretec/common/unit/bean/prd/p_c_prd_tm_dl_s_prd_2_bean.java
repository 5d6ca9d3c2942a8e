package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

public class p_c_prd_tm_dl_s_prd_2_bean extends product_info_bean{

    /**
     * Start and end times stay raw strings; callers parse them and must handle null.
     */
    @SerializedName("timeDealEndDt")
    public String timeDealEndDt;

    @SerializedName("timeDealStrDt")
    public String timeDealStrDt;

    @SerializedName("alertTxt")
    public String alertTxt;



    /* 코너 데이터가 없을 시 더미를 사용해서 코너 영역에 보여지지 않게 하기 위한 값 */
    public boolean isEmpty;
}
