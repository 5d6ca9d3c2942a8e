/*
 * Holds three consent flags that Gson reads and writes under the keys agreedAP, agreedAA and
 * agreedAN, with Lombok generating accessors, a builder and toString.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Builder
@ToString
@Data
public class Agreeds {
    public Agreeds(boolean push, boolean advert, boolean night) {
        this.isPush = push;
        this.isAdvert = advert;
        this.isNight = night;
    }

    @SerializedName(value = "agreedAP")private boolean isPush;
    @SerializedName(value = "agreedAA")private boolean isAdvert;
    @SerializedName(value = "agreedAN")private boolean isNight;
}
