package com.tordenix.android.lottewebview;

import org.apache.http.HttpResponse;

/** One answer of the older shell's http client, with the token of the request it answers. */
class ResponseData {
    int token;
    HttpResponse response;

    ResponseData(SubActivity activity) {
    }
}
