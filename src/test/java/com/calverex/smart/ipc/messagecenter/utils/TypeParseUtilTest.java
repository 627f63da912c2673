package com.calverex.smart.ipc.messagecenter.utils;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;

import org.junit.Test;

/** The media kind of a camera message picks the viewer a tapped message opens in. */
public class TypeParseUtilTest {

    @Test
    public void videosWinOverAudioAndPicturesAndAnMjpegVideoIsItsOwnKind() {
        CameraMessageBean bean = new CameraMessageBean();
        bean.setAttachPics("https://pictures/p.jpg");
        assertEquals(TypeParseUtil.TYPE_PIC, TypeParseUtil.INSTANCE.makeMediaType(bean));
        bean.setAttachAudios(new String[]{"https://audio/a.aac"});
        assertEquals(TypeParseUtil.TYPE_AUDIO, TypeParseUtil.INSTANCE.makeMediaType(bean));
        bean.setAttachVideos(new String[]{"https://videos/v.media@key"});
        assertEquals(TypeParseUtil.TYPE_VIDEO, TypeParseUtil.INSTANCE.makeMediaType(bean));
        bean.setAttachVideos(new String[]{"https://videos/v.mjpeg?t=1"});
        assertEquals(TypeParseUtil.TYPE_MJEPG, TypeParseUtil.INSTANCE.makeMediaType(bean));
    }

    @Test
    public void aMessageWithoutAttachmentsHasNoMedia() {
        CameraMessageBean bean = new CameraMessageBean();
        bean.setAttachVideos(new String[0]);
        assertEquals(TypeParseUtil.TYPE_NA, TypeParseUtil.INSTANCE.makeMediaType(bean));
    }
}
