package app.mall.core.config;

import com.fenretec.common.def.WebUrlHelper;

/**
 * The app's server addresses under the name the live-order screens use: the members are {@link WebUrlHelper}'s
 * (its ApiEndpoint and HttpServerEnv tables are what those screens call UrlType and ServerUrlResolver).
 */
public class UrlConfig extends WebUrlHelper {
}
