/*
 * A one-line city picker label with a leading icon. It inflates the city layout, reads styling and
 * mode flags from XML attributes, and updateView rebuilds the icon, text size, colour and text
 * from the current fields. setCity, setMultiCmpCities and setIsMultiCity each change state and
 * then call updateView, so the display follows the latest of these calls. When a list of compared
 * cities is shown, the width recorded in onMeasure lets shrinkTextToFit lower the text size step
 * by step until the text fits in two lines.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.City;
import com.zennero.travel.util.LanguageUtils;
import com.rey.material.widget.RelativeLayout;

import java.util.List;

/**
 * 选择城市自定义view
 */

public class CityView extends RelativeLayout {
    private ViewHolder viewHolder;
    // 是否是出发选择 出发选择是一个样式，返回选择是另一个样式
    private boolean isDeparture;
    // 该属性是针对联程机票，未选城市且不是出发选择时显示TO而不是arrive
    private boolean isMultiCity;
    private City city;

    // 当为多城市联程下用到该参数，代表展示多个名字时接受的数据格式
    private List<City> multiCmpCities;

    // 容纳文字的view所允许的最大值
    private int measuredWidth = -1;

    /**
     * Read from attribute 4 with a default of true; updateView hides the icon with GONE when this
     * is false.
     */
    private boolean showIcon;

    /**
     * Read from attribute 5; when true, the icon is the location image and the text is the
     * formatted departure string, and multiCmpCities is ignored.
     */
    private boolean isLocationOnly;

    /**
     * Pixel size from attribute 1, or -1 when unset; updateView reapplies it on every call, which
     * also undoes any shrinking, and falls back to 18sp when it is -1.
     */
    private int textSize = -1;

    static class ViewHolder {
        @BindView(R.id.city_iv)
        ImageView cityIv;
        @BindView(R.id.city_tv)
        TextView cityTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public CityView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public CityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public CityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflates without attaching so the ViewHolder can bind and style the children first, then
     * adds the view. Attribute indices are positions in R.styleable.CityView: 0 colour, 1 text
     * size, 2 departure, 3 multi city, 4 show icon, 5 location only.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        View view = LayoutInflater.from(context).inflate(R.layout.city_view, this, false);
        viewHolder = new ViewHolder(view);
        // 获取自定义属性配置信息
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CityView, defStyleAttr, defStyleRes);
        isDeparture = typedArray.getBoolean(2, false);
        isMultiCity = typedArray.getBoolean(3, false);
        isLocationOnly = typedArray.getBoolean(5, false);
        showIcon = typedArray.getBoolean(4, true);
        // 字体大小
        if (typedArray.getDimensionPixelSize(1, -1) != -1) {
            // -1 is the unset default; a given size is kept in textSize so that later updateView
            // calls keep using it.
            textSize = typedArray.getDimensionPixelSize(1, -1);
            viewHolder.cityTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // A colour is applied only when the attribute yields something other than the -1 default.
        if (typedArray.getColor(0, -1) != -1) {
            viewHolder.cityTv.setTextColor(typedArray.getColor(0, -1));
        }
        addView(view);
        updateView();

        //注意在获取属性后需要回收
        typedArray.recycle();
    }

    /**
     * Stores a copy so later changes to the caller's City do not reach the view. A null argument
     * leaves the previous city in place but still clears the multi-city list, so the single-name
     * text is shown.
     */
    public void setCity(City city) {
        if (city != null) {
            this.city = city.copy();
        }
        multiCmpCities = null;
        updateView();
    }

    /**
     * Returns a copy, or null when no city has been set, so callers cannot change the stored city.
     */
    public City getCity() {
        if (city == null) {
            return null;
        }
        return city.copy();
    }

