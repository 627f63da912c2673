package com.calverex.smart.panel.usecase.panelmore.service;

import com.calverex.smart.api.service.MicroService;

/** Answers for the "more" page whether the account may manage a device. */
public abstract class PanelMoreUseCaseService extends MicroService {
    public abstract boolean isAdmin(String devId);
}
