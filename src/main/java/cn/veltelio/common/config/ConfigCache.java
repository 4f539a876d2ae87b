/*
 * Lazily parses the config JSON stored in Preferences into an AppConfig and keeps it in a static
 * field for later calls.
 */
package cn.veltelio.common.config;

import cn.veltelio.common.model.AppConfig;
import cn.veltelio.common.util.EmptyUtils;
import cn.veltelio.common.util.JsonUtils;
import cn.veltelio.common.util.Preferences;

import org.json.JSONObject;

/**
 * SDK配置缓存
 */
public final class ConfigCache {
	public static String imagePath = "/mw/images";
	private static AppConfig cached;

	public static AppConfig getConfig() {
		if (cached != null) {
			return cached;
		}

		String data = Preferences.getInstance().getConfigJson();
		if (EmptyUtils.isNotEmpty(data)) {
			try {
				JSONObject json = new JSONObject(data);
				cached = JsonUtils.fromJson(json, AppConfig.class);
				return cached;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returns null when nothing is stored or parsing fails; nothing is cached then, so the
		// next call tries again.
		return null;
	}
}
