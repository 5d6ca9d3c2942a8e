/*
 * Builds the fixed list of screen items for the best-recommendation unit: a text title, a
 * ten-entry category list and an ARRAY item, then one divider call. Each block reassigns the
 * shared srcMeta name and creates an ItemBaseBean through UnitTestDataFactory.makeMeta, passing
 * that name as both the first and third argument. It then fills the bean's data list and appends
 * the bean, so the returned list follows block order.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_best_recom_1_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

import java.util.ArrayList;
import java.util.List;

public class BestRecomUnitTestData {
    public static List<ItemBaseBean> getTestData() {
        List<ItemBaseBean> itemBaseBeans = new ArrayList<>();

        String srcMeta = "";
        {//타이틀
            srcMeta = "c_tit_txt";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta, "1", srcMeta, "OBJECT");

            c_tit_txt_bean dataBean = new c_tit_txt_bean();
            dataBean.txtBnrTit = "베스트 추천상품";

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        {//f_dvpr_best_recom_1
            srcMeta = "f_dvpr_best_recom_1";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta, "1", srcMeta, "OBJECT");

            f_dvpr_best_recom_1_bean dataBean = new f_dvpr_best_recom_1_bean();
            dataBean.list = new ArrayList<>();
            // Ten category entries are built. Indexes 0 to 8 each get their own name, and index 9
            // falls through to the final else branch.
            for(int i=0;i<10;i+=1) {
                f_dvpr_best_recom_1_bean.list listBean = new f_dvpr_best_recom_1_bean.list();
                listBean.ctgImgUrl = "11";
                listBean.selectYn = "N";
                // Only index 0 overrides the default "N", so exactly one category in the list is
                // marked selected.
                if(i==0) {
                    listBean.ctgNm = "베스트";
                    listBean.selectYn = "Y";
                }
                else if(i==1)
                    listBean.ctgNm = "의류/속옷";
                else if(i==2)
                    listBean.ctgNm = "TV쇼핑";
                else if(i==3)
                    listBean.ctgNm = "롯데백화점";
                else if(i==4)
                    listBean.ctgNm = "패션의류";
                else if(i==5)
                    listBean.ctgNm = "스포츠";
                else if(i==6)
                    listBean.ctgNm = "레저";
                else if(i==7)
                    listBean.ctgNm = "잡화/슈즈";
                else if(i==8)
                    listBean.ctgNm = "명품/쥬얼리";
                else
                    listBean.ctgNm = "스포츠";
                // The category number is the index with "0" appended as text, so i = 0 gives "00"
                // and i = 3 gives "30".
                listBean.ctgNo = i+"0";
                dataBean.list.add(listBean);
            }

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        {//f_dvpr_best_recom_2
            srcMeta = "f_dvpr_best_recom_2";
            // This ARRAY item is appended without any data entries being added in this block.
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta, "1", srcMeta, "ARRAY");

            for(int i=0;i<100;i+=1) {
            }

            itemBaseBeans.add(itemBaseBean);
        }
        // The call comes after all three items are appended, so addDivider receives the complete
        // list just before it is returned.
        UnitTestDataFactory.addDivider(itemBaseBeans);

        return itemBaseBeans;
    }
}
