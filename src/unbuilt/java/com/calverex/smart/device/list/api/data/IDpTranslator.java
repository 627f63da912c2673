/*
 * Picks and supports data-point translation rules. accept chooses one rule from a set for a dp
 * code, with or without a dp id, using value and device context, and may return null. getDst turns
 * a target key into a unit string, which DpTempFormula compares with the dp's own unit. proceed
 * answers whether translation goes ahead for a target.
 */
package com.calverex.smart.device.list.api.data;

import com.calverex.smart.device.list.api.dp.parser.IDpTranslateRule;
import com.calverex.smart.dp.parser.api.IDeviceTorleVo;
import com.calverex.smart.dp.parser.api.ITorleVo;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDpTranslator {
    @Nullable
    IDpTranslateRule accept(@NotNull String dpCode, long dpId, @NotNull ITorleVo<Object> torleVo, @NotNull Set<? extends IDpTranslateRule> rules, @NotNull IDeviceTorleVo deviceTorleVo);

    @Nullable
    IDpTranslateRule accept(@NotNull String dpCode, @NotNull ITorleVo<Object> torleVo, @NotNull Set<? extends IDpTranslateRule> rules, @NotNull IDeviceTorleVo deviceTorleVo);

    @NotNull
    String getDst(@NotNull String dst);

    boolean proceed(@NotNull String dst, @NotNull ITorleVo<Object> torleVo);
}
