package com.pririra.service.callquest.visualLink;

import app.payment.StringDecoder;

/**
 * The visual-link screen under the name VisualLinkLauncher starts it by: VLWebView's page, with the names of the
 * extras the launcher hands it (hidden strings, as VLWebView's own).
 */
public class VLView extends VLWebView {
    public static final String EXTRA_LAUNCHED = StringDecoder.decodeString("");
    public static final String EXTRA_VIEW_TYPE = StringDecoder.decodeString("");
    public static final String EXTRA_BRIEF = StringDecoder.decodeString("");
    public static final String EXTRA_BRIEF_MESSAGE = StringDecoder.decodeString("");
    public static final String EXTRA_PACKAGE = StringDecoder.decodeString("");
    public static final String EXTRA_DEEP_LINK = StringDecoder.decodeString("");
    public static final String EXTRA_FALLBACK_URL = StringDecoder.decodeString("");
    public static final String EXTRA_ALLOW_CALL_FG_SERVICE = StringDecoder.decodeString("");
    public static final String EXTRA_SMS_TYPE = StringDecoder.decodeString("");
    public static final String EXTRA_SESSION_TOKEN = StringDecoder.decodeString("");
    public static final String EXTRA_PAYLOAD_DATA = StringDecoder.decodeString("");
    public static final String VIEW_TYPE_FULL = StringDecoder.decodeString("");
    public static final String VIEW_TYPE_BRIEF = StringDecoder.decodeString("");
}
