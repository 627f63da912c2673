package com.calverex.smart.album.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The round (ear) camera's file names: the ear a picture or video was taken of. */
public class AlbumRoundUtilsTest {

    @Test
    public void onlyAMirrorFlagOfOneMeansTheLeftEar() {
        assertTrue(AlbumRoundUtils.getAlbumRoundBean("1700000000_1.mp4").isMirror());
        assertTrue(AlbumRoundUtils.getAlbumRoundBean("20231114_221320_1").isMirror());
        assertFalse(AlbumRoundUtils.getAlbumRoundBean("1700000000_0.jpg").isMirror());
        assertFalse(AlbumRoundUtils.getAlbumRoundBean("1700000000_11.jpg").isMirror());
        assertFalse("no flag at all", AlbumRoundUtils.getAlbumRoundBean("1.jpg").isMirror());
        assertFalse(AlbumRoundUtils.getAlbumRoundBean(null).isMirror());
    }
}
