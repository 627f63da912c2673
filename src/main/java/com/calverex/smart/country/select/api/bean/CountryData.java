package com.calverex.smart.country.select.api.bean;

/**
 * A country as the country select module gives it: its name and phone code, with two more values
 * its callers leave empty.
 */
public class CountryData {

    private final String countryName;
    private final String countryCode;
    private final String countryAbb;
    private final String countryKey;

    public CountryData(String countryName, String countryCode, String countryAbb, String countryKey) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.countryAbb = countryAbb;
        this.countryKey = countryKey;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
