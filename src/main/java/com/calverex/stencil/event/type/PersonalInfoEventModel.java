package com.calverex.stencil.event.type;

/** The user's personal info (avatar, nick name) changed. */
public class PersonalInfoEventModel {
}
