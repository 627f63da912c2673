/*
 * Wraps showing or hiding one provider's adapter in a ViewDPCContainer as a Runnable, forwarding
 * both objects to a static method of the container.
 */
package com.calverex.smart.dpcore.container.base;

import com.calverex.smart.dpcore.provider.base.AbstractDPCProvider;

public final class ContainerProviderRunnable implements Runnable {
    public final int mode;
    public final ViewDPCContainer container;
    public final AbstractDPCProvider provider;

    public ContainerProviderRunnable(ViewDPCContainer container, AbstractDPCProvider provider, int mode) {
        this.mode = mode;
        this.container = container;
        this.provider = provider;
    }

    @Override
    public final void run() {
        // Mode 0 hides the provider's adapter; every other mode, including negatives, shows it.
        switch (mode) {
            case 0: {
                ViewDPCContainer.hideProviderAdapter(container, provider);
                break;
            }
            default: {
                ViewDPCContainer.showProviderAdapter(container, provider);
                break;
            }
        }
    }
}
