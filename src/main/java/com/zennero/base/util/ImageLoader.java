/*
 * Loads remote images into ImageViews through one of two lazily built Picasso instances and
 * records every distinct URL requested. The constructor builds and stores both instances at once,
 * each with debug indicators off and a listener that logs load failures through LogUtil. Whichever
 * getter runs first therefore initialises both. The loadImage overloads use the default-downloader
 * instance and, for blank URLs, set the default resource directly. loadImageOkHttp uses the
 * instance backed by OkHttp3Downloader. cancelRequests walks the recorded URLs, cancels each one
 * as a tag on the first instance and then empties the list.
 */
package com.zennero.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.zennero.base.BaseApp;
import com.taobao.weex.WXEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class ImageLoader {

  /**
   * Default-downloader instance, used by loadImage and cancelRequests.
   */
  private static Picasso picasso;
  /**
   * Downloads through a plain OkHttpClient and is used only by loadImageOkHttp.
   */
  private static Picasso picassoOkHttp;
  /**
   * Holds distinct URLs in request order. All load methods add to it, and cancelRequests empties
   * it.
   */
  private static List<String> loadedUrls = new ArrayList<>();

  private ImageLoader(Context context) {

    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            if(hostname.contains("tripapp.example"))
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            return false;
        }
    };



    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
            .hostnameVerifier(hostnameVerifier)
        .build();




    Picasso.Builder builder = new Picasso.Builder(context);
    builder.listener(new Picasso.Listener() {
      @Override
      public void onImageLoadFailed(Picasso u, Uri uri, Exception exception) {
        LogUtil.debug("PICASSO", exception.toString());
      }
    });
    builder.indicatorsEnabled(false);
    picasso = builder.build();


    Picasso.Builder picassoOkHttpBuilder = new Picasso.Builder(context);
    picassoOkHttpBuilder.downloader(new OkHttp3Downloader(new OkHttpClient()));

    picassoOkHttpBuilder.listener(new Picasso.Listener() {

      @Override
      public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
        LogUtil.debug("PICASSO", e.toString());
      }
    });

    picassoOkHttpBuilder.indicatorsEnabled(false);

    picassoOkHttp = picassoOkHttpBuilder.build();




  }

  public static Picasso getPicasso(Context context) {

    // Creation is double-checked under the class lock, so concurrent first callers run the
    // constructor only once.
    if (picasso == null) {
      synchronized (ImageLoader.class) {
        if (picasso == null) {
          new ImageLoader(context);
        }
      }
    }
    return picasso;
  }

  private static Picasso getPicassoOkHttp(Context context) {

    if (picassoOkHttp == null) {
      synchronized (ImageLoader.class) {
        if (picassoOkHttp == null) {
          new ImageLoader(context);
        }
      }
    }
    return picassoOkHttp;
  }


  public static void loadImage(ImageView imageView, String url, int defaultImageResId) {

    // Whitespace-only URLs count as missing. The view gets the default resource synchronously and
    // no request is made; with a zero resource id the view is left untouched.
    if (url == null || url.trim().length() == 0) {

      if (defaultImageResId != 0) {

        imageView.setImageResource(defaultImageResId);
      }

      return;
    }

    if (!loadedUrls.contains(url) && !TextUtils.isEmpty(url)) {
      loadedUrls.add(url);
    }


    // RGB_565 halves memory per pixel compared with ARGB_8888 but drops transparency. When a
    // default resource is given, it serves as both placeholder and error image.
    if (defaultImageResId == 0) {
      getPicasso(BaseApp.getContext()).load(url).config(Bitmap.Config.RGB_565).into(imageView);
    } else {
      getPicasso(BaseApp.getContext()).load(url).config(Bitmap.Config.RGB_565).placeholder(defaultImageResId)
          .error(defaultImageResId).into(imageView);
    }
  }

  public static void loadImage(ImageView imageView, String url, int defaultImageResId, float dp) {

    if (url == null || url.trim().length() == 0) {

      if (defaultImageResId != 0) {

        imageView.setImageResource(defaultImageResId);
      }

      return;
    }

    if (!loadedUrls.contains(url) && !TextUtils.isEmpty(url)) {
      loadedUrls.add(url);
    }


    if (defaultImageResId == 0) {
      // dp is passed to rotate, which Picasso applies as degrees.
      getPicasso(BaseApp.getContext()).load(url).config(Bitmap.Config.RGB_565).rotate(dp).into(imageView);
    } else {
      getPicasso(BaseApp.getContext()).load(url).config(Bitmap.Config.RGB_565).placeholder(defaultImageResId)
          .error(defaultImageResId).rotate(dp).into(imageView);
    }
  }

  /**
   * Unlike loadImage, only an empty URL is treated as missing, and it uses the WXEnvironment application
   * context. The recorded URLs are passed to the picasso instance only, not to picassoOkHttp.
   */
  public static void loadImageOkHttp(ImageView imageView, String url,
      int defaultImageResId) {

    if (imageView == null) return;
    // An empty URL becomes null, which Picasso treats as no image: it shows the placeholder, if
    // any, and fetches nothing.
    if (TextUtils.isEmpty(url)) url = null;

    if (!loadedUrls.contains(url) && !TextUtils.isEmpty(url)) {
      loadedUrls.add(url);
    }

    if (defaultImageResId == 0) {
      getPicassoOkHttp(WXEnvironment.getApplication()).load(url).config(Bitmap.Config.RGB_565)
          .into(imageView);
    } else {
      getPicassoOkHttp(WXEnvironment.getApplication()).load(url).config(Bitmap.Config.RGB_565)
          .placeholder(ResourceUtil.getDrawable(defaultImageResId))
          .error(ResourceUtil.getDrawable(defaultImageResId)).into(imageView);
    }
  }

  synchronized public static void cancelRequests(Context context) {

    // Synchronized on the class, which also guards instance creation. The list is cleared after
    // cancelling, so the next call starts from an empty list.
    if (loadedUrls.size() > 0) {
      for (String url : loadedUrls) {

        getPicasso(context).cancelTag(url);
      }
      loadedUrls.clear();

    }
  }
}
