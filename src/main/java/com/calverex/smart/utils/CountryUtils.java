package com.calverex.smart.utils;

import android.content.Context;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.country.select.api.bean.CountryData;
import com.calverex.smart.country.select.api.service.CountrySelectService;
import com.calverex.smart.country.select.api.service.ICountrySelectService;

/** The user's country as the country select service gives it. */
public final class CountryUtils {

    private CountryUtils() {
    }

    /** The country's phone number code (e.g. "86"), or "" without a country select service. */
    public static String getCountryNumberCode(Context context) {
        ICountrySelectService service = MicroContext.findServiceByInterface(CountrySelectService.class.getName());
        CountryData data = service == null ? null : service.getCountryData(context);
        return data == null ? "" : data.getCountryCode();
    }
}
