package com.calverex.smart.commonbiz.shortcut.api;

import com.calverex.smart.api.service.MicroService;

/** The shortcut micro service, found by this class's name. */
public abstract class AbsShortcutService extends MicroService implements IShortcutService {
}
