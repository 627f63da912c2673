/*
 * Turns a TextureData's grid points into an ARGB bitmap that is ten times larger on each side,
 * ready for TextureView to draw. bitmapDeal takes the icon bitmap that the TextureBitmapManager
 * has loaded under the texture's URL. For each grid cell named by a point, it tiles that icon's
 * pixels into the cell's block, and every other pixel stays fully transparent. It returns null
 * until loading has finished, and whenever the data, the icon or the size is missing.
 */
package com.calverex.reactnativesweeper.view.sweepercommon.texture;

import android.graphics.Bitmap;

import com.calverex.reactnativesweeper.bean.TextureData;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 将点根据规则转化成可以渲染到Texture上面的Bitmap
 */

public class TextureBitmapDeal {

    private static final String TAG = "TextureBitmapDeal";

    public TextureBitmapDeal(TextureData textureData, TextureBitmapManager textureBitmapManager) {
        this.textureData = textureData;
        this.textureBitmapManager = textureBitmapManager;
    }

    /**
     * Every guard returns null instead of a partial image, so callers must accept a null bitmap;
     * TextureView then draws nothing.
     */
    public Bitmap bitmapDeal(){
        if(textureData== null || textureBitmapManager== null){
            return null;
        }
        if(!textureBitmapManager.loadFinish){
            return null;
        }
        if(!textureBitmapManager.iconMap.containsKey(textureData.getUrl())){
            return null;
        }
        Bitmap iconBitmap = textureBitmapManager.iconMap.get(textureData.getUrl());
        if(iconBitmap== null ){
            L.d(TAG,"image not download");
            return null;
        }
        if(textureData.getWidth()<=0 || textureData.getHeight()<=0 ||
                textureData.getPointList()==null || textureData.getPointList().size()==0){
            return null;
        }
        if(iconBitmap.isRecycled()){
            L.d(TAG,"bitmap is recycled");
            return null;
        }
        // pixels is only used for its length, which is the number of grid cells (width times
        // height).
        int[] pixels = new int[textureData.getWidth()*textureData.getHeight()];
        // each texture point becomes a 10x10 block in the output bitmap
        int[] colors = new int[textureData.getWidth()*textureData.getHeight()*100];
        // Alpha 0 leaves every cell that no point covers transparent.
        for(int i=0;i<colors.length;i++){
            colors[i] = 0x00ffffff;
        }
        List<Integer> positionList = new ArrayList<>();
        for(int i=0;i<textureData.getPointList().size();i++){
            TextureData.TexturePoint point = textureData.getPointList().get(i);
            int y = point.getY();
            // Points are flattened row-major: a point at x=3, y=2 on a width-5 grid becomes cell
            // 2*5+3=13. Indices outside 0 to width*height-1 are never matched below.
            int position = (y * textureData.getWidth());
            position =position+point.getX();
            positionList.add(position);
        }

        for(int i=0;i<pixels.length;i++){
            // Duplicate points give the same index, so the cell is painted once.
            if(positionList.contains(i)){
                for(int m=0;m<10;m++){
                    for(int j=0;j<10;j++){
                        int col = i%textureData.getWidth();
                        int row = (int)Math.floor(i/textureData.getWidth());

                        // For cell 13 on a width-5 grid, row=2 and col=3, so the block covers
                        // output rows 20 to 29 and columns 30 to 39. pos flattens that into the
                        // 50-pixel-wide output.
                        int p1 =10 *row+m;
                        int p2 =10 *col+j;
                        int pos = textureData.getWidth()*10 *p1+p2;

                        // Taking the output coordinate modulo the icon size tiles the icon
                        // continuously across neighbouring blocks instead of restarting it in each
                        // cell.
                        int iw = p2%iconBitmap.getWidth();
                        int ih = p1%iconBitmap.getHeight();
                        colors[pos] = iconBitmap.getPixel(iw, ih);
                    }
                }
            }
        }
        // TextureView undoes the tenfold size with a 0.1 prescale when it draws.
        return Bitmap.createBitmap(colors, textureData.getWidth()*10, textureData.getHeight()*10, Bitmap.Config.ARGB_8888);
    }

    /**
     * Copies every pixel into a row-major array with a stride equal to the width, so pixel (x, y)
     * is at index y*w+x.
     */
    public int[] getPixelByBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w*h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    public TextureData textureData;

    public TextureBitmapManager textureBitmapManager;

}
