/*
 * Builds a fixed, ordered list of screen-unit beans that serves as test data for deal and product
 * display units. getTestData creates a new result list on each call and fills it section by
 * section. Each section adds a c_tit_txt title unit whose text is the name of the next unit, then
 * that unit, built by UnitTestDataFactory.makeMeta and filled with beans, then a call to
 * UnitTestDataFactory.addDivider on the same list. The first section is a nested deal unit with
 * five varied items, each carrying ten sub-goods. Every later section holds two product beans that
 * differ only by their index j. The name arrays at the top drive the looped sections, and each
 * loop bound is hard-coded to match its array's length.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_img_2row_2_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_img_wide_2_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_2row_2_bean;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_best_recom_2_bean;
import com.fenretec.common.unit.bean.prd.c_prd_1row_bean;
import com.fenretec.common.unit.bean.prd.c_prd_2row_bean;
import com.fenretec.common.unit.bean.prd.c_prd_wide_bean;
import com.fenretec.common.unit.bean.prd.f_prd_click_best_2row_bean;
import com.fenretec.common.unit.bean.prd.f_prd_deal_new_bean;
import com.fenretec.common.unit.bean.prd.f_prd_deal_new_item_bean;
import com.fenretec.common.unit.bean.prd.p_c_prd_tm_dl_s_prd_2_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and one static method, so nothing carries over from one call to the next.
 */
