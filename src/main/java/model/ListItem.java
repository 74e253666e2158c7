package model;

/**
 * One option of a bhunaksha level list: its value and its text.
 */
public class ListItem {
    private final String code, name;

    public ListItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
