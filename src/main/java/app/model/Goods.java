/*
 * Holds one product record for Gson, which uses the JSON keys named in the field annotations.
 * Lombok adds a builder, toString, equals and hashCode, while the getters and setters are written
 * out by hand.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Builder
@ToString
@Data
public class Goods {

    /**
     * Arguments are positional and several share a type, so swapping two String or Long arguments
     * still compiles but stores values in the wrong fields.
     */
    public Goods(String goodsNm, String goodsCd, String goodsCate, String goodsCateNm, String goodsImg, Long goodsAmt, Long goodsPrc, Long goodsSalePrc, Integer goodsCnt) {
        this.goodsNm = goodsNm;
        this.goodsCd = goodsCd;
        this.goodsCate = goodsCate;
        this.goodsCateNm = goodsCateNm;
        this.goodsImg = goodsImg;
        this.goodsAmt = goodsAmt;
        this.goodsPrc = goodsPrc;
        this.goodsSalePrc = goodsSalePrc;
        this.goodsCnt = goodsCnt;
    }

    /**
     * The keys repeat the field names, so renaming a Java field does not change the JSON key it
     * maps to.
     */
    @SerializedName(value = "goodsNm")private String goodsNm;
    @SerializedName(value = "goodsCd")private String goodsCd;
    @SerializedName(value = "goodsCate")private String goodsCate;
    @SerializedName(value = "goodsCateNm")private String goodsCateNm;
    @SerializedName(value = "goodsImg")private String goodsImg;
    /**
     * The amounts, prices and count are boxed, so they stay null when the JSON omits a key, and
     * callers that unbox them must check for null first.
     */
    @SerializedName(value = "goodsAmt")private Long goodsAmt;
    @SerializedName(value = "goodsPrc")private Long goodsPrc;
    @SerializedName(value = "goodsSalePrc")private Long goodsSalePrc;
    @SerializedName(value = "goodsCnt")private Integer goodsCnt;

    public String getGoodsNm() {
        return goodsNm;
    }

    public String getGoodsCd() {
        return goodsCd;
    }

    public String getGoodsCate() {
        return goodsCate;
    }

    public String getGoodsCateNm() {
        return goodsCateNm;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public Long getGoodsAmt() {
        return goodsAmt;
    }

    public Long getGoodsPrc() {
        return goodsPrc;
    }

    public Long getGoodsSalePrc() {
        return goodsSalePrc;
    }

    public Integer getGoodsCnt() {
        return goodsCnt;
    }

    public void setGoodsNm(String goodsNm) {
        this.goodsNm = goodsNm;
    }

    public void setGoodsCd(String goodsCd) {
        this.goodsCd = goodsCd;
    }

    public void setGoodsCate(String goodsCate) {
        this.goodsCate = goodsCate;
    }

    public void setGoodsCateNm(String goodsCateNm) {
        this.goodsCateNm = goodsCateNm;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsAmt(Long goodsAmt) {
        this.goodsAmt = goodsAmt;
    }

    public void setGoodsPrc(Long goodsPrc) {
        this.goodsPrc = goodsPrc;
    }

    public void setGoodsSalePrc(Long goodsSalePrc) {
        this.goodsSalePrc = goodsSalePrc;
    }

    public void setGoodsCnt(Integer goodsCnt) {
        this.goodsCnt = goodsCnt;
    }
}
