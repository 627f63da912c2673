package com.syverio.networklib.network;

/**
 * A marker interface with no methods.
 */
public interface IBaseLifeView {

}
