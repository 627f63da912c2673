package com.calverex.smart.home.theme.api

import android.graphics.drawable.Drawable

/**
 * A transformer of a view's background drawable.
 */
interface DrawableTransformer : PropertyTransformer<Drawable>
