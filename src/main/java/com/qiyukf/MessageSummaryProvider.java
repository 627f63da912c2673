/*
 * Turns an IM message into a short preview string chosen by the type of its attachment. Voice,
 * image, file and location attachments get a bracketed label, and a YsfAttachment gets its content
 * text.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.NimStrings;
import com.qiyukf.nimlib.sdk.msg.attachment.AudioAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.ImageAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.LocationAttachment;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;

public class MessageSummaryProvider implements MessagePreviewer {

	private NimStrings strings;
	
	@Override
	public String summarize(IMMessage message) {
		// 语音
		if (message.getAttachment() instanceof AudioAttachment) {
			return "[语音]";
		} 
		// 图片
		if (message.getAttachment() instanceof ImageAttachment) {
			return "[图片]";
		}
		// 文件
		if (message.getAttachment() instanceof FileAttachment) {
			return "[文件]";
		}
		// 地理位置信息
		if (message.getAttachment() instanceof LocationAttachment) {
			return "[位置]";
		}
        // 自定义消息
		if (message.getAttachment() instanceof YsfAttachment) {
			// Blank custom content is replaced by a fixed placeholder, so this type never yields
			// an empty preview.
			if (TextUtils.isEmpty(((YsfAttachment) message.getAttachment()).getContent())) {
				return "自定义消息";			
			} else {
				return ((YsfAttachment) message.getAttachment()).getContent();
			}
		}
		return "";
	}

	@Override
	public NimStrings getStrings() {
		// Created on the first call and reused afterwards.
		if (strings == null) {
			strings = new NimStrings();
		}
		return strings;
	}
	
}
