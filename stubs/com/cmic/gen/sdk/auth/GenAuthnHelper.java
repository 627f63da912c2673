// Stand-in for China Mobile's auth SDK (com.cmic.gen, bundled with the Shanyan AAR, not served).
// Only the type is used here: the Shanyan stand-in holds a helper slot that nothing fills, as
// there is no carrier to ask.
package com.cmic.gen.sdk.auth;

public class GenAuthnHelper {
}
