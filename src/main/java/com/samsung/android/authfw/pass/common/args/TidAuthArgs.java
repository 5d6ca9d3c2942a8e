/*
 * Holds the arguments of a TID authentication request and converts them to and from JSON. These
 * cover app identity, service event and business code, site identifiers, callback URL, partner
 * certificates, nonce, user data, authenticator type and optional additional data. Callers create
 * a Builder through newBuilder with twelve values, may set additionalData, and call build, which
 * copies the values into an immutable instance and validates it. fromJson parses with JsonHelper
 * and runs the same validate. TidAppAuthArgs builds and nests one of these objects, so these rules
 * also apply to every TidAppAuthArgs.
 */
package com.samsung.android.authfw.pass.common.args;

import com.samsung.android.authfw.pass.common.AuthenticatorType;
import com.samsung.android.authfw.pass.common.utils.Preconditions;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

public class TidAuthArgs implements Arguments
{
    private final String sPassAppId;
    private final String sPassAppVer;
    private final String svcEventId;
    private final String siteId;
    private final String siteUrlHash;
    private final String svcBizCode;
    private final String seId;
    private final String callbackUrl;
    private final String prtnrCerts;
    private final String nonce;
    private final String userData;
    private final String authenticator;
    private final String additionalData;

    /**
     * Copies every builder field, including additionalData, unchanged; being private, it leaves
     * Builder.build and fromJson as the only ways to obtain an instance.
     */
    private TidAuthArgs(final Builder builder)
    {
        this.sPassAppId = builder.sPassAppId;
        this.sPassAppVer = builder.sPassAppVer;
        this.svcEventId = builder.svcEventId;
        this.siteId = builder.siteId;
        this.siteUrlHash = builder.siteUrlHash;
        this.svcBizCode = builder.svcBizCode;
        this.seId = builder.seId;
        this.callbackUrl = builder.callbackUrl;
        this.prtnrCerts = builder.prtnrCerts;
        this.nonce = builder.nonce;
        this.userData = builder.userData;
        this.authenticator = builder.authenticator;
        this.additionalData = builder.additionalData;
    }

