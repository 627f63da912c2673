/*
 * Static helpers that shorten repeated small steps: appending a value and two strings to a
 * StringBuilder, building a Bundle, maps or layout params with fixed entries, and a few string and
 * integer calculations. No state is kept between calls. Each method works only on its arguments,
 * changing the builders and maps it is passed in place. The map helpers that store a map and then
 * return a new empty LinkedHashMap let a caller finish one map and go straight on filling the
 * next. The command-keyed puts wrap two strings in a CommandResponseInfo that serves as the map
 * key.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import chip.clusterinfo.CommandResponseInfo;
import chip.clusterinfo.InteractionInfo;

import com.calverex.smart.jsbridge.data.ResponseData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class DataUtils {
   public static void appendOptional(StringBuilder local, Optional optional, String mid, String tail) {
      // Optional's own toString is appended, so an empty value gives "Optional.empty" and a
      // present one gives "Optional[...]".
      local.append(optional);
      local.append(mid);
      local.append(tail);
   }

   public static Bundle createBundle(String key1, String value1, String key2, String value2) {
      Bundle bundle = new Bundle();
      // A Bundle holds one value per key, so if key1 equals key2 only value2 is kept.
      bundle.putString(key1, value1);
      bundle.putString(key2, value2);
      return bundle;
   }

   public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int verb) {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
      // This is the one-argument addRule, which adds a rule that needs no anchor view.
      params.addRule(verb);
      return params;
   }

   public static ResponseData createSuccessResponse(boolean value) {
      ResponseData response = new ResponseData();
      response.setSuccess(value);
      return response;
   }

   /**
    * The entry itself is never appended: only mid and tail are written, and the value is returned
    * so the caller can append it next.
    */
   public static Object appendEntryValue(StringBuilder builder, String mid, String tail, Map.Entry entry) {
      builder.append(mid);
      builder.append(tail);
      return entry.getValue();
   }

   public static String appendStringResource(Context context, int resId, StringBuilder builder, String tail) {
      builder.append(context.getString(resId));
      builder.append(tail);
      return builder.toString();
   }

   public static String substringTrimmed(String source, int trimEnd, int beginIndex) {
      // Both ends are measured from the string: "abcdef" with beginIndex 2 and trimEnd 1 gives
      // substring(2, 5), which is "cde". It throws if beginIndex is negative or greater than
      // length minus trimEnd.
      return source.substring(beginIndex, source.length() - trimEnd);
   }

   public static String concatObject(String prefix, Object value) {
      // String concatenation turns a null value into the text "null".
      return prefix + value;
   }

   public static String concatType(String prefix, Type type) {
      return prefix + type;
   }

   public static String appendIntegerAndBuild(StringBuilder builder, Integer value, String mid, String tail) {
      builder.append(value);
      builder.append(mid);
      builder.append(tail);
      return builder.toString();
   }

   public static String appendCharAndBuild(StringBuilder builder, Object prefix, char tail) {
      builder.append(prefix);
      builder.append(tail);
      return builder.toString();
   }

   public static StringBuffer newStringBuffer(String value) {
      return new StringBuffer().append(value);
   }

   public static HashMap hashMapOf(String key1, String value1, String key2, String value2) {
      HashMap localMap = new HashMap();
      // If the keys are equal, value2 replaces value1.
      localMap.put(key1, value1);
      localMap.put(key2, value2);
      return localMap;
   }

   public static HashMap singletonHashMap(String key, String value) {
      HashMap localMap = new HashMap();
      localMap.put(key, value);
      return localMap;
   }

   public static LinkedHashMap singletonLinkedHashMap(String key, String value) {
      LinkedHashMap localMap = new LinkedHashMap();
      localMap.put(key, value);
      return localMap;
   }

   public static LinkedHashMap putAndNewMap(HashMap map, String key, LinkedHashMap value) {
      map.put(key, value);
      // The returned map is new and empty, separate from the one just stored.
      return new LinkedHashMap<>();
   }

   public static LinkedHashMap putThreeMaps(HashMap map, String key, LinkedHashMap value, String key1, String key2) {
      map.put(key, value);
      // If key1 or key2 equals key, the empty map put here replaces the map stored under key.
      map.put(key1, new LinkedHashMap());
      map.put(key2, new LinkedHashMap());
      return new LinkedHashMap();
   }

   public static LinkedHashMap putInteractionInfo(LinkedHashMap map, String key, InteractionInfo value) {
      map.put(key, value);
      return new LinkedHashMap();
   }

   public static void putIntegerByCommand(String clusterKey, String commandKey, LinkedHashMap map, Integer value) {
      // A new CommandResponseInfo is built on each call, so whether repeated calls overwrite one
      // entry depends on that class's equality.
      map.put(new CommandResponseInfo(clusterKey, commandKey), value);
   }

   public static void putLongByCommand(String clusterKey, String commandKey, LinkedHashMap map, Long value) {
      map.put(new CommandResponseInfo(clusterKey, commandKey), value);
   }

   public static void putListByCommand(String clusterKey, String commandKey, LinkedHashMap map, List value) {
      map.put(new CommandResponseInfo(clusterKey, commandKey), value);
   }

   public static void appendLong(StringBuilder builder, long key, String mid, String tail) {
      builder.append(key);
      builder.append(mid);
      builder.append(tail);
   }

   public static void appendBoolean(StringBuilder builder, Boolean value, String mid, String tail) {
      builder.append(value);
      builder.append(mid);
      builder.append(tail);
   }

   public static void appendInteger(StringBuilder builder, Integer value, String mid, String tail) {
      builder.append(value);
      builder.append(mid);
      builder.append(tail);
   }

   public static void appendBoxedLong(StringBuilder builder, Long value, String mid, String tail) {
      builder.append(value);
      builder.append(mid);
      builder.append(tail);
   }

   public static void appendList(StringBuilder builder, ArrayList value, String mid, String tail) {
      builder.append(value);
      builder.append(mid);
      builder.append(tail);
   }

   public static int multiplyDivideAdd(int start, int offset, int step, int index) {
      // Integer division truncates before index is added: start 7, offset 3, step 2, index 1 gives
      // 21 / 2 = 10, plus 1 = 11. A step of 0 throws ArithmeticException, and the product wraps on
      // overflow.
      return (start * offset) / step + index;
   }

   public static int multiplyAdd(int start, int offset, int step, int index) {
      // With start 2, offset 3, step 4 and index 5 this gives 6 + 4 + 5 = 15.
      return start * offset + step + index;
   }
}
