package com.calverex.smart.sim.event;

/** Posted on the SDK event bus when the real-name certification page closes: the card's state is to be asked again. */
public class QueryCertificationEventModel {
}
