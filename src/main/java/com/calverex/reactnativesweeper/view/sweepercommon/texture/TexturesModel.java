/*
 * Holds the current texture list and icon loader for an ITextureView and decides when that view
 * should rebuild. setTextureDatas passes the textures' URLs to TextureBitmapManager and asks the
 * view to attach textures once loading finishes, or at once if the list is empty. Map data
 * arrivals trigger the same rebuild only until the view has called setDraw(true).
 */
package com.calverex.reactnativesweeper.view.sweepercommon.texture;

import android.content.Context;

import com.calverex.reactnativesweeper.bean.TextureData;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;

import java.util.ArrayList;
import java.util.List;

public class TexturesModel implements SweeperMapStateManager.LaserMapRefreshListener {
    public TexturesModel(Context context, ITextureView iTextureView) {
        SweeperMapStateManager.getInstance().registerMapRefreshListener(this);
        this.textureBitmapManager = new TextureBitmapManager();
        this.context = context;
        this.iTextureView = iTextureView;
    }

    public List<TextureData> textureDatas;

    public TextureBitmapManager textureBitmapManager;

    private Context context;

    /**
     * Serialises the attachTexture calls that come from the load callback and from map refresh
     * events.
     */
    private Object lock = new Object();

    private String mapId;

    private ITextureView iTextureView;

    @Override
    public void onMapDataReached(String mapId) {
        // Once textures are drawn, map refreshes no longer rebuild the views; new textures still
        // do, through setTextureDatas.
        if (!isDraw) {
            refreshView();
        }
    }


    public void refreshView() {
        synchronized (lock) {
            iTextureView.attachTexture();
        }
    }

    public void setTextureDatas(List<TextureData> textureDatas) {
        // Stored before loading so that isEmptyTexture and attachTexture see the new list at once.
        this.textureDatas = textureDatas;
        if (textureDatas == null || textureDatas.size() == 0) {
            refreshView();
            return;
        }
        // One URL per texture, duplicates included; TextureBitmapDeal later looks icons up by
        // these same URLs.
        ArrayList<String> urls = new ArrayList<>();
        for (TextureData textureData : this.textureDatas) {
            urls.add(textureData.getUrl());
        }
        textureBitmapManager.loadTextureBitmap(urls, context, new TextureBitmapManager.ILoadTextureBitmap() {
            @Override
            public void onTextureLoadFinish() {
                refreshView();
            }
        });
    }

    private boolean isDraw = false;


    public boolean isEmptyTexture() {
        return textureDatas == null || textureDatas.size() == 0;
    }

    public boolean isLoadTextureCompleted() {
        return textureBitmapManager.loadFinish;
    }

    public void setDraw(boolean draw) {
        isDraw = draw;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }
}
