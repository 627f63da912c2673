/*
 * Lists four URL types; declaration order fixes each constant's ordinal().
 */
package com.quaretor.hk.member.sdk.model;

public enum UMPURLType {

    DEV, STG, STG2, PRODUCTION
}
