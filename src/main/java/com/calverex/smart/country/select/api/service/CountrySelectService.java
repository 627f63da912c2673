package com.calverex.smart.country.select.api.service;

import com.calverex.smart.api.service.MicroService;

/** The country select module's service, found through MicroContext by this class's name. */
public abstract class CountrySelectService extends MicroService implements ICountrySelectService {
}
