/*
 * Carries the route passed to map operators: a named start and destination, each with a Location;
 * the fields are public and mutable, with no validation here.
 */
package com.belnovia.belnovia.business.map.other.bean;

public class StartAndEndInfo {

    // 起点，必填
    public String startName;
    public Location fromLocation;

    // 目标点，必填
    public String endName;
    public Location toLocation;

    @Override
    public final String toString() {
        return "StartAndEndInfo{" +
                "startName='" + startName + '\'' +
                ", fromLocation=" + fromLocation +
                ", endName='" + endName + '\'' +
                ", to=" + toLocation +
                '}';
    }
}
