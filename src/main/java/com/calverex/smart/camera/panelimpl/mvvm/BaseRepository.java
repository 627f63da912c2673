package com.calverex.smart.camera.panelimpl.mvvm;

/** Base of the camera panels' repositories (the camera's calls and the data they keep). */
public abstract class BaseRepository {
}
