/*
 * Holds the fields of a simple log-in transaction request and converts them to and from JSON.
 * Callers start with newBuilder, which takes the six required values. They may then set an
 * attachment and additional data, and call build, which copies the builder into an immutable
 * instance and runs validate. fromJson is the other way in: it parses with JsonHelper and runs the
 * same validate, so both paths apply identical rules. toString returns the JSON form.
 */
package com.samsung.android.authfw.pass.common.args;

import com.samsung.android.authfw.pass.common.utils.Preconditions;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

public class SimpleLogInTransactionArgs implements Arguments
{
    private final String sPassAppId;
    private final String sPassAppVer;
    private final String svcEventId;
    private final String svcBizCode;
    private final String sessionKeyEnc;
    private final Boolean useCI;
    private final String attachment;
    private final String additionalData;

    /**
     * Copies every builder field unchanged and checks nothing itself, so an instance made here
     * directly is not validated until validate is called.
     */
    public SimpleLogInTransactionArgs(Builder builder)
    {
        sPassAppId = builder.sPassAppId;
        sPassAppVer = builder.sPassAppVer;
        svcEventId = builder.svcEventId;
        svcBizCode = builder.svcBizCode;
        sessionKeyEnc = builder.sessionKeyEnc;
        useCI = builder.useCI;
        attachment = builder.attachment;
        additionalData = builder.additionalData;
    }

    public String getAdditionalData()
    {
        return this.additionalData;
    }

    public String getAppId()
    {
        return this.sPassAppId;
    }

    public String getAppVer()
    {
        return this.sPassAppVer;
    }

    public String getAttachment()
    {
        return this.attachment;
    }

    /**
     * Returns the boxed value, unlike the builder's primitive; validate never looks at this field,
     * so an instance read by fromJson may carry null here.
     */
    public Boolean getIsUseCI()
    {
        return this.useCI;
    }

    public String getSessionKeyEnc()
    {
        return this.sessionKeyEnc;
    }

    public String getSvcBizCode()
    {
        return this.svcBizCode;
    }

    public String getSvcEventId()
    {
        return this.svcEventId;
    }

    /**
     * Only stores the values; nothing is checked until build, so bad input surfaces there rather
     * than here.
     */
    public static SimpleLogInTransactionArgs.Builder newBuilder(String sPassAppId, String sPassAppVer, String svcEventId, String svcBizCode, String sessionKeyEnc, boolean useCI)
    {
        return new SimpleLogInTransactionArgs.Builder(sPassAppId, sPassAppVer, svcEventId, svcBizCode, sessionKeyEnc, useCI);
    }

    /**
     * Parsing fills the final fields without going through the builder, so validate runs
     * afterwards to apply the same rules as build. Each caught exception is rethrown as a new
     * exception of the same type; for NullPointerException and ClassCastException only the message
     * carries over.
     */
    public static SimpleLogInTransactionArgs fromJson(String jsonString)
    {
        SimpleLogInTransactionArgs requestSrc;
        try
        {
            requestSrc = JsonHelper.fromJson(jsonString, SimpleLogInTransactionArgs.class);
        }
        catch (JsonSyntaxException e)
        {
            throw new JsonSyntaxException(e);
        }
        catch (NullPointerException e)
        {
            throw new java.lang.NullPointerException(e.getMessage());
        }
        catch (ClassCastException e)
        {
            throw new java.lang.ClassCastException(e.getMessage());
        }
        catch (JsonIOException e)
        {
            throw new JsonIOException(e);
        }

        requestSrc.validate();
        return requestSrc;
    }

    @Override
    public String toJson()
    {
        // Serializes every field with the shared Gson from JsonHelper; toString reuses this
        // output.
        return JsonHelper.getGson().toJson(this);
    }

    @Override
    public String toString()
    {
        return this.toJson();
    }

    /**
     * Requires the app id, app version, event id and sessionKeyEnc to be non-null and non-empty,
     * and svcBizCode to be exactly three characters: "ABC" passes, "AB" or "ABCD" fails. useCI,
     * attachment and additionalData are not checked, so they may be null.
     */
    @Override
    public void validate()
    {
        Preconditions.checkArgument(this.sPassAppId != null && this.sPassAppId.length() > 0, "sPassAppId is invalid");
        Preconditions.checkArgument(this.sPassAppVer != null && this.sPassAppVer.length() > 0, "sPassAppVer is invalid");
        Preconditions.checkArgument(this.svcEventId != null && this.svcEventId.length() > 0, "svcEventId is invalid");
        Preconditions.checkArgument(this.sessionKeyEnc != null && this.sessionKeyEnc.length() > 0, "sessionKeyEnc is invalid");
        Preconditions.checkArgument(this.svcBizCode != null && 3 == this.svcBizCode.length(), "svcBizCode is invalid");
    }

    /**
     * The required values are final and set only through newBuilder; attachment and additionalData
     * start null and may be set in any order before build.
     */
    public static final class Builder implements Arguments.Builder
    {
        private final String svcEventId;
        private final String svcBizCode;
        private final String sPassAppId;
        private final String sPassAppVer;
        private final String sessionKeyEnc;
        private final boolean useCI;
        private String attachment;
        private String additionalData;

        private Builder(String sPassAppId, String sPassAppVer, String svcEventId, String svcBizCode, String sessionKeyEnc, boolean useCI)
        {
            this.sPassAppId = sPassAppId;
            this.sPassAppVer = sPassAppVer;
            this.svcEventId = svcEventId;
            this.svcBizCode = svcBizCode;
            this.sessionKeyEnc = sessionKeyEnc;
            this.useCI = useCI;
            this.attachment = null;
            this.additionalData = null;
        }

        /**
         * Each call creates a new validated instance from the builder's current values, so the
         * builder can be reused after changing an optional field.
         */
        public SimpleLogInTransactionArgs build()
        {
            SimpleLogInTransactionArgs ret = new SimpleLogInTransactionArgs(this);
            ret.validate();
            return ret;
        }

        /**
         * Returns this builder for chaining; null is accepted because validate ignores this field.
         */
        public SimpleLogInTransactionArgs.Builder setAdditionalData(String additionalData)
        {
            this.additionalData = additionalData;
            return this;
        }

        /**
         * Returns this builder for chaining; null is accepted because validate ignores this field.
         */
        public SimpleLogInTransactionArgs.Builder setAttachment(String attachment)
        {
            this.attachment = attachment;
            return this;
        }
    }
}
