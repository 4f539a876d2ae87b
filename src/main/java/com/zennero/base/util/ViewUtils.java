/*
 * Static helpers for a single view or a view tree: visibility, loading animations, alpha effects,
 * layer type, aspect-ratio sizing and a search for a ScrollView. Every helper guards against a
 * null view except animateView, applyTouchFeedback and setImageAspectRatio, which call methods on
 * their arguments directly.
 */
package com.zennero.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 常用的 view 操作
 */
public class ViewUtils {

    /**
     * 让覆盖在上面的 view 接住点击，点击不落到下面的 view 上
     */
    public static void setupView(View view) {
        if (view != null) {
            // A clickable view consumes touches, so they do not reach views underneath it.
            view.setClickable(true);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            // GONE also removes the view from layout, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载 view，并启动其背景或图片上的帧动画
     */
    public static void startLoading(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Both drawables are started, which covers an animated background as well as an ImageView
        // source such as an AnimationDrawable. Nothing here stops them.
        startAnimatable(view.getBackground());
        if (view instanceof ImageView) {
            startAnimatable(((ImageView) view).getDrawable());
        }
    }

    private static void startAnimatable(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    /**
     * 闪烁一次以提醒用户，共 duration 毫秒
     */
    public static void animate(View view, long duration) {
        if (view == null) {
            return;
        }
        // Alpha goes from 1 to 0.2 and back, and each half takes duration / 2.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.2f, 1f);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * from 淡出、to 淡入，结束时回调 listener
     */
    public static void animateView(final View from, final View to, AnimatorListenerAdapter listener) {
        // to must not be null. It starts transparent but visible, so the fade-in is seen from
        // alpha 0.
        to.setAlpha(0f);
        to.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(from, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(to, View.ALPHA, 0f, 1f));
        set.setDuration(300);
        // This listener is added before the caller's, so from is already GONE and back at alpha 1
        // when the caller's onAnimationEnd runs. The alpha reset lets a later show appear opaque.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                from.setVisibility(View.GONE);
                from.setAlpha(1f);
            }
        });
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    /**
     * 按下时变暗，松开或取消时恢复
     */
    public static void applyTouchFeedback(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.6f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the view's own handling. The UP or CANCEL
                // that restores alpha arrives only if that handling consumes the DOWN, as a
                // clickable view does. This listener replaces any earlier touch listener.
                return false;
            }
        });
    }

    public static void setHardwareLayer(View view, boolean enabled) {
        if (view != null) {
            // A hardware layer caches the rendered view, so alpha and transform animations do not
            // redraw it. NONE releases the layer.
            view.setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * 高度 = 宽度 × ratio，在布局出宽度后设置
     */
    public static void setImageAspectRatio(final ImageView imageView, final float ratio) {
        // Posted so it runs after layout has given the view a width. A width of 0 leaves the
        // height unchanged. Example: width 300 and ratio 0.5 set the height to 150.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                if (lp != null && imageView.getWidth() > 0) {
                    lp.height = (int) (imageView.getWidth() * ratio);
                    imageView.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * 深度优先找到的第一个 ScrollView，没有时为 null
     */
    public static ScrollView findScrollView(View view) {
        // The view itself is tested first, then its children in order, depth first.
        // HorizontalScrollView is not a ScrollView subclass, so it is not found.
        if (view instanceof ScrollView) {
            return (ScrollView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ScrollView found = findScrollView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 列表不可用时不响应滑动
     */
    public static void setScrollEnabled(View listView, boolean enabled) {
        if (listView != null) {
            listView.setEnabled(enabled);
        }
    }
}
