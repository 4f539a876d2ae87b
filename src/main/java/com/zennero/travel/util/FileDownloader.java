/*
 * Downloads a URL into a local file on a parallel background AsyncTask and reports the result on
 * the main thread. Each of the three tasks opens an HttpURLConnection, copies the body in 256-byte
 * chunks into a file obtained from FileManager, and returns the file, or null after an exception.
 * downloadFile sends JSON headers and a wToken and reports percentages to a DownloadCallback;
 * saveImageToGallery also inserts the image into MediaStore and answers a JSCallback;
 * downloadLaunchAd records the saved path on the ad and stores the ad as JSON in preferences.
 */
package com.zennero.travel.util;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zennero.base.util.AsyncTaskUtil;
import com.zennero.base.util.FileManager;
import com.zennero.travel.App;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.response.LaunchAdResponse;
import com.zennero.travel.thirdsdk.WAFSDKConnector;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class FileDownloader {

	/**
	 * onSuccess and onProgress are delivered on the main thread, while onError is called from the
	 * background thread inside download.
	 */
	public interface DownloadCallback {
		public void onSuccess(File file);
		public void onError();
		public void onProgress(int percent);
	}

	@SuppressWarnings("unchecked")
	public static void downloadFile(final String url, final String fileName, final DownloadCallback callback) {
		AsyncTaskUtil.executeParallel(new AsyncTask() {
			@Override
			protected Object doInBackground(Object[] params) {
				return download(params);
			}

			@Override
			protected void onPostExecute(Object o) {
				// A failed download returns null and has already called onError.
				if (o != null) {
					notifySuccess((File) o);
				}
			}

			@Override
			protected void onProgressUpdate(Object[] values) {
				notifyProgress((Float[]) values);
			}

			protected File download(Object... params) {
				File file = FileManager.getInstance().getFile(fileName);
				try {
					URL urlObj = new URL(url);
					HttpURLConnection connection =
							(HttpURLConnection)urlObj.openConnection();
					// Headers must be set before getInputStream(), which sends the request.
					for (Map.Entry<String, String> entry : ApiHelper.getJsonHeaders().entrySet()) {
						connection.setRequestProperty(entry.getKey(), entry.getValue());
					}
					// A failure to obtain the token is only logged, and the download continues
					// without the wToken header.
					try {
						String token = WAFSDKConnector.getInstance().getWToken(null);
						// A null or empty token is sent as an empty header value.
						if(TextUtils.isEmpty(token)){
							token="";
						}
						connection.setRequestProperty("wToken", token);
					}catch (Exception e){
                        e.printStackTrace();
					}
					InputStream input = connection.getInputStream();
					FileOutputStream output = new FileOutputStream(file);
					byte[] data = new byte[256];
					long total = 0;
					int count;
					// The connection is already open from getInputStream(), so this call has no
					// effect.
					connection.connect();
					// getContentLength() is -1 when the server sends no length, which makes every
					// published fraction negative.
					float fileLength = connection.getContentLength();
					System.out.println("" + (int) fileLength);
					while ((count = input.read(data)) != -1) {
						total += count;
						output.write(data, 0, count);
						// Each chunk publishes downloaded bytes over total length; after 512 of
						// 1024 bytes this is 0.5.
						publishProgress(new Float[]{total / fileLength});
					}

					output.close();
					input.close();
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					callback.onError();
					return null;
				}
				return file;
			}

			protected void notifySuccess(File file) {
				callback.onSuccess(file);
			}

			protected void notifyProgress(Float... values) {
				// Turns the fraction into a truncated percentage: 0.5 becomes 50 and 0.999 becomes
				// 99.
				int value = (int)(values[0]*100f);
				callback.onProgress(value);
			}
		});
	}

	@SuppressWarnings("unchecked")
	public static void saveImageToGallery(final String url, final String fileName, final JSCallback callback) {
		AsyncTaskUtil.executeParallel(new AsyncTask() {
			@Override
			protected Object doInBackground(Object[] params) {
				return saveImage(params);
			}

			@Override
			protected void onPostExecute(Object o) {
				// A failed save returns null and has already answered "error".
				if (o != null) {
					onSaved((File) o);
				}
			}

			@Override
			protected void onProgressUpdate(Object[] values) {
				onProgress((Float[]) values);
			}

			protected File saveImage(Object... params) {
				File file = FileManager.getInstance().getFile(fileName);
				try {
					URL urlObj = new URL(url);
					HttpURLConnection connection =
							(HttpURLConnection)urlObj.openConnection();
					InputStream input = connection.getInputStream();
					FileOutputStream output = new FileOutputStream(file);
					byte[] data = new byte[256];
					int count;
					connection.connect();
					while ((count = input.read(data)) != -1) {
						output.write(data, 0, count);
					}
					output.flush();
					output.close();
					input.close();
					connection.disconnect();
					try {
						// Adds a copy to the system image gallery with fileName as its title; a
						// FileNotFoundException here is only logged, and the save still counts as
						// a success.
						MediaStore.Images.Media.insertImage(App.getContext().getContentResolver(), file.getAbsolutePath(), fileName, null);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					// Asks the media scanner to index the downloaded file.
					App.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
				} catch (Exception e) {
					// This runs on the background thread, before the task finishes with null.
					callback.invoke("error");
					e.printStackTrace();
					return null;
				}

				return file;
			}

			protected void onSaved(File file) {
				callback.invoke("success");
			}
			protected void onProgress(Float... values) {}
		});
	}

	@SuppressWarnings("unchecked")
	public static void downloadLaunchAd(final LaunchAdResponse ad) {
		AsyncTaskUtil.executeParallel(new AsyncTask() {
			@Override
			protected Object doInBackground(Object[] params) {
				return download(params);
			}

			@Override
			protected void onPostExecute(Object o) {
				// A failed download returns null, and the stored ad stays as it was.
				if (o != null) {
					onSaved((File) o);
				}
			}

			@Override
			protected void onProgressUpdate(Object[] values) {
				onProgress((Float[]) values);
			}

			protected File download(Object... params) {
				// Launch ad images go to FileManager's image location under the ad's own file
				// name.
				File file = FileManager.getInstance().getImageFile(ad.getFileName());
				try {
					URL urlObj = new URL(ad.getImageUrl());
					HttpURLConnection connection =
							(HttpURLConnection)urlObj.openConnection();
					InputStream input = connection.getInputStream();
					FileOutputStream output = new FileOutputStream(file);
					byte[] data = new byte[256];
					long total = 0;
					int count;
					connection.connect();
					float fileLength = connection.getContentLength();
					System.out.println("" + (int) fileLength);
					while ((count = input.read(data)) != -1) {
						total += count;
						output.write(data, 0, count);
						publishProgress(new Float[]{total / fileLength});
					}

					output.close();
					input.close();
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				return file;
			}

			protected void onSaved(File file) {
				ad.setFilePath(file.getAbsolutePath());
				// The key carries the language at save time, e.g. "LAUNCH_ADZH", so each language
				// keeps its own ad.
				PreferenceUtils.putAppPreference("share_data",
						"LAUNCH_AD" + LanguageUtils.getLanguageCode(),
						ad.toJson());
			}
			protected void onProgress(Float... values) {}
		});
	}
}
