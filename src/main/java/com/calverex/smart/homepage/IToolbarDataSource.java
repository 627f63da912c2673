package com.calverex.smart.homepage;

/**
 * What the home page's toolbar shows, handed to the toolbar service (AbsHomeToolbarService).
 */
public interface IToolbarDataSource {
}
