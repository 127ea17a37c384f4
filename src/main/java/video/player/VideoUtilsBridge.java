/*
 * Reaches video utility methods only by name through a DexLoader, building a new proxy instance on
 * each call. If the loader or the instance is missing, getDecodeType returns an empty string and
 * clearCache does nothing.
 */
package video.player;

import android.content.Context;
import com.tencent.smtt.export.external.DexLoader;

/** 通过反射调用腾讯视频工具代理类。 */
public class VideoUtilsBridge {
	public DexLoader reflector = null;
	
	public VideoUtilsBridge(DexLoader reflector) {
		this.reflector = reflector;
	}
	
	/** 获取当前解码类型。 */
	public String getDecodeType(Context context) {
		if (reflector == null) 
			return "";
		
		Object videoUtils = reflector.newInstance("com.tencent.tbs.utils.TbsVideoUtilsProxy", new Class[0]);
		if (videoUtils == null)
			return "";
		
		// Parameter types are listed in the same order as the arguments passed to invokeMethod
		// after them.
		Class[] types = new Class[] { Context.class };
		Object decodeType = reflector.invokeMethod(videoUtils, "com.tencent.tbs.utils.TbsVideoUtilsProxy", "getCurWDPDecodeType", types, context);
		// A non-null result of any type is turned into text with String.valueOf.
		if (decodeType == null)
			return "";
		else 
			return String.valueOf(decodeType);
	}

	/** 删除视频缓存。 */
	public void clearCache(Context context, String dirname) {
		if (reflector == null) 
			return;
		
		Object videoUtils = reflector.newInstance("com.tencent.tbs.utils.TbsVideoUtilsProxy", new Class[0]);
		if (videoUtils == null)
			return;
		
		Class[] types = new Class[] { Context.class, String.class };
		reflector.invokeMethod(videoUtils, "com.tencent.tbs.utils.TbsVideoUtilsProxy", "deleteVideoCache", types, context, dirname);
	}
}
