package com.fenretec.common.goodsdetail;

import static com.fenretec.common.goodsdetail.DetailScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.util.EventUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartApp;

/** Product detail, opened as the app opens it: a goods-detail URL with goods_no through EventUtil.openUrl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class GoodDetailActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        DetailScreens.startServer();
    }

    @Test
    public void goodsUrlOpensDetailAndBindsItsNativeBlock() {
        MainActivity main = DetailScreens.main();
        EventUtil.openUrl(main, "/goods/viewGoodsDetail.lotte?goods_no=1001");
        GoodDetailActivity detail = DetailScreens.open(main, GoodDetailActivity.class);
        TextView name = detail.findViewById(com.tordenix.android.lottewebview.R.id.tvGoodsNm);
        assertEquals("Stand-in goods 1001", waitFor(() -> name.getText().length() > 0 ? name.getText().toString() : null));
    }
}
