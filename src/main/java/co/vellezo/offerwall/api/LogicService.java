package co.vellezo.offerwall.api;

import kotlin.Metadata;

@Metadata(d1 = {"\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u001e\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u00042\b\b\u0001\u0010\u0003\u001a\u00020\u0002H'J,\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000b0\u00042\b\b\u0001\u0010\t\u001a\u00020\b2\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\n\u001a\u00020\u0002H'J\"\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u000f0\u00042\b\b\u0001\u0010\t\u001a\u00020\b2\b\b\u0001\u0010\u000e\u001a\u00020\rH'J\"\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\u00042\b\b\u0001\u0010\t\u001a\u00020\b2\b\b\u0001\u0010\u000e\u001a\u00020\rH'J\u0018\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00110\u00042\b\b\u0001\u0010\u000e\u001a\u00020\rH'\u00a8\u0006\u0014"}, d2 = {"Lco/vellezo/offerwall/api/LogicService;", "", "", "from", "Lio/reactivex/b0;", "Lretrofit2/Response;", "Lco/vellezo/offerwall/data/AdList;", "getAdList", "", "id", "isClick", "Lco/vellezo/offerwall/data/Ad;", "getDetailAd", "Lokhttp3/RequestBody;", "requestBody", "Lco/vellezo/offerwall/data/Participate;", "participate", "Lkotlin/s2;", "optout", "impression", "vellezo-offerwall-sdk_release"}, k = 1, mv = {1, 4, 0})
public abstract interface LogicService {
    
    @org.jetbrains.annotations.NotNull
    @retrofit2.http.GET(value = "api/ads")
    public abstract io.reactivex.b0_2<retrofit2.Response<co.vellezo.offerwall.data.AdList>> getAdList(@org.jetbrains.annotations.NotNull
    @retrofit2.http.Query(value = "from")
    java.lang.String from);
    
    @org.jetbrains.annotations.NotNull
    @retrofit2.http.POST(value = "api/ads/{id}/participate")
    public abstract io.reactivex.b0_2<co.vellezo.offerwall.data.Participate> participate(@retrofit2.http.Path(value = "id")
    int id, @org.jetbrains.annotations.NotNull
    @retrofit2.http.Body
    okhttp3.RequestBody requestBody);
    
    @org.jetbrains.annotations.NotNull
    @retrofit2.http.POST(value = "api/ads/{id}/optout")
    public abstract io.reactivex.b0_2<kotlin.Unit> optout(@retrofit2.http.Path(value = "id")
    int id, @org.jetbrains.annotations.NotNull
    @retrofit2.http.Body
    okhttp3.RequestBody requestBody);
    
    @org.jetbrains.annotations.NotNull
    @retrofit2.http.POST(value = "api/ads/impression")
    public abstract io.reactivex.b0_2<kotlin.Unit> impression(@org.jetbrains.annotations.NotNull
    @retrofit2.http.Body
    okhttp3.RequestBody requestBody);
    
    @org.jetbrains.annotations.NotNull
    @retrofit2.http.GET(value = "api/ads/{id}")
    public abstract io.reactivex.b0_2<co.vellezo.offerwall.data.Ad> getDetailAd(@retrofit2.http.Path(value = "id")
    int id, @org.jetbrains.annotations.NotNull
    @retrofit2.http.Query(value = "from")
    java.lang.String from, @org.jetbrains.annotations.NotNull
    @retrofit2.http.Query(value = "is_click")
    java.lang.String isClick);
}
