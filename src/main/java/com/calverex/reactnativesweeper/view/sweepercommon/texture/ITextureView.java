package com.calverex.reactnativesweeper.view.sweepercommon.texture;

/** The view that shows the textures of a TexturesModel. */
public interface ITextureView {

    /** Builds the texture views from the model's textures and loaded icons. */
    void attachTexture();
}
