package com.calverex.smart.homepage.exposure.api;

import com.calverex.smart.api.service.MicroService;

/**
 * Page timing analytics, found through MicroContext by this class's name: a process (a page's
 * opening) from its start to its end, events inside it, and custom events of a page.
 */
public abstract class AbsPageCountService extends MicroService {
    /** The page (key) starts opening. */
    public abstract void processStart(String key);

    /** The page (key) finished opening. */
    public abstract void processEnd(String key);

    /** An event (e.g. "PageLoadingTime") of the page starts being timed. */
    public abstract void eventStart(String key, String event);

    /** A custom event of the page, with its values as JSON. */
    public abstract void custom(String key, String type, String json);
}
