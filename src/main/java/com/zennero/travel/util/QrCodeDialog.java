/*
 * Shows a full-screen share dialog that draws a background image with a generated QR code laid
 * over it, sized and placed as fractions of the screen width. The static instance field tracks at
 * most one dialog: showQrCodeDialog dismisses the previous one before creating a new one, and
 * dismissDialog or onStop clears it. A tap on the page or the container closes the dialog, and a
 * long press renders the container to a JPEG in the public Pictures directory. createQrCodeBitmap
 * encodes the text with ZXing and crops the margin around the code.
 */
package com.zennero.travel.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.R;
import com.zennero.travel.model.ShareInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QrCodeDialog extends Dialog {
    /**
     * Shared across calls; only one dialog is tracked at a time, and it holds the Context it was
     * built with.
     */
    private static QrCodeDialog instance = null;
    private Context context;
    private ImageView qrCodeImageView;
    private ImageView backgroundImageView;
    private View pageView;
    private View contentView;
    private FrameLayout container;

    public QrCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;

        // Inflated without a parent and then set as content; the window is stretched to
        // MATCH_PARENT both ways so the dialog fills the screen.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_qrcode, null);

        backgroundImageView = contentView.findViewById(R.id.dialog_share_qrcode_bg_iv);
        qrCodeImageView = contentView.findViewById(R.id.dialog_share_qrcode_code_iv);
        pageView = contentView.findViewById(R.id.dialog_share_qrcode_page);
        container = contentView.findViewById(R.id.dialog_share_qrcode_container);

        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        StatusBarUtils.setStatusBar(this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the static slot only if it still points at this dialog, so stopping an older
        // dialog cannot drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    public static void showQrCodeDialog(Context context, ShareInfo.QrCodeBean qrCodeBean) {
        // The previous dialog is closed even when the checks below reject the arguments and
        // nothing new is shown.
        dismissDialog();
        if (context == null || qrCodeBean == null || qrCodeBean.getUrl() == null) {
            return;
        }
        LogUtil.error("qrcodeData", JSON.toJSONString(qrCodeBean));
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        instance = new QrCodeDialog(context, R.style.Ai_Dialog);
        // resize with a height of 0 lets Picasso keep the image's aspect ratio at full screen
        // width.
        ImageLoader.getPicasso(context)
                .load(qrCodeBean.getBaseBackgroundImage())
                .resize(screenWidth, 0)
                .into(instance.backgroundImageView);
        try {
            // All geometry scales with screen width: with widthPixels 1080 and a border ratio of
            // 0.4 the code is 432 px square, and a left ratio of 0.3 gives a 324 px margin.
            int qrWidth = (int) (screenWidth * qrCodeBean.getQrcodeBorderRatio());
            Bitmap bmp = createQrCodeBitmap(qrCodeBean.getUrl(), qrWidth);
            instance.qrCodeImageView.setVisibility(View.VISIBLE);
            instance.qrCodeImageView.setImageBitmap(bmp);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) instance.qrCodeImageView.getLayoutParams();
            layoutParams.leftMargin = (int) (screenWidth * qrCodeBean.getLeftRatio());
            layoutParams.topMargin = (int) (screenWidth * qrCodeBean.getTopRatio());
            layoutParams.width = (int) (screenWidth * qrCodeBean.getQrcodeBorderRatio());
            layoutParams.height = (int) (screenWidth * qrCodeBean.getQrcodeBorderRatio());
            instance.qrCodeImageView.setLayoutParams(layoutParams);
            instance.container.setDrawingCacheEnabled(true);
            instance.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Draws the container at its current measured size into a new ARGB_8888
                    // bitmap, capturing the background and the QR code together as laid out.
                    Bitmap bitmap = Bitmap.createBitmap(instance.container.getMeasuredWidth(),
                            instance.container.getMeasuredHeight(),
                            Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmap);

                    instance.container.draw(canvas);

                    if (bitmap != null) {
                        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        if (!path.exists()) {
                            path.mkdirs();
                        }
                        // The fixed file name means each save replaces the previous image.
                        File file = new File(path, "zennero_share.jpg");
                        if (file.exists()) {
                            file.delete();
                        }
                        try {
                            file.createNewFile();
                            boolean isSuccess;
                            FileOutputStream out = new FileOutputStream(file);
                            try {
                                // JPEG at quality 100; the stream is closed in finally even if
                                // compress throws.
                                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            } finally {
                                out.close();
                            }
                            // When compress returns false, no message is shown.
                            if (isSuccess) {
                                ToastUtils.showLongMessage("已保存到："+file.getAbsolutePath());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showLongMessage("保存失败");
                        }
                    } else {
                        ToastUtils.showLongMessage("保存失败");
                    }
                    return true;
                }
            });
            instance.pageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    dismissDialog();
                }
            });
            instance.container.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    dismissDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If encoding or layout throws, only the QR view is hidden; the dialog below is still
            // shown with its background.
            instance.qrCodeImageView.setVisibility(View.GONE);
        }
        try {
            QrCodeDialog dialog = instance;
            // instance is always a Dialog here, so VdsAgent.showDialog is the branch taken.
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog(dialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog is tracked; a dismiss that throws is logged, and the slot is
     * cleared either way.
     */
    public static void dismissDialog() {
        if (instance != null) {
            try {
                instance.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }

    public static Bitmap createQrCodeBitmap(String url, int size) throws WriterException {
        // ZXing encodes the text as UTF-8 bytes, so non-ASCII characters are kept.
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        // 控制字符编码
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

        // 生产二维码矩阵信息
        BitMatrix matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints);

        // 取得实际二维码宽高
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();

        // Pixels left at 0 are fully transparent, so only dark modules are drawn and the
        // background image shows through.
        final int pixels[] = new int[width * height];

        // 没边多余距离
        int qw = 0;
        int qh = 0;

        // qw and qh come from the first dark module in a row-major scan, the top-left corner of
        // the top-left finder pattern, and stay fixed after that.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                    if (qw == 0 && qh == 0) {
                        qw = x;
                        qh = y;
                    }
                }
            }
        }

        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bm.setPixels(pixels, 0, width, 0, 0, width, height);

        // 对二维码边缘多余部分进行切割
        Bitmap newBm = Bitmap.createBitmap(bm, qw, qh, size - (qw * 2), size - (qh * 2));
        // The crop above takes the same margin from every side: with size 300 and the first dark
        // module at (24, 24) the result is 252 by 252, starting at (24, 24). The full-size bitmap
        // is recycled and only the cropped one is returned.
        bm.recycle();

        return newBm;
    }
}
