/*
 * Remembers one family id and whether a request for it is outstanding. The flag only counts for
 * the stored id, so moving to another id through tagLastFamily, requested or clear drops it.
 */
package com.calverex.smart.commonbiz.family;

public class LastRemovedFamily {
    private long familyId;
    private boolean hasRequested;

    public LastRemovedFamily(long lastRemovedId) {
        this.familyId = lastRemovedId;
        this.hasRequested = false;
    }

    public void clear() {
        this.familyId = -1L;
        this.hasRequested = false;
    }

    public void clearRequested(long familyId) {
        if (familyId == this.familyId) {
            this.hasRequested = false;
        }
    }

    public void requested(long familyId) {
        this.familyId = familyId;
        this.hasRequested = true;
    }

    public long getFamilyId() {
        return familyId;
    }

    public boolean hasRequested(long familyId) {
        return this.familyId == familyId && hasRequested;
    }

    /**
     * Tagging the same id again keeps the flag: requested(5) then tagLastFamily(5) still reports
     * true for 5, but tagLastFamily(6) resets it.
     */
    public void tagLastFamily(long familyId) {
        if (this.familyId != familyId) {
            this.hasRequested = false;
        }
        this.familyId = familyId;
    }
}
