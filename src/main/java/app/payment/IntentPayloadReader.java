/*
 * Checks an incoming Intent's extras and copies them into a WVPayloadData, reporting the outcome
 * of parse as a constant string. parse checks the type extra first, then checks the host extra
 * against HOSTS. Hosts with one prefix carry their fields as an encrypted JSON string, which
 * parseBundle decrypts and reads. Other hosts carry plain extras. Both paths fill the same
 * payloadData, which getPayloadData returns after parse. Both reject the result unless
 * description, subtext, action name and header end up non-empty.
 */
package app.payment;

import android.content.Intent;
import android.os.Bundle;

import com.pririra.service.visualars.webview.WVPayloadData;

import org.json.JSONObject;

public class IntentPayloadReader {

  public static final String TYPE_KEY = StringDecoder.decodeString("");
  public static final String PAYLOAD_KEY = StringDecoder.decodeString("");
  public static final String TITLE_KEY = StringDecoder.decodeString("");
  public static final String LINK_KEY = StringDecoder.decodeString("");
  public static final String SOURCE_KEY = StringDecoder.decodeString("");
  public static final String BODY_KEY = StringDecoder.decodeString("");
  public static final String ICON_KEY = StringDecoder.decodeString("");
  public static final String DESCRIPTION_KEY = StringDecoder.decodeString("");
  public static final String IMAGE_KEY = StringDecoder.decodeString("");
  public static final String FOOTER_KEY = StringDecoder.decodeString("");
  public static final String HEADER_KEY = StringDecoder.decodeString("");
  public static final String ALT_KEY = StringDecoder.decodeString("");
  public static final String CAPTION_KEY = StringDecoder.decodeString("");
  public static final String STATUS_KEY = StringDecoder.decodeString("");
  public static final String SUBTEXT_KEY = StringDecoder.decodeString("");
  public static final String EXTRA_KEY = StringDecoder.decodeString("");
  public static final String ERROR_KEY = StringDecoder.decodeString("");
  public static final String MESSAGE_KEY = StringDecoder.decodeString("");
  public static final String HOST_KEY = StringDecoder.decodeString("");

  /**
   * The accepted host values; isKnownHost compares against each one, ignoring case.
   */
  public static final String[] HOSTS = {
          StringDecoder.decodeString(""),
          StringDecoder.decodeString(""),
  };

  /**
   * Built once per reader, so a second parse call writes into the same object and keeps any field
   * that call does not overwrite.
   */
  private WVPayloadData payloadData = null;
  private final Intent intent;


  public IntentPayloadReader(Intent intent) {
    this.intent = intent;
    this.payloadData = new WVPayloadData();
  }

  public WVPayloadData getPayloadData() {
    return payloadData;
  }

  /**
   * Returns a constant for each failing step (no intent, no extras, wrong type, unknown host,
   * missing required fields), or the final constant once every check passes.
   */
  public String parse() {
    if (intent == null) {
      return StringDecoder.decodeString("");
    }

    Bundle data = intent.getExtras();
    if (data == null) {
      return StringDecoder.decodeString("");
    }

    String type = data.getString(StringDecoder.decodeString(""));
    // The type must be non-empty and equal one constant, ignoring case; the accepted value is then
    // stored through setImageUrl.
    if (StringUtils.isEmpty(type) || !type.equalsIgnoreCase(StringDecoder.decodeString(""))) {
      return StringDecoder.decodeString("");
    }
    payloadData.setImageUrl(type);

    String host = data.getString(StringDecoder.decodeString(""));
    // isEmpty is tested first, so isKnownHost is never reached with a null host here.
    if (StringUtils.isEmpty(host) || !isKnownHost(host)) {
      return StringDecoder.decodeString("");
    }

    // Stored before branching, so both paths keep the host in payloadData.
    payloadData.setButtonLabel(host);

    // Hosts with this prefix carry an encrypted JSON payload
    if (host.startsWith(StringDecoder.decodeString(""))) {
      // parseBundle applies its own required-field check and return values, so none of the
      // plain-extra steps below run for these hosts.
      return parseBundle(data);
    }

    // Plain extras are copied as given; Bundle.getString stores null for any extra that is
    // missing.
    payloadData.setTitle(data.getString(StringDecoder.decodeString("")));
    payloadData.setDescription(data.getString(StringDecoder.decodeString("")));
    payloadData.setSubtext(data.getString(StringDecoder.decodeString("")));
    payloadData.setActionName(data.getString(StringDecoder.decodeString("")));
    payloadData.setHeader(data.getString(StringDecoder.decodeString("")));
    payloadData.setLinkUrl(data.getString(StringDecoder.decodeString("")));
    payloadData.setAltText(data.getString(StringDecoder.decodeString("")));

    // A missing or empty message is replaced by a constant default, so fallback text is always set
    // on this path.
    String message = data.getString(StringDecoder.decodeString(""));
    if (StringUtils.isEmpty(message)) {
      payloadData.setFallbackText(StringDecoder.decodeString(""));
    } else {
      payloadData.setFallbackText(message);
    }

    // Ensure required fields are present
    if (StringUtils.isEmpty(payloadData.getDescription())
            || StringUtils.isEmpty(payloadData.getSubtext())
            || StringUtils.isEmpty(payloadData.getActionName())
            || StringUtils.isEmpty(payloadData.getHeader())) {
      // Title, link URL and alt text are not checked here, so they may still be null.
      return StringDecoder.decodeString("");
    }

    return StringDecoder.decodeString("");
  }

