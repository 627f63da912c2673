package com.calverex.smart.alexa.authorize.api.bean;

/** A device's Alexa account was signed out (posted on the event bus). */
public class AvsSignOutModel {
}
