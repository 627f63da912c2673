/*
 * Declares an empty public class with no members.
 */
package qrom.component.wup.iplist;

public class IpListStub {

}
