package com.facebook.imagepipeline.producers;

/** The app's merged math helper (named after the package it was merged into). */
public class b_2 {

    /** The length of a vector from one side raised to a power and the square of the other: sqrt(a^power + squared). */
    public static double e(double a, double power, double squared) {
        return Math.sqrt(Math.pow(a, power) + squared);
    }
}
