/*
 * Envelope that groups events under one session id, with device, app and user details read from
 * Preferences and DeviceInfoUtils at construction.
 */
package cn.veltelio.common.model.event;

import android.text.TextUtils;

import cn.veltelio.ContextHolder;
import cn.veltelio.common.model.DeviceInfo;
import cn.veltelio.common.util.DeviceInfoUtils;
import cn.veltelio.common.util.EmptyUtils;
import cn.veltelio.common.util.LanguageUtils;
import cn.veltelio.common.util.Preferences;

import java.util.ArrayList;
import java.util.List;

/**   会话事件汇报
 */
public class EventReport {
	public String sessionId;
	public List<BaseEvent> events;

    public String deviceId;
    public String longitude;
    public String latitude;
	public String sdkVersion;
    public DeviceInfo deviceInfo;
	public String appKey;
	public String channel;
	public String userId;

	public EventReport() {
		// Building DeviceInfo queries every device property, so each new report repeats that work.
		final DeviceInfo deviceInfo = new DeviceInfo();
		this.sessionId = LanguageUtils.createSessionId();
		this.deviceId = DeviceInfoUtils.getDeviceId(ContextHolder.getContext());
		this.sdkVersion = "4.0";
		this.deviceInfo = deviceInfo;
		this.appKey = Preferences.getInstance().getAppKey();
		this.events = new ArrayList<BaseEvent>();
		this.channel = Preferences.getInstance().getChannel();
		// userId and the coordinates stay null unless Preferences has non-empty values; longitude
		// is copied whenever latitude is present, even if longitude is empty.
		if (EmptyUtils.isNotEmpty(Preferences.getInstance().getUserId())) {
			this.userId = Preferences.getInstance().getUserId();
		}
        if (!TextUtils.isEmpty(Preferences.getInstance().getString("latitude"))) {
            this.latitude = Preferences.getInstance().getString("latitude");
            this.longitude = Preferences.getInstance().getString("longitude");
        }
	}

	//添加 具体事件
	public void addEvent(BaseEvent event) {
		// 若sessionId为空则生成一个新的
		if (EmptyUtils.isEmpty((Object) this.sessionId)) {
			// The constructor already sets a session id, so this branch runs only after the public
			// sessionId field was emptied.
			this.sessionId = LanguageUtils.createSessionId();
		}

		this.events.add(event);
	}

	public void clearEvents() {
		// sessionId and the other metadata are kept, so events added after a clear join the same
		// session.
		this.events.clear();
	}
}
