package com.calverex.smart.rntab.api;

import com.calverex.smart.api.service.MicroService;

import java.util.List;

/** The panels shown as tabs, found through MicroContext by this class's name. */
public abstract class AbsPanelTabService extends MicroService {
    /** The product ids of the tab panels. */
    public abstract List<String> getPanelPids();

    /** The ui ids of the tab panels. */
    public abstract List<String> getPanelUiids();
}
