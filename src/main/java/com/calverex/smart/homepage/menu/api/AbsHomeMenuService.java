/*
 * Abstract base that joins MicroService with IMenuApi and declares the home menu hooks. These
 * cover AI assistant, AI chat and old speech: enabled and pull flags, an image value, routing with
 * a Context, a speech check, and a setup call that takes a Context and LifecycleOwner when the
 * container is created.
 */
package com.calverex.smart.homepage.menu.api;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.api.service.MicroService;

import org.jetbrains.annotations.NotNull;

public abstract class AbsHomeMenuService extends MicroService implements IMenuApi {
    public abstract void checkSpeech();

    public abstract int getAiAssistantImg();

    public abstract boolean isAiAssistantEnabled();

    public abstract boolean isAiAssistantPullEnabled();

    public abstract boolean isAiChatEnabled();

    public abstract boolean isAiPullEnabled();

    public abstract boolean isAiShowInNav();

    public abstract boolean isOldSpeechEnabled();

    public abstract void onContainerCreated(@NotNull Context context, @NotNull LifecycleOwner lifecycleOwner);

    public abstract void routeToAiAssistant(@NotNull Context context);

    public abstract void routeToAiChat(@NotNull Context context);

    public abstract void routeToOldSpeech(@NotNull Context context);
}
