/*
 * Holds one row of the saved table: its integer id and the name, district, tahsil and village
 * strings, all set once in the constructor and read back through getters.
 */
package utils;

/**
 * One row of the saved table.
 */
public class SavedFile {
    private final int id;
    private final String name, district, tahsil, village;

    public SavedFile(int id, String name, String district, String tahsil, String village) {
        this.id = id;
        this.name = name;
        this.district = district;
        this.tahsil = tahsil;
        this.village = village;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getTahsil() {
        return tahsil;
    }

    public String getVillage() {
        return village;
    }
}