    /**
     * Parsing sets the final fields without the builder, so validate runs on the result to enforce
     * the same rules as build. Caught exceptions are rethrown as new exceptions of the same type;
     * for NullPointerException and ClassCastException only the message carries over.
     */
    public static TidAuthArgs fromJson(String jsonString)
    {
        final TidAuthArgs requestSrc;
        try
        {
            requestSrc = JsonHelper.fromJson(jsonString, TidAuthArgs.class);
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

    /**
     * Nothing is checked here; values reach validate only when build is called. The Builder
     * constructor is package-private, so code outside this package must go through this method.
     */
    public static TidAuthArgs.Builder newBuilder(String appId, String appVer, String svcEventId, String siteId, String siteUrlHash, String svcBizCode, String seId, String callbackUrl, String prtnrCerts, String nonce, String userData, String authenticator)
    {
        return new Builder(appId, appVer, svcEventId, siteId, siteUrlHash, svcBizCode, seId, callbackUrl, prtnrCerts, nonce, userData, authenticator);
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

    public String getAuthenticator()
    {
        return this.authenticator;
    }

    public String getCallbackUrl()
    {
        return this.callbackUrl;
    }

    public String getNonce()
    {
        return this.nonce;
    }

    public String getPrtnrCerts()
    {
        return this.prtnrCerts;
    }

    public String getSeId()
    {
        return this.seId;
    }

    public String getSiteId()
    {
        return this.siteId;
    }

    public String getSiteUrlHash()
    {
        return this.siteUrlHash;
    }

    public String getSvcBizCode()
    {
        return this.svcBizCode;
    }

    public String getSvcEventId()
    {
        return this.svcEventId;
    }

    public String getUserData()
    {
        return this.userData;
    }

    /**
     * Produces JSON with the shared Gson from JsonHelper, unlike the hand-built toString; fromJson
     * accepts this output back as long as the values still pass validate.
     */
    @Override
    public String toJson()
    {
        return JsonHelper.getGson().toJson(this);
    }

    @Override
    public String toString()
    {
        // Lists all thirteen fields by hand in declaration order, with null fields shown as
        // "null"; a field added to the class must also be appended here to appear.
        StringBuilder sb = new StringBuilder();
        sb.append("TidAuthArgs{").append("sPassAppId = ").append(sPassAppId).append(", sPassAppVer = ").append(sPassAppVer).append(", svcEventId = ").append(svcEventId).append(", siteId = ").append(siteId).append(", siteUrlHash = ").append(siteUrlHash).append(", svcBizCode = ").append(svcBizCode).append(", seId = ").append(seId).append(", callbackUrl = ").append(callbackUrl).append(", prtnrCerts = ").append(prtnrCerts).append(", nonce = ").append(nonce).append(", userData = ").append(userData).append(", authenticator = ").append(authenticator).append(", additionalData = ").append(additionalData).append("}");
        return sb.toString();
    }

    /**
     * Nine fields must be non-null and non-empty, and svcBizCode must be exactly three characters:
     * "A01" passes, "A1" fails. seId, userData and additionalData are not checked. The
     * authenticator is checked for presence before the AuthenticatorType.contains check, so a null
     * or empty value fails with "authenticator is invalid" before reaching contains.
     */
    @Override
    public void validate()
    {
        Preconditions.checkArgument(this.sPassAppId != null && this.sPassAppId.length() > 0, "sPassAppId is invalid");
        Preconditions.checkArgument(this.sPassAppVer != null && this.sPassAppVer.length() > 0, "sPassAppVer is invalid");
        Preconditions.checkArgument(this.svcEventId != null && this.svcEventId.length() > 0, "svcEventId is invalid");
        Preconditions.checkArgument(this.siteId != null && this.siteId.length() > 0, "siteId is invalid");
        Preconditions.checkArgument(this.siteUrlHash != null && this.siteUrlHash.length() > 0, "siteUrlHash is invalid");
        Preconditions.checkArgument(this.svcBizCode != null && 3 == this.svcBizCode.length(), "svcBizCode is invalid");
        Preconditions.checkArgument(this.authenticator != null && this.authenticator.length() > 0, "authenticator is invalid");
        Preconditions.checkArgument(this.callbackUrl != null && this.callbackUrl.length() > 0, "callbackUrl is invalid");
        Preconditions.checkArgument(this.prtnrCerts != null && this.prtnrCerts.length() > 0, "prtnrCerts is invalid");
        Preconditions.checkArgument(this.nonce != null && this.nonce.length() > 0, "nonce is invalid");
        // Rejects any non-empty authenticator string that AuthenticatorType.contains does not
        // recognize.
        Preconditions.checkArgument(AuthenticatorType.contains(this.authenticator), "not supported authenticator type");
    }

    /**
     * The twelve required values are final and fixed at construction. Only additionalData is
     * mutable; it starts null, so skipping setAdditionalData leaves the built object's
     * additionalData null.
     */
    public static final class Builder implements Arguments.Builder
    {
        private final String sPassAppId;
        private final String sPassAppVer;
        private final String svcEventId;
        private final String siteId;
        private final String siteUrlHash;
        private final String svcBizCode;
        private final String seId;
        private final String callbackUrl;
        private final String prtnrCerts;
        private final String nonce;
        private final String userData;
        private final String authenticator;

        private String additionalData;

        Builder(final String appId, final String appVer, final String svcEventId, final String siteId, final String siteUrlHash, final String svcBizCode, final String seId, final String callbackUrl, final String prtnrCerts, final String nonce, final String userData, final String authenticator)
        {
            this.sPassAppId = appId;
            this.sPassAppVer = appVer;
            this.svcEventId = svcEventId;
            this.siteId = siteId;
            this.siteUrlHash = siteUrlHash;
            this.svcBizCode = svcBizCode;
            this.seId = seId;
            this.callbackUrl = callbackUrl;
            this.prtnrCerts = prtnrCerts;
            this.nonce = nonce;
            this.userData = userData;
            this.authenticator = authenticator;
            this.additionalData = null;
        }

        /**
         * Returns the same builder for chaining. It may be called repeatedly and the last value
         * wins; null is allowed because validate ignores this field.
         */
        public TidAuthArgs.Builder setAdditionalData(final String additionalData)
        {
            this.additionalData = additionalData;
            return this;
        }

        /**
         * Each call makes a new validated instance from the current values, so one builder can
         * yield several objects that differ only in additionalData.
         */
        public TidAuthArgs build()
        {
            final TidAuthArgs ret = new TidAuthArgs(this);
            ret.validate();
            return ret;
        }
    }
}
