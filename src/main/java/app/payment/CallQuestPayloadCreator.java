/*
 * Parcelable creator for CallQuestPayloadData: it rebuilds one through its Parcel constructor and
 * allocates an array of the requested size.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.pririra.service.callquest.CallQuestPayloadData;

public class CallQuestPayloadCreator implements Parcelable.Creator<CallQuestPayloadData> {

    @Override
    public CallQuestPayloadData createFromParcel(Parcel in) {
        return new CallQuestPayloadData(in);
    }

    @Override
    public CallQuestPayloadData[] newArray(int size) {
        return new CallQuestPayloadData[size];
    }
}
