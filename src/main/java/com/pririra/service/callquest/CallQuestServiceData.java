/*
 * Carries a large set of service message fields, mostly strings, with Parcel support to pass the
 * whole object between components. Some getters turn the stored text into typed or normalised
 * values. sequence, maxRetries and timeout are parsed on read and fall back to 0 when empty or
 * negative. parseFlags turns a delimited option list into bits of a byte, and getUrl adds a prefix
 * when the stored url has none of the accepted ones. writeToParcel and the Parcel constructor
 * share one fixed field order, and CREATOR is supplied by CallQuestServiceDataCreator.
 */
package com.pririra.service.callquest;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import app.payment.StringDecoder;
import app.payment.CallQuestServiceDataCreator;
import app.payment.ServiceFlags;
import app.payment.StringUtils;

public class CallQuestServiceData implements Parcelable {
    /**
     * LOW is 3 while HIGH is 2, so compare these codes by equality, not by size.
     */
    public static final int PRIORITY_NONE = 0;
    public static final int PRIORITY_NORMAL = 1;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_LOW = 3;
    /**
     * DEFAULT_TIMEOUT is the value getTimeout returns for empty or negative timeout text.
     */
    private static final int DEFAULT_TIMEOUT =  0;
    private static final int DEFAULT_DELAY =    0;
    private static final int DEFAULT_LIMIT =    0;
    private static final boolean DEFAULT_ENABLED = false;
    /**
     * These constants are decoded once, when the class loads, and shared by all instances.
     */
    private static final String SCHEME_PREFIX = StringDecoder.decodeString("");
    private static final String SEPARATOR = StringDecoder.decodeString("");
    private static final String KEY_LABEL = StringDecoder.decodeString("");
    private static final String KEY_NAME = StringDecoder.decodeString("");
    private static final String KEY_VALUE = StringDecoder.decodeString("");
    private static final String KEY_TYPE = StringDecoder.decodeString("");

    /**
     * The fields are public, so code can assign them directly and skip setter rules such as
     * setLabel's mapping of null to an empty string.
     */
    public int retryCount;
    public String callerId;
    public String serviceId;
    public String routing;
    public String maxRetries;
    public String origin;
    public String timeout;
    public String url;
    public String endpoint;
    public String title;
    public String sessionKey;
    public String message;
    public String body;
    public String descriptor;
    public String category;
    public String label;
    public String summary;
    public String subtitle;
    public String iconUrl;
    public String actionLabel;
    public String alternateText;
    public String footer;
    public String hint;
    public String language;
    public String country;
    public String reason;
    public String owner;
    public String groupName;
    public String sender;
    public String ticket;
    public String channel;
    public String extraInfo;
    public String statusText;
    public String errorCode;
    public String reference;
    public String callbackUrl;
    public String version;
    public String checksum;
    public String signature;
    public String attachment;
    public String sequence;
    /**
     * Holds the bit set built by parseFlags from ServiceFlags constants. A byte has room for eight
     * bits, and parseFlags sets up to six.
     */
    public byte flags;

    // Prepends a prefix unless the value already starts with one of the accepted prefixes
    private String ensureScheme(String u) {
        // Null and empty values are returned unchanged, so getUrl never turns a missing url into a
        // bare prefix.
        if(u != null && u.length() != 0) {
            String[] vals = {
                    StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString("")
            };
            // The first accepted prefix that matches returns u as stored. The match is
            // case-sensitive because startsWith is used.
            for(int i = 0; i < vals.length; i++) {
                if(u.startsWith(vals[i])) {
                    return u;
                }
            }
            // Otherwise the decoded prefix is put in front of the whole value. Inserting at 0 in
            // an empty builder and then appending gives the prefix followed by u.
            u = new StringBuilder().insert(0, StringDecoder.decodeString("")).append(u).toString();
        }
        return u;
    }

