// Stand-in for Tencent's TVS smart-speaker SDK (its WUP layer; not served): the settings an asymmetric
//   session is opened with.
package qrom.component.wup.session.settings;

public class SessionSettings {
}
