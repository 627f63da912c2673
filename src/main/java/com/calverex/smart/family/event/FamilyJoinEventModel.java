package com.calverex.smart.family.event;

/** Posted on the SDK's event bus once the user has joined a home (invitation accepted or code used). */
public class FamilyJoinEventModel {
}
