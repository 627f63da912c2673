package com.calverex.smart.ipc.panel.api.recognition.bean;

/** What the bird identification service answered for a picture; the page shows it as it came. */
public class RecognitionResult {
}
