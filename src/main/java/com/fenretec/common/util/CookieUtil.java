/*
 * Reads and adjusts WebView cookies through CookieManager for the single domain returned by
 * WebUrlHelper. readCookie seeds a SITENO cookie when the domain has none, and getCookie parses
 * that string. removeSessionCookieExceptCart uses getCookie to carry the two cart values across a
 * session cookie wipe.
 */
package com.fenretec.common.util;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.fenretec.common.def.WebUrlHelper;

import java.util.regex.Pattern;

public class CookieUtil {
	
	private static final String TAG = "CookieUtil";
	
	public static String getCookie(String key) {
        String value = "";
        String cook = readCookie();
        if (cook != null && cook.length() > 1) {
            Pattern sc = Pattern.compile(";");
            String[] items = sc.split(cook);

            for( int i = 0; i < items.length; i++ ) {
                // Matches the first item whose text contains the key anywhere, name or value
                // included; with no match or no cookie the result is "".
                if( items[i].contains(key) ) {
                    int idx = items[i].indexOf("=");
                    // Takes everything after the first '=', so " CARTQTY=3" gives "3".
                    value = items[i].substring(idx + 1);
                    break;
                }
            }
        }

        return value;
	}
	
	public static String readCookie() {
		try {
			if(CookieManager.getInstance().getCookie(WebUrlHelper.getDomain()) == null )
				CookieManager.getInstance().setCookie(WebUrlHelper.getDomain(), "SITENO=1;");
			return CookieManager.getInstance().getCookie(WebUrlHelper.getDomain());
		}
		catch(Exception ex)
		{
            Logger.e(TAG, ex.getMessage());
		}
		
		return null;
	}
	
	public static void removeSessionCookieExceptCart() {
    	// Read before the removal below, which would otherwise drop them.
    	String cartQty = getCookie("CARTQTY");
    	String cartInfo = getCookie("CARTINFO");
    	
		CookieManager.getInstance().removeSessionCookie();
		
	    if(!TextUtils.isEmpty(cartQty))
	    {
			String cookieStr = String.format("CARTQTY=%s;", cartQty);
			CookieManager.getInstance().setCookie(WebUrlHelper.getDomain(), cookieStr );
	    }
	    
	    if(!TextUtils.isEmpty(cartInfo))
	    {
			String cookieStr = String.format("CARTINFO=%s;", cartInfo);
			CookieManager.getInstance().setCookie(WebUrlHelper.getDomain(), cookieStr );
	    }
	}
	
	public static void syncCookie() {
		try {
			// Writes the in-memory cookies to persistent storage.
			CookieManager.getInstance().flush();
		}
		catch(Exception ex)
		{
            Logger.e(TAG, ex.getMessage());
		}
	}
	
}
