package app.payment;

public class StringDecoder {

    public static String decodeString(String input) {
        final int length = input.length();
        final char[] source = new char[length];

        char knit = '1';

        for (int i = length - 1; i >= 0; ) {
            source[i] = (char) (input.charAt(i) ^ knit);
            knit = (char) ((char) (knit ^ i) & 0x3f);
            --i;

            if (i < 0) break;

            source[i] = (char) (input.charAt(i) ^ knit);
            knit = (char) ((char) (knit ^ i) & 0x3f);
            --i;
        }

        return new String(source);
    }

    public static String decodeByCaller(String input) {
        Throwable noCloneT = new CloneNotSupportedException();
        StackTraceElement sTraceElement = noCloneT.getStackTrace()[1];
        StringBuffer sBuffer = new StringBuffer();
        String id = sBuffer.append(sTraceElement.getClassName()).append(sTraceElement.getMethodName()).toString();

        final int idLength = id.length() - 1;
        int idPointer = idLength;
        final int length = input.length();
        char[] source = new char[length];
        char knit = '1';

        for (int i = length - 1; i >= 0; ) {
            char tempChar = id.charAt(idPointer);
            source[i] = (char) (input.charAt(i) ^ knit ^ tempChar);
            knit = (char) (knit ^ (tempChar ^ i));
            knit &= 0x3f;
            --i;
            --idPointer;

            if (idPointer < 0) {
                idPointer = idLength;
            }
        }

        return new String(source);
    }

}
