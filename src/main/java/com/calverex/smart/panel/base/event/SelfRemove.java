package com.calverex.smart.panel.base.event;

/** The user removed the device or group of the open panel themselves; the panel closes without asking. */
public class SelfRemove {
}
