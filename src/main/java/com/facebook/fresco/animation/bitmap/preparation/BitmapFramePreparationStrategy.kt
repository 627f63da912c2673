package com.facebook.fresco.animation.bitmap.preparation

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.bitmap.BitmapFrameCache

/**
 * Decides if and when to prepare frames, and clear frames.
 */
interface BitmapFramePreparationStrategy {
  /**
   * All members default to no-ops, so an implementation overrides only what it needs. Here null
   * means no prepared frame is available.
   */
  fun getBitmapFrame(
    frameNumber: Int,
    width: Int,
    height: Int,
  ): CloseableReference<Bitmap>? = null

  /**
   * Asks the strategy to prepare frames around the given frame number.
   */
  fun prepareFrames(
    bitmapFramePreparer: BitmapFramePreparer,
    bitmapFrameCache: BitmapFrameCache,
    animationBackend: AnimationBackend,
    frameNumber: Int,
  ) = Unit

  /**
   * Asks the strategy to prepare frames in the given frame number range.
   */
  fun prepareFrames(startFrameNumber: Int, endFrameNumber: Int) = Unit

  /**
   * Tells the strategy to clear the frames if necessary.
   */
  fun clearFrames() = Unit

  /**
   * Tells the strategy that the animation has stopped.
   */
  fun onStop() = Unit
}
