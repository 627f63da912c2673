/*
 * Pairs session settings, given at construction, with a thread pool executor field that starts
 * null and is assigned separately.
 */
package qrom.component.wup.asymsession;

import java.util.concurrent.ThreadPoolExecutor;

import qrom.component.wup.session.settings.SessionSettings;

class AsymSessionHolder {
    public ThreadPoolExecutor executor;

    public SessionSettings settings;

    public AsymSessionHolder(SessionSettings settings) {
        this.settings = settings;
    }
}
