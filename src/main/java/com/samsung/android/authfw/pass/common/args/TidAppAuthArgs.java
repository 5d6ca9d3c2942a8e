/*
 * Wraps a TidAuthArgs together with identity-verification settings (idvLevel, docType, useTID,
 * deliver) and converts them to and from JSON. newBuilder first builds and validates the inner
 * TidAuthArgs, then hands it to this class's builder, whose build validates the outer fields.
 * validate checks the inner object before the outer fields, and fromJson reruns the whole check
 * after parsing. The app id and authenticator getters read through to the inner object.
 */
package com.samsung.android.authfw.pass.common.args;

import com.samsung.android.authfw.pass.common.utils.Preconditions;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

public class TidAppAuthArgs implements Arguments
{
    private final TidAuthArgs tidAuthArgs;
    private final int idvLevel;
    private final int docType;
    private final String useTID;
    private final String deliver;

    private TidAppAuthArgs(Builder builder)
    {
        tidAuthArgs = builder.tidAuthArgs;
        idvLevel = builder.idvLevel;
        docType = builder.docType;
        useTID = builder.useTID;
        deliver = builder.deliver;
    }

    /**
     * Parsing fills both this object and the nested TidAuthArgs without either builder, so
     * validate, which also validates the nested object, runs afterwards.
     */
    public static TidAppAuthArgs fromJson(String jsonString)
    {
        TidAppAuthArgs ret;
        try
        {
            ret = JsonHelper.fromJson(jsonString, TidAppAuthArgs.class);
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

        ret.validate();
        return ret;
    }

    /**
     * siteId and siteUrlHash receive the fixed text "__SPASS_PARAM_NA__". It is non-empty, so it
     * passes TidAuthArgs.validate; seId and userData are not checked there. The inner build runs
     * first, so an invalid appId, svcBizCode, authenticator or similar value throws here, before
     * useTID or deliver are examined.
     */
    public static TidAppAuthArgs.Builder newBuilder(String appId, String appVer, String svcEventId, String svcBizCode, String callbackUrl, String prtnrCerts, String nonce, int idvLevel, int docType, String useTID, String deliver, String authenticator)
    {
        TidAuthArgs.Builder tidAuthBuilder = new TidAuthArgs.Builder(appId, appVer, svcEventId, "__SPASS_PARAM_NA__", "__SPASS_PARAM_NA__", svcBizCode, "", callbackUrl, prtnrCerts, nonce, null, authenticator);
        TidAuthArgs tidAuthArgs = tidAuthBuilder.build();
        return new TidAppAuthArgs.Builder(tidAuthArgs, idvLevel, docType, useTID, deliver);
    }

    public String getAppId()
    {
        return this.tidAuthArgs.getAppId();
    }

    public String getAuthenticator()
    {
        return this.tidAuthArgs.getAuthenticator();
    }

    public String getDeliver()
    {
        return this.deliver;
    }

    public int getDocType()
    {
        return this.docType;
    }

    public int getIdvLevel()
    {
        return this.idvLevel;
    }

    public TidAuthArgs getTidAuthArgs()
    {
        return this.tidAuthArgs;
    }

    public String getUseTID()
    {
        return this.useTID;
    }

    @Override
    public String toJson()
    {
        return JsonHelper.getGson().toJson(this);
    }

    /**
     * The null check must come before tidAuthArgs.validate, otherwise a missing nested object
     * would throw NullPointerException instead of failing the checkArgument. useTID must be
     * exactly three characters and deliver exactly one; idvLevel and docType are not checked.
     */
    @Override
    public void validate()
    {
        Preconditions.checkArgument(this.tidAuthArgs != null, "tidAuthArgs is invalid");
        this.tidAuthArgs.validate();
        Preconditions.checkArgument(this.useTID != null && this.useTID.length() == 3, "useTID is invalid");
        Preconditions.checkArgument(this.deliver != null && this.deliver.length() == 1, "deliver is invalid");
    }

    public static final class Builder implements Arguments.Builder
    {
        private final TidAuthArgs tidAuthArgs;
        private final int idvLevel;
        private final int docType;
        private final String useTID;
        private final String deliver;

        /**
         * Package-private, so outside this package instances come only through newBuilder, which
         * supplies an already validated TidAuthArgs.
         */
        Builder(TidAuthArgs tidAuthArgs, int idvLevel, int docType, String useTID, String deliver)
        {
            this.tidAuthArgs = tidAuthArgs;
            this.idvLevel = idvLevel;
            this.docType = docType;
            this.useTID = useTID;
            this.deliver = deliver;
        }

        @Override
        public TidAppAuthArgs build()
        {
            final TidAppAuthArgs ret = new TidAppAuthArgs(this);
            ret.validate();
            return ret;
        }
    }
}
