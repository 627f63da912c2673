// Stand-in for the TVS SDK's qrom wup layer (not served): the options of an asynchronous WUP
// request, with the runner its work and callbacks go to (none: a thread of their own).
package qrom.component.wup.apiv2;

import qrom.component.wup.base.IWorkRunner;

public class AsyncWupOption extends WupOption {
    private final IWorkRunner workRunner;

    public AsyncWupOption(WupType wupType) {
        this(wupType, null);
    }

    public AsyncWupOption(WupType wupType, IWorkRunner workRunner) {
        super(wupType);
        this.workRunner = workRunner;
    }

    public IWorkRunner getWorkRunner() {
        return workRunner;
    }
}
