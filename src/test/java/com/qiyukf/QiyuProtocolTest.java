package com.qiyukf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.qiyukf.nimlib.sdk.SDKOptions;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The customer-service SDK's rules: request fields framed as a count and key-value pairs, the inline
 * HTML parser of message texts, the masking of sensitive words and the start options kept as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class QiyuProtocolTest {

    @Test
    public void requestFieldsAreFramedAsCountedKeyValuePairs() throws Exception {
        PacketReader in = new PacketReader(new KeyValueRequest("theme", true, null).buildPacket().toByteArray());
        assertEquals("theme", in.readString());
        Record2 fields = ListReader.readRecord(in);
        assertEquals("1", fields.getString(1));
        assertEquals("", fields.getString(2));
        assertEquals(0, in.available());

        Packet body = new Packet().writeInt(2);
        Record2 first = new Record2();
        first.put(1, 7L);
        first.writeTo(body);
        new Record2().writeTo(body);
        ItemListPacket list = new ItemListPacket();
        list.decode(new PacketReader(body.toByteArray()));
        assertEquals(2, list.getItems().size());
        assertEquals(7L, list.getItems().get(0).getLong(1));
    }

    @Test
    public void inlineHtmlIsTakenOnlyForWellFormedTagsAndComments() {
        assertEquals("<a href=\"x\">", parse("<a href=\"x\">link</a>"));
        assertEquals("</a>", parse("</a> rest"));
        assertEquals("<!-- note -->", parse("<!-- note --> text"));
        assertNull(parse("<1abc>"));
        assertNull(parse("<a href=\"x>"));
    }

    private static String parse(String text) {
        InlineResult result = new XmlMarkupParser().tryParse(new DefaultParseState(new CharCursor(text, 0)));
        return result == null ? null : ((HtmlNode) result.getNode()).getLiteral();
    }

    @Test
    public void longerSensitiveWordsAreMaskedFirst() {
        JSONArray words = new JSONArray().put("苹果").put("苹果手机").put("");
        assertEquals("买****和**", MessageAuditUtils.maskSensitiveWords("买苹果手机和苹果", words));
        assertEquals("text", MessageAuditUtils.maskSensitiveWords("text", null));
    }

    @Test
    public void startOptionsSurviveTheirJson() {
        SDKOptions options = new SDKOptions();
        options.appKey = "key";
        options.improveSDKProcessPriority = false;
        options.thumbnailSize = 120;
        options.databaseEncryptKey = "db-key";
        InitConfigHolder back = InitConfigHolder.fromJson(
                new InitConfigHolder(new LoginInfo("visitor", "token"), options).toJson());
        assertEquals("visitor", back.getLoginInfo().getAccount());
        assertEquals("key", back.getSdkOptions().appKey);
        assertFalse(back.getSdkOptions().improveSDKProcessPriority);
        assertEquals(120, back.getSdkOptions().thumbnailSize);
        assertEquals("db-key", back.getSdkOptions().databaseEncryptKey);
        assertEquals(3000, back.getSdkOptions().cdnRequestDataInterval);
    }
}
