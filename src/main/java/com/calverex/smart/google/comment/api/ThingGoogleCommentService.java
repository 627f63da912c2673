package com.calverex.smart.google.comment.api;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

/** Asks the user to rate the app in the store; looked up by this class's name. */
public abstract class ThingGoogleCommentService extends MicroService {

    /** Opens the rating guide; the bundle's "type" tells which entry asked for it. */
    public abstract void LaunchGoogleCommentGuide(Context context, Bundle bundle);
}
