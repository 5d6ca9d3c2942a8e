/*
 * Checks the worn-goods list on its own, without a screen. Each goods is built from a goods number
 * and a category code only. The tests trace replacement by shared mesh, category lookup, removal
 * of the selected goods, and the readiness check that needs renderers on every entry.
 */
package com.fenretec.common.ar.app.face.datastruct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenretec.common.ar.app.face.renderer.ArGoodsData;
import com.fenretec.common.ar.app.face.renderer.ObjectRendererForTarga;
import com.fenretec.common.ar.ui.ArFaceDataInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

/** The worn goods of the face screen: one goods per face mesh, with its placement kept. */
public class GoodsHandlerTest {

    private static ArFaceDataInfo goods(String goodsNo, String category) {
        ArFaceDataInfo info = new ArFaceDataInfo();
        info.mGoodsNo = goodsNo;
        info.mCategoryId = category;
        return info;
    }

    @Test
    public void goodsOfTheSameMeshReplaceEachOtherKeepingTheDrag() {
        GoodsHandler handler = new GoodsHandler();
        int[] added = {0};
        // Counts listener calls: four adds give four calls, including the one that replaces an
        // entry and the repeat of the same goods.
        handler.mListener = () -> added[0]++;

        handler.add(goods("sun-1", "RP001"));
        handler.add(goods("ring-1", "RP003"));
        // The drag offset is set on sun-1, the entry at index 0, so the checks below can see it
        // carried over.
        handler.get(0).moveX = 0.02f;
        // Glasses (RP002) share the sunglasses mesh, so they take its place and its offset; the
        // same glasses again take their own place.
        handler.add(goods("glass-1", "RP002"));
        handler.add(goods("glass-1", "RP002"));

        // Trace: the list is [sun-1, ring-1]; glass-1 takes sun-1's offset but ends at index 1
        // after ring-1; the repeat leaves [ring-1, glass-1].
        assertEquals(2, handler.size());
        assertFalse(handler.isContainGoods("sun-1"));
        assertEquals("glass-1", handler.get(1).getGoodsNo());
        assertEquals(0.02f, handler.get(1).moveX, 0f);
        assertEquals(4, added[0]);
    }

    @Test
    public void categoryDataIsOnlyReturnedForItsCategory() {
        GoodsHandler handler = new GoodsHandler();
        handler.add(goods("hat-1", "RP005"));
        assertTrue(handler.isContainCategory("RP005"));
        assertSame(handler.get(0), handler.getCategoryToData("RP005"));
        assertNull(handler.getCategoryToData("RP004"));
    }

    @Test
    public void removeTakesOffTheSelectedGoodsAndReadinessNeedsRenderers() {
        GoodsHandler handler = new GoodsHandler();
        handler.add(goods("neck-1", "RP004"));
        handler.add(goods("hat-1", "RP005"));
        // With nothing selected, remove takes nothing off and returns an empty string.
        assertEquals("", handler.remove());

        // A fresh info with the same goods number selects the worn hat.
        handler.select(goods("hat-1", "RP005"));
        assertFalse(handler.isReadyRendering());
        handler.get(1).setSubRenderers(new ArrayList<>(Collections.singletonList(new ObjectRendererForTarga(0, 0))));
        handler.get(0).setSubRenderers(new ArrayList<>(Collections.singletonList(new ObjectRendererForTarga(0, 0))));
        // Both entries now have sub-renderers; before that, readiness was false.
        assertTrue(handler.isReadyRendering());

        assertEquals("hat-1", handler.remove());
        assertEquals(1, handler.size());
        ArGoodsData left = handler.get(0);
        assertEquals("neck-1", left.getGoodsNo());
    }
}
