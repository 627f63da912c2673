// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): names an observable value shared
//   between processes.
package com.qiyukf;

public class IpcDescriptor<T> {
    private final String name;

    public IpcDescriptor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
