/*
 * Contract for looking up a card's content object by card type and optional content id; the result
 * may be null.
 */
package com.calverex.smart.home.adv.api.datasource;

import org.jetbrains.annotations.Nullable;

public interface ICardDataSource {
    @Nullable
    Object query(int cardType, @Nullable String contentId);
}
