/*
 * Empty final class with no members or behavior of its own.
 */
package com.syverio.imageloader.glide;

public final class GlideApp {}
