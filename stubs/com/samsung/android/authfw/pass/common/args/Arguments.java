package com.samsung.android.authfw.pass.common.args;

/**
 * Stand-in for the Samsung Pass SDK's argument contract (the SDK is not served): an argument object turns itself
 * into JSON and checks its own fields; its builder makes one.
 */
public interface Arguments
{
    String toJson();

    void validate();

    interface Builder
    {
        Arguments build();
    }
}
