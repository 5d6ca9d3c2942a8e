/*
 * Plain JUnit test, with no Robolectric runner, of the response converter chain. It builds a
 * Retrofit with NullOnEmptyConverterFactory ahead of Gson, takes the body converter for
 * serverUrlBean, and converts an empty body and a small JSON body.
 */
package com.fenretec.common.lottewebview.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenretec.common.gnb.serverUrlBean;

import org.junit.Test;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NullOnEmptyConverterFactoryTest {

    /** DataManager's converter chain: an empty answer is a null body, any other goes on to Gson. */
    @Test
    public void emptyBodyIsNullOtherBodiesReachGson() throws Exception {
        // Retrofit asks converter factories in the order they were added, and the first that gives
        // a converter wins. So the empty-body factory must come before Gson to see every body. The
        // base URL only satisfies the builder; no request is made.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Converter<ResponseBody, ?> converter = retrofit.responseBodyConverter(serverUrlBean.class, new Annotation[0]);
        MediaType json = MediaType.parse("application/json");

        // An empty body converts to null.
        assertNull(converter.convert(ResponseBody.create(json, "")));
        // A non-empty body reaches Gson, which maps webUrl onto the bean field.
        serverUrlBean bean = (serverUrlBean) converter.convert(ResponseBody.create(json, "{\"webUrl\":\"http://h:1\"}"));
        assertEquals("http://h:1", bean.webUrl);
    }
}
