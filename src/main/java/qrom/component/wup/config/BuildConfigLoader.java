/*
 * Loads build identification values and a channel id from two Android asset property files into
 * static fields, which later calls reuse instead of rereading. Build values are read from
 * build_config.ini only while any of the seven is null or empty, and a read failure resets all
 * seven to null. The channel id is read from channel.ini only while it is unset. When shared
 * preferences hold a different original channel, that channel is prefixed to it.
 */
package qrom.component.wup.config;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import qrom.component.log.QRomLog;

/**
 * BuildConfig的读取类， 负责读取渠道，QV等信息
 */

public class BuildConfigLoader {
	public static String channelId;
    public static String buildQv;
    public static String buildDe;
	public static String buildPl;
    public static String buildPr;
    public static String buildVe;
    public static String buildVn;
    public static String buildPp;
    public static String defaultChannel;
    
    /**
     * 读取build_config.ini中的QUA信息和channel.ini中的渠道id
     */
    public static void loadBuildConfig(Context context)
    {
    	// Any single missing value triggers a reread of all seven, so a file lacking one key is
    	// reopened on every call.
    	if(isNullOrEmpty(buildQv)
   			|| isNullOrEmpty(buildPl)
            || isNullOrEmpty(buildPr)
            || isNullOrEmpty(buildVe)
            || isNullOrEmpty(buildVn)
            || isNullOrEmpty(buildPp)
            || isNullOrEmpty(buildDe))
    	{
		    InputStream inputStream = null;
		    try {
		    	inputStream = context.getAssets().open("build_config.ini", AssetManager.ACCESS_STREAMING);
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		    // A null stream means the open failed; the fields keep their earlier values and the
		    // channel step below still runs.
		    if(inputStream == null)
		    {
		    	QRomLog.trace("QuaConfigFileParser", "qua flg etc inputStream is null");
		    }
		    else
		    {
		    	try {
			    	Properties props = new Properties();
		            props.load(inputStream);
		            buildQv = props.getProperty("QV");
		            buildPl = props.getProperty("PL");
		            buildPr = props.getProperty("PR");
		            buildVe = props.getProperty("VE");
		            buildVn = props.getProperty("VN");
		            buildPp = props.getProperty("PP");
		            buildDe = props.getProperty("DE");
		        } catch (Exception e) {
		        	// All seven are cleared together so a partial load never leaves new and old
		        	// values mixed; the next call retries.
		        	buildQv = null;
		        	buildPl = null;
		        	buildPr = null;
		        	buildVe = null;
		        	buildVn = null;
		        	buildPp = null;
		        	buildDe = null;
		            QRomLog.w("QuaConfigFileParser", e);
		        } finally {
		        	try {
			        		// The stream is non-null in this branch, so it is always closed once
			        		// it has been opened.
			        		inputStream.close();
			        } catch (Exception e) {
			        	e.printStackTrace();
			        }
		        }
			}
    	}
    		
    	if(isNullOrEmpty(channelId))
    	{
    		String channel = null;
    		InputStream inputStream = null;
    		try {
    			inputStream = context.getAssets().open("channel.ini", AssetManager.ACCESS_STREAMING);
			} 
    		catch (IOException e) {
				e.printStackTrace();
			}
    		
    		if(inputStream == null){
    			QRomLog.trace("QuaConfigFileParser", "loadChannelID inputStream is null");
    		}else{
    			try{
    				Properties pro = new Properties();
    				pro.load(inputStream);
    				String channelName = pro.getProperty("CHANNEL");

	    				// Example: CHANNEL=abc with a stored original xyz gives xyz_abc; with no
	    				// stored original, or one equal to abc, it stays abc.
	    				String originalChannelID = getOriginalChannel(context, channelName);
	    				if(null == originalChannelID)
	    					channel = channelName;
	    				else
	    					channel = originalChannelID + "_" + channelName;
    			}
    			catch(Exception e){
    				e.printStackTrace();
    				
    			}finally{
    				try{
    					inputStream.close();
    				}catch(Exception e){
    					e.printStackTrace();
    				}
    			}
    		}
    		// After any failure channel is still null, so channelId stays unset and the next call
    		// tries again.
    		channelId = channel;
    	}
	}
    /**
     * 获取原始渠道
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static String getOriginalChannel(Context context, String channelname)
    {
    	String ret = null;
    	try {
			// Using channelname as the default makes an absent preference compare equal and return
			// null; MODE_MULTI_PROCESS lets values written by other processes be seen.
			String originalchannel = context.getSharedPreferences("channel", Context.MODE_MULTI_PROCESS).getString("ORIGINAL_CHANNEL", channelname);
			if(null!=originalchannel && !originalchannel.equals(channelname))
				ret = originalchannel;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return ret;
    }
    public static boolean isNullOrEmpty(String string)
    {
    	// Only null and "" count as empty; a whitespace-only string counts as present.
    	return (string == null || "".equals(string));
    }
}
