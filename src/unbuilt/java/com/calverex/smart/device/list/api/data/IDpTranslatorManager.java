/*
 * A registry of translation rules: rules are added in bulk and removed one at a time. getFormula
 * looks up the rule for a dp code, and translate converts a raw string value. Each has an overload
 * with a dp id and a deprecated overload without one.
 */
package com.calverex.smart.device.list.api.data;

import com.calverex.smart.device.list.api.dp.parser.IDpTranslateRule;
import com.calverex.smart.dp.parser.api.ITorleVo;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDpTranslatorManager {
    void addDpTranslateRules(@Nullable Collection<? extends IDpTranslateRule> rules);

    @Nullable
    IDpTranslateRule getFormula(@NotNull String dpCode, long dpId, @NotNull ITorleVo<Object> torleVo);

    @kotlin.Deprecated(message = "")
    @Nullable
    IDpTranslateRule getFormula(@NotNull String dpCode, @NotNull ITorleVo<Object> torleVo);

    boolean removeDpTranslateRule(@NotNull IDpTranslateRule rule);

    /**
     * Both the input value and the translated result may be null.
     */
    @Nullable
    String translate(@NotNull String dpCode, long dpId, @NotNull ITorleVo<Object> torleVo, @Nullable String value);

    @Nullable
    @kotlin.Deprecated(message = "")
    String translate(@NotNull String dpCode, @NotNull ITorleVo<Object> torleVo, @Nullable String value);
}
