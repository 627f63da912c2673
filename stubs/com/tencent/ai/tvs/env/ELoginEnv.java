// Stand-in for the TVS (Tencent smart speaker) SDK (not served): the speaker-cloud environment the
// SDK signs in to. The env manager stores the ordinal, so the order is part of the saved state.
package com.tencent.ai.tvs.env;

public enum ELoginEnv {
    FORMAL, TEST, EX, INNER_DEV
}
