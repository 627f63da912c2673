package com.calverex.smart.alexa.authorize.api.bean;

/** Asks the Alexa sign-in page to close (posted on the event bus). */
public class AuthorizeFinishModel {
}
