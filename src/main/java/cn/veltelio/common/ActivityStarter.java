/*
 * Prepares an explicit Intent for MWActivity that carries a type string under "ACTIVITY_TYPE".
 * start() logs the class name instead of throwing when the activity is missing from the manifest.
 */
package cn.veltelio.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import cn.veltelio.common.base.MWActivity;
import cn.veltelio.common.log.MWLog;

/**
 * 内部显示activity启动器
 *
 */
public class ActivityStarter {
	private Context context;
	private Intent intent;
	private Class<?> activityClass;

	public ActivityStarter(Context context, String type) {
		this.context = context;
		this.activityClass = MWActivity.class;
		this.intent = new Intent(context, this.activityClass);
		this.intent.putExtra("ACTIVITY_TYPE", type);
	}


	public void start() {
		try {
			context.startActivity(intent);

		} catch (ActivityNotFoundException e) {
			MWLog.log(String.format("%s was not detected in AndroidManifest.xml!", activityClass.getName()));
		}
	}

	/**
	 * Returns the same Intent that start() sends, so extras added here reach the activity.
	 */
	public Intent getIntent() {
		return intent;
	}
}
