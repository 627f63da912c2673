// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the body writer of a request (a packet
//   without ids of its own).
package com.qiyukf;

public class PayloadWriter extends Packet {
}
