package com.fenretec.common.subnative.filter;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shared state for a filtered result page: the request parameter names, the current selections,
 * and the positions used to restore the list after a reload. Callers read and write the fields
 * directly.
 */
public class FilterManager {

    //api key
    public static final String PARAM_PAGE_KEY = "page";
    /**
     * The values are request parameter names, so changing a value changes the name that is sent.
     */
    public static final String PARAM_KEY_DPML_NO = "dpml_no";
    public static final String PARAM_CATEGORY_DEPTH_KEY = "cate_depth";
    public static final String PARAM_LVL1_CATEGORY_KEY = "lvl1_cate_no";
    public static final String PARAM_LVL2_CATEGORY_KEY = "lvl2_cate_no";
    public static final String PARAM_STAP_KEY = "stap_cd";
    public static final String PARAM_COLOR_KEY = "color_cd";
    public static final String PARAM_GENDER_KEY = "gender_cd";
    public static final String PARAM_GENDER_SORT_KEY = "gender_sort_cd";
    public static final String PARAM_GENDER_SORT_UPDATE_KEY = "gender_update";
    public static final String PARAM_STYLE_KEY = "style_cd";
    public static final String PARAM_BRAND_KEY = "brand_no";
    public static final String PARAM_SIZE_KEY = "size_cd";
    public static final String PARAM_MIN_PRICE_KEY = "min_price";
    public static final String PARAM_MAX_PRICE_KEY = "max_price";
    public static final String PARAM_SORT_KEY = "lst_sort_cd";
    public static final String PARAM_BRAND_SORT_KEY = "brand_sort";
    /**
     * Sort values use the form FIELD/DIRECTION: brand name ascending here, rank descending below.
     */
    public static final String PARAM_BRAND_SORT_VALUE = "BRND_NM/ASC";
    public static final String PARAM_RANK_SORT_VALUE = "RANK/DESC";
    public static final String PARAM_BRAND_MORE_KEY = "brand_page";
    public static final String PARAM_GOODS_ATTR_KEY = "goods_attr_code";
    public static final String PARAM_STPUP_KEY = "stpup_yn";
    public static final String PARAM_STPUP_STORE_KEY = "stpup_entr_contr_no";
    public static final String PARAM_KEY_HEADER_QUERY = "headerQuery";
    public static final String PARAM_REQUERY_KEY = "requery";
    public static final String PARAM_FILTER_USE_YN = "filter_use_yn";
    public static final String PARAM_ENTR_DAWN_DLV_KEY = "entr_dawn_dlv_yn";
    public static final String PARAM_TDY_DLV_KEY = "tdy_snd_yn";
    public static final String PARAM_DLV_FREE_KEY = "dlv_free_yn";
    public static final String PARAM_INST_CPN_KEY = "inst_cpn_yn";
    public static final String PARAM_SMTP_KEY = "smtp_yn";
    public static final String PARAM_M_CATEGORY_DISP_NO_KEY = "disp_no";
    public static final String PARAM_GDAS_CNT_KEY = "gdas_cnt_yn";

    public String filterGa;                              // 카테고리 및 브랜드 GA 데이터로 사용
    public String filterTotalCnt;                        // 총 상품수
    public String freeDeliveryYN;                        // 무료배송 상품 모아보기
    public String tdySndDeliveryYN;
    public String instantCouponYN;
    /**
     * Matches the initial goodsViewType, so "1" is the default grid and "2" switches to the list
     * view.
     */
    public String DEFAULT_GOODS_VIEW_TYPE = "1";
    public String goodsHeaderQuery = "";
    public String goodsViewType = "1";                   // 2로 설정시 리스트 뷰
    public boolean isChangeViewType = false;             // 상품 뷰타입 변경유무
    public boolean isStyleResult = false;
    public boolean isCategory = false;
    public boolean isCoverResult = true;
    /**
     * Query fragment in key=value form, not a single value.
     */
    public String CATEGORY_FILTER_PARAMETER = "searchType=C";
    public ArrayList<ItemBaseBean> filterItem = new ArrayList<>();
    public String tvDpmlYn = "";
    public String dptsDmplYn = "";
    public String filterCheck = "";
    public int optionInfoPosition = 0;                   // 온라인전용옵션 수량 플로팅
    public int mCateSubListPosition = 0;                 // 카테고리 TAP 선택
    public String selectFilter = "";                     // 선택한 필터
    public String selectFilterTitle = "";                // 선택한 필터 title
    public String selectCategory = "";                   // 선택한 카테고리
    public String selectBrand = "";                      // 선택한 브랜드
    /**
     * Colors allow several selections, while the other selections hold a single string.
     */
    public ArrayList<String> selectColors = new ArrayList<>();     // 선택한 색상들
    public String selectStyle = "";                      // 선택한 스타일
    public String selectGender = "";                     // 선택한 성별
    public String selectSize = "";                       // 선택한 사이즈
    public String optionGenderPopUpSid;                  // 스타일 > 성별선택 팝업 연결 위한 sid
    public HashMap<String, String> stapYnMap;            // 서버 동적코드값 구분을 위한 map
    public String selectStap = "";                       // 선택한 연령대
    public HashMap<String, String> selectAttr = new HashMap<>(); //선택한 부가서비스
    public boolean isSendSatisfiedCode = false;          // 필터 적용시 바로 상품조회했는지 판단용
    /**
     * Both maps start empty rather than null, so callers can read them before any filter is set.
     */
    public HashMap<String, String> initFilterMap = new HashMap<>();
    public HashMap<String, String> filterMap = new HashMap<>();
    /**
     * -1 means no view type change is pending.
     */
    public int changeViewTypePosition = -1;              // 상품 뷰타입 변경시 포지션값
    public int changeViewTypeOffset = 0;                 // 상품 뷰타입 변경시 스크롤 위치 값
    public int position = 0;
    public int offset = 0;
    public int filterRefreshPosition = 0;
    public boolean isNoResult = false;                   // 결과가 없는 경우
    public boolean isFirstPage = true;                   // 첫페이지 조회인지
    /**
     * The default anchor sid used when no other restore position was recorded.
     */
    public String lastSid = "search_result_page_anchor_info";  // 위치 복원용 sid


    /**
     * Stays null until a previous value is recorded.
     */
    public String beforeDpmlNo = null;
    public String beforeTotalCnt = null;

    // 아이템 블럭 변경시 true 로 변환
    public boolean isRecommGoodsChange = false;

    // 아이템 정보 정보 조회를 시도한 RecyclerView
    public int prevRelatedGoodsInfoPos = -1;
    /**
     * Null means no related goods lookup has been tried yet.
     */
    public IndexPath prevRelatedGoodsIndexPath = null;

    // 아이템 정보 정보 조회된 상품 번호 (변경된 상품)
    public String relatedGoodsNo = "";

    public int optionInfoHeight = 102;

    // 필터목록/정렬에 스크롤 관련 true 로 변환
    public boolean isScrollToFirst = false;
    public boolean isLoadGoodsInfo = false;
}
