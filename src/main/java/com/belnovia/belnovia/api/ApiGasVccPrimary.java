package com.belnovia.belnovia.api;

/**
 * Base address of the gas service (IC card top-up, deposits), which is not the shop's primary API.
 * Taken from ApiManager when this class is first used, so ApiManager.init has to run before.
 */
public class ApiGasVccPrimary {

    public static String gasVccUrl = ApiManager.gasVccUrl;
}
