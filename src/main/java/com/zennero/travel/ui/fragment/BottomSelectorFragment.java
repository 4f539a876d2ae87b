/*
 * Builds a bottom sheet whose content depends on which Option subtype it is given, and reports the
 * user's choice as an index. A static show method creates the fragment, stores the index listener
 * and options in fields, can blur the caller behind it, and adds it to the caller's fragment
 * manager under TAG. createContentView then picks a layout by testing the options with instanceof.
 * Each row click or picker change writes selectedIndex and calls notifySelected, which forwards it
 * to the listener; taps dismiss the sheet unless dismissOnSelect was turned off. showList and its
 * wrappers turn a list of objects into ListOptions and map the index back to the chosen object.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.travel.R;
import com.zennero.travel.model.Gender;
import com.zennero.travel.model.PhoneInfo;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.view.ImageTextView1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BottomSelectorFragment extends BottomSlideFragment{

    /**
     * Both show and showWithDismiss use this as the fragment-manager tag, so every sheet from this
     * class is added under the same tag.
     */
    static String TAG = "BottomSelectorFragment";

    /**
     * Receives the element of the original list rather than its index; showList builds the
     * index-to-value mapping.
     */
    public interface ValueSelectListener {
        void onSelect(Object value);
    }

    /**
     * Receives the zero-based position of the chosen row or picker value; notifySelected never
     * passes a negative one.
     */
    public interface IndexSelectListener {
        void onSelect(int index);
    }
    
    public interface DismissListener{
        void onDismiss();
    }

    /**
     * Set only through showWithDismiss; it is null for sheets opened with show, and onDismissed
     * then skips the callback.
     */
    private DismissListener dismissListener;
    
    /**
     * Marker type with no members: createContentView chooses a layout by testing which of the five
     * nested implementations it receives, and any other Option yields an empty white card.
     */
    public interface Option{

    }

    /**
     * Vertical list of text rows with a divider between rows; the row whose position equals
     * selectedIndex shows its check mark, and the default of -1 marks none.
     */
    public static class TextOptions implements Option {
        private ArrayList<String> items = new ArrayList<>();
        private int selectedIndex = -1;

        public TextOptions addItem(String item) {
            items.add(item);
            return this;
        }
    }

    /**
     * Horizontal row of icon-and-label entries, each taking equal width. The three lists are
     * parallel: index i of texts, icons and badges belongs to one entry, so they must grow
     * together, as addItemWithIcon does.
     */
    public static class ImageTextOptions implements Option {
        private ArrayList<String> texts = new ArrayList<>();
        private ArrayList<Integer> icons = new ArrayList<>();
        private ArrayList<String> badges = new ArrayList<>();

        public ImageTextOptions addItemWithIcon(String text, int icon) {
            texts.add(text);
            icons.add(icon);
            // An empty badge means no badge view is drawn for this entry.
            badges.add("");
            return this;
        }
    }

    /**
     * Wheel picker over the given strings. The constructor keeps the caller's list itself and
     * finds current by equals; with duplicates the last match wins, and if nothing matches
     * selectedIndex stays -1. current must be non-null, since equals is called on it.
     */
    public static class PickerOptions implements Option {
        private ArrayList<String> values = new ArrayList<>();
        private int selectedIndex = -1;
        public PickerOptions(ArrayList<String> list, String current) {
            values = list;
            for(int i = 0; i < list.size(); i++) {
                if (current.equals(list.get(i))) {
                    selectedIndex = i;
                }
            }
        }
    }

    /**
     * Phone rows under a title row; each row shows the PhoneInfo's toString and its area code
     * prefixed with +. Like ListOptions it gets a square card with no margins.
     */
    public static class PhoneOptions implements Option {
        private ArrayList<PhoneInfo> phones = new ArrayList<>();
        private int selectedIndex = -1;
    }
    
    /**
     * Full-width list with thin inset dividers and a check mark on selectedIndex; showList builds
     * this type and sets the index, using -1 when nothing is preselected.
     */
    public static class ListOptions implements Option {
        private ArrayList<String> items = new ArrayList<>();
        private int selectedIndex = -1;
        public void setSelectedIndex(int index) {
            selectedIndex = index;
        }
        public ListOptions addItem(String value) {
            items.add(value);
            return this;
        }
    }

    /**
     * Set by the static show methods before the fragment is added, and read when the content view
     * is built.
     */
    Option options;
    IndexSelectListener listener;
    /**
     * Last chosen position for this sheet; it starts at -1 so notifySelected sends nothing until a
     * row is tapped or the picker moves.
     */
    private int selectedIndex = -1;
    /**
     * Read at click time, so setDismissOnSelect affects any later tap; the picker branch never
     * dismisses, whatever this flag holds.
     */
    private boolean dismissOnSelect = true;

    /**
     * Builds a fresh view tree from the options field on each call. The branches are tried in the
     * order ImageText, Text, Phone, List, Picker, and only the matching one adds a child to the
     * root.
     */
    @Override
    public View createContentView() {
        Option options = this.options;
        CornerRelativeLayout root = new CornerRelativeLayout(getContext());
        root.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // List and phone sheets stay square and edge to edge; every other kind, including a null
        // or unknown Option, becomes a card with 3dp rounded corners and 10dp margins on all
        // sides.
        if (!(options instanceof ListOptions)&&!(options instanceof PhoneOptions)) {
            root.setRadius(ScreenUtil.dpToPx(3));
            int spacing = ScreenUtil.dpToPx(10);
            layoutParams.topMargin = spacing;
            layoutParams.bottomMargin = spacing;
            layoutParams.leftMargin = spacing;
            layoutParams.rightMargin = spacing;
        }

        root.setLayoutParams(layoutParams);
        if (options instanceof ImageTextOptions) {
            ImageTextOptions imageTextOptions = (ImageTextOptions) options;
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Leaves 35dp above and below the icon row.
            linearLayout.setPadding(0, ScreenUtil.dpToPx(35),0,ScreenUtil.dpToPx(35));
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < imageTextOptions.texts.size(); i++) {
                RelativeLayout relativeLayout = new RelativeLayout(getContext());
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Weight 1 on each wrapper splits the row width evenly; with four entries each
                // gets a quarter.
                linearLayoutParams.weight = 1;
                relativeLayout.setLayoutParams(linearLayoutParams);
                relativeLayout.setGravity(Gravity.CENTER);
                ImageTextView1 imageTextView = new ImageTextView1(getContext());
                imageTextView.setText(imageTextOptions.texts.get(i));
                imageTextView.setImageResource(imageTextOptions.icons.get(i));
                imageTextView.setTextSize(13);
                imageTextView.setTextColor(0xffbababa);
                // Subclass hook, called before the view is added to its wrapper and before it gets
                // its id.
                bindOption(imageTextView, options, i);
                relativeLayout.addView(imageTextView);
                // The id must be set here, before the badge rules below, because they anchor to
                // imageTextView.getId().
                imageTextView.setId(i);
                // A failure while building the badge is logged and only that badge is skipped; the
                // entry and its click handler are still set up.
                try {
                    if(!TextUtils.isEmpty(imageTextOptions.badges.get(i))) {
                        TextView tv = new TextView(getContext());
                        tv.setText(imageTextOptions.badges.get(i));
                        tv.setBackgroundResource(R.drawable.bg_red_circle);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextColor(getContext().getResources().getColor(R.color.text_color_FFFFFF));
                        // The minimum badge size is 13dp in pixels, for example 26 px at density
                        // 2, so a single character still fills a round red background.
                        int size = (int) (13 * getContext().getResources().getDisplayMetrics().density);
                        tv.setMinWidth(size);
                        tv.setMinHeight(size);
                        RelativeLayout.LayoutParams badgeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Aligning the right and top edges with the icon places the badge over the
                        // icon's top right corner.
                        badgeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, imageTextView.getId());
                        badgeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, imageTextView.getId());
                        tv.setLayoutParams(badgeLayoutParams);
                        relativeLayout.addView(tv);
                    }
                }catch (Exception e){
                    LogUtil.error("error",e.getMessage());
                }
                // Copied into a final local so the anonymous listener keeps this entry's position
                // instead of the loop counter.
                final int position = i;
                imageTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // As in the other rows, the VdsAgent call comes first; the index is then
                        // stored and sent before the optional dismiss, so the listener runs while
                        // the sheet is still shown.
                        VdsAgent.onClick(this, v);
                        selectedIndex = position;
                        notifySelected();
                        if (dismissOnSelect) {
                            dismiss();
                        }
                    }
                });
                linearLayout.addView(relativeLayout);
            }
            // Lets a subclass add to or change the icon row before it is attached to the root.
            onAddContent(linearLayout);
            root.addView(linearLayout);
        }else if (options instanceof TextOptions) {
            TextOptions textOptions = (TextOptions) options;
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < textOptions.items.size(); i++) {
                // A 1dp divider goes before every row except the first, so n rows get n-1
                // dividers.
                if(i!=0) {
                    View view = new View(getContext());
                    view.setBackgroundResource(R.color.bg_color_000000_70);
                    linearLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(1)));
                }
                // Inflated with the list as parent but not attached, so its layout params suit a
                // LinearLayout; it is added once its listener is set.
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.row_findflight_option, linearLayout, false);
                if (i == textOptions.selectedIndex) {
                    relativeLayout.findViewById(R.id.check_iv).setVisibility(View.VISIBLE);
                }
                ((TextView) relativeLayout.findViewById(R.id.flight_detail_tv)).setText(textOptions.items.get(i));
                final int position = i;
                // The click listener sits on the option_btn view inside the row, not on the row
                // itself.
                relativeLayout.findViewById(R.id.option_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        selectedIndex = position;
                        notifySelected();
                        if (dismissOnSelect) {
                            dismiss();
                        }
                    }
                });
                linearLayout.addView(relativeLayout);
            }
            root.addView(linearLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (options instanceof PhoneOptions) {
            PhoneOptions phoneOptions = (PhoneOptions) options;
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            //加一个title
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.row_findflight_option, linearLayout, false);
            ((TextView) relativeLayout.findViewById(R.id.flight_detail_tv)).setText(ResourceUtil.getString(R.string.select_code));
            ((TextView) relativeLayout.findViewById(R.id.flight_detail_tv)).setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
            ((TextView) relativeLayout.findViewById(R.id.flight_detail_tv)).setTextSize(15);


            // The title row reuses the plain option layout and is added before the loop, so all
            // phone rows come below it.
            linearLayout.addView(relativeLayout);
            for (int i = 0; i < phoneOptions.phones.size(); i++) {
                // Dividers go only between phone rows, so none separates the title from the first
                // phone.
                if(i!=0) {
                    View view = new View(getContext());
                    view.setBackgroundResource(R.color.bg_color_D2D2D2);
                    linearLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(1)));
                }
                // relativeLayout is reassigned for each phone row after the title has been added,
                // so the title view is not affected.
                relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.row_phone_option, linearLayout, false);
                ImageView checkIv = relativeLayout.findViewById(R.id.check_iv);
                // Every row gets the icon_filter_selected1 image, but only the selected row makes
                // it visible.
                checkIv.setImageResource(R.drawable.icon_filter_selected1);
                if (i == phoneOptions.selectedIndex) {
                    checkIv.setVisibility(View.VISIBLE);
                }
                ((TextView) relativeLayout.findViewById(R.id.flight_detail_tv)).setText(phoneOptions.phones.get(i).toString());
                ((TextView) relativeLayout.findViewById(R.id.code_tv)).setText("+" + PhoneInfo.getAreaCode(phoneOptions.phones.get(i)));
                ((TextView) relativeLayout.findViewById(R.id.flight_detail_tv)).setTextSize(18);
                ((TextView) relativeLayout.findViewById(R.id.code_tv)).setTextSize(18);
                final int position = i;
                relativeLayout.findViewById(R.id.option_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        selectedIndex = position;
                        notifySelected();
                        if (dismissOnSelect) {
                            dismiss();
                        }
                    }
                });
                linearLayout.addView(relativeLayout);

            }
            // 15dp side padding insets the title, the rows and the dividers alike.
            linearLayout.setPadding(ScreenUtil.dpToPx(15),0,ScreenUtil.dpToPx(15),0);
            root.addView(linearLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }else if (options instanceof ListOptions) {
            ListOptions listOptions = (ListOptions) options;
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < listOptions.items.size(); i++) {
                if(i!=0) {
                    View view = new View(getContext());
                    view.setBackgroundResource(R.color.bg_color_D2D2D2);
                    // Divider is 0.5dp high and inset 15dp from each side, so it does not reach
                    // the card edges.
                    LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(0.5f));
                    viewLayoutParams.leftMargin = ScreenUtil.dpToPx(15);
                    viewLayoutParams.rightMargin = ScreenUtil.dpToPx(15);
                    linearLayout.addView(view, viewLayoutParams);
                }
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.row_findflight_option, linearLayout, false);
                ImageView checkIv = relativeLayout.findViewById(R.id.check_iv);
                checkIv.setImageResource(R.drawable.icon_filter_selected1);
                if (i == listOptions.selectedIndex) {
                    checkIv.setVisibility(View.VISIBLE);
                }
                TextView textView = relativeLayout.findViewById(R.id.flight_detail_tv);
                textView.setText(listOptions.items.get(i));
                
                // Rows here are left-aligned with 15dp of left padding, unlike the text rows built
                // from the same layout.
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textView.setPadding(ScreenUtil.dpToPx(15), 0,0,0);
                final int position = i;
                relativeLayout.findViewById(R.id.option_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        selectedIndex = position;
                        notifySelected();
                        if (dismissOnSelect) {
                            dismiss();
                        }
                    }
                });
                linearLayout.addView(relativeLayout);
            }
            root.addView(linearLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }else if (options instanceof PickerOptions) {
            PickerOptions pickerOptions = (PickerOptions) options;
            NumberPicker picker = new NumberPicker(getContext());
            // The picker's raw values run from 0 to size-1 and show the string at the same index,
            // so its value is an index into values; three strings give the range 0 to 2.
            picker.setDisplayedValues(pickerOptions.values.toArray(new String[pickerOptions.values.size()]));
            picker.setMinValue(0);
            picker.setMaxValue(pickerOptions.values.size() - 1);
            // With wrapping on, scrolling past the last value returns to the first.
            picker.setWrapSelectorWheel(true);
            // Preselects the entry found by the PickerOptions constructor.
            picker.setValue(pickerOptions.selectedIndex);
            // Blocking descendant focus keeps the picker's inner edit field from taking focus for
            // typing.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            try {
                // Sets NumberPicker's private fields by name through reflection, so the selection
                // divider is drawn in bg_color_C8C8C8 at 1dp high. A field that is absent is left
                // alone, and any exception is printed while the picker keeps its default divider.
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field pf : pickerFields) {
                    if (pf.getName().equals("mSelectionDivider")) {
                        pf.setAccessible(true);
                        pf.set(picker, new ColorDrawable(getContext().getResources().getColor(R.color.bg_color_C8C8C8)));
                    } else if (pf.getName().equals("mSelectionDividerHeight")) {
                        pf.setAccessible(true);
                        pf.set(picker, (int) (1 * getContext().getResources().getDisplayMetrics().density));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each step of the wheel reports the new index at once, so scrolling across several
            // values calls the listener several times; the sheet stays open.
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    LogUtil.error("picker", picker.getDisplayedValues()[newVal] + "," + oldVal + "," + newVal);
                    selectedIndex = newVal;
                    notifySelected();
                }
            });

            // Side margins come from the spacing_normal dimension.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.spacing_normal);
            params.rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.spacing_normal);
            root.addView(picker, params);
        }
        return root;
    }

    /**
     * Empty hook called once per image-text entry with its position; a subclass can override it to
     * attach data or behaviour to the view.
     */
    public void bindOption(View view, Option options, final int position) { }
    
    /**
     * Empty hook called with the icon row just before it is added to the root.
     */
    public void onAddContent(ViewGroup root) {}

    /**
     * When keepPrevious is true, the calling fragment is blurred behind the sheet. The
     * sheet is always added under TAG.
     */
    public static void show(final BaseFragment fragment, final IndexSelectListener listener, Option options, boolean keepPrevious) {
        // Listener and options go into fields before the sheet is shown, because createContentView
        // reads them only when the fragment builds its view.
        BottomSelectorFragment bottomSelectorFragment;
        bottomSelectorFragment = new BottomSelectorFragment();
        bottomSelectorFragment.listener = listener;
        bottomSelectorFragment.options = options;
        if (keepPrevious) {
            bottomSelectorFragment.blurBackground(fragment);
        }
        FragmentManager fragmentManager = fragment.getFragmentManager();
        String tag = TAG;
        // A DialogFragment instance is shown through VdsAgent.showDialogFragment, any other
        // through its own show method; either path uses the same manager and tag.
        if (!(bottomSelectorFragment instanceof DialogFragment)){
            bottomSelectorFragment.show(fragmentManager, tag);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) bottomSelectorFragment, fragmentManager, tag);
        }
    }

    /**
     * Follows the same steps as show, and also stores the dismiss listener that onDismissed calls.
     */
    public static void showWithDismiss(final BaseFragment fragment, final IndexSelectListener listener, Option options, boolean keepPrevious, DismissListener dismissListener) {
        BottomSelectorFragment bottomSelectorFragment;
        bottomSelectorFragment = new BottomSelectorFragment();
        bottomSelectorFragment.listener = listener;
        bottomSelectorFragment.options = options;
        bottomSelectorFragment.dismissListener = dismissListener;
        if (keepPrevious) {
            bottomSelectorFragment.blurBackground(fragment);
        }
        FragmentManager fragmentManager = fragment.getFragmentManager();
        String tag = TAG;
        if (!(bottomSelectorFragment instanceof DialogFragment)){
            bottomSelectorFragment.show(fragmentManager, tag);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) bottomSelectorFragment, fragmentManager, tag);
        }
    }

    /**
     * Runs the base dismissal first, then the optional callback set by showWithDismiss.
     */
    @Override
     void onDismissed(){
         super.onDismissed();
        if(dismissListener!=null){
            dismissListener.onDismiss();
        }
     }
     
    /**
     * Each value's toString becomes a row label. current is found with indexOf, so it must equal
     * an element by equals; a null or absent current leaves no row checked. The index is mapped
     * back through values at tap time, so the listener gets the original object, and values must
     * not change while the sheet is open.
     */
    public static void showList(final BaseFragment fragment, final List<?> values, Object current, boolean keepPrevious, final ValueSelectListener listener) {
        ListOptions options = new ListOptions();
        for (int i = 0; i < values.size(); i++) {
            options.addItem(values.get(i).toString());
        }
        // indexOf already returns -1 for a missing value; the null case sets -1 directly.
        if (current == null) {
            options.setSelectedIndex(-1);
        } else {
            options.setSelectedIndex(values.indexOf(current));
        }
        show(fragment, new IndexSelectListener() {
            @Override
            public void onSelect(final int index) {
                if (listener != null) {
                    listener.onSelect(values.get(index));
                }
            }
        }, options, keepPrevious);
    }

    /**
     * Seat classes open without blurring the caller.
     */
    public static void showSeatClass(BaseFragment fragment, SeatClass current, SeatClass.SeatClassType type, final ValueSelectListener listener) {
        showList(fragment, SeatClass.getList(type), current, false, listener);
    }

    /**
     * Gender choices open with the calling fragment blurred behind the sheet.
     */
    public static void showGender(BaseFragment fragment, Gender gender, final ValueSelectListener listener) {
        showList(fragment, Gender.getList(), gender, true, listener);
    }

    /**
     * Must be called before the user taps, since each click handler reads the flag at that moment.
     */
    public void setDismissOnSelect(boolean dismissOnSelect) {
        this.dismissOnSelect = dismissOnSelect;
    }

    /**
     * Skips negative indexes and a missing listener, so a sheet with nothing chosen or no listener
     * never calls back.
     */
    void notifySelected() {
        if (selectedIndex > -1 && listener != null) {
            listener.onSelect(selectedIndex);
        }
    }
}
