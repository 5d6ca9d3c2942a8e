package app.payment;

public class KeyValue {

    private final String name;
    private final String value;

    public KeyValue(String name, String value) {

        super();
        this.name = name;
        this.value = value;
    }


    public String getValue() {

        return value;
    }


    public String getName() {

        return name;
    }
}
