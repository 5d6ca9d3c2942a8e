/*
 * Pairs a textual length field with the payload it describes and derives how much padding the
 * payload lacks. setLengthField must be called before setPayload. setPayload parses the field into
 * declaredLength, then computes padding as declaredLength minus the payload length.
 */
package app.payment;

import app.payment.Logging.Logger;

public class LengthPrefixedBuffer {

    private static final String TAG =  StringDecoder.decodeString("");

    private int declaredLength = 0;
    private int rawLength = 0;
    private int padding = 0;

    private byte[] lengthField = null;
    private byte[] payload = null;

    public int getRawLength() {
        return rawLength;
    }

    /**
     * The value set here is overwritten by the next setPayload call.
     */
    public void setDeclaredLength(int declaredLength){
        this.declaredLength = declaredLength;
    }

    /**
     * Decodes the field bytes with the platform charset, strips matched characters, parses an int
     * and subtracts 9; a parsed 25 gives 16. A null field or any parse failure yields 0.
     */
    public int parseLengthField(){

        if(lengthField == null){
            return 0;
        }

        try{
            String paddedNumberString = new String(lengthField);
            String parsedNumberString =
                    paddedNumberString.replaceAll(StringDecoder.decodeString(""), "");
            int parsedNumber = Integer.parseInt(parsedNumberString);
            int finalLength = parsedNumber - 9;

            Logger.d(StringDecoder.decodeString(""), new StringBuilder()
                    .insert(0, StringDecoder.decodeString("")).append(parsedNumber).append(StringDecoder.decodeString("")).append(finalLength).toString());

            return finalLength;

        }catch (Exception e){
            return 0;
        }
    }

    public void setPayload(byte[] payload){

        this.payload = payload;
        this.declaredLength = parseLengthField();
        // Example: a declared 16 with a 10-byte payload gives padding 6; with no length field set,
        // padding is minus the payload length.
        this.padding = declaredLength - payload.length;

        Logger.d(StringDecoder.decodeString(""), new StringBuilder()
                .insert(0, StringDecoder.decodeString("")).append(declaredLength).append(StringDecoder.decodeString("")).append(payload.length).append(StringDecoder.decodeString("")).append(padding).toString());

    }

    public void setLengthField(byte[] lengthField){
        this.lengthField = lengthField;
        this.rawLength = lengthField.length;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getPadding() {
        return padding;
    }

    public byte[] getLengthField() {
        return lengthField;
    }
}
