/*
 * Builds length-prefixed JSON request packets. buildPayload checks that a token is set, picks a
 * body builder from the request type and the includeSignature flag, then puts a nine-character
 * length field in front of the body. Most bodies come in a plain form, with fields written
 * straight into the JSON, and an encrypted form, where the fields are joined with fixed text and
 * AES-encrypted by CryptoUtil into one JSON value. The encrypted form is used when apiUrl is
 * non-empty and starts with a fixed prefix. setToken must be called before building.
 */
package app.payment;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.payment.Logging.Logger;

public class PaymentRequestBuilder {
	private static final String TEXT_ALPHA = StringDecoder.decodeString("");
	/**
	 * This is the width of the length field. It is also added into the length value itself, so
	 * that value covers the whole packet.
	 */
	private static final int WAIT_FOR_LENGTH_BYTES = 9;
	private static final String TEXT_BETA = StringDecoder.decodeString("");
	private static final String TEXT_GAMMA = StringDecoder.decodeString("");
	private static final String TEXT_DELTA = StringDecoder.decodeString("");
	private static final String TEXT_EPSILON = StringDecoder.decodeString("");
	private static final String TEXT_ZETA = StringDecoder.decodeString("");
	/**
	 * Null until setToken is called; while it is null, every buildPayload call logs and returns
	 * null. Only null is checked, so an empty token still passes.
	 */
	private String token;
	/**
	 * Optional. It is added only to the extended device-info body and to the data bodies, and it
	 * is skipped when empty.
	 */
	private String extraData = null;
	private String extraValue = null;
	final private String merchantId, terminalId, appId, deviceId, userAgent, apiUrl;
	final private Context context;

	/**
	 * Maps stored preferences onto the identifiers: plan becomes merchantId, last operator becomes
	 * terminalId, decrypted number becomes appId, and carrier id becomes deviceId.
	 */
	public PaymentRequestBuilder(Context context, PrefsStore2 prefs, String userAgent, String apiUrl) {
		this(context, prefs.getPlan(), prefs.getLastOperator(), prefs.getDecryptedNumber(), prefs.getCarrierId(),
				userAgent, apiUrl);
	}

	public PaymentRequestBuilder(Context context, String merchantId, String terminalId, String appId, String deviceId,
			String userAgent, String apiUrl) {
		this.context = context;
		this.merchantId = merchantId;
		this.terminalId = terminalId;
		this.appId = appId;
		this.deviceId = deviceId;
		this.userAgent = userAgent;
		this.apiUrl = apiUrl;
	}