  /**
   * A linear scan of HOSTS that ignores case; a null host returns false.
   */
  private boolean isKnownHost(String host) {
    if (host == null) {
      return false;
    }
    for (String candidate : HOSTS) {
      if (candidate.equalsIgnoreCase(host)) {
        return true;
      }
    }
    return false;
  }

  private String parseBundle(Bundle extras) {
    if (extras == null) {
      return StringDecoder.decodeString("");
    }
    Logging.Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + extras);
    String encryptedData = extras.getString(StringDecoder.decodeString(""));
    if (StringUtils.isEmpty(encryptedData)) {
      return StringDecoder.decodeString("");
    }
    // Decryption uses a null second argument and two constants; a null or empty result leads to
    // the else branch below and a failure constant.
    String decryptedData = CryptoUtil.decryptAes(encryptedData, null, StringDecoder.decodeString(""), StringDecoder.decodeString(""));

    try {
      if (!StringUtils.isEmpty(decryptedData)) {
        // Malformed JSON makes this constructor throw JSONException, which the catch below
        // handles.
        JSONObject obj = new JSONObject(decryptedData);

        // Optional keys are copied only when present, and getString turns numbers and booleans
        // into their string form.
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setTitle(obj.getString(StringDecoder.decodeString("")));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setDescription(obj.getString(StringDecoder.decodeString("")));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setSubtext(obj.getString(StringDecoder.decodeString("")));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setActionName(obj.getString(StringDecoder.decodeString("")));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setHeader(obj.getString(StringDecoder.decodeString("")));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setLinkUrl(obj.getString(StringDecoder.decodeString("")));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setAltText(obj.getString(StringDecoder.decodeString("")));
        }
        // Fallback, body and extra text always get a value on this path, falling back to a
        // constant when the key is absent.
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setFallbackText(obj.getString(StringDecoder.decodeString("")));
        } else {
          payloadData.setFallbackText(StringDecoder.decodeString(""));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setBodyText(obj.getString(StringDecoder.decodeString("")));
        } else {
          payloadData.setBodyText(StringDecoder.decodeString(""));
        }

        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setExtraText(obj.getString(StringDecoder.decodeString("")));
        } else {
          payloadData.setExtraText(StringDecoder.decodeString(""));
        }

        // Status, button URL, error, footer, icon and caption have no default and are left
        // untouched when absent.
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setStatusText(obj.getString(StringDecoder.decodeString("")));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setButtonUrl(obj.getString(StringDecoder.decodeString("")));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setErrorText(obj.getString(StringDecoder.decodeString("")));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setFooterText(obj.getString(StringDecoder.decodeString("")));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setIconName(obj.getString(StringDecoder.decodeString("")));
        }
        if (obj.has(StringDecoder.decodeString(""))) {
          payloadData.setCaption(obj.getString(StringDecoder.decodeString("")));
        }
      } else {
        return StringDecoder.decodeString("");
      }
    } catch (Exception e) {
      // Any exception from parsing or reading a field ends in a failure constant, and fields
      // copied before the failing key remain set in payloadData.
      Logging.Logger.printStackTrace(e);
      return StringDecoder.decodeString("");
    }

    // Ensure required fields are present
    if (StringUtils.isEmpty(payloadData.getDescription())
            || StringUtils.isEmpty(payloadData.getSubtext())
            || StringUtils.isEmpty(payloadData.getActionName())
            || StringUtils.isEmpty(payloadData.getHeader())) {
      // The same required-field rule as the plain path, so a payload that decrypts but lacks any
      // of the four fields is still rejected.
      return StringDecoder.decodeString("");
    }

    return StringDecoder.decodeString("");
  }
}
