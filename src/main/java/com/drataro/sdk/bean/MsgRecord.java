package com.drataro.sdk.bean;

/** A received message's row in the SDK's message table. */
public class MsgRecord {
    public String msgId;
    public String msgGrpCd;
    public String readYn;
    public String expireDate;
}