	/**
	 * Plain APP_TOKEN body: fixed fields, the request type, appId and token written directly into
	 * the JSON. Any exception is logged and returns null, which buildPayload then reports as a
	 * missing body.
	 */
	private String toPlainJson() {
		try {
			JSONObject payload = new JSONObject();
			payload.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			payload.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			payload.put(StringDecoder.decodeString(""), RequestType.APP_TOKEN);
			payload.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			payload.put(StringDecoder.decodeString(""), appId);
			payload.put(StringDecoder.decodeString(""), token);
			return payload.toString();
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
		return null;
	}

	/**
	 * Encrypted APP_TOKEN body. The fixed fields and request type stay in clear, while appId and
	 * token are joined with fixed text and stored as one AES-encrypted value.
	 */
	private String toSignedJson() {
		try {
			JSONObject payload = new JSONObject();
			payload.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			payload.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			payload.put(StringDecoder.decodeString(""), RequestType.APP_TOKEN);
			payload.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			String plain = StringDecoder.decodeString("") + appId + StringDecoder.decodeString("")
					+ StringDecoder.decodeString("") + StringDecoder.decodeString("") + token
					+ StringDecoder.decodeString("");
			payload.put(StringDecoder.decodeString(""), CryptoUtil.encryptAes(plain,
					StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""),
					false));
			return payload.toString();
		} catch (JSONException e) {
			Logger.printStackTrace(e);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
		return null;
	}

	/**
	 * Supplies a fixed default for extra, which only the path with includeSignature false reads.
	 */
	public String buildPayload(RequestType requestType, boolean includeSignature) {
		return buildPayload(requestType, includeSignature, StringDecoder.decodeString(""));
	}

	/**
	 * Defaults includeSignature to true, so the request type alone selects the body builder.
	 */
	public String buildPayload(RequestType requestType) {
		return buildPayload(requestType, true);
	}

	/**
	 * Returns null at the first failed step: no token, no body for the type, or a length too wide
	 * for the field. Each failure is logged at debug level.
	 */
	public String buildPayload(RequestType requestType, boolean includeSignature, String extra) {
		if (token == null) {
			Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			return null;
		}
		String body = selectPayload(requestType, includeSignature, extra);
		if (body == null) {
			Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			return null;
		}
		String length = buildLengthPrefix(body);
		if (length == null) {
			Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			return null;
		}
		// The length field comes first. Example: a 40-character body gives the value 49, padded by
		// buildLengthPrefix, followed by the 40 body characters.
		String packet = new StringBuilder().insert(0, length).append(body).toString();
		// Only fixed text is logged here, not the packet.
		Logger.d(StringDecoder.decodeString(""),
				new StringBuilder().insert(0, StringDecoder.decodeString("")).toString());
		return packet;
	}

	private String selectPayload(RequestType requestType, boolean includeSignature, String extra) {
		// With includeSignature false, the switch below is never reached. Every type goes to the
		// data builders, which embed extra and take their method name from methodName.
		if (!includeSignature) {
			if (!StringUtils.isEmpty(apiUrl) && apiUrl.startsWith(StringDecoder.decodeString(""))) {
				return buildSignedPayload(requestType, extra);
			}
			return buildPayloadWithData(requestType, extra);
		}
		// Each listed type has a plain builder and an encrypted builder, chosen by the apiUrl
		// prefix. Any other type returns null, and buildPayload logs that as a missing body.
		switch (requestType) {
			case APP_TOKEN_SECONDARY:
				if (!StringUtils.isEmpty(apiUrl) && apiUrl.startsWith(StringDecoder.decodeString(""))) {
					return buildSignedRequestV2();
				}
				return buildPlainRequest();
			case DEVICE_INFO:
				if (!StringUtils.isEmpty(apiUrl) && apiUrl.startsWith(StringDecoder.decodeString(""))) {
					// DEVICE_INFO passes true and DEVICE_INFO_EXTENDED passes false to the same
					// builders. Only false adds the optional extra fields.
					return buildSignedRequest(true);
				}
				return buildExtendedRequest(true);
			case APP_TOKEN:
				if (!StringUtils.isEmpty(apiUrl) && apiUrl.startsWith(StringDecoder.decodeString(""))) {
					return toSignedJson();
				}
				return toPlainJson();
			case DEVICE_INFO_EXTENDED:
				if (!StringUtils.isEmpty(apiUrl) && apiUrl.startsWith(StringDecoder.decodeString(""))) {
					return buildSignedRequest(false);
				}
				return buildExtendedRequest(false);
			default:
				return null;
		}
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public void setExtraValue(String extraValue) {
		this.extraValue = extraValue;
	}

	// Length of the whole packet (body plus this prefix), padded to a fixed width.
	private String buildLengthPrefix(String body) {
		// Example: a 120-character body gives 129, which is three digits, so six pad appends
		// follow. A body of 999999991 or more characters gives ten digits and therefore null.
		int value = body.length() + WAIT_FOR_LENGTH_BYTES;
		StringBuilder builder = new StringBuilder(Long.toString(value));
		int length = builder.length();
		// A value wider than its field cannot be written, so the packet is refused.
		if (length > WAIT_FOR_LENGTH_BYTES)
			return null;
		if (length < WAIT_FOR_LENGTH_BYTES) {
			int diff = WAIT_FOR_LENGTH_BYTES - length;
			for (int k = 0; k < diff; k++) {
				// Padding is appended after the digits, not placed before them.
				builder.append(StringDecoder.decodeString(""));
			}
		}
		return builder.toString();
	}

	/**
	 * Plain APP_TOKEN_SECONDARY body, with the same field layout as toPlainJson but a different
	 * request type.
	 */
	private String buildPlainRequest() {
		try {
			JSONObject bridge = new JSONObject();
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			bridge.put(StringDecoder.decodeString(""), RequestType.APP_TOKEN_SECONDARY);
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			bridge.put(StringDecoder.decodeString(""), appId);
			bridge.put(StringDecoder.decodeString(""), token);
			return bridge.toString();
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
		return null;
	}

	/**
	 * The flag selects DEVICE_INFO or DEVICE_INFO_EXTENDED as the request type. Only the extended
	 * type adds extraData and extraValue, each only when non-empty. All identifiers and the token
	 * are written unencrypted.
	 */
	private String buildExtendedRequest(boolean signed) {
		try {
			JSONObject bridge = new JSONObject();
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			if (signed) {
				bridge.put(StringDecoder.decodeString(""), RequestType.DEVICE_INFO);
			} else {
				bridge.put(StringDecoder.decodeString(""), RequestType.DEVICE_INFO_EXTENDED);
				if (!StringUtils.isEmpty(extraData)) {
					bridge.put(StringDecoder.decodeString(""), extraData);
				}
				if (!StringUtils.isEmpty(extraValue)) {
					bridge.put(StringDecoder.decodeString(""), extraValue);
				}
			}
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			bridge.put(StringDecoder.decodeString(""), appId);
			bridge.put(StringDecoder.decodeString(""), userAgent);
			bridge.put(StringDecoder.decodeString(""), merchantId);
			bridge.put(StringDecoder.decodeString(""), terminalId);
			bridge.put(StringDecoder.decodeString(""), deviceId);
			bridge.put(StringDecoder.decodeString(""), token);
			return bridge.toString();
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
		return null;
	}

	/**
	 * Encrypted counterpart of buildExtendedRequest. The request type stays in clear, while the
	 * identifiers, the token and, for the extended type, the non-empty extras are joined with
	 * fixed text and AES-encrypted into one value.
	 */
	private String buildSignedRequest(boolean signed) {
		try {
			JSONObject bridge = new JSONObject();
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			if (signed) {
				bridge.put(StringDecoder.decodeString(""), RequestType.DEVICE_INFO);
			} else {
				bridge.put(StringDecoder.decodeString(""), RequestType.DEVICE_INFO_EXTENDED);
			}
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			StringBuilder builder = new StringBuilder();
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(appId);
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(userAgent);
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(merchantId);
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(terminalId);
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(deviceId);
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(token);
			builder.append(StringDecoder.decodeString(""));
			// Extras enter the encrypted text under the same rule as in the plain builder: flag
			// false and value non-empty.
			if (!signed) {
				if (!StringUtils.isEmpty(extraData)) {
					builder.append(StringDecoder.decodeString(""));
					builder.append(StringDecoder.decodeString(""));
					builder.append(extraData);
					builder.append(StringDecoder.decodeString(""));
				}
				if (!StringUtils.isEmpty(extraValue)) {
					builder.append(StringDecoder.decodeString(""));
					builder.append(StringDecoder.decodeString(""));
					builder.append(extraValue);
					builder.append(StringDecoder.decodeString(""));
				}
			}
			builder.append(StringDecoder.decodeString(""));
			String plain = builder.toString();
			bridge.put(StringDecoder.decodeString(""),
					CryptoUtil.encryptAes(plain, StringDecoder.decodeString(""),
							StringDecoder.decodeString(""), StringDecoder.decodeString(""), false));
			return bridge.toString();
		} catch (JSONException e) {
			Logger.printStackTrace(e);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
		return null;
	}

	/**
	 * Encrypted APP_TOKEN_SECONDARY body, built the same way as toSignedJson.
	 */
	private String buildSignedRequestV2() {
		try {
			JSONObject bridge = new JSONObject();
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			bridge.put(StringDecoder.decodeString(""), RequestType.APP_TOKEN_SECONDARY);
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			String plain = StringDecoder.decodeString("") + appId + StringDecoder.decodeString("")
					+ StringDecoder.decodeString("") + StringDecoder.decodeString("") + token
					+ StringDecoder.decodeString("");
			bridge.put(StringDecoder.decodeString(""), CryptoUtil.encryptAes(plain,
					StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""),
					false));
			return bridge.toString();
		} catch (JSONException e) {
			Logger.printStackTrace(e);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
		return null;
	}

	/**
	 * Generic body for the path with includeSignature false. The caller's data and the token are
	 * written directly, extraData is added when non-empty, and the method name comes from
	 * methodName.
	 */
	private String buildPayloadWithData(RequestType requestType, String data) {
		try {
			JSONObject bridge = new JSONObject();
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			// FLAGGED_DATA and FLAGGED_DATA_SECONDARY get a different value for this field than
			// all other request types.
			if (requestType != RequestType.FLAGGED_DATA && requestType != RequestType.FLAGGED_DATA_SECONDARY) {
				bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			} else {
				bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			}
			bridge.put(StringDecoder.decodeString(""), methodName(requestType));
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			bridge.put(StringDecoder.decodeString(""), data);
			bridge.put(StringDecoder.decodeString(""), token);
			if (!StringUtils.isEmpty(extraData)) {
				bridge.put(StringDecoder.decodeString(""), extraData);
			}
			return bridge.toString();
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
		return null;
	}

	/**
	 * Encrypted counterpart of buildPayloadWithData. Data, token and non-empty extraData are
	 * joined and encrypted, while the type-dependent fields and the method name stay in clear.
	 */
	private String buildSignedPayload(RequestType requestType, String data) {
		try {
			JSONObject bridge = new JSONObject();
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			if (requestType != RequestType.FLAGGED_DATA && requestType != RequestType.FLAGGED_DATA_SECONDARY) {
				bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			} else {
				bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			}
			bridge.put(StringDecoder.decodeString(""), methodName(requestType));
			bridge.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
			StringBuilder builder = new StringBuilder();
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(data);
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(StringDecoder.decodeString(""));
			builder.append(token);
			builder.append(StringDecoder.decodeString(""));
			if (!StringUtils.isEmpty(extraData)) {
				builder.append(StringDecoder.decodeString(""));
				builder.append(StringDecoder.decodeString(""));
				builder.append(extraData);
				builder.append(StringDecoder.decodeString(""));
			}
			builder.append(StringDecoder.decodeString(""));
			String plain = builder.toString();
			bridge.put(StringDecoder.decodeString(""),
					CryptoUtil.encryptAes(plain, StringDecoder.decodeString(""),
							StringDecoder.decodeString(""), StringDecoder.decodeString(""), false));
			return bridge.toString();
		} catch (JSONException e) {
			Logger.printStackTrace(e);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
		return null;
	}

	/**
	 * Maps eight request types to fixed method names by equality checks; any other type falls
	 * through to a default name.
	 */
	private String methodName(RequestType requestType) {
		if (requestType == RequestType.DEVICE_INFO_EXTENDED) {
			return StringDecoder.decodeString("");
		}
		if (requestType == RequestType.DATA) {
			return StringDecoder.decodeString("");
		}
		if (requestType == RequestType.APP_TOKEN) {
			return StringDecoder.decodeString("");
		}
		if (requestType == RequestType.APP_TOKEN_SECONDARY) {
			return StringDecoder.decodeString("");
		}
		if (requestType == RequestType.DEVICE_INFO) {
			return StringDecoder.decodeString("");
		}
		if (requestType == RequestType.DATA_SECONDARY) {
			return StringDecoder.decodeString("");
		}
		if (requestType == RequestType.FLAGGED_DATA) {
			return StringDecoder.decodeString("");
		}
		if (requestType == RequestType.FLAGGED_DATA_SECONDARY) {
			return StringDecoder.decodeString("");
		}
		return StringDecoder.decodeString("");
	}

}