    /**
     * 设置根据比较多个数据源而来的
     */
    public void setMultiCmpCities(List<City> cities) {
        // Keeps the list itself, not a copy. It is shown only while a city is also set and
        // isLocationOnly is false, and a later setCity call clears it.
        multiCmpCities = cities;
        updateView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width from the spec for shrinkTextToFit; while a multi-city list is shown, the
        // current label is re-fitted on each measure pass.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (measuredWidth > 0 && multiCmpCities != null && viewHolder != null) {
            shrinkTextToFit(viewHolder.cityTv.getText().toString(), 2, viewHolder.cityTv.getTextSize());
        }
    }

    public void setIsMultiCity(boolean multiCity) {
        isMultiCity = multiCity;
        updateView();
    }

    /**
     * Shows the grey select-city hint without touching the stored city, so a later updateView
     * brings back the normal text.
     */
    public void resetToSelectHint() {
        viewHolder.cityTv.setText(R.string.select_city);
        viewHolder.cityTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
    }

    /**
     * Max lines and text size are reset at the start, so a previous multi-city fit does not carry
     * over into the next display.
     */
    private void updateView() {
        if (isLocationOnly) {
            viewHolder.cityIv.setImageResource(R.drawable.img_location_black);
        } else {
            viewHolder.cityIv.setImageResource(isDeparture ? R.drawable.img_gray_departure : R.drawable.img_gray_return);
        }
        viewHolder.cityIv.setVisibility(showIcon ? VISIBLE : GONE);
        viewHolder.cityTv.setMaxLines(1);
        if (textSize != -1) {
            viewHolder.cityTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            viewHolder.cityTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        if (city == null) {
            // With no city the hint depends on the mode: departure wins over multi-city, and the
            // arrive text is used otherwise.
            viewHolder.cityTv.setText(isDeparture ? R.string.from1 : isMultiCity ? R.string.TO : R.string.arrive);
            viewHolder.cityTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        } else {
            viewHolder.cityTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            if (isLocationOnly) {
                String departure = String.format(ResourceUtil.getString(R.string.where2go_depart), city.getName());
                viewHolder.cityTv.setText(departure);
            } else {
                if (multiCmpCities != null) {
                    // 展示多个城市，中文用名字并以、分隔，其他语言用城市代码并以/分隔
                    StringBuilder stringBuilder = new StringBuilder();
                    // Chinese joins names with 、 and other languages join codes with /; for codes
                    // A, B and C this gives A/B/C.
                    for (int i = 0; i < multiCmpCities.size(); i++) {
                        if (i > 0) {
                            stringBuilder.append(LanguageUtils.isChinese() ? "、" : "/");
                        }
                        stringBuilder.append(LanguageUtils.isChinese() ? multiCmpCities.get(i).getName(): multiCmpCities.get(i).getCode());
                    }
                    // Allows wrapping so the layout reports the real line count; departure labels
                    // align left and return labels align right.
                    viewHolder.cityTv.setMaxLines(Integer.MAX_VALUE);
                    viewHolder.cityTv.setGravity(isDeparture ? Gravity.LEFT : Gravity.RIGHT);
                    viewHolder.cityTv.setText(stringBuilder.toString());
                    // Before the first measure, measuredWidth is -1 and fitting waits for
                    // onMeasure.
                    if (measuredWidth > 0) {
                        shrinkTextToFit(stringBuilder.toString(), 2, viewHolder.cityTv.getTextSize());
                    }
                } else {
                    // For Chinese, a name longer than 5 characters is cut to its first 5 plus
                    // "..."; other languages append the code, so the name Paris with code PAR
                    // reads "Paris (PAR)".
                    int limitNum = LanguageUtils.isChinese() ? 5 : 10;
                    String cityText = city.getName();
                    if (LanguageUtils.isChinese() && city.getName().length() > limitNum) {
                        cityText = city.getName().substring(0, limitNum) + "...";
                    }
                    cityText = LanguageUtils.isChinese() ? cityText: cityText + " (" + city.getCode() + ")";
                    viewHolder.cityTv.setText(cityText);
                }
            }
        }
    }

    /**
     * Lays the text out at measuredWidth with the label's line spacing. While it needs more than
     * desiredLines, it lowers the size by 1px, caps the label at desiredLines with an end
     * ellipsis, and recurses. It stops once the size is at or below 15dp in pixels: at density 3
     * that floor is 45px, so 54px text shrinks at most 9 times.
     */
    private void shrinkTextToFit(String text, final int desiredLines, float oldTextSize) {
        final TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(oldTextSize);
        StaticLayout staticLayout = new StaticLayout(text,
                textPaint, measuredWidth, Layout.Alignment.ALIGN_NORMAL, viewHolder.cityTv.getLineSpacingMultiplier(),
                viewHolder.cityTv.getLineSpacingExtra(), true);
        // 判断当目前文本行数大于预期行数时，利用递归不断缩小文本大小
        if (staticLayout.getLineCount() > desiredLines && oldTextSize > 0) {
            // 字体已不大于15dp时不再缩小
            if (getContext() != null && oldTextSize <= 15 * (getContext().getResources().getDisplayMetrics().density)) {
                return;
            }
            final float newTextSize = oldTextSize - 1;
            // 缩小字体大小
            viewHolder.cityTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
            viewHolder.cityTv.setMaxLines(desiredLines);
            viewHolder.cityTv.setEllipsize(TextUtils.TruncateAt.END);
            shrinkTextToFit(text, desiredLines, newTextSize);
        }
    }
}
