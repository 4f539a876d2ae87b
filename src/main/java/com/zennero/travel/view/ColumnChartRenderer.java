/*
 * Renders a hellocharts column chart, either stacked or side by side, and hit-tests touches
 * against the same geometry it paints. onChartDataChanged reads the fill ratio and base value from
 * the data provider and rebuilds the viewport. draw and checkTouch then walk every column through
 * drawColumn or drawStackedColumn, which share one mode switch: 0 paints, 1 tests the touch point,
 * 2 paints the selected state. setColumnRect writes each subcolumn's pixel rectangle into the
 * shared columnRect just before use, so drawSubcolumn, drawLabel, drawLowestMarker and
 * notifyValueTouched all read that field and must run after it is set. The letters J, M, N and D
 * in a subcolumn's label switch drawSubcolumn between background bands, icons, inset bars and
 * rounded bars.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import lecho.lib.hellocharts.renderer.AbstractChartRenderer;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.SubcolumnValue;

public class ColumnChartRenderer extends AbstractChartRenderer {

    private ColumnChartDataProvider dataProvider;
    /**
     * Fill ratio copied from the data, measured in chart x units rather than pixels;
     * computeColumnWidth turns it into pixels.
     */
    private float columnWidth;
    /**
     * Value the columns grow up or down from; both the viewport bounds and every rectangle split
     * on it.
     */
    private float baseValue;
    private boolean showLabels = false;

    private Paint paint = new Paint();

    private RectF columnRect = new RectF();
    /**
     * Touch position set by the check methods before each hit-test pass and read by
     * notifyValueTouched.
     */
    private PointF touchPoint = new PointF();

    /**
     * Reused for every recomputation and handed to the computator as the maximum viewport.
     */
    private Viewport viewport = new Viewport();

    /**
     * 1 dp in pixels, used as the gap between subcolumns and between a bar and the base line.
     */
    private int columnSpacing;
    /**
     * 4 dp in pixels, used to widen bands and highlights and, times five, to inset M and N bars.
     */
    private int horizontalPadding;

    /**
     * Column selected from outside through setSelectedColumnIndex; -1 matches no column index.
     */
    private int selectedColumnIndex = -1;

    /**
     * Column most recently drawn pressed or at selectedColumnIndex; nothing clears it, so it
     * carries over between draw passes.
     */
    private lecho.lib.hellocharts.model.Column selectedColumn;

    /**
     * Inset rectangles of unpressed M subcolumns, keyed by column index, filled during drawing
     * instead of being painted.
     */
    protected SparseArray<RectF> columnRects = new SparseArray<>();

    /**
     * The dp conversions use the density set up by the super constructor, so super must run first;
     * the single paint is reused for every fill.
     */
    public ColumnChartRenderer(Context context, lecho.lib.hellocharts.view.Chart chart, ColumnChartDataProvider dataProvider) {
        super(context, chart);
        this.dataProvider = dataProvider;
        columnSpacing = lecho.lib.hellocharts.util.ChartUtils.dp2px(density, 1);
        horizontalPadding = lecho.lib.hellocharts.util.ChartUtils.dp2px(density, 4);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    public void setShowLabels(boolean show) {
        this.showLabels = show;
    }

    @Override
    public void onChartDataChanged() {
        super.onChartDataChanged();
        // Fill ratio and base value are cached before the viewport is rebuilt, because
        // computeViewportBounds reads baseValue.
        final ColumnChartData data = dataProvider.getColumnChartData();
        columnWidth = data.getFillRatio();
        baseValue = data.getBaseValue();
        onChartViewportChanged();
    }

    @Override
    public void onChartViewportChanged() {
        // The viewport is only rebuilt and pushed to the computator while isViewportCalculationEnabled is set; otherwise it keeps its last
        // bounds.
        if (isViewportCalculationEnabled) {
            computeViewportBounds();
            computator.setMaxViewport(viewport);
            // The current viewport is reset to the whole new maximum, so any earlier zoom or
            // scroll is dropped.
            computator.setCurrentViewport(computator.getMaximumViewport());
        }
    }


    @Override
    public void draw(Canvas canvas) {
        final ColumnChartData data = dataProvider.getColumnChartData();

        // Only the side-by-side path repaints the touched column, in mode 2, on top of all columns
        // after they are drawn.
        if (data.isStacked()) {
            drawStackedColumns(canvas);
            isTouched();
        } else {
            drawColumns(canvas);
            if (isTouched()) {
                drawSelectedColumn(canvas);
            }
        }
    }

    @Override
    public boolean checkTouch(float touchX, float touchY) {
        // The previous selection is cleared first; the mode 1 pass then sets selectedValue for
        // each subcolumn rectangle containing the point, the last match winning.
        selectedValue.clear();
        final ColumnChartData data = dataProvider.getColumnChartData();

        if (data.isStacked()) {
            checkStackedTouch(touchX, touchY);
        } else {
            checkColumnTouch(touchX, touchY);
        }
        return isTouched();
    }

    @Override
    public void onChartSizeChanged() {
    }

    @Override
    public void drawUnclipped(Canvas canvas) {
    }

    private void computeViewportBounds() {

        final ColumnChartData data = dataProvider.getColumnChartData();
        // Starts as a zero-height box on the base line reaching half a unit past the outer column
        // centers, so three columns give x from -0.5 to 2.5; the helpers below only widen y.
        viewport.set(-0.5f, baseValue, data.getColumns().size() - 0.5f, baseValue);


        if (data.isStacked()) {
            computeStackedBounds(data);
        } else {
            computeNonStackedBounds(data);
        }
    }

    /**
     * A value at or above baseValue can only raise viewport.top, and a value below it can only lower
     * viewport.bottom.
     */
    private void computeNonStackedBounds(ColumnChartData data) {
        for (lecho.lib.hellocharts.model.Column column : data.getColumns()) {
            for (SubcolumnValue columnValue : column.getValues()) {
                // Example with base 0 and values 5 and -3: top becomes 5 and bottom -3; columns
                // holding only zeros leave the height at zero.
                if (columnValue.getValue() >= baseValue && columnValue.getValue() > viewport.top) {
                    viewport.top = columnValue.getValue();
                }
                if (columnValue.getValue() < baseValue && columnValue.getValue() < viewport.bottom) {
                    viewport.bottom = columnValue.getValue();
                }
            }
        }
    }

    /**
     * Sums each column's values separately on both sides of the base, each sum starting at
     * baseValue; values 2, 3 and -1 on base 0 give a top of 5 and a bottom of -1, and the tallest
     * and deepest stacks over all columns set the bounds.
     */
    private void computeStackedBounds(ColumnChartData data) {
        for (lecho.lib.hellocharts.model.Column column : data.getColumns()) {
            float positiveSum = baseValue;
            float negativeSum = baseValue;
            for (SubcolumnValue columnValue : column.getValues()) {
                if (columnValue.getValue() >= baseValue) {
                    positiveSum += columnValue.getValue();
                } else {
                    negativeSum += columnValue.getValue();
                }
            }
            if (positiveSum > viewport.top) {
                viewport.top = positiveSum;
            }
            if (negativeSum < viewport.bottom) {
                viewport.bottom = negativeSum;
            }
        }
    }

    private void drawColumns(Canvas canvas) {
        final ColumnChartData data = dataProvider.getColumnChartData();
        final float columnWidth = computeColumnWidth();
        // The column index doubles as its x value, so column i is centered at computeRawX(i).
        int columnIndex = 0;
        for (lecho.lib.hellocharts.model.Column column : data.getColumns()) {
            drawColumn(canvas, column, columnWidth, columnIndex, 0);
            columnIndex += 1;
        }
    }

    private void drawSelectedColumn(Canvas canvas) {
        final ColumnChartData data = dataProvider.getColumnChartData();
        final float columnWidth = computeColumnWidth();

        // Repaints the column at selectedValue's first index in mode 2 so drawSubcolumn treats it
        // as pressed; it relies on a selection being present.
        drawColumn(canvas, data.getColumns().get(selectedValue.getFirstIndex()), columnWidth, selectedValue.getFirstIndex(), 2);
    }


    private void checkColumnTouch(float touchX, float touchY) {
        touchPoint.x = touchX;
        touchPoint.y = touchY;

        final ColumnChartData data = dataProvider.getColumnChartData();
        final float columnWidth = computeColumnWidth();
        int columnIndex = 0;
        for (lecho.lib.hellocharts.model.Column column : data.getColumns()) {
            // Same geometry as drawing but with a null canvas and mode 1, which never touches the
            // canvas, so hit areas match the painted bars.
            drawColumn(null, column, columnWidth, columnIndex, 1);
            columnIndex += 1;
        }
    }

    private void drawColumn(Canvas canvas, lecho.lib.hellocharts.model.Column column, float columnWidth, int columnIndex, int mode) {
        // Splits the pixel width among subcolumns after removing the gaps between them: 30 px,
        // three subcolumns and 1 px spacing give (30 - 2) / 3, about 9.33 px each, floored at 1 px
        // below; with no values the loop never runs.
        float subcolumnWidth = (columnWidth - (columnSpacing * (column.getValues().size() - 1))) / column.getValues().size();

        if (subcolumnWidth < 1) {
            subcolumnWidth = 1;
        }

        final float columnCenterX = computator.computeRawX(columnIndex);
        // Left edge of the whole column; subcolumns are laid out left to right from here.
        final float rawX = columnCenterX - columnWidth / 2f;
        final float baseRawY = computator.computeRawY(baseValue);

        float subcolumnRawX = rawX;
        int subcolumnIndex = 0;
        for (SubcolumnValue columnValue : column.getValues()) {

            paint.setColor(columnValue.getColor());

            // Stop once the subcolumns pass the right edge of the column.
            if (subcolumnRawX > rawX + columnWidth) {
                break;
            }

            // The bar spans from the base line's pixel y to the value's pixel y; setColumnRect
            // orders the two by the value's sign.
            setColumnRect(columnValue, subcolumnRawX, subcolumnRawX + subcolumnWidth, baseRawY, computator.computeRawY(columnValue.getValue()));
            switch (mode) {
                case 0:
                    drawSubcolumn(canvas, column, columnValue, columnIndex, false, false);
                    break;
                case 1:
                    notifyValueTouched(columnIndex, subcolumnIndex);
                    break;
                case 2:
                    drawSubcolumn(canvas, column, columnValue, columnIndex, false, true);
                    break;
                default:
                    throw new IllegalStateException("Cannot process column in mode: " + mode);
            }
            // Advances past this subcolumn and one gap.
            subcolumnRawX += columnSpacing + subcolumnWidth;
            subcolumnIndex += 1;
        }

    }

    private void drawStackedColumns(Canvas canvas) {
        final ColumnChartData data = dataProvider.getColumnChartData();
        final float columnWidth = computeColumnWidth();
        int columnIndex = 0;
        for (lecho.lib.hellocharts.model.Column column : data.getColumns()) {
            drawStackedColumn(canvas, column, columnWidth, columnIndex, 0);
            columnIndex += 1;
        }
    }

    private void checkStackedTouch(float touchX, float touchY) {
        touchPoint.x = touchX;
        touchPoint.y = touchY;

        final ColumnChartData data = dataProvider.getColumnChartData();
        final float columnWidth = computeColumnWidth();
        int columnIndex = 0;
        for (lecho.lib.hellocharts.model.Column column : data.getColumns()) {
            drawStackedColumn(null, column, columnWidth, columnIndex, 1);
            columnIndex += 1;
        }
    }

    private void drawStackedColumn(Canvas canvas, lecho.lib.hellocharts.model.Column column, float columnWidth, int columnIndex, int mode) {
        final float columnCenterX = computator.computeRawX(columnIndex);
        final float halfColumnWidth = columnWidth / 2f;

        // Subcolumns are stacked in value units: positive values upwards from positiveBase,
        // negative values downwards from negativeBase.
        float positiveBase = baseValue;
        float negativeBase = baseValue;

        int subcolumnIndex = 0;
        for (SubcolumnValue columnValue : column.getValues()) {
            paint.setColor(columnValue.getColor());
            float nextPositiveBase;
            // Columns with value == 0 will be drawn as positive value.
            if (columnValue.getValue() >= baseValue) {
                nextPositiveBase = columnValue.getValue() + positiveBase;
            } else {
                // Draw from negativeBase, positiveBase is restored after this subcolumn.
                float nextNegativeBase = columnValue.getValue() + negativeBase;
                // Example with base 0 and values 2, -1, 3: the first spans 0 to 2, the second is
                // drawn from 0 down to -1 with positiveBase briefly set to 0, and the third
                // continues from 2 up to 5.
                nextPositiveBase = positiveBase;
                positiveBase = negativeBase;
                negativeBase = nextNegativeBase;
            }

            // Every stacked subcolumn takes the full column width, unlike the side-by-side layout.
            setColumnRect(columnValue, columnCenterX - halfColumnWidth, columnCenterX + halfColumnWidth, computator.computeRawY(positiveBase), computator.computeRawY(positiveBase + columnValue.getValue()));

            switch (mode) {
                case 0:
                    drawSubcolumn(canvas, column, columnValue, columnIndex, true, false);
                    break;
                case 1:
                    notifyValueTouched(columnIndex, subcolumnIndex);
                    break;
                case 2:
                    // Mode 2 here highlights only the subcolumn whose index matches
                    // selectedValue's second index.
                    drawHighlight(canvas, column, columnValue, subcolumnIndex, true);
                    break;
                default:
                    throw new IllegalStateException("Cannot process column in mode: " + mode);
            }
            subcolumnIndex += 1;
            // Restores positiveBase after a negative subcolumn, or advances it past a positive
            // one.
            positiveBase = nextPositiveBase;
        }

    }


    private void drawSubcolumn(Canvas canvas, lecho.lib.hellocharts.model.Column column, SubcolumnValue columnValue, int columnIndex, boolean stacked, boolean pressed) {

        // A pressed draw and a match with selectedColumnIndex both record this column; later
        // checks compare its values list by reference to choose selection colors and labels.
        if (pressed) {
            selectedColumn = column;
        }

        if (columnIndex == selectedColumnIndex) {
            selectedColumn = column;
        }

        // The label text drives all styling below; a missing label is treated as empty, so none of
        // the letter checks match.
        String value = "";
        if (columnValue.getLabelAsChars() != null) {
            value = new String(columnValue.getLabelAsChars());
        }

        // isJComing is true only when the subcolumn color equals bg_color_000000 and the label has
        // no N; it later decides whether drawLowestMarker runs.
        boolean isJComing = false;
        if ((columnValue.getColor() != ResourceUtil.getColor(R.color.bg_color_000000)) || value.contains("N")){
        } else {
            isJComing = true;
        }

        // A J label paints a translucent band from the canvas top down to the bar bottom, 4 dp
        // wider than the bar on each side, or 20 px more per side with M; when pressed, the
        // pressed drawable at half size is stretched into the same band before the band is drawn
        // over it.
        if (value.contains("J")) {
            paint.setColor(ResourceUtil.getColor(R.color.bg_color_000000_12));
            if (pressed) {
                Bitmap pressedBitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.pressed);
                pressedBitmap = this.scaleBitmap(pressedBitmap, 0.5f);
                if (value.contains("M")) {
                    canvas.drawBitmap(pressedBitmap, null, new RectF(columnRect.left - horizontalPadding - 20, 0, columnRect.right + horizontalPadding + 20, columnRect.bottom), null);
                } else {
                    canvas.drawBitmap(pressedBitmap, null, new RectF(columnRect.left - horizontalPadding, 0, columnRect.right + horizontalPadding, columnRect.bottom), null);
                }
            }

            if (value.contains("M")) {
                canvas.drawRect(columnRect.left - horizontalPadding - 20, 0, columnRect.right + horizontalPadding + 20, columnRect.bottom, paint);
            } else {
                canvas.drawRect(columnRect.left - horizontalPadding, 0, columnRect.right + horizontalPadding, columnRect.bottom, paint);
            }
        }


        // Default bar color; it becomes bg_color_00C8BD only for a positive value in the recorded
        // column, without N, when pressed or at selectedColumnIndex.
        paint.setColor(ResourceUtil.getColor(R.color.bg_color_FF6378));

        if (columnValue.getValue() > 0
                && selectedColumn != null
                && selectedColumn.getValues() == column.getValues()
                && !value.contains("N")
                && (pressed || columnIndex == selectedColumnIndex)
                ) {
            paint.setColor(ResourceUtil.getColor(R.color.bg_color_00C8BD));
        }
        // N subcolumns get a rounded rectangle in bg_color_000000_0, inset 20 dp per side and 10
        // px below the bar, then the default icon, with the selected icon drawn over it when this
        // column is selected.
        if (value.contains("N")) {
            Bitmap bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.magnifying_default);
            Bitmap scaledBitmap = this.scaleBitmap(bitmap, 0.8f);
            Bitmap Redbitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.magnifying_selected);
            Bitmap scaledRedbitmap = this.scaleBitmap(Redbitmap, 0.8f);
            paint.setColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
            canvas.drawRoundRect(new RectF(columnRect.left + 5 * horizontalPadding,
                    columnRect.top,
                    columnRect.right - 5 * horizontalPadding,
                    columnRect.bottom + 10
            ), 8f, 8f, paint);

            // With D both icons are scaled to 0.8 and placed 30 dp above the bar bottom; otherwise
            // they are drawn at full size 50 dp above it.
            if (value.contains("D")) {
                canvas.drawBitmap(scaledBitmap, columnRect.centerX() - scaledBitmap.getWidth() / 2, columnRect.bottom - lecho.lib.hellocharts.util.ChartUtils.dp2px(density, 30), null);
                if (columnValue.getValue() > 0
                        && selectedColumn != null
                        && selectedColumn.getValues() == column.getValues()
                        && (pressed || columnIndex == selectedColumnIndex)
                        ) {
                    canvas.drawBitmap(scaledRedbitmap, columnRect.centerX() - scaledRedbitmap.getWidth() / 2, columnRect.bottom - lecho.lib.hellocharts.util.ChartUtils.dp2px(density, 30), null);
                }
            } else {
                canvas.drawBitmap(bitmap, columnRect.centerX() - bitmap.getWidth() / 2, columnRect.bottom - lecho.lib.hellocharts.util.ChartUtils.dp2px(density, 50), null);
                if (columnValue.getValue() > 0
                        && selectedColumn != null
                        && selectedColumn.getValues() == column.getValues()
                        && (pressed || columnIndex == selectedColumnIndex)
                        ) {
                    canvas.drawBitmap(Redbitmap, columnRect.centerX() - Redbitmap.getWidth() / 2, columnRect.bottom - lecho.lib.hellocharts.util.ChartUtils.dp2px(density, 50), null);
                }
            }

        } else if (value.contains("M")) {
            // Pressed M bars are filled in the selection color, inset 20 dp per side; unpressed
            // ones are stored in columnRects under the column index while that map is set, and
            // drawn only when it is null.
            if (pressed) {
                paint.setColor(ResourceUtil.getColor(R.color.bg_color_00C8BD));
                canvas.drawRect(new RectF(columnRect.left + 5 * horizontalPadding,
                        columnRect.top,
                        columnRect.right - 5 * horizontalPadding,
                        columnRect.bottom
                ), paint);
            } else {
                if (columnRects == null) {
                    canvas.drawRect(new RectF(columnRect.left + 5 * horizontalPadding,
                            columnRect.top,
                            columnRect.right - 5 * horizontalPadding,
                            columnRect.bottom
                    ), paint);
                } else {
                    columnRects.put(columnIndex, new RectF(columnRect.left + 5 * horizontalPadding,
                            columnRect.top,
                            columnRect.right - 5 * horizontalPadding,
                            columnRect.bottom));
                }
            }
        } else {
            // Any other subcolumn gets a rounded bar inset 12 px per side and reaching 10 px below
            // the bar bottom.
            canvas.drawRoundRect(new RectF(columnRect.left + 12,
                    columnRect.top,
                    columnRect.right - 12,
                    columnRect.bottom + 10
            ), 8f, 8f, paint);
        }


        // The marker is drawn for every isJComing subcolumn without M, and for those with M only
        // after setShowLabels(true).
        if (isJComing) {
            if (!value.contains("M")) {
                drawLowestMarker(canvas, columnValue, stacked, value.contains("D"));

            } else if (showLabels) {
                drawLowestMarker(canvas, columnValue, stacked, value.contains("D"));
            }
        }


        // Labels appear only for positive values in columns with labels; the label's digits are
        // extracted and, when longer than seven, cut to five plus an ellipsis, so 12345678 becomes
        // 12345...
        if (column.hasLabels() && columnValue.getValue() > 0) {
            if (value.contains("M")) {
                String digits = StringUtils.extractDigits(value);
                SubcolumnValue labelValue = new SubcolumnValue();
                if (digits.length() > 7) {
                    digits = digits.substring(0, 5) + "...";
                }
                // The currency symbol is prefixed only for CNY, USD, GBP, EUR and RUB; any other
                // code shows bare digits. M labels are always drawn, built from the subcolumn's
                // own color and not as a highlight.
                String currentCurrency = CurrencyManager.getCurrency().getCurrCode();
                String labelText = digits;
                if (currentCurrency.equals("CNY") || currentCurrency.equals("USD") || currentCurrency.equals("GBP") || currentCurrency.equals("EUR") || currentCurrency.equals("RUB"))
                    labelText = CurrencyManager.getCurrency().getCurrSymbol() + digits;
                labelValue.setLabel(labelText);
                labelValue.setValue(columnValue.getValue());
                labelValue.setColor(columnValue.getColor());
                drawLabel(canvas, column, labelValue, stacked, labelOffset, false);
            } else if (selectedColumn != null && selectedColumn.getValues() == column.getValues() && !value.contains("N")) {
                // Other labels, except N ones, are shown only for the recorded column while
                // pressed or at selectedColumnIndex, drawn as a highlight built from
                // bg_color_000000.
                String digits = StringUtils.extractDigits(value);
                SubcolumnValue labelValue = new SubcolumnValue();
                if (digits.length() > 7) {
                    digits = digits.substring(0, 5) + "...";
                }
                String currentCurrency = CurrencyManager.getCurrencyCode();
                String labelText = digits;
                if (currentCurrency.equals("CNY") || currentCurrency.equals("USD") || currentCurrency.equals("GBP") || currentCurrency.equals("EUR") || currentCurrency.equals("RUB"))
                    labelText = CurrencyManager.getCurrencySymbol() + digits;
                labelValue.setLabel(labelText);
                labelValue.setValue(columnValue.getValue());
                labelValue.setColor(ResourceUtil.getColor(R.color.bg_color_000000));
                if (pressed || columnIndex == selectedColumnIndex) {
                    drawLabel(canvas, column, labelValue, stacked, labelOffset, true);
                }
            }
        }
        // Leaves the shared paint at the default bar color when this subcolumn is done.
        paint.setColor(ResourceUtil.getColor(R.color.bg_color_FF6378));
    }

    private void drawHighlight(Canvas canvas, lecho.lib.hellocharts.model.Column column, SubcolumnValue columnValue, int columnIndex, boolean stacked) {
        // Draws only when selectedValue's second index equals the given index, filling a rectangle
        // 4 dp wider per side in the value's darker color.
        if (selectedValue.getSecondIndex() == columnIndex) {

            paint.setColor(columnValue.getDarkenColor());

            canvas.drawRect(columnRect.left - horizontalPadding,
                    columnRect.top,
                    columnRect.right + horizontalPadding,
                    columnRect.bottom, paint);

            if (column.hasLabels() || column.hasLabelsOnlyForSelected()) {
                // Draw label in highlight color.
                drawLabel(canvas, column, columnValue, stacked, labelOffset, true);
            }
        }
    }

    /**
     * Tests against whatever columnRect holds, so it must follow setColumnRect; each hit
     * overwrites the selection, so overlapping rectangles resolve to the last one tested.
     */
    private void notifyValueTouched(int firstIndex, int secondIndex) {
        if (columnRect.contains(touchPoint.x, touchPoint.y)) {
            selectedValue.set(firstIndex, secondIndex, lecho.lib.hellocharts.model.SelectedValue.SelectedValueType.COLUMN);
        }
    }


    /**
     * Return column width in pixels
     */
    private float computeColumnWidth() {
        // Converts the fill ratio from x units to pixels by the content width per visible x unit:
        // ratio 0.6, 600 px of content and a 6-unit viewport give 60 px.
        float columSpace = (columnWidth * computator.getContentRectMinusAllMargins().width()) / computator
                .getVisibleViewport().width();

        // Make column width at least 2 pixels.
        if (columSpace < 2) {
            columSpace = 2;
        }
        return columSpace;
    }

    /**
     * Selection set from outside; drawSubcolumn treats a matching column like a pressed one, and
     * -1 matches none.
     */
    public void setSelectedColumnIndex(int index) {
        selectedColumnIndex = index;
    }

    /**
     * Values at or above the base span from their pixel y down to one columnSpacing above the base
     * line, negative ones from one columnSpacing below it down to their pixel y; screen y grows
     * downward, so higher values have smaller pixel y.
     */
    private void setColumnRect(SubcolumnValue columnValue, float left, float right, float baseRawY, float rawY) {
        columnRect.left = left;
        columnRect.right = right;
        if (columnValue.getValue() >= baseValue) {
            columnRect.top = rawY;
            columnRect.bottom = baseRawY - columnSpacing;
        } else {
            columnRect.bottom = rawY;
            columnRect.top = baseRawY + columnSpacing;
        }

    }

    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        // Returns a new bitmap scaled by the same ratio on both axes with filtering; 0.5 turns a
        // 40 by 40 image into 20 by 20.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    private void drawLowestMarker(Canvas canvas, SubcolumnValue columnValue, boolean stacked, boolean isJetLag) {
        Bitmap bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.img_20x_lowest);
        if (bitmap == null) {
            return;
        }
        int bitmapHeight = bitmap.getHeight();

        if (stacked && bitmapHeight < columnRect.height() - 20) {
            return;
        }

        if (!stacked) {
            // Draw icon inside the top of columnRect or inside its bottom depending on column value sign.
            if (columnValue.getValue() >= baseValue) {
                // Positive bars get the icon 10 px below their top, negative ones with its lower
                // edge 20 px above their bottom, centered horizontally in both cases.
                canvas.drawBitmap(bitmap, columnRect.centerX() - bitmap.getWidth() / 2, columnRect.top + 10, null);
            } else {
                canvas.drawBitmap(bitmap, columnRect.centerX() - bitmap.getWidth() / 2, columnRect.bottom - bitmap.getHeight() - 20, null);

            }

            // With isJetLag a translucent white line crosses the canvas at the bar top from x 0 to
            // 2000 px; the paint color is saved and restored around it.
            if (isJetLag) {
                int color = paint.getColor();
                paint.setColor(Color.parseColor("#33FFFFFF"));
                canvas.drawLine(0, columnRect.top, 2000, columnRect.top, paint);
                paint.setColor(color);
            }
        }
    }

    /**
     * Draws the same icon as drawLowestMarker, centered 10 px inside the top of the given
     * rectangle; a null rectangle or a failed decode draws nothing.
     */
    protected void drawIcon(Canvas canvas, RectF rectF) {
        if (rectF != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.img_20x_lowest);
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, rectF.centerX() - bitmap.getWidth() / 2, rectF.top + 10, null);
        }
    }


    private void drawLabel(Canvas canvas, lecho.lib.hellocharts.model.Column column, SubcolumnValue columnValue, boolean stacked, float offset, boolean isHighlight) {

        // The formatter writes the text into the end of labelBuffer and returns its length, so the
        // text starts at labelBuffer.length - valueIndex; zero length means nothing to draw.
        final int valueIndex = column.getFormatter().formatChartValue(labelBuffer, columnValue);
        if (valueIndex == 0) {
            // No need to draw empty label
            return;
        }
        final float labelWidth = labelPaint.measureText(labelBuffer, labelBuffer.length - valueIndex,
                valueIndex);
        final int labelHeight = Math.abs(fontMetrics.ascent);
        final float labelMargin = this.labelMargin;
        //调整文本块宽度
        int mPaddingFactor = 4;
        // Highlighted labels shift their left edge right by only 1 dp instead of 4 dp, so their
        // box comes out wider; the right edge is the same either way.
        if (isHighlight) {
            mPaddingFactor = 1;
        }
        float left = columnRect.centerX() - labelWidth / 2 - labelMargin + lecho.lib.hellocharts.util.ChartUtils.dp2px(density, mPaddingFactor);
        float right = columnRect.centerX() + labelWidth / 2 + labelMargin;
        float top;
        float bottom;
        if (stacked && labelHeight < columnRect.height() - labelMargin * 2) {
            // If stacked mode and labelHeight fit into column draw label on column, stick with column top for positive
            // values and stick with columnRect.bottom for negative values.
            if (columnValue.getValue() >= baseValue) {
                top = columnRect.top;
                bottom = columnRect.top + labelHeight + labelMargin * 2;
            } else {
                top = columnRect.bottom - labelHeight - labelMargin * 2;
                bottom = columnRect.bottom;
            }
        } else {
            if (stacked) {
                // No space for label inside the stacked column, don't draw it outside the column.
                return;
            }
            // Draw label above columnRect for positive value or below for negative value; a label that would
            // pass the bottom of the content area is moved back above the column bottom.
            if (columnValue.getValue() >= baseValue) {
                top = columnRect.top - offset - labelHeight - labelMargin * 2;
                bottom = columnRect.top - offset;
            } else {
                // Label for negative value
                top = columnRect.bottom + offset;
                bottom = columnRect.bottom + offset + labelHeight + labelMargin * 2;
                if (bottom > computator.getContentRectMinusAllMargins().bottom) {
                    top = columnRect.bottom - offset - labelHeight - labelMargin * 2;
                    bottom = columnRect.bottom - offset;
                }
            }
        }

        // labelBackgroundRect is the inherited rectangle that drawLabelTextAndBackground reads to
        // place the text and its background.
        labelBackgroundRect.set(left, top, right, bottom);

        drawLabelTextAndBackground(canvas, labelBuffer, labelBuffer.length - valueIndex, valueIndex, columnValue.getDarkenColor());
    }
}
