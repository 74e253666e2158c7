package utils;

/**
 * One row of the record-of-rights result grid: the owner and the khata number.
 */
public class KhataItem {
    private final String ownerName, khataNo;

    public KhataItem(String ownerName, String khataNo) {
        this.ownerName = ownerName;
        this.khataNo = khataNo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getKhataNo() {
        return khataNo;
    }
}
