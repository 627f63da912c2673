package com.calverex.smart.homepage.api;

/**
 * The home page's data, as the home data service (AbsHomeDataService) gives it.
 */
public interface IHomeDataApi {
}
