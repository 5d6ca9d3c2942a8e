/*
 * Value object holding a campaign key and an algorithm code, mapped to JSON by Gson, with
 * equality, hashing and a readable string all built on the two getters.
 */
package recommend;

import com.google.gson.annotations.SerializedName;

public class RecommendData {

    /**
     * SerializedName binds each field to the JSON key of the same name when Gson reads or writes
     * this object.
     */
    @SerializedName("campaignKey")
    private String campaignKey = null;

    @SerializedName("algorithmCd")
    private String algorithmCd = null;

    public RecommendData(String campaignKey, String algorithmCd) {

    }

    public String getAlgorithmCd() {
        return this.algorithmCd;
    }

    public String getCampaignKey() {
        return this.campaignKey;
    }

    /**
     * Two instances are equal when both fields match, where two nulls count as a match; the
     * labeled block exits early once campaignKey agrees, and otherwise the method returns false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RecommendData)) return false;
        final RecommendData other = (RecommendData)o;
        final Object this$campaignKey = this.getCampaignKey();
        final Object other$campaignKey = other.getCampaignKey();
        campaignKeyChecked: {
            if (this$campaignKey == null) {
                if (other$campaignKey == null) {
                    break campaignKeyChecked;
                }
            }
            else if (this$campaignKey.equals(other$campaignKey)) {
                break campaignKeyChecked;
            }
            return false;
        }
        final Object this$algorithmCd = this.getAlgorithmCd();
        final Object other$algorithmCd = other.getAlgorithmCd();
        if (this$algorithmCd == null) {
            if (other$algorithmCd == null) return true;
        }
        else if (this$algorithmCd.equals(other$algorithmCd)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 59 and uses 43 for null, so equal objects hash
        // alike; with both fields null the result is (1*59+43)*59+43 = 6061.
        int result = 1;
        final Object $campaignKey = this.getCampaignKey();
        result = result * 59 + (($campaignKey == null) ? 43 : $campaignKey.hashCode());
        final Object $algorithmCd = this.getAlgorithmCd();
        result = result * 59 + (($algorithmCd == null) ? 43 : $algorithmCd.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RecommendData(campaignKey=" + this.getCampaignKey() + ", algorithmCd=" + this.getAlgorithmCd() + ")";
    }
}
