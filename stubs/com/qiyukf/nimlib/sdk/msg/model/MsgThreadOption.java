// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the thread a reply belongs to: its
//   first message's sender, receiver, time and ids.
package com.qiyukf.nimlib.sdk.msg.model;

public class MsgThreadOption {
    private String threadMsgFromAccount;
    private String threadMsgToAccount;
    private long threadMsgTime;
    private long threadMsgIdServer;
    private String threadMsgIdClient;

    public MsgThreadOption(String fromAccount, String toAccount, long time, long idServer, String idClient) {
        this.threadMsgFromAccount = fromAccount;
        this.threadMsgToAccount = toAccount;
        this.threadMsgTime = time;
        this.threadMsgIdServer = idServer;
        this.threadMsgIdClient = idClient;
    }

    public String getThreadMsgFromAccount() {
        return threadMsgFromAccount;
    }

    public String getThreadMsgToAccount() {
        return threadMsgToAccount;
    }

    public long getThreadMsgTime() {
        return threadMsgTime;
    }

    public long getThreadMsgIdServer() {
        return threadMsgIdServer;
    }

    public String getThreadMsgIdClient() {
        return threadMsgIdClient;
    }
}
