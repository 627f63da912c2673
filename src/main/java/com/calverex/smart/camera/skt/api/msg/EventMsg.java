package com.calverex.smart.camera.skt.api.msg;

import java.util.HashMap;
import java.util.Map;

/** A message posted to the camera event office: its named parameters. */
public class EventMsg {
    public final Map<String, Object> params = new HashMap<>();
}
