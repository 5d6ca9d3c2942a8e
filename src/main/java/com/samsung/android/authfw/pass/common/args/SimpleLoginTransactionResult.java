/*
 * Holds the result of a log-in transaction, an expiry period in seconds and a sent time, and
 * converts it to and from JSON. Instances come either from newBuilder then build, or from
 * fromJson. Both paths run validate, which requires both numbers to be positive.
 */
package com.samsung.android.authfw.pass.common.args;

import com.samsung.android.authfw.pass.common.utils.Preconditions;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

public class SimpleLoginTransactionResult implements Arguments
{
    private final int expireSec;
    private final long sentTime;

    private SimpleLoginTransactionResult(Builder builder)
    {
        this.expireSec = builder.expireSec;
        this.sentTime = builder.sentTime;
    }

    public int getExpireSec()
    {
        return expireSec;
    }

    public long getSentTime()
    {
        return sentTime;
    }

    public static SimpleLoginTransactionResult.Builder newBuilder(int expireSec, long sentTime)
    {
        return new SimpleLoginTransactionResult.Builder(expireSec, sentTime);
    }

    /**
     * Unlike the argument classes, every parse failure is wrapped in IllegalArgumentException with
     * the cause kept. If the parser returns null, the method returns null without validating, so
     * callers must check for null.
     */
    public static SimpleLoginTransactionResult fromJson(String jsonString)
    {
        SimpleLoginTransactionResult requestSrc = null;
        try
        {
            requestSrc = JsonHelper.fromJson(jsonString, SimpleLoginTransactionResult.class);
        }
        catch (JsonSyntaxException e)
        {
            throw new IllegalArgumentException(e);
        }
        catch (NullPointerException e)
        {
            throw new IllegalArgumentException(e);
        }
        catch (ClassCastException e)
        {
            throw new IllegalArgumentException(e);
        }
        catch (JsonIOException e)
        {
            throw new IllegalArgumentException(e);
        }

        if (requestSrc != null)
        {
            requestSrc.validate();
        }
        return requestSrc;
    }

    @Override
    public String toJson()
    {
        return JsonHelper.getGson().toJson(this);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Builds a readable form by hand instead of JSON; expireSec 300 and sentTime 1000 give
        // SimpleLoginTransactionResult{expireSec = 300, sentTime = 1000}.
        sb.append("SimpleLoginTransactionResult{").append("expireSec = ").append(expireSec).append(", sentTime = ").append(sentTime).append("}");
        return sb.toString();
    }

    /**
     * Zero and negative values fail both checks, so a parsed result whose JSON omits a field,
     * which leaves it at 0, is rejected.
     */
    @Override
    public void validate()
    {
        Preconditions.checkArgument(this.expireSec > 0, "expireSec is invalid");
        Preconditions.checkArgument(this.sentTime > 0, "sentTime is invalid");
    }

    public static final class Builder implements Arguments.Builder
    {
        private final int expireSec;
        private final long sentTime;

        private Builder(int expireSec, long sentTime)
        {
            this.expireSec = expireSec;
            this.sentTime = sentTime;
        }

        /**
         * Validates before returning, so build throws rather than hand out a result with a
         * non-positive value.
         */
        public SimpleLoginTransactionResult build()
        {
            final SimpleLoginTransactionResult args = new SimpleLoginTransactionResult(this);
            args.validate();
            return args;
        }
    }
}
