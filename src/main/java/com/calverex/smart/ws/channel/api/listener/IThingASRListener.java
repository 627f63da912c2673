package com.calverex.smart.ws.channel.api.listener;

import androidx.annotation.NonNull;

/** Hears a recognition session: text as it is recognised (finished for the final text), or its failure. */
public interface IThingASRListener {

    void asrDidDetected(@NonNull String text, boolean finished);

    void asrDidFailure(@NonNull String errorCode, @NonNull String reason);
}
