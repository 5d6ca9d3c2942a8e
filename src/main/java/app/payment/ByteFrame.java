package app.payment;

public class ByteFrame {

    private int declaredLength;

    private byte[] headerBytes = null;

    private int headerLength;

    private byte[] payload = null;

    private static final String logTag = StringDecoder.decodeString("");

    private int remaining;

    public int getDeclaredLength() {
        return declaredLength;
    }

    public void setHeaderLength(int headerLength) {
        this.headerLength = headerLength;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
        this.headerLength = parseHeaderLength();
        this.remaining = headerLength - this.payload.length;

        Logging.Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + headerLength + StringDecoder.decodeString("") + this.payload.length + StringDecoder.decodeString("") + remaining);
    }

    public int parseHeaderLength() {
        try {
            String data = new String(this.headerBytes);
            String cleaned = data.replaceAll(StringDecoder.decodeString(""), "");
            int fullLength = Integer.parseInt(cleaned);
            int finalLength = fullLength - 9;

            Logging.Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + fullLength + StringDecoder.decodeString("") + finalLength);

            return finalLength;

        } catch (Exception ignored) {
        }

        return 0;
    }

    public void setHeaderBytes(byte[] headerBytes) {
        this.headerBytes = headerBytes;
        this.declaredLength = headerBytes.length;
    }

    public int getRemaining() {
        return remaining;
    }

    public byte[] getHeaderBytes() {
        return headerBytes;
    }

}
