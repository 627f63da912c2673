package com.calverex.smart.ipc.messagecenter.model;

/** A message media player's model, following its screen's life. */
public interface IMediaPlayerModel {
    void onResume();

    void onPause();

    void onDestroy();
}
