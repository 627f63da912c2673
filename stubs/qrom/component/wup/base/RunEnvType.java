// Stand-in for the TVS SDK's qrom wup layer (not served): which server environment requests go to.
package qrom.component.wup.base;

public enum RunEnvType {
    IDC, Gamma, EX, INNERDEV
}
