package com.calverex.smart.uicomponents.scenerecommendtab.api;

import android.net.Uri;
import android.view.View;

/** A recommended scene shown as a card on the home dashboard: icon, title, content and a delete mark. */
public interface IThingSceneRecommendTab {
    void setSceneIconImageURI(Uri uri);

    void setSceneTitle(String title);

    void setSceneContent(String content);

    /** Called when the user taps the card's delete mark (dislikes the recommendation). */
    void setScenceDeleteOnClickListener(View.OnClickListener listener);
}