    /**
     * retryCount starts at -1, not 0, and flags starts at ServiceFlags.NONE. Fields label through
     * country start as empty strings instead of null, so their getters return "" on a fresh
     * object, while the other strings start null.
     */
    public CallQuestServiceData() {
        this.retryCount = -1;
        callerId = null;
        serviceId = null;
        flags = ServiceFlags.NONE;
        routing = null;
        sequence = null;
        maxRetries = null;
        origin = null;
        timeout = null;
        url = null;
        endpoint = null;
        title = null;
        sessionKey = null;
        message = null;
        body = null;
        descriptor = null;
        category = null;
        label = "";
        summary = "";
        subtitle = "";
        iconUrl = "";
        actionLabel = "";
        alternateText = "";
        footer = "";
        hint = "";
        language = "";
        country = "";
        reason = null;
        owner = null;
        groupName = null;
        sender = null;
        ticket = null;
        channel = null;
        extraInfo = null;
        statusText = null;
        errorCode = null;
        retryCount = -1;
        reference = null;
        callbackUrl = null;
        version = null;
        checksum = null;
        signature = null;
        attachment = null;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Resets the flags and sets one bit for each known option found in the delimited list.
     *
     * @see ServiceFlags
     */
    public void parseFlags(String flags) {
        // Starting from NONE means a second call replaces the earlier bits instead of adding to
        // them. A null or empty list leaves NONE.
        this.flags = ServiceFlags.NONE; // default

        if(StringUtils.isEmpty(flags)) {
            return;
        }
        // split treats the decoded separator as a regular expression. Tokens are then compared
        // with equals, with no trimming or case folding.
        List<String> elemList = Arrays.asList(flags.split(StringDecoder.decodeString("")));
        if(elemList.contains(StringDecoder.decodeString(""))) {
            // Each recognised token ORs in its own bit, so a repeated token changes nothing and an
            // unknown token is ignored.
            this.flags |= ServiceFlags.FIRST_OPTION;
        }
        if(elemList.contains(StringDecoder.decodeString(""))) {
            this.flags |= ServiceFlags.SECOND_OPTION;
        }
        if(elemList.contains(StringDecoder.decodeString(""))) {
            this.flags |= ServiceFlags.THIRD_OPTION;
        }
        if(elemList.contains(StringDecoder.decodeString(""))) {
            this.flags |= ServiceFlags.FOURTH_OPTION;
        }
        if(elemList.contains(StringDecoder.decodeString(""))) {
            this.flags |= ServiceFlags.FIFTH_OPTION;
        }
        if(elemList.contains(StringDecoder.decodeString(""))) {
            this.flags |= ServiceFlags.SIXTH_OPTION;
        }
    }

    /**
     * @see ServiceFlags
     */
    public byte getFlags() {
        return flags;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }

    public boolean isRouting() {
        // Null or empty routing gives false before equalsIgnoreCase is reached. Otherwise the
        // result is true only for the decoded value, in any letter case.
        if(StringUtils.isEmpty(routing)) {
            return false;
        }
        return routing.equalsIgnoreCase(StringDecoder.decodeString(""));
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        // Empty text gives 0 without parsing.
        if(StringUtils.isEmpty(sequence)) {
            return 0;
        }
        // The text is parsed with StringUtils.parseInt. Any result below 0 becomes 0. For example,
        // "5" gives 5, and "-3" gives 0.
        int seq = StringUtils.parseInt(sequence);
        if(seq > -1) {
            return seq;
        }
        return 0;
    }

    public void setMaxRetries(String maxRetries) {
        this.maxRetries = maxRetries;
    }

    public int getMaxRetries() {
        // Same rule as getSequence: empty text or a negative parse gives 0, and "2" gives 2.
        if(StringUtils.isEmpty(maxRetries)) {
            return 0;
        }
        int ret = StringUtils.parseInt(maxRetries);

        if(ret > -1) {
            return ret;
        }
        return 0;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        // Same clamp as getSequence, but the fallback is DEFAULT_TIMEOUT, so changing that
        // constant changes the result for both empty and negative text.
        if(StringUtils.isEmpty(timeout)) {
            return DEFAULT_TIMEOUT;
        }
        int val = StringUtils.parseInt(timeout);
        if(val > -1) {
            return val;
        }
        return DEFAULT_TIMEOUT;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        // The prefix is applied on each read and never stored, so the url field, toString and the
        // Parcel all keep the raw value.
        return ensureScheme(url);
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        // A null or empty descriptor is replaced by a decoded default, so this getter never
        // returns null.
        if(StringUtils.isEmpty(descriptor)) {
            return StringDecoder.decodeString("");
        }
        return descriptor;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        // Maps null to "", which keeps label non-null whenever it is set through this setter.
        // Other fields that start empty, such as summary, accept null through their setters.
        if (label == null)
            this.label = "";
        else
            this.label = label;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public String getAlternateText() {
        return alternateText;
    }

    public void setAlternateText(String alternateText) {
        this.alternateText = alternateText;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getReason() {
        // Turns an empty string into null, so callers see a single form of missing value.
        if(StringUtils.isEmpty(reason)) {
            return null;
        }
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getRetryCount() {
        // Returns -1 when the value was never set, unlike the text-backed counters, which give 0.
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    /**
     * Android finds this field by its exact name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<CallQuestServiceData> CREATOR = new CallQuestServiceDataCreator();

    @NonNull
    @Override
    public String toString() {
        // Joins fields read directly, not through getters. url therefore shows without its added
        // prefix, and the counters show their raw text. flags prints as a signed byte number.
        // origin, statusText, errorCode and reference are not included.
        return StringDecoder.decodeString("") + retryCount
                + StringDecoder.decodeString("") + callerId
                + StringDecoder.decodeString("") + serviceId
                + StringDecoder.decodeString("") + flags
                + StringDecoder.decodeString("") + routing
                + StringDecoder.decodeString("") + maxRetries
                + StringDecoder.decodeString("") + sequence
                + StringDecoder.decodeString("") + timeout
                + StringDecoder.decodeString("") + url
                + StringDecoder.decodeString("") + endpoint
                + StringDecoder.decodeString("") + title
                + StringDecoder.decodeString("") + sessionKey
                + StringDecoder.decodeString("") + message
                + StringDecoder.decodeString("") + body
                + StringDecoder.decodeString("") + descriptor
                + StringDecoder.decodeString("") + category
                + StringDecoder.decodeString("") + label
                + StringDecoder.decodeString("") + summary
                + StringDecoder.decodeString("") + subtitle
                + StringDecoder.decodeString("") + iconUrl
                + StringDecoder.decodeString("") + actionLabel
                + StringDecoder.decodeString("") + alternateText
                + StringDecoder.decodeString("") + footer
                + StringDecoder.decodeString("") + hint
                + StringDecoder.decodeString("") + language
                + StringDecoder.decodeString("") + country
                + StringDecoder.decodeString("") + reason
                + StringDecoder.decodeString("") + groupName
                + StringDecoder.decodeString("") + sender
                + StringDecoder.decodeString("") + ticket
                + StringDecoder.decodeString("") + owner
                + StringDecoder.decodeString("") + channel
                + StringDecoder.decodeString("") + extraInfo
                + StringDecoder.decodeString("") + callbackUrl
                + StringDecoder.decodeString("") + version
                + StringDecoder.decodeString("") + checksum
                + StringDecoder.decodeString("") + signature
                + StringDecoder.decodeString("") + attachment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout that the Parcel constructor reads back. flags goes out as one
        // byte after serviceId, and retryCount as an int after origin. Adding a field means
        // changing both methods at the same position.
        dest.writeString(callerId);
        dest.writeString(serviceId);
        // this.flags is required here because the parameter named flags hides the field.
        dest.writeByte(this.flags);
        dest.writeString(routing);
        dest.writeString(maxRetries);
        dest.writeString(sequence);
        dest.writeString(timeout);
        dest.writeString(url);
        dest.writeString(endpoint);
        dest.writeString(title);
        dest.writeString(sessionKey);
        dest.writeString(message);
        dest.writeString(body);
        dest.writeString(descriptor);
        dest.writeString(category);
        dest.writeString(label);
        dest.writeString(summary);
        dest.writeString(subtitle);
        dest.writeString(iconUrl);
        dest.writeString(actionLabel);
        dest.writeString(alternateText);
        dest.writeString(footer);
        dest.writeString(hint);
        dest.writeString(language);
        dest.writeString(country);
        dest.writeString(reason);
        dest.writeString(owner);
        dest.writeString(groupName);
        dest.writeString(sender);
        dest.writeString(ticket);
        dest.writeString(channel);
        dest.writeString(extraInfo);
        dest.writeString(statusText);
        dest.writeString(errorCode);
        dest.writeString(origin);
        dest.writeInt(retryCount);
        dest.writeString(reference);
        dest.writeString(callbackUrl);
        dest.writeString(version);
        dest.writeString(checksum);
        dest.writeString(signature);
        dest.writeString(attachment);
    }

    /**
     * Reads in writeToParcel's exact order. A null written for a field that starts empty, such as
     * label, comes back as null rather than "".
     */
    public CallQuestServiceData(Parcel in) {
        callerId = in.readString();
        serviceId = in.readString();
        flags = in.readByte();
        routing = in.readString();
        maxRetries = in.readString();
        sequence = in.readString();
        timeout = in.readString();
        url = in.readString();
        endpoint = in.readString();
        title = in.readString();
        sessionKey = in.readString();
        message = in.readString();
        body = in.readString();
        descriptor = in.readString();
        category = in.readString();
        label = in.readString();
        summary = in.readString();
        subtitle = in.readString();
        iconUrl = in.readString();
        actionLabel = in.readString();
        alternateText = in.readString();
        footer = in.readString();
        hint = in.readString();
        language = in.readString();
        country = in.readString();
        reason = in.readString();
        owner = in.readString();
        groupName = in.readString();
        sender = in.readString();
        ticket = in.readString();
        channel = in.readString();
        extraInfo = in.readString();
        statusText = in.readString();
        errorCode = in.readString();
        origin = in.readString();
        // retryCount is read as an int at this exact point, after origin, matching writeToParcel.
        // Reading it elsewhere would misalign every later string.
        retryCount = in.readInt();
        reference = in.readString();
        callbackUrl = in.readString();
        version = in.readString();
        checksum = in.readString();
        signature = in.readString();
        attachment = in.readString();
    }
}
