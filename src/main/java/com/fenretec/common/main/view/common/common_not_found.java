/*
 * Shows the colCnt, type, seq and sid fields of a bound MetaBean as four lines of text. If the
 * bean cannot be cast to MetaBean, or is null, the exception is caught and logged, and the text
 * keeps its previous value.
 */
package com.fenretec.common.main.view.common;

import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.Logger;

public class common_not_found extends ItemBaseView {
    private MetaBean metaBean;
    private TextView tvMeta;

    public common_not_found(Context context) {
        super(context);
    }

    public common_not_found(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), LayoutIds.common_not_found, this);
        tvMeta = (TextView) findViewById(ViewIds.tv_meta);
    }

    @Override
    protected void onBind(Object bean) {
        try {
            // A null bean casts without error, then fails on the field read below and is caught as
            // a NullPointerException.
            metaBean = (MetaBean) bean;
            String colCnt   = metaBean.colCnt;
            String type     = metaBean.type;
            String seq      = metaBean.seq;
            String sid      = metaBean.sid;
            // Null fields are printed as "null", for example "seq : null".
            tvMeta.setText("colCnt : " + colCnt + "\ntype : " + type + "\nseq : " + seq + "\nsid : " + sid);
        }catch ( ClassCastException ce ){
            Logger.e(TAG, ce.getMessage());
        }catch(NullPointerException ne) {
            Logger.e(TAG, ne.getMessage());
        }catch(Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
