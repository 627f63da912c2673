/*
 * Abstract micro-service behind the home card feature. IUiCard implementations are handed over
 * through addUiCard and removeUiCard, and card data sources are looked up by card type. It shows
 * an options list for a card view inside a RecyclerView, using the card's radius. It is notified
 * when the home fragment is created and builds ViewControllers by view type. Both getDataSource
 * and createViewController may return null, so callers must handle an unsupported type.
 */
package com.calverex.smart.home.adv.api.service;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.home.adv.api.bean.Option;
import com.calverex.smart.home.adv.api.datasource.ICardDataSource;
import com.calverex.smart.home.adv.api.ui.ICardActionController;
import com.calverex.smart.home.adv.api.ui.IUiCard;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbsHomeAdvCardService extends MicroService {

    public abstract void addUiCard(@NotNull IUiCard uiCard);

    public abstract void removeUiCard(@NotNull IUiCard uiCard);


    public abstract void showOptions(@NotNull Context context, @NotNull RecyclerView parent, @NotNull View view, @NotNull List<? extends Option> list, float cardRadius);

    @Nullable
    public abstract ICardDataSource getDataSource(int cardType);


    public abstract void onHomeFragmentCreated(@NotNull Fragment fragment);

    @Nullable
    public abstract ViewController createViewController(int viewType, @NotNull ICardActionController callback, boolean interceptNeedle);

}
