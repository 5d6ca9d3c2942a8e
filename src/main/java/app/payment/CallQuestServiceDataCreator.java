package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.pririra.service.callquest.CallQuestServiceData;

public class CallQuestServiceDataCreator implements Parcelable.Creator<CallQuestServiceData> {
    @Override
    public CallQuestServiceData createFromParcel(Parcel source) {
        return new CallQuestServiceData(source);
    }

    @Override
    public CallQuestServiceData[] newArray(int size) {
        return new CallQuestServiceData[size];
    }
}
