package com.calverex.smart.health.connect.api.bean;

/** A health record a panel hands to Health Connect, parsed from its JSON; no app code reads its fields. */
public class RecordData {
}
