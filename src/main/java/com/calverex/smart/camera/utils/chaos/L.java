package com.calverex.smart.camera.utils.chaos;

/** The camera log under the chaos utilities' name: the same tags and levels as camera.utils.L. */
public class L extends com.calverex.smart.camera.utils.L {
}
