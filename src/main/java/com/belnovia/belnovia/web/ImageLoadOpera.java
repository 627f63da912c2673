package com.belnovia.belnovia.web;

/**
 * Handle of an image load, handed to ImageLoaderCallback.onLoadingStarted.
 */
public interface ImageLoadOpera {
}
