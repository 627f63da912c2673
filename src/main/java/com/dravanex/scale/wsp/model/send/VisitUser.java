package com.dravanex.scale.wsp.model.send;

import java.io.Serializable;

/**
 * A user slot on a WSP scale (1-8) named in a command, for example one to delete.
 */
public class VisitUser implements Serializable {
    public int index;
}
