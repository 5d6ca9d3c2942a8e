package app.payment;

public interface ResourceStrings2
{
	String STRING_01 = StringDecoder.decodeString("");
	String STRING_02 = StringDecoder.decodeString("");
	String STRING_03 = StringDecoder.decodeString("");
	String STRING_04 = StringDecoder.decodeString("");
	String STRING_05 = StringDecoder.decodeString("");

	String STRING_06 = StringDecoder.decodeString("");
	String STRING_07 = StringDecoder.decodeString("");
	String STRING_08 = StringDecoder.decodeString("");
	String STRING_09 = StringDecoder.decodeString("");
	String STRING_10 = StringDecoder.decodeString("");
	String STRING_11 = StringDecoder.decodeString("");

	String STRING_12 = StringDecoder.decodeString("");
	String STRING_13 = StringDecoder.decodeString("");
	String STRING_14 = StringDecoder.decodeString("");
	String STRING_15 = StringDecoder.decodeString("");
	String STRING_16 = StringDecoder.decodeString("");
	String STRING_17 = StringDecoder.decodeString("");

	String STRING_18 = StringDecoder.decodeString("");
	String STRING_19 = StringDecoder.decodeString("");


	String STRING_20 = StringDecoder.decodeString("");
	String STRING_21 = StringDecoder.decodeString("");
	String STRING_22 = StringDecoder.decodeString("");
	String STRING_23 = StringDecoder.decodeString("");
	String STRING_24 = StringDecoder.decodeString("");
	String STRING_25 = StringDecoder.decodeString("");
	String STRING_26 = StringDecoder.decodeString("");
	String STRING_27 = StringDecoder.decodeString("");
	String STRING_28 = StringDecoder.decodeString("");
	String STRING_29 = StringDecoder.decodeString("");
	String STRING_30 = StringDecoder.decodeString("");
	String STRING_31 = StringDecoder.decodeString("");
	String STRING_32 = StringDecoder.decodeString("");
	String STRING_33 = StringDecoder.decodeString("");
	String STRING_34 = StringDecoder.decodeString("");
	String STRING_35 = StringDecoder.decodeString("");
	String STRING_36 = StringDecoder.decodeString("");
	String STRING_37 = StringDecoder.decodeString("");
	String STRING_38 = StringDecoder.decodeString("");
	String STRING_39 = StringDecoder.decodeString("");
	String STRING_40 = StringDecoder.decodeString("");
	String STRING_41 = StringDecoder.decodeString("");
	String STRING_42 = StringDecoder.decodeString("");
	String STRING_43 = StringDecoder.decodeString("");


}
