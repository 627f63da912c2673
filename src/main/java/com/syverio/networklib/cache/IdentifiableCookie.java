/*
 * Wraps an OkHttp cookie so that hash-based sets treat cookies alike in name, domain, path, secure
 * and host-only flags as one entry, whatever their value or expiry.
 */
package com.syverio.networklib.cache;

import okhttp3.Cookie;

class IdentifiableCookie {
    public Cookie cookie;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IdentifiableCookie)) {
            return false;
        }
        IdentifiableCookie that = (IdentifiableCookie) o;
        return that.cookie.name().equals(this.cookie.name()) && that.cookie.domain().equals(this.cookie.domain()) && that.cookie.path().equals(this.cookie.path()) && that.cookie.secure() == this.cookie.secure() && that.cookie.hostOnly() == this.cookie.hostOnly();
    }

    @Override
    public final int hashCode() {
        int hash = (this.cookie.name().hashCode() + 527) * 31;
        // The hash uses exactly the fields equals compares; a true secure or hostOnly flag
        // contributes 0, a false one contributes 1.
        int hash2 = ((((hash + this.cookie.domain().hashCode()) * 31) + this.cookie.path().hashCode()) * 31) + (!this.cookie.secure() ? 1 : 0);
        return (hash2 * 31) + (this.cookie.hostOnly() ? 0 : 1);
    }
}
