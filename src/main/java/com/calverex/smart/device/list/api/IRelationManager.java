/*
 * Contract for a relation's id, its role code and role flags (custom, admin, admin restricted),
 * plus two checks that each take a Context and a no-argument listener.
 */
package com.calverex.smart.device.list.api;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface IRelationManager {

    long relationId();

    int getRole();

    boolean isCustomRole();

    boolean isAdmin();

    boolean isAdminRestricted();

    void adminCheck(@NotNull Context context, @NotNull Function0<Unit> listener);

    void adminWithRestrictionCheck(@NotNull Context context, @NotNull Function0<Unit> listener);
}
