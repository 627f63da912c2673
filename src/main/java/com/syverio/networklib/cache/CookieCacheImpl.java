/*
 * Holds cookies in a HashSet of IdentifiableCookie wrappers and hands them out as plain OkHttp
 * cookies: the inner iterator unwraps each element on next and removes from the backing set on
 * remove.
 */
package com.syverio.networklib.cache;

import java.util.HashSet;
import java.util.Iterator;

import okhttp3.Cookie;

public class CookieCacheImpl implements CookieCache {
    /**
     * Uniqueness follows IdentifiableCookie equality, so value and expiry never make two entries
     * distinct.
     */
    public HashSet<IdentifiableCookie> cookies = new HashSet<>();

    public class SetCookieCacheIterator implements Iterator<Cookie> {
        public Iterator<IdentifiableCookie> cookieIterator;

        public SetCookieCacheIterator() {
            this.cookieIterator = CookieCacheImpl.this.cookies.iterator();
        }

        @Override
        public final boolean hasNext() {
            return this.cookieIterator.hasNext();
        }

        @Override
        public final Cookie next() {
            return this.cookieIterator.next().cookie;
        }

        @Override
        public final void remove() {
            this.cookieIterator.remove();
        }
    }

    @Override
    public final Iterator<Cookie> iterator() {
        return new SetCookieCacheIterator();
    }
}
