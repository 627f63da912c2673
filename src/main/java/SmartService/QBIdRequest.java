/*
 * Encodes an ID-center request: an id struct, a map from int keys to token structs, a signature
 * and three push-id fields, under JCE tags 0 to 5. readFrom decodes the nested id and token map
 * through the static templates at the bottom, and the static block fills those before any instance
 * exists. Only the id and the map are required on read.
 */
package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class QBIdRequest extends JceStruct {

	public IDCenterIdStruct stId = null;
	public Map<Integer, IDCenterTokenStruct> mapTokens = null;
	public String sSignature = "";
	public int ePushIdType = 0;
	public String strPushId = "";
	public String strPushIdExtra = "";

	public QBIdRequest() {
	}

	public QBIdRequest(IDCenterIdStruct stId,
			Map<Integer, IDCenterTokenStruct> mapTokens, String sSignature,
			int ePushIdType, String strPushId, String strPushIdExtra) {
		this.stId = stId;
		this.mapTokens = mapTokens;
		this.sSignature = sSignature;
		this.ePushIdType = ePushIdType;
		this.strPushId = strPushId;
		this.strPushIdExtra = strPushIdExtra;
	}

	public void readFrom(JceInputStream jceInputStream) {
		// Tags 0 and 1 are required, so decoding fails if the sender left out the id or the token
		// map.
		this.stId = (IDCenterIdStruct) jceInputStream.read(
				cache_stId, 0, true);
		this.mapTokens = (Map) jceInputStream.read(
				cache_mapTokens, 1, true);
		this.sSignature = jceInputStream.readString(2, false);
		this.ePushIdType = jceInputStream.read(this.ePushIdType, 3, false);
		this.strPushId = jceInputStream.readString(4, false);
		this.strPushIdExtra = jceInputStream.readString(5, false);
	}

	/**
	 * stId and mapTokens are written with no null check; the three strings are skipped when null,
	 * matching their optional reads.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.stId, 0);
		jceOutputStream.write(this.mapTokens, 1);
		if (this.sSignature != null) {
			jceOutputStream.write(this.sSignature, 2);
		}
		jceOutputStream.write(this.ePushIdType, 3);
		if (this.strPushId != null) {
			jceOutputStream.write(this.strPushId, 4);
		}
		if (this.strPushIdExtra != null) {
			jceOutputStream.write(this.strPushIdExtra, 5);
		}
	}

	public static IDCenterIdStruct cache_stId;
	public static Map<Integer, IDCenterTokenStruct> cache_mapTokens;
	public static int cache_ePushIdType = 0;

	static {
		cache_stId = new IDCenterIdStruct();
		// The template map holds one entry, key 0 mapped to an empty IDCenterTokenStruct, which
		// shows the stream the key and value types for tag 1.
		cache_mapTokens = new HashMap();
		Integer integer = Integer.valueOf(0);
		IDCenterTokenStruct idcentertokenstruct = new IDCenterTokenStruct();
		cache_mapTokens.put(integer, idcentertokenstruct);
	}
}
