package com.calverex.stencil.component.media;

/** A sound the media player can play, by its path (a resource or content URI). */
public interface IMediaResource {
    String getMediaResourcePath();
}
