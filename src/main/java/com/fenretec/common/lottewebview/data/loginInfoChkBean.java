/*
 * Extends BaseResponse with a body holding one isLogin boolean. It also defines the private
 * writeObject and readObject hooks that Java serialization calls for this class, each delegating
 * to the default field handling.
 */
package com.fenretec.common.lottewebview.data;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;
import com.fenretec.common.util.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class loginInfoChkBean extends BaseResponse{

    private static final String TAG = "loginInfoChkBean";
    @SerializedName("body")
    public Login body;

    public static class Login {

        @SerializedName("isLogin")
        public boolean isLogin;

    }

    // Serialization errors are logged instead of being propagated.
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            out.defaultWriteObject();
        } catch (Exception e) {
            // Only the exception's toString is logged, with no stack trace.
            Logger.info(TAG, e.toString());
        }
    }


    /**
     * Because exceptions from defaultReadObject are caught here, the object can come back with
     * fields left at their defaults, such as a null body, instead of the read failing.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            in.defaultReadObject();
        } catch (Exception e) {
            Logger.info(TAG, e.toString());
        }

    }

}
