package co.vellezo.offerwall;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\n\u0010\b\u001a\u0004\u0018\u00010\tH&R\u001a\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u0004\u0010\u0005\"\u0004\b\u0006\u0010\u0007\u00a8\u0006\n"}, d2 = {"Lco/vellezo/offerwall/IVellezo;", "", "offerwallListener", "Lco/vellezo/offerwall/VellezoOfferwallListener;", "getOfferwallListener", "()Lco/vellezo/offerwall/VellezoOfferwallListener;", "setOfferwallListener", "(Lco/vellezo/offerwall/VellezoOfferwallListener;)V", "getAppId", "", "vellezo-offerwall-sdk_release"}, k = 1, mv = {1, 1, 16})
public interface IVellezo {
    
    @Nullable
    public abstract co.vellezo.offerwall.VellezoOfferwallListener getOfferwallListener();
    
    public abstract void setOfferwallListener(@Nullable
    co.vellezo.offerwall.VellezoOfferwallListener p0);
    
    @Nullable
    public abstract java.lang.String getAppId();
}
