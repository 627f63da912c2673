/*
 * Plain session context holding a profile, a config and a state code, all unset (null, null, -1)
 * until assigned.
 */
package com.qiyukf;

public class SessionHolder implements SessionContext {

    public UserProfile profile = null;
    public SessionConfig2 config = null;
    public int stateCode = -1;
    
}
