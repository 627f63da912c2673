// Stand-in for the TVS SDK's qrom wup layer (not served): the process-wide server environment
// that WUP requests are sent to; formal (IDC) until set.
package qrom.component.wup.base;

public final class RunEnv {
    private static final RunEnv INSTANCE = new RunEnv();

    private volatile RunEnvType envType = RunEnvType.IDC;

    private RunEnv() {
    }

    public static RunEnv get() {
        return INSTANCE;
    }

    public RunEnvType getEnvType() {
        return envType;
    }

    public void setEnvType(RunEnvType envType) {
        this.envType = envType;
    }
}
