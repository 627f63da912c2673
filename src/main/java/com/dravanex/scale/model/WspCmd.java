package com.dravanex.scale.model;

/**
 * One command for a WSP scale: the characteristic UUID it goes to, the bytes written (null for
 * reads and indication enables), the user slot it concerns and the sequence reported with the
 * values that follow (-1 keeps the previous one).
 */
public class WspCmd {
    public String characteristic;
    public byte[] value;
    public int userId;
    public int seq = -1;
}
