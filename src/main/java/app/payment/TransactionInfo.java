package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionInfo {

    private Context context = null;

    private JSONObject rawJson = null;

    private JSONObject configJson = null;

    private JSONObject extraJson = null;

    private boolean offline = false;

    private String terminalId = null;

    private String amount = StringDecoder.decodeString("");

    private int retryCount = -1;

    private String progressText = StringDecoder.decodeString("");

    private boolean active = false;

    public TransactionInfo(Context context, String json, boolean offload) {
        if (context == null) return;

        this.context = context;

        if (offload) {
            this.offline = offload;
            return;
        }

        if (json == null) return;

        try {
            rawJson = new JSONObject(json);

            String configRaw = getRawValue(StringDecoder.decodeString(""));

            String decryptedConfig =
                    CryptoUtil.decryptAes(
                            configRaw,
                            StringDecoder.decodeString(""),
                            StringDecoder.decodeString(""), StringDecoder.decodeString(""));

            if (StringUtils.isEmpty(decryptedConfig)) return;

            configJson = new JSONObject(decryptedConfig);

            String extraRaw = getConfigValue(StringDecoder.decodeString(""));

            if (extraRaw != null) {
                extraJson = new JSONObject(extraRaw);
            }

        } catch (JSONException e) {
            Logging.Logger.printStackTrace(e);
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
        }
    }

    public String getAmount() {
        if (offline) {
            return amount;
        }

        return getConfigValue(StringDecoder.decodeString(""));
    }

    public String getCurrency() {
        return getConfigValue(StringDecoder.decodeString(""));
    }

    public String getStatus() {
        return getConfigValue(StringDecoder.decodeString(""));
    }

    public String getExtraValueOf() {
        return getExtraValue(StringDecoder.decodeString(""));
    }

    public String getMerchantCode() {
        return getExtraValue(StringDecoder.decodeString(""));
    }

    public String getTerminalId() {
        if (offline) {
            return terminalId;
        }

        Logging.Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + terminalId);
        return getConfigValue(StringDecoder.decodeString(""));
    }

    public String getOrderId() {
        return getConfigValue(StringDecoder.decodeString(""));
    }

    public String getTransactionId() {
        return getConfigValue(StringDecoder.decodeString(""));
    }

    public String getReceiptUrl() {
        return getRawValue(StringDecoder.decodeString(""));
    }

    public String getDescription() {
        return getConfigValue(StringDecoder.decodeString(""));
    }

    public String getProgressText() {
        return progressText;
    }

    public void setTerminalId(String terminalId) {
        if (offline) {
            if (!StringUtils.isEmpty(terminalId)) {
                this.terminalId = terminalId;
            }
        }
    }

    public String getSubject() {
        return getConfigValue(StringDecoder.decodeString(""));
    }

    public boolean isActive() {
        return active;
    }

    private String getExtraValue(String key) {
        if (rawJson == null || configJson == null || extraJson == null) return null;

        if (!extraJson.has(key)) return null;

        try {
            return extraJson.getString(key);
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
        }
        return null;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private String getRawValue(String key) {
        if (rawJson == null) return null;

        if (!rawJson.has(key)) return null;

        try {
            return rawJson.getString(key);
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
        }
        return null;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setProgress(int progress) {

        if (progress > 100 || progress <= 0) {
            this.progressText = StringDecoder.decodeString("");
        } else {
            this.progressText = StringDecoder.decodeString("") + progress;
        }
    }

    public String getExpiry() {
        return getExtraValue(StringDecoder.decodeString(""));
    }

    public String getMessage() {
        return getRawValue(StringDecoder.decodeString(""));
    }

    public void setAmount(String amount) {
        if (!offline) return;

        if (StringUtils.isEmpty(amount)) this.amount = StringDecoder.decodeString("");
        else if (StringUtils.toInt(amount) < 0) this.amount = StringDecoder.decodeString("");
        else if (StringUtils.toInt(amount) >= 100) this.amount = StringDecoder.decodeString("");
        else this.amount = amount;

        Logging.Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + this.amount);
    }

    public String getCustomerName() {
        return getRawValue(StringDecoder.decodeString(""));
    }

    public String getAuthCode() {
        return getConfigValue(StringDecoder.decodeString(""));
    }

    public String getRefundId() {
        return getConfigValue(StringDecoder.decodeString(""));
    }

    public String getBatchNo() {
        return getConfigValue(StringDecoder.decodeString(""));
    }

    public String getBankName() {
        return getExtraValue(StringDecoder.decodeString(""));
    }

    public String getPaymentMethod() {
        return getExtraValue(StringDecoder.decodeString(""));
    }

    public String getCardType() {
        return getConfigValue(StringDecoder.decodeString(""));
    }

    public String getEmail() {
        return getRawValue(StringDecoder.decodeString(""));
    }

    @NonNull
    @Override
    public String toString() {
        return StringDecoder.decodeString("") + getCustomerName() + StringDecoder.decodeString("") + StringDecoder.decodeString("") + StringDecoder.decodeString("") + getMessage() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getReceiptUrl() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getEmail() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getMerchantName() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getAuthCode() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getRefundId() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getOrderId() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getStatus() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getSubject() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getCardType() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getTerminalId() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getAmount() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getCurrency() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getBatchNo() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getTransactionId() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getPaymentMethod() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getExpiry() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getMerchantCode() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getExtraValueOf() + StringDecoder.decodeString("") + StringDecoder.decodeString("") +
                StringDecoder.decodeString("") + getBankName();

    }

    @SuppressLint("SuspiciousIndentation")
    private String getConfigValue(String key) {
        if (rawJson == null || configJson == null) return null;

        if (!configJson.has(key)) return null;

        try {
            return configJson.getString(key);
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
        }
        return null;

    }

    public String getMerchantName() {
        return getConfigValue(StringDecoder.decodeString(""));
    }


}