public class DealTestData {
	/**
	 * Returns the beans in the order they are appended, so a title always sits directly before the
	 * unit it labels. Each call allocates a new result list and new beans for every section.
	 */
	public static List<ItemBaseBean> getTestData() {
        // Seven unit names for the first looped block, whose loop is bounded at i<7. Adding or
        // removing a name needs that bound changed too: otherwise the loop throws
        // ArrayIndexOutOfBoundsException or skips names. p_c_prd_bst_flg_item appears at indices 3
        // and 6, so that unit is emitted in two separate sections.
        String[] f_prd_arr = {"f_prd_click_best_1row","f_bnpr_lnk_pgm_2","f_prd_wide_tv","p_c_prd_bst_flg_item","p_c_prd_mast_1row_item","p_c_prd_mast_2row_row","p_c_prd_bst_flg_item"};
        // Three names read by the loop bounded at i<3 in the c_prd_1row block. Every one of them
        // is filled with c_prd_1row_bean items, whatever the name is.
        String[] c_prd_arr = {"c_bnpr_basic_2","c_prd_1row","c_vd_prd_show_2"};
        // Four names read by the i<4 loop. These sections pass "2" as makeMeta's second argument
        // and are filled with c_prd_2row_bean items.
        String[] c_prd_txt_arr = {"c_dvpr_imgtxt_2row_cart_2","c_prd_2row","f_rt_best_4","p_c_prd_sale_rt_flg_item"};
        // Three names read by the second i<3 loop. Each is filled with c_prd_wide_bean items and
        // passes "1" to makeMeta.
        String[] c_prd_wide_arr = {"c_prd_wide","f_prd_deal","f_prd_deal_best"};

        // Collects every unit in display order. Each section appends its title before its content,
        // and addDivider is handed this same list once the content is in.
        List<ItemBaseBean> resultList = new ArrayList<ItemBaseBean>();
        
        {
            //ui + 제목
            String ui_name = "c_tit_txt";
            // The title unit passes kind "OBJECT" because it carries a single bean; the content
            // units below pass "ARRAY". data.add is called on the returned bean right away, so
            // makeMeta must hand back a bean whose data list already exists.
            ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
            // The title text is simply the name of the unit that follows, so each section is
            // labeled with the unit it exercises.
            c_tit_txt_data.txtBnrTit = "f_prd_deal_new";
            ui_title_info.data.add(c_tit_txt_data);
            resultList.add(ui_title_info);


            String ui_name2 = "f_prd_deal_new";
            // The deal unit's data list gets exactly one f_prd_deal_new_bean. The five deal items
            // live inside that bean's goodsList, not as separate data entries.
            ItemBaseBean ui_title_info2 = UnitTestDataFactory.makeMeta(ui_name2, "1", ui_name2, "ARRAY");
    
            f_prd_deal_new_bean f_prd_deal_new_data = new f_prd_deal_new_bean();

            // titleObj is a nested object that is not yet set at this point, so it is created
            // before its image field is assigned.
            f_prd_deal_new_data.titleObj = new f_prd_deal_new_bean.TitleObj();
            f_prd_deal_new_data.titleObj.txtBnrImgUrl =  "https://image.shop.example/upload/corner/12416/5194121/5194121_12416_0_30_6479_20220111171102.png/dims/crop/750x146/optimize";
            
            // Header fields shared by the whole deal unit. They are set once, outside the item
            // loop, so they are the same for every item.
            f_prd_deal_new_data.moreTxt = "타임찬스";
            f_prd_deal_new_data.moreTxtUrl = "aaa";
    
            // goodsList has to exist before the loop, because each iteration appends one item to
            // it.
            f_prd_deal_new_data.goodsList = new ArrayList<f_prd_deal_new_item_bean>();
            
            // Five deal items. The index j picks which variant of sale state, benefits and images
            // an item gets in the branches below, on top of the defaults assigned first.
            for(int j=0; j<5; j++){
                // Each item first receives the same default fields, and then at most one branch
                // overrides some of them. Any field a branch does not touch keeps its default.
                f_prd_deal_new_item_bean tempBean = new f_prd_deal_new_item_bean();

                {
                    //세로 상품/딜상품일때
                    tempBean.goodsImgUrl = "https://image2.shop.example/goods/15/21/70/12702115_12.jpg/dims/resizemc/280x280/optimize";
                    //가로 상품/매장상품일때
                    tempBean.wideImgUrl = "https://image2.shop.example/goods_mcthk/02/44/10/1804104402_1.jpg?2022011109/dims/resizemc/640x360/optimize";

                    // The index is prefixed to the name, so the items read "0 : ..." through "4 :
                    // ..." and can be told apart when displayed.
                    tempBean.goodsNm = j + " : [부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                    tempBean.benefitTxt = "5%";
                    // Prices are preformatted display strings with thousands separators, not
                    // numbers. Nothing here computes benefitPrc from normalPrc and benefitTxt; the
                    // three are independent literals.
                    tempBean.benefitPrc = "1,097,250";
                    tempBean.prcSwungDash = "~";
                    tempBean.normalPrc = "1,320,555";
                    // Default flag "d". The j==2 and j==3 branches replace it with an empty
                    // string, so only items 0, 1 and 4 keep it.
                    tempBean.flag = "d";

                    tempBean.saleTimeStr = "판매중";
                    // Default sale code "10" with matching status text. Following the code table
                    // noted below, items 3 and 4 are switched to "20", and no item here is given
                    // "30".
                    tempBean.saleTimeCd = "10";
                    // The index is concatenated right after a literal digit 1, so j=0 yields 10
                    // and j=4 yields 14 in the day slot of the opening text.
                    tempBean.saleStrtTime = "1월 1" +  j  +"일 10:00 오픈" ;

                    {
                        //혜택영역
                        // 10 : 판매중 / 20 : 판매예정  30:판매마감

                        tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();
                        // Handles j from 0 to 3 explicitly. Because the loop stops before 5, the
                        // final else is reached only by j=4.
                        if(j == 0)
                        {
                            {
                                //무이자
                                product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                                // Item 0 is the fullest variant: two benefit entries plus an order
                                // count.
                                temp.benefitTxt = "무이자";
                                tempBean.benefitList.add(temp);
                            }
                            {
                                //무료배송s
                                product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                                temp.benefitTxt = "무료배송";
                                tempBean.benefitList.add(temp);
                            }        
        
                            {
                                //sold map
                                tempBean.ordCnt = "10";
                            }
                        }
                        else if(j == 1)
                        {
                            {
                                //무이자
                                tempBean.goodsImgUrl = "https://image2.shop.example/goods/83/15/70/12701583_12.jpg/dims/resizemc/280x280/optimize";
                                // Item 1 swaps in its own vertical and wide images, overriding the
                                // defaults assigned above.
                                tempBean.wideImgUrl = "https://image2.shop.example/goods_mcthk/42/79/35/1674357942_1.jpg?2022011109/dims/resizemc/640x360/optimize";

                                product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                                temp.benefitTxt = "무이자";
                            }
        
                            {
                                //리뷰
                                tempBean.gdasCnt = "35";
                                // Review count and score are both strings, and the score already
                                // includes its unit text, so no formatting is applied to them.
                                tempBean.gdasVal = "4.8점";
                            }
                        }
                        else if(j == 2)
                        {
                            {
                                //무이자
                                tempBean.goodsImgUrl = "https://image2.shop.example/goods/17/93/67/12679317_12.jpg/dims/resizemc/280x280/optimize";
                                tempBean.wideImgUrl = "https://image2.shop.example/goods_mcthk/18/10/67/1874671018_1.jpg?2022011109/dims/resizemc/640x360/optimize";
                                // The empty string, rather than null, removes the default "d"
                                // while the field stays non-null.
                                tempBean.flag = "";

                                product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                                temp.benefitTxt = "무이자";
                                // This item gets one benefit entry and the same order count "10"
                                // as item 0.
                                tempBean.benefitList.add(temp);

                                tempBean.ordCnt = "10";
                            }

                            {
                                //타임
                                tempBean.tnkDealType = "time";
                                // A "time" deal carries its end moment as a string of digits. It
                                // is stored as given, and nothing in this method parses or checks
                                // it.
                                tempBean.bdEndDt = "1641950700000";
                            }
                        }
                        else if(j == 3)
                        {   
                            {
                                //상품이미지 + 매장이미지
                                tempBean.goodsImgUrl = "https://image2.shop.example/goods/78/85/69/12698578_12.jpg/dims/resizemc/280x280/optimize";
                                // Item 3 also gets its own vertical and wide images, like items 1
                                // and 2.
                                tempBean.wideImgUrl = "https://image2.shop.example/goods_mcthk/98/77/64/1296647798_1.jpg?2022011109/dims/resizemc/640x360/optimize";
                                tempBean.flag = "";
                                // With flag, normalPrc and prcSwungDash all emptied, this item's
                                // price fields carry only the benefit rate and the benefit price.
                                tempBean.normalPrc = "";
                                tempBean.prcSwungDash = "";
                            }

                            {
                                //판매예정
                                tempBean.saleTimeCd = "20";
                                // Switches item 3 to code "20" with a short status text in which j
                                // becomes the last digit after "1/1". For j=3 this yields "1/13
                                // 10시".
                                tempBean.saleTimeStr = "1/1"+ j +" 10시";
                                tempBean.saleStrtTime = "1월 1" +  j  +"일 10:00 오픈" ;
                            }

                        }
                        else
                        {   
                            //판매예정
                            tempBean.saleTimeCd = "20";
                            // Item 4 gets the same code "20" state as item 3, but it keeps the
                            // default images, flag and prices because no branch changed them.
                            tempBean.saleTimeStr = "1/1"+ j +" 10시";
                            tempBean.saleStrtTime = "1월 1" +  j  +"일 10:00 오픈" ;
                        }
                    }
                }


                // Every deal item carries ten identical sub-products.
                tempBean.list = new ArrayList<>();

                for(int k=0; k<10; k++){
                    // Sub-goods are c_prd_wide_bean.goods_list entries, a type separate from the
                    // deal item bean, and none of their fields depend on j or k.
                    c_prd_wide_bean.goods_list temp = new c_prd_wide_bean.goods_list();

                    temp.goodsImgUrl =  "aaa";

                    temp.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                    temp.benefitTxt = "5%";
                    temp.benefitPrc = "1,097,250";
                    temp.prcSwungDash = "~";
                    temp.normalPrc = "1,320,555";
                    // Sub-goods use the flag "TV쇼핑" rather than the deal item's flag.
                    temp.flag = "TV쇼핑";

                    tempBean.list.add(temp);
                }
    
                // Finished items are appended in index order, so position in goodsList equals j.
                f_prd_deal_new_data.goodsList.add(tempBean);
            }
            
            // The deal bean goes into the unit's data only after all five items are built. The
            // unit is then added to the result list.
            ui_title_info2.data.add(f_prd_deal_new_data);

            resultList.add(ui_title_info2);

            // Closes the deal section. Every later section also ends with this call on the same
            // list.
            UnitTestDataFactory.addDivider(resultList);
        }

        
        //ui_arr - 제목 + 2줄 상품 (매장까지)
        {
            // One section per name in f_prd_arr, in array order, including the repeated name at
            // index 6.
            for(int i=0; i<7;i++){
                String ui_name = "c_tit_txt";
                ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
                c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
                // The title for each section is taken from the same array slot as the unit name
                // below, so the two always match.
                c_tit_txt_data.txtBnrTit = f_prd_arr[i];
                ui_title_info.data.add(c_tit_txt_data);
                resultList.add(ui_title_info);
                String ui_name2 = f_prd_arr[i];
                // The unit name and the third makeMeta argument are both the array entry, and the
                // kind is "ARRAY" because two beans follow.
                ItemBaseBean ui_product_info = UnitTestDataFactory.makeMeta(ui_name2, "1", ui_name2, "ARRAY");

                // Two items per section. Index 0 and index 1 each take a fixed branch, so both
                // variants appear under every unit name.
                for(int j=0; j<2; j++) {
                    // These sections use the base product_info_bean itself. They are also the only
                    // product sections that set goodsType to "00".
                    product_info_bean tempBean = new product_info_bean();
                    tempBean.goodsImgUrl =  "aaa";
                    tempBean.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                    tempBean.benefitTxt = "5%";
                    tempBean.benefitPrc = "1,097,250";
                    tempBean.prcSwungDash = "~";
                    tempBean.normalPrc = "1,320,555";
                    tempBean.goodsType = "00";

                    // benefitList is created for every item before the branch. Each branch then
                    // appends to this list, so the add calls below never act on a missing list.
                    tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();

                    // rank is the index converted to text: "0" for the first item, "1" for the
                    // second.
                    tempBean.rank = j + "";

                    if(j == 0)
                    {
                        // Item 0 pattern: flag "t", two benefit entries and an order count of
                        // "10".
                        tempBean.flag = "t";
                        {
                            //무이자
                            product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                            temp.benefitTxt = "무이자";
                            tempBean.benefitList.add(temp);
                        }
                        {
                            //무료배송s
                            product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                            temp.benefitTxt = "무료배송";
                            tempBean.benefitList.add(temp);
                        }        
                        {
                            //sold map
                            tempBean.ordCnt = "10";
                        }

                    }
                    else if(j == 1) {
                        {
                            //무이자
                            product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                            // Item 1 pattern: one benefit entry plus a review count and score. It
                            // has no flag and no order count.
                            temp.benefitTxt = "무이자";
                            tempBean.benefitList.add(temp);
                        }
    
                        {
                            //리뷰
                            tempBean.gdasCnt = "35";
                            tempBean.gdasVal = "4.8점";
                        }
                    }
                    // Items are added in index order, so rank "0" comes before rank "1" in data.
                    ui_product_info.data.add(tempBean);
                }
                resultList.add(ui_product_info);
                // The divider follows the filled unit, keeping the title, unit, divider order used
                // by every section.
                UnitTestDataFactory.addDivider(resultList);
            }

        }

        //c_prd_1row
        {
                // One section per c_prd_arr name. The bound 3 equals that array's length and must
                // change with it.
                for(int i=0; i<3;i++){
                    String ui_name = "c_tit_txt";
                    ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
                    c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
                    c_tit_txt_data.txtBnrTit = c_prd_arr[i];
                    ui_title_info.data.add(c_tit_txt_data);
                    resultList.add(ui_title_info);
                    String ui_name2 = c_prd_arr[i];
                    // These units pass "1" as makeMeta's second argument, unlike the c_prd_txt_arr
                    // block below.
                    ItemBaseBean ui_product_info = UnitTestDataFactory.makeMeta(ui_name2, "1", ui_name2, "ARRAY");
    
                    for(int j=0; j<2; j++) {
                        // The item is a c_prd_1row_bean held through its product_info_bean type,
                        // so only base-class fields are set. From here on goodsType is left
                        // unassigned.
                        product_info_bean tempBean = new c_prd_1row_bean();
                        tempBean.goodsImgUrl =  "aaa";
                        tempBean.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                        tempBean.benefitTxt = "5%";
                        tempBean.benefitPrc = "1,097,250";
                        tempBean.prcSwungDash = "~";
                        tempBean.normalPrc = "1,320,555";
                        
                        tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();

                        // Same index-to-text rank as above: "0" then "1".
                        tempBean.rank = j + "";
    
                        if(j == 0)
                        {
                            // Item 0 here mirrors the first block: flag "t", two benefits and
                            // order count "10".
                            tempBean.flag = "t";
                            {
                                //무이자
                                product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                                temp.benefitTxt = "무이자";
                                tempBean.benefitList.add(temp);
                            }
                            {
                                //무료배송s
                                product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                                temp.benefitTxt = "무료배송";
                                tempBean.benefitList.add(temp);
                            }        
                            {
                                //sold map
                                tempBean.ordCnt = "10";
                            }
    
                        }
                        else if(j == 1) {
                            {
                                //무이자
                                product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                                temp.benefitTxt = "무이자";
                                // Item 1 again gets a single benefit and review data.
                                tempBean.benefitList.add(temp);
                            }
        
                            {
                                //리뷰
                                tempBean.gdasCnt = "35";
                                tempBean.gdasVal = "4.8점";
                            }
                        }
                        ui_product_info.data.add(tempBean);
                    }
                    resultList.add(ui_product_info);
                    // Ends this name's section before the loop moves on to the next array entry.
                    UnitTestDataFactory.addDivider(resultList);
                }
        }

        {
            // One section per c_prd_txt_arr name. The bound 4 equals that array's length.
            for(int i=0; i<4;i++){
                String ui_name = "c_tit_txt";
                ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
                c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
                c_tit_txt_data.txtBnrTit = c_prd_txt_arr[i];
                ui_title_info.data.add(c_tit_txt_data);
                resultList.add(ui_title_info);
                String ui_name2 = c_prd_txt_arr[i];
                // These units pass "2" as the second makeMeta argument, where the c_prd_1row block
                // passes "1".
                ItemBaseBean ui_product_info = UnitTestDataFactory.makeMeta(ui_name2, "2", ui_name2, "ARRAY");

                for(int j=0; j<2; j++) {
                    // Each item is a c_prd_2row_bean, whichever of the four names heads the
                    // section.
                    product_info_bean tempBean = new c_prd_2row_bean();
                    tempBean.goodsImgUrl =  "aaa";
                    tempBean.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                    tempBean.benefitTxt = "5%";
                    tempBean.benefitPrc = "1,097,250";
                    tempBean.prcSwungDash = "~";
                    tempBean.normalPrc = "1,320,555";
                    
                    tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();

                    // rank again runs "0", "1" within each section and restarts for every name.
                    tempBean.rank = j + "";

                    if(j == 0)
                    {
                        tempBean.flag = "t";
                        {
                            //무이자
                            product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                            temp.benefitTxt = "무이자";
                            tempBean.benefitList.add(temp);
                        }
                        {
                            //무료배송s
                            product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                            temp.benefitTxt = "무료배송";
                            tempBean.benefitList.add(temp);
                        }        
                        {
                            //sold map
                            tempBean.ordCnt = "10";
                        }

                    }
                    else if(j == 1) {
                        {
                            //무이자
                            product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                            temp.benefitTxt = "무이자";
                            tempBean.benefitList.add(temp);
                        }
    
                        {
                            //리뷰
                            tempBean.gdasCnt = "35";
                            tempBean.gdasVal = "4.8점";
                        }
                    }
                    ui_product_info.data.add(tempBean);
                }
                resultList.add(ui_product_info);
                // After four iterations this block has appended four title, unit and divider
                // groups.
                UnitTestDataFactory.addDivider(resultList);
            }
        }


        {
            String ui_name = "c_tit_txt";
            ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
            // A single section for f_prd_click_best_2row, written out rather than looped.
            c_tit_txt_data.txtBnrTit = "f_prd_click_best_2row";
            ui_title_info.data.add(c_tit_txt_data);
            resultList.add(ui_title_info);
            String ui_name2 = "f_prd_click_best_2row";
            // Passes "2" as the second makeMeta argument, like the c_prd_txt_arr sections.
            ItemBaseBean ui_product_info = UnitTestDataFactory.makeMeta(ui_name2, "2", ui_name2, "ARRAY");

            for(int j=0; j<2; j++) {
                // Items are f_prd_click_best_2row_bean instances, filled with the same two-item
                // pattern as every other product section.
                product_info_bean tempBean = new f_prd_click_best_2row_bean();
                tempBean.goodsImgUrl =  "aaa";
                tempBean.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                tempBean.benefitTxt = "5%";
                tempBean.benefitPrc = "1,097,250";
                tempBean.prcSwungDash = "~";
                tempBean.normalPrc = "1,320,555";

                tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();

                tempBean.rank = j + "";

                if(j == 0)
                {
                    tempBean.flag = "t";
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }
                    {
                        //무료배송s
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무료배송";
                        tempBean.benefitList.add(temp);
                    }        
                    {
                        //sold map
                        tempBean.ordCnt = "10";
                    }

                }
                else if(j == 1) {
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }

                    {
                        //리뷰
                        tempBean.gdasCnt = "35";
                        tempBean.gdasVal = "4.8점";
                    }
                }
                ui_product_info.data.add(tempBean);
            }
            resultList.add(ui_product_info);
            // Ends the click-best section.
            UnitTestDataFactory.addDivider(resultList);

        }


        {
            String ui_name = "c_tit_txt";
            ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
            // A single section for c_dvpr_img_2row_2.
            c_tit_txt_data.txtBnrTit = "c_dvpr_img_2row_2";
            ui_title_info.data.add(c_tit_txt_data);
            resultList.add(ui_title_info);
            String ui_name2 = "c_dvpr_img_2row_2";
            // Passes "2" as the second makeMeta argument.
            ItemBaseBean ui_product_info = UnitTestDataFactory.makeMeta(ui_name2, "2", ui_name2, "ARRAY");

            for(int j=0; j<2; j++) {
                // Items are c_dvpr_img_2row_2_bean instances, again assigned through the base
                // type.
                product_info_bean tempBean = new c_dvpr_img_2row_2_bean();
                tempBean.goodsImgUrl =  "aaa";
                tempBean.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                tempBean.benefitTxt = "5%";
                tempBean.benefitPrc = "1,097,250";
                tempBean.prcSwungDash = "~";
                tempBean.normalPrc = "1,320,555";

                tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();

                tempBean.rank = j + "";

                if(j == 0)
                {
                    tempBean.flag = "t";
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }
                    {
                        //무료배송s
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무료배송";
                        tempBean.benefitList.add(temp);
                    }        
                    {
                        //sold map
                        tempBean.ordCnt = "10";
                    }

                }
                else if(j == 1) {
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }

                    {
                        //리뷰
                        tempBean.gdasCnt = "35";
                        tempBean.gdasVal = "4.8점";
                    }
                }
                ui_product_info.data.add(tempBean);
            }
            resultList.add(ui_product_info);
            UnitTestDataFactory.addDivider(resultList);

        }

        {
            String ui_name = "c_tit_txt";
            ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
            // A single section titled f_prd_best_2row_item.
            c_tit_txt_data.txtBnrTit = "f_prd_best_2row_item";
            ui_title_info.data.add(c_tit_txt_data);
            resultList.add(ui_title_info);
            String ui_name2 = "f_prd_best_2row_item";
            // Passes "2" as the second makeMeta argument.
            ItemBaseBean ui_product_info = UnitTestDataFactory.makeMeta(ui_name2, "2", ui_name2, "ARRAY");

            for(int j=0; j<2; j++) {
                // Although the unit is named f_prd_best_2row_item, its items are
                // f_prd_click_best_2row_bean, the same type used by the click-best section above.
                product_info_bean tempBean = new f_prd_click_best_2row_bean();
                tempBean.goodsImgUrl =  "aaa";
                tempBean.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                tempBean.benefitTxt = "5%";
                tempBean.benefitPrc = "1,097,250";
                tempBean.prcSwungDash = "~";
                tempBean.normalPrc = "1,320,555";

                tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();

                tempBean.rank = j + "";

                if(j == 0)
                {
                    tempBean.flag = "t";
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }
                    {
                        //무료배송s
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무료배송";
                        tempBean.benefitList.add(temp);
                    }        
                    {
                        //sold map
                        tempBean.ordCnt = "10";
                    }

                }
                else if(j == 1) {
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }

                    {
                        //리뷰
                        tempBean.gdasCnt = "35";
                        tempBean.gdasVal = "4.8점";
                    }
                }
                ui_product_info.data.add(tempBean);
            }
            resultList.add(ui_product_info);
            UnitTestDataFactory.addDivider(resultList);

        }

        {
            // One section per c_prd_wide_arr name. The bound 3 equals that array's length.
            for(int i=0; i<3;i++){
                String ui_name = "c_tit_txt";
                ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
                c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
                c_tit_txt_data.txtBnrTit = c_prd_wide_arr[i];
                ui_title_info.data.add(c_tit_txt_data);
                resultList.add(ui_title_info);
                String ui_name2 = c_prd_wide_arr[i];
                // Passes "1" as the second makeMeta argument for all three wide units.
                ItemBaseBean ui_product_info = UnitTestDataFactory.makeMeta(ui_name2, "1", ui_name2, "ARRAY");

                for(int j=0; j<2; j++) {
                    // Each item is a c_prd_wide_bean. Unlike the deal section, these items get no
                    // nested goods list here.
                    product_info_bean tempBean = new c_prd_wide_bean();
                    tempBean.goodsImgUrl =  "aaa";
                    tempBean.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                    tempBean.benefitTxt = "5%";
                    tempBean.benefitPrc = "1,097,250";
                    tempBean.prcSwungDash = "~";
                    tempBean.normalPrc = "1,320,555";

                    tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();

                    tempBean.rank = j + "";

                    if(j == 0)
                    {
                        tempBean.flag = "t";
                        {
                            //무이자
                            product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                            temp.benefitTxt = "무이자";
                            tempBean.benefitList.add(temp);
                        }
                        {
                            //무료배송s
                            product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                            temp.benefitTxt = "무료배송";
                            tempBean.benefitList.add(temp);
                        }        
                        {
                            //sold map
                            tempBean.ordCnt = "10";
                        }

                    }
                    else if(j == 1) {
                        {
                            //무이자
                            product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                            temp.benefitTxt = "무이자";
                            tempBean.benefitList.add(temp);
                        }

                        {
                            //리뷰
                            tempBean.gdasCnt = "35";
                            tempBean.gdasVal = "4.8점";
                        }
                    }
                    ui_product_info.data.add(tempBean);
                }
                resultList.add(ui_product_info);
                UnitTestDataFactory.addDivider(resultList);
            }
        }

        {
            String ui_name = "c_tit_txt";
            ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
            // A single section for c_dvpr_img_wide_2.
            c_tit_txt_data.txtBnrTit = "c_dvpr_img_wide_2";
            ui_title_info.data.add(c_tit_txt_data);
            resultList.add(ui_title_info);
            String ui_name2 = "c_dvpr_img_wide_2";
            // Passes "1" as the second makeMeta argument, like the wide units above.
            ItemBaseBean ui_product_info = UnitTestDataFactory.makeMeta(ui_name2, "1", ui_name2, "ARRAY");

            for(int j=0; j<2; j++) {
                // Items are c_dvpr_img_wide_2_bean instances with the standard two-item pattern.
                product_info_bean tempBean = new c_dvpr_img_wide_2_bean();
                tempBean.goodsImgUrl =  "aaa";
                tempBean.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                tempBean.benefitTxt = "5%";
                tempBean.benefitPrc = "1,097,250";
                tempBean.prcSwungDash = "~";
                tempBean.normalPrc = "1,320,555";

                tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();

                tempBean.rank = j + "";

                if(j == 0)
                {
                    tempBean.flag = "t";
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }
                    {
                        //무료배송s
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무료배송";
                        tempBean.benefitList.add(temp);
                    }        
                    {
                        //sold map
                        tempBean.ordCnt = "10";
                    }

                }
                else if(j == 1) {
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }

                    {
                        //리뷰
                        tempBean.gdasCnt = "35";
                        tempBean.gdasVal = "4.8점";
                    }
                }
                ui_product_info.data.add(tempBean);
            }
            resultList.add(ui_product_info);
            UnitTestDataFactory.addDivider(resultList);

        }

        {
            String ui_name = "c_tit_txt";
            ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
            // A single section for p_c_prd_tm_dl_s_prd_2.
            c_tit_txt_data.txtBnrTit = "p_c_prd_tm_dl_s_prd_2";
            ui_title_info.data.add(c_tit_txt_data);
            resultList.add(ui_title_info);
            String ui_name2 = "p_c_prd_tm_dl_s_prd_2";
            // Passes "2" as the second makeMeta argument.
            ItemBaseBean ui_product_info = UnitTestDataFactory.makeMeta(ui_name2, "2", ui_name2, "ARRAY");

            for(int j=0; j<2; j++) {
                // Items are p_c_prd_tm_dl_s_prd_2_bean instances. Unlike the deal items, they get
                // no deal type or end moment.
                product_info_bean tempBean = new p_c_prd_tm_dl_s_prd_2_bean();
                tempBean.goodsImgUrl =  "aaa";
                tempBean.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                tempBean.benefitTxt = "5%";
                tempBean.benefitPrc = "1,097,250";
                tempBean.prcSwungDash = "~";
                tempBean.normalPrc = "1,320,555";

                tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();

                tempBean.rank = j + "";

                if(j == 0)
                {
                    tempBean.flag = "t";
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }
                    {
                        //무료배송s
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무료배송";
                        tempBean.benefitList.add(temp);
                    }        
                    {
                        //sold map
                        tempBean.ordCnt = "10";
                    }

                }
                else if(j == 1) {
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }

                    {
                        //리뷰
                        tempBean.gdasCnt = "35";
                        tempBean.gdasVal = "4.8점";
                    }
                }
                ui_product_info.data.add(tempBean);
            }
            resultList.add(ui_product_info);
            UnitTestDataFactory.addDivider(resultList);

        }

        {
            String ui_name = "c_tit_txt";
            ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
            // A single section for c_dvpr_txt_2row_2.
            c_tit_txt_data.txtBnrTit = "c_dvpr_txt_2row_2";
            ui_title_info.data.add(c_tit_txt_data);
            resultList.add(ui_title_info);
            String ui_name2 = "c_dvpr_txt_2row_2";
            // Passes "2" as the second makeMeta argument.
            ItemBaseBean ui_product_info = UnitTestDataFactory.makeMeta(ui_name2, "2", ui_name2, "ARRAY");

            for(int j=0; j<2; j++) {
                // Items are c_dvpr_txt_2row_2_bean instances.
                product_info_bean tempBean = new c_dvpr_txt_2row_2_bean();
                tempBean.goodsImgUrl =  "aaa";
                tempBean.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                tempBean.benefitTxt = "5%";
                tempBean.benefitPrc = "1,097,250";
                tempBean.prcSwungDash = "~";
                tempBean.normalPrc = "1,320,555";

                // rank is not assigned anywhere in this section, so both items keep the bean's
                // initial rank value.
                tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();

                if(j == 0)
                {
                    tempBean.flag = "t";
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }
                    {
                        //무료배송s
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무료배송";
                        tempBean.benefitList.add(temp);
                    }        
                    {
                        //sold map
                        tempBean.ordCnt = "10";
                    }

                }
                else if(j == 1) {
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }

                    {
                        //리뷰
                        tempBean.gdasCnt = "35";
                        tempBean.gdasVal = "4.8점";
                    }
                }
                ui_product_info.data.add(tempBean);
            }
            resultList.add(ui_product_info);
            UnitTestDataFactory.addDivider(resultList);

        }

        {
            String ui_name = "c_tit_txt";
            ItemBaseBean ui_title_info = UnitTestDataFactory.makeMeta(ui_name, "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean c_tit_txt_data = new c_tit_txt_bean();
            // The last section, for f_dvpr_best_recom_2.
            c_tit_txt_data.txtBnrTit = "f_dvpr_best_recom_2";
            ui_title_info.data.add(c_tit_txt_data);
            resultList.add(ui_title_info);
            String ui_name2 = "f_dvpr_best_recom_2";
            // Passes "1" as the second makeMeta argument.
            ItemBaseBean ui_product_info = UnitTestDataFactory.makeMeta(ui_name2, "1", ui_name2, "ARRAY");

            for(int j=0; j<2; j++) {
                // Items are f_dvpr_best_recom_2_bean instances with the usual two-item pattern.
                product_info_bean tempBean = new f_dvpr_best_recom_2_bean();
                tempBean.goodsImgUrl =  "aaa";
                tempBean.goodsNm = "[부가부] 빅 스팅 - 블랙 셀시(스타일세트-민트/스틸블루)";
                tempBean.benefitTxt = "5%";
                tempBean.benefitPrc = "1,097,250";
                tempBean.prcSwungDash = "~";
                tempBean.normalPrc = "1,320,555";

                tempBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();

                tempBean.rank = j + "";

                if(j == 0)
                {
                    tempBean.flag = "t";
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }
                    {
                        //무료배송s
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무료배송";
                        tempBean.benefitList.add(temp);
                    }        
                    {
                        //sold map
                        tempBean.ordCnt = "10";
                    }

                }
                else if(j == 1) {
                    {
                        //무이자
                        product_info_bean.common_benefit_list temp = new product_info_bean.common_benefit_list();
                        temp.benefitTxt = "무이자";
                        tempBean.benefitList.add(temp);
                    }

                    {
                        //리뷰
                        tempBean.gdasCnt = "35";
                        tempBean.gdasVal = "4.8점";
                    }
                }
                ui_product_info.data.add(tempBean);
            }
            resultList.add(ui_product_info);
            // The final divider call, so the list ends with whatever addDivider contributes after
            // this unit.
            UnitTestDataFactory.addDivider(resultList);

        }


        // The list now holds 25 sections: the deal unit, 7 + 3 + 4 + 3 looped sections and 7
        // written out singly. That is 48 product beans in two-bean units plus one deal bean
        // carrying 5 items and 50 sub-goods.
        return resultList;
    }

    
}
