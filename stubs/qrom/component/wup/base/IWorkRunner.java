// Stand-in for the TVS SDK's qrom wup layer (not served): where asynchronous WUP work and its
// callbacks run.
package qrom.component.wup.base;

public interface IWorkRunner {
    /** Runs task on the runner's thread. */
    void post(Runnable task);
}
