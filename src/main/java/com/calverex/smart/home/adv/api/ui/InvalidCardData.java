package com.calverex.smart.home.adv.api.ui;

import java.io.Serializable;

/** What the cloud adds to a home page card that is no longer valid (its content was removed). */
public class InvalidCardData implements Serializable {
}
