/*
 * Manages a row of equally weighted bottom tabs, each a GifImageTextView with its own title,
 * icons, text colors and badge. addTab appends tabs, tracked by index in parallel lists of views
 * and title resources. A tap selects the tab and reports its index along with the
 * App.isDoubleRequest result for that tap. Remote icon URLs arrive through updateTab and are
 * stored in two lists that setCurrentPosition uses only when both match the tab count; otherwise
 * it passes empty URLs.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.view.GifImageTextView;

import java.util.ArrayList;
import java.util.List;

public class MainTab extends LinearLayout {
    /**
     * Read by updateTab to pick the pressed or unpressed URL for the selected tab.
     */
    private int currentPosition = 0;
    private ArrayList<GifImageTextView> tabViews = new ArrayList<>();
    private OnItemSelectListener itemSelectListener;
    /**
     * Kept in the same order as tabViews; refreshTexts pairs them by index.
     */
    private ArrayList<Integer> titleResIds = new ArrayList<>();
    /**
     * Appended once per updateTab call whatever its position argument, so entries line up with
     * tabs only when updateTab is called once per tab, in tab order.
     */
    private List<String> activeTexts = new ArrayList<>();
    private List<String> inactiveTexts = new ArrayList<>();

    public MainTab(Context context) {
        this(context, null);
    }

    public MainTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Re-resolves every tab title from its stored resource id.
     */
    public void refreshTexts() {
        if (tabViews != null) {
            for (GifImageTextView iv : tabViews) {
                iv.setText(ResourceUtil.getString(titleResIds.get(tabViews.indexOf(iv))));
            }
        }
    }

    public void addTab(int titleResId, int imageResId, int disableImageRes) {
        final GifImageTextView sitiv = new GifImageTextView(getContext());
        sitiv.setText(titleResId);
        sitiv.setTextSize(10.0F, "");
        sitiv.setEnabledTextColor(ResourceUtil.getColor(R.color.text_color_1E32AA), "");
        sitiv.setDisabledTextColor(ResourceUtil.getColor(R.color.static_color_969696), "");
        sitiv.setImageRes(imageResId);
        sitiv.setDisableImageRes(disableImageRes);
        // Zero width with weight 1 gives each tab an equal share of the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        sitiv.setLayoutParams(layoutParams);
        tabViews.add(sitiv);
        titleResIds.add(titleResId);
        // The index is fixed when the tab is added and captured by the click listener.
        final int index = tabViews.size() - 1;
        sitiv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = index;
                setCurrentPosition(index);
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelect(index, App.isDoubleRequest(v));
                }

            }
        });
        addView(sitiv);
    }

    public void setCurrentPosition(int currentPosition) {
        String url = "";
        // The selected tab gets its active URL only when both URL lists match the tab count and
        // the position is in range.
        if (activeTexts.size() == tabViews.size() && inactiveTexts.size() == tabViews.size() && currentPosition < activeTexts.size()) {
            url = activeTexts.get(currentPosition);
        }
        // An out-of-range position changes nothing. Example: with 4 tabs and 4 URLs in each list,
        // position 2 enables tab 2 with activeTexts[2] and disables the others with their
        // inactiveTexts entries.
        if (tabViews.size() > currentPosition) {
            for (GifImageTextView view : tabViews) {
                if (tabViews.indexOf(view) != currentPosition) {
                    String disableUrl = "";
                    if (activeTexts.size() == tabViews.size() && inactiveTexts.size() == tabViews.size()) {
                        disableUrl = inactiveTexts.get(tabViews.indexOf(view));
                    }
                    view.setEnableState(false, disableUrl);
                }
            }
            tabViews.get(currentPosition).setEnableState(true, url);
            this.currentPosition = currentPosition;
        }
    }

    /**
     * URLs are stored and prefetched through Picasso even when the early return below skips
     * updating the view.
     */
    public void updateTab(int position, String pressUrl, String unPressUrl) {
        activeTexts.add(pressUrl);
        inactiveTexts.add(unPressUrl);
        if (!TextUtils.isEmpty(pressUrl)) {
            ImageLoader.getPicasso(App.getContext()).load(pressUrl).fetch();
        }
        if (!TextUtils.isEmpty(unPressUrl)) {
            ImageLoader.getPicasso(App.getContext()).load(unPressUrl).fetch();
        }
        // Both URLs must be non-empty before the tab's image is changed.
        if (TextUtils.isEmpty(pressUrl) || TextUtils.isEmpty(unPressUrl)) {
            return;
        }

        for (int i = 0; i < tabViews.size(); i++) {
            if (position == i) {
                GifImageTextView view = tabViews.get(i);
                // The selected tab shows its pressed URL; any other tab shows its unpressed one,
                // each with a local drawable chosen by tab index.
                if (currentPosition == i) {
                    view.loadImage(pressUrl, getImageRes(true, i));
                } else {
                    view.loadImage(unPressUrl, getImageRes(false, i));
                }
                break;
            }
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Out-of-range indexes are ignored, here and in resetTab.
     */
    public void setTabValue(int value, int index) {
        if (tabViews.size() > index) {
            tabViews.get(index).setBadgeCount(value);
        }
    }

    public void resetTab(int index) {
        if (tabViews.size() > index) {
            tabViews.get(index).hideBadge();
        }
    }

    /**
     * Despite its parameter name, callers pass the tab index; indexes 0 to 5 map to a local
     * drawable pair, and any other index returns 0.
     */
    private int getImageRes(boolean isActivated, int titleResId) {
        switch (titleResId) {
            case 0:
                return isActivated ? R.drawable.img_flights_activated : R.drawable.img_flights_default;
            case 1:
                return isActivated ? R.drawable.img_where_to_go_activated : R.drawable.img_where_to_go_default;
            case 2:
                return isActivated ? R.drawable.img_orders_activated : R.drawable.img_orders_default;
            case 3:
                return isActivated ? R.drawable.img_me_activated : R.drawable.img_me_default;
            case 4:
                return isActivated ? R.drawable.img_hotels_activiated : R.drawable.img_hotels_default;
            case 5:
                return isActivated ? R.drawable.img_explore_activated : R.drawable.img_explore_default;
        }
        return 0;
    }


    /**
     * isRecentClick carries the App.isDoubleRequest result for the tap.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int index, boolean isRecentClick);
    }
}
