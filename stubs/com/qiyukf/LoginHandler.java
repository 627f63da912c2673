// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): handles the login packets of the IM
//   link.
package com.qiyukf;

public abstract class LoginHandler extends BasePacket {
}
