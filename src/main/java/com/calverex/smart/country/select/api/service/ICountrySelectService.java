package com.calverex.smart.country.select.api.service;

import android.content.Context;

import com.calverex.smart.country.select.api.bean.CountryData;

/** The country choices of the app's sign-up and account pages. */
public interface ICountrySelectService {
    /**
     * The phone codes (comma-separated, e.g. "86,91") of the countries whose accounts go by phone
     * number only; empty when every country can use an email address.
     */
    String getCountryConfig(Context context);

    /** Whether the app's country is China. */
    boolean isChina(Context context);

    /** The user's country: its name and phone code. */
    CountryData getCountryData(Context context);
}
