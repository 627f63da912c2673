/*
 * Wraps one show or hide operation on a ViewDPCContainer, selected by an integer action code, so
 * that it can be posted as a Runnable. run passes the held container to the matching static method
 * of ViewDPCContainer.
 */
package com.calverex.smart.dpcore.container.base;

public final class ContainerActionRunnable implements Runnable {
    public final int action;
    public final ViewDPCContainer container;

    public ContainerActionRunnable(ViewDPCContainer container, int action) {
        this.action = action;
        this.container = container;
    }

    @Override
    public final void run() {
        // Code 0 shows the header view and 1 the empty view. Codes 2 to 6 hide the empty, error,
        // skeleton, loading and header views in that order. Code 7 shows the error view and 8 the
        // loading view. Any other code, including negatives, falls to default and shows the
        // skeleton view.
        switch (action) {
            case 2: {
                ViewDPCContainer.hideEmptyView(container);
                break;
            }
            case 3: {
                ViewDPCContainer.hideErrorView(container);
                break;
            }
            case 4: {
                ViewDPCContainer.hideSkeletonView(container);
                break;
            }
            case 5: {
                ViewDPCContainer.hideLoadingView(container);
                break;
            }
            case 6: {
                ViewDPCContainer.hideHeaderView(container);
                break;
            }
            case 7: {
                ViewDPCContainer.showErrorView(container);
                break;
            }
            case 0: {
                ViewDPCContainer.showHeaderView(container);
                break;
            }
            case 1: {
                ViewDPCContainer.showEmptyView(container);
                break;
            }
            case 8: {
                ViewDPCContainer.showLoadingView(container);
                break;
            }
            default: {
                ViewDPCContainer.showSkeletonView(container);
                break;
            }
        }
    }
}
