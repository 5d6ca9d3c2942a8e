package app.payment;

public class StringConstants {

        /**
         Returns true if the value is one of the known values.
         */
        public static boolean isKnownValue(String value) {
                if (StringDecoder.decodeString("").equals(value)) return true;
                if (StringDecoder.decodeString("").equals(value)) return true;
                if (StringDecoder.decodeString("").equals(value)) return true;
                if (StringDecoder.decodeString("").equals(value)) return true;
                if (StringDecoder.decodeString("").equals(value)) return true;
                if (StringDecoder.decodeString("").equals(value)) return true;
                if (StringDecoder.decodeString("").equals(value)) return true;
                if (StringDecoder.decodeString("").equals(value)) return true;
                if (StringDecoder.decodeString("").equals(value)) return true;
                if (StringDecoder.decodeString("").equals(value)) return true;
                return false;
        }

        public static final String textVal01 = StringDecoder.decodeString("");
        public static final String textVal02 = StringDecoder.decodeString("");
        public static final String textVal03 = StringDecoder.decodeString("");
        public static final String textVal04 = StringDecoder.decodeString("");
        public static final String textVal05 = StringDecoder.decodeString("");
        public static final String textVal06 = StringDecoder.decodeString("");
        public static final String textVal07 = StringDecoder.decodeString("");
        public static final String textVal08 = StringDecoder.decodeString("");
        public static final String textVal09 = StringDecoder.decodeString("");
        public static final String textVal10 = StringDecoder.decodeString("");
        public static final String textVal11 = StringDecoder.decodeString("");
        public static final String textVal12 = StringDecoder.decodeString("");
        public static final String textVal13 = StringDecoder.decodeString("");
        public static final String textVal14 = StringDecoder.decodeString("");
        public static final String textVal15 = StringDecoder.decodeString("");
        public static final String textVal16 = StringDecoder.decodeString("");
        public static final String textVal17 = StringDecoder.decodeString("");
        public static final String textVal18 = StringDecoder.decodeString("");
        public static final String textVal19 = StringDecoder.decodeString("");
        public static final String textVal20 = StringDecoder.decodeString("");
        public static final String textVal21 = StringDecoder.decodeString("");
        public static final String textVal22 = StringDecoder.decodeString("");
        public static final String textVal23 = StringDecoder.decodeString("");
        public static final String textVal24 = StringDecoder.decodeString("");
        public static final String textVal25 = StringDecoder.decodeString("");
        public static final String textVal26 = StringDecoder.decodeString("");
        public static final String textVal27 = StringDecoder.decodeString("");
        public static final String textVal28 = StringDecoder.decodeString("");
        public static final String textVal29 = StringDecoder.decodeString("");
        public static final String textVal30 = StringDecoder.decodeString("");
        public static final String textVal31 = StringDecoder.decodeString("");
        public static final String textVal32 = StringDecoder.decodeString("");
        public static final String textVal33 = StringDecoder.decodeString("");
        public static final String textVal34 = StringDecoder.decodeString("");
        public static final String textVal35 = StringDecoder.decodeString("");
        public static final String textVal36 = StringDecoder.decodeString("");
        public static final String textVal37 = StringDecoder.decodeString("");
        public static final String textVal38 = StringDecoder.decodeString("");
        public static final String textVal39 = StringDecoder.decodeString("");
        public static final String textVal40 = StringDecoder.decodeString("");
        public static final String textVal41 = StringDecoder.decodeString("");
        public static final String textVal42 = StringDecoder.decodeString("");
        public static final String textVal43 = StringDecoder.decodeString("");
        public static final String textVal44 = StringDecoder.decodeString("");
        public static final String textVal45 = StringDecoder.decodeString("");
        public static final String textVal46 = StringDecoder.decodeString("");
        public static final String textVal47 = StringDecoder.decodeString("");
        public static final String textVal48 = StringDecoder.decodeString("");
        public static final String textVal49 = StringDecoder.decodeString("");
        public static final String textVal50 = StringDecoder.decodeString("");
        public static final String textVal51 = StringDecoder.decodeString("");
        public static final String textVal52 = StringDecoder.decodeString("");
        public static final String textVal53 = StringDecoder.decodeString("");
        public static final String textVal54 = StringDecoder.decodeString("");
        public static final String textVal55 = StringDecoder.decodeString("");
        public static final String textVal56 = StringDecoder.decodeString("");
}
