/*
 * Keeps one SingletonHolder in a public static field of the nested InstanceHolder, created when
 * that class initializes.
 */
package com.qn.device.out;

public class SingletonHolder {

    public static class InstanceHolder{
        public static SingletonHolder instance = new SingletonHolder();
    }
}
