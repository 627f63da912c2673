package com.calverex.smart.video.weiget.draweeview;

/** The zoom controller the camera pages give their zoomable pictures. */
public class AnimatedZoomableControllerSupport extends DefaultZoomableController {
    public static AnimatedZoomableControllerSupport newInstance() {
        return new AnimatedZoomableControllerSupport();
    }
}
