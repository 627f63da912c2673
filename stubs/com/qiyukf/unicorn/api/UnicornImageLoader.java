// Stand-in for the Qiyu (NetEase customer-service) SDK's UnicornImageLoader: the app's image
// loader, which the SDK asks for pictures in the chat.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
