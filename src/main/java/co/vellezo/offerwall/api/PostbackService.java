package co.vellezo.offerwall.api;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u0002H'\u00a8\u0006\u0007"}, d2 = {"Lco/vellezo/offerwall/api/PostbackService;", "", "Lokhttp3/RequestBody;", "requestBody", "Lio/reactivex/b0;", "Lkotlin/s2;", "postback", "vellezo-offerwall-sdk_release"}, k = 1, mv = {1, 4, 0})
public abstract interface PostbackService {
    
    @org.jetbrains.annotations.NotNull
    @retrofit2.http.POST(value = "api/postbacks/sdk")
    public abstract io.reactivex.b0_2<kotlin.Unit> postback(@org.jetbrains.annotations.NotNull
    @retrofit2.http.Body
    okhttp3.RequestBody requestBody);
}
