/*
 * Hosts one full-size TextureView per texture and keeps the views in step with the map's
 * transform. Texture lists go to TexturesModel, which loads the icons and then calls back into
 * attachTexture. attachTexture clears the old views, builds a bitmap for each texture with
 * TextureBitmapDeal and posts each new view onto the layout. Matrix and origin changes are
 * forwarded to every tracked view. The latest matrix is kept so that views created later start at
 * the current transform.
 */
package com.calverex.reactnativesweeper.view.sweepercommon.texture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.reactnativesweeper.bean.TextureData;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.view.lasermap.callback.LaserMapStateListener;
import com.calverex.reactnativesweeper.view.sweepercommon.MatrixView;

import java.util.ArrayList;
import java.util.List;

/**
 * 纹理视图容器
 */

public class TextureLayout extends FrameLayout implements MatrixView, ITextureView, LaserMapStateListener {

    /**
     * Owns the texture list and the icon loader; it is created once in init and is passed this
     * layout as its ITextureView.
     */
    private TexturesModel texturesModel;

    public TextureLayout(@NonNull Context context) {
        this(context, null);
    }

    public TextureLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTextureViews = new ArrayList<>();
        texturesModel = new TexturesModel(context, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister call in onDetachedFromWindow.
        SweeperMapStateManager.getInstance().registerMapRefreshListener(texturesModel);
    }

    @Override
    protected void onDetachedFromWindow() {
        SweeperMapStateManager.getInstance().unregisterMapRefreshListener(texturesModel);
        super.onDetachedFromWindow();
    }

    /**
     * These views receive matrix updates. The list is filled synchronously in attachTexture, even
     * though the views join the layout later through post.
     */
    private List<TextureView> mTextureViews;

    @Override
    public void attachTexture() {
        // The old views leave the list now and leave the layout in a posted task. That task is
        // queued before the addView posts below, so the removal runs first.
        removeAllTexture();
        if (texturesModel.textureDatas != null && texturesModel.textureDatas.size() > 0) {
            for (TextureData textureData : texturesModel.textureDatas) {
                TextureBitmapDeal textureBitmapDeal = new TextureBitmapDeal(textureData, texturesModel.textureBitmapManager);
                final TextureView textureView = new TextureView(getContext());
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                textureView.setLayoutParams(params);
                // bitmapDeal may return null; the view is still added but draws nothing.
                textureView.setTextureBitmap(textureBitmapDeal.bitmapDeal());
                // Seeding the view with the last known matrix makes a texture attached after a
                // zoom line up with the map straight away.
                textureView.setCurrentMatrix(currentMatrix);
                mTextureViews.add(textureView);
                // Adding through post defers the view to the UI thread's queue, after the removal
                // posted by removeAllTexture.
                post(new Runnable() {
                    @Override
                    public void run() {
                        addView(textureView);
                        textureView.requestLayout();
                    }
                });
            }
            // Marks the model as drawn so that later onMapDataReached calls skip rebuilding. It is
            // set only when there was at least one texture.
            texturesModel.setDraw(true);
        }
    }

    /**
     * Holds the caller's Matrix instance; TextureView makes its own copy when the matrix is set.
     */
    public Matrix currentMatrix = new Matrix();

    @Override
    public void onMatrixChanged(Matrix currentMatrix, Matrix originMatrix) {
        this.currentMatrix = currentMatrix;
        for (final TextureView textureView : mTextureViews) {
            textureView.onMatrixChanged(currentMatrix, originMatrix);
        }
    }

    @Override
    public void onOriginPointChanged(PointF originPoint) {
        for (final TextureView textureView : mTextureViews) {
            textureView.onOriginPointChanged(originPoint);
        }
    }

    /**
     * TextureView's postScale and postTranslate do nothing; it follows the map through
     * onMatrixChanged instead.
     */
    @Override
    public void postScale(float scale, PointF transPoint) {
        for (final TextureView textureView : mTextureViews) {
            textureView.postScale(scale, transPoint);
        }
    }

    @Override
    public void postTranslate(float dx, float dy) {
        for (final TextureView textureView : mTextureViews) {
            textureView.postTranslate(dx, dy);
        }
    }

    public void removeAllTexture() {
        post(new Runnable() {
            @Override
            public void run() {
                // Exceptions from removeAllViews are swallowed inside this posted task.
                try {
                    removeAllViews();
                }catch (Exception e){

                }

            }
        });
        // The list is emptied at once, while the views leave the layout only when the posted task
        // runs.
        mTextureViews.clear();
    }

    /**
     * Loading is asynchronous: the views appear once TexturesModel reports that the icons have
     * loaded. An empty or null list clears the views at once.
     */
    public void addAllTexture(List<TextureData> textureDatas) {
        texturesModel.setTextureDatas(textureDatas);
    }

    public void reset(Matrix originMatrix) {
    }
}
