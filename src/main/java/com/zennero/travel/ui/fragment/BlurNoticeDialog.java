/*
 * Shows a modal notice over a blurred copy of the calling fragment, with a message and either a
 * row or column of buttons, a fixed two-button layout, or a card with title and text that closes
 * on a tap. The static show methods pack their options into the arguments bundle, attach a
 * listener and add the dialog to the caller's fragment manager. onCreateView then reads that
 * bundle back, binds the views and builds the buttons, each of which dismisses the dialog and then
 * reports its position to the listener. The shared static instance tracks the dialog last handed
 * out and is cleared when that same dialog is dismissed.
 */
package com.zennero.travel.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerLinearLayout;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.UUID;

public class BlurNoticeDialog extends BlurDialogFragment {

    /**
     * Every argument key below starts with this class-scoped prefix, so a key such as ARG_DESC
     * ends in ".TEXT_LIST.DESC".
     */
    private static final String ARG_PREFIX = BlurNoticeDialog.class.getName() + ".TEXT_LIST";
    private static final String ARG_TEXT_LIST = ARG_PREFIX + ".TEXT_LIST";

    private static final String ARG_DESC = ARG_PREFIX + ".DESC";

    private static final String ARG_CAN_BACK = ARG_PREFIX + ".CAN_BACK";
    private static final String ARG_HORIZONTAL = ARG_PREFIX + ".HORIZONTAL";
    private static final String ARG_CARD = ARG_PREFIX + ".CARD";
    private static final String ARG_NOTICE3 = ARG_PREFIX + ".NOTICE3";
    private static final String ARG_TITLE = ARG_PREFIX + ".TITLE";
    private static final String ARG_HOTEL_STYLE = ARG_PREFIX + ".HOTEL_STYLE";

    @BindView(R.id.msg_tv)
    TextView mMsgTv;

    @BindView(R.id.notice_iv)
    ImageView mNoticeIv;

    @BindView(R.id.button_layout)
    LinearLayout mButtonLayout;

    @BindView(R.id.content)
    CornerRelativeLayout rootCrl;

    @BindView(R.id.content_card)
    CornerLinearLayout cardRootCrl;

    @BindView(R.id.title_tv)
    TextView cardTitle;

    @BindView(R.id.content_tv)
    TextView cardContent;

    /**
     * Dialog last created by the static show methods; read by isShowing and cleared in onDismiss
     * only when the dismissed dialog is this one.
     */
    public static BlurNoticeDialog instance;

    /**
     * Button labels in display order; a button's index here is the position later passed to the
     * listener.
     */
    ArrayList<String> textList = new ArrayList<>();

    String desc = "";

    private OnButtonClickListener listener;

    public int offset = -1000;

    boolean horizontal;
    boolean card;
    boolean hotelStyle;

    private boolean notice3;
    private String title;

    @Override
    protected boolean shouldHandleBackKey() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(ARG_CAN_BACK)) {
            return bundle.getBoolean(ARG_CAN_BACK);
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.dialog_notice, container, false);
        // Binding happens against the default layout first; in notice3 mode the fields are rebound
        // to the second layout, so both layouts must hold every bound id.
        ButterKnife.bind(this, root);

        Bundle bundle = getArguments();

        if (bundle != null) {
            notice3 = bundle.getBoolean(ARG_NOTICE3, false);
            if (notice3) {
                root = inflater.inflate(R.layout.dialog_notice3, container, false);
                ButterKnife.bind(this, root);
            }

        }

        if (bundle != null && bundle.containsKey(ARG_TEXT_LIST)) {
            // Callers must pass a non-null list, since its size and entries are read below without
            // a check.
            textList = bundle.getStringArrayList(ARG_TEXT_LIST);
        }
        if (bundle != null && bundle.containsKey(ARG_DESC)) {
            desc = bundle.getString(ARG_DESC);
        }
        if (bundle != null && bundle.containsKey(ARG_HORIZONTAL)) {
            horizontal = bundle.getBoolean(ARG_HORIZONTAL);
        }
        if (bundle != null && bundle.containsKey(ARG_HOTEL_STYLE)) {
            hotelStyle = bundle.getBoolean(ARG_HOTEL_STYLE);
        }

        if (bundle != null && bundle.containsKey(ARG_CARD)) {
            card = bundle.getBoolean(ARG_CARD);
        } else {
            card = false;
        }

        if (bundle != null && bundle.containsKey(ARG_TITLE)) {
            title = bundle.getString(ARG_TITLE);
        } else {
            title = "";
        }

        mMsgTv.setText(desc);
        ViewGroup.LayoutParams params = mMsgTv.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mMsgTv.setLayoutParams(params);
        // Sides get 15dp of padding; the top gets 15dp only in hotel style and none otherwise.
        mMsgTv.setPadding(ScreenUtil.dpToPx(15.0F), hotelStyle ? ScreenUtil.dpToPx(15.0F) : 0, ScreenUtil.dpToPx(15.0F), 0);

        if (!notice3) {
            mNoticeIv.setImageResource(hotelStyle ? R.drawable.img_icon_hotel_info : R.drawable.img_icon_info);
        }

        // This mode uses the layout's own two buttons and reads the first two labels, so the list
        // needs at least two entries or get(1) throws.
        if (notice3) {
            CornerButton cancelCrb = root.findViewById(R.id.cancel_tv);
            CornerButton okCrb = root.findViewById(R.id.ok_tv);
            cancelCrb.setText(textList.get(0));
            okCrb.setText(textList.get(1));
            cancelCrb.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    // Each click is handed to the GrowingIO agent before the dialog reacts to it.
                    VdsAgent.onClick(this, view);
                    // Dismissing comes before the callback, so the listener runs after the close
                    // has been requested.
                    dismiss();
                    if (null != listener) {
                        listener.onButtonClick(0);
                    }
                }
            });

            okCrb.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    dismiss();
                    if (null != listener) {
                        listener.onButtonClick(1);
                    }
                }
            });
        } else {
            // Buttons are rebuilt from scratch on every view creation, so clearing avoids
            // duplicates when the view is recreated.
            mButtonLayout.removeAllViews();
            mButtonLayout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            for (int index = 0; index < textList.size(); index++) {
                CornerButton cornerButton = new CornerButton(getContext());
                cornerButton.setText(textList.get(index));
                // A final copy is needed so each anonymous listener reports its own index.
                final int finalIndex = index;
                cornerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        dismiss();
                        if (null != listener) {
                            listener.onButtonClick(finalIndex);
                        }
                    }
                });
                cornerButton.setRadius(ScreenUtil.dpToPx(20.0F));
                cornerButton.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                cornerButton.setBorderColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                cornerButton.setTextSize(15);
                cornerButton.setBorder(ScreenUtil.dpToPx(1.0F));
                cornerButton.setSingleLine();

                // Hotel style gives each button a fixed 170dp width; otherwise buttons fill the
                // width, and in a row the weight of 1 shares the space equally.
                LinearLayout.LayoutParams cornerButtonParams = new LinearLayout.LayoutParams(hotelStyle ? ScreenUtil.dpToPx(170.0F) : ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(40.0F));
                if (horizontal) {
                    cornerButtonParams.weight = 1;
                }
                int marginWidth = ScreenUtil.dpToPx(10.0F);
                cornerButtonParams.setMargins(marginWidth, marginWidth, marginWidth, marginWidth);
                cornerButton.setLayoutParams(cornerButtonParams);

                // The primary button (last when horizontal, first when vertical) is filled
                int count = textList.size();
                // For example, three horizontal labels fill index 2 and leave 0 and 1 outlined;
                // three vertical labels fill index 0; a single label is filled in either
                // orientation.
                if (index == count - 1 && horizontal) {
                    cornerButton.setBorder(0);
                    cornerButton.setBackgroundColor(ResourceUtil.getColor(hotelStyle ? R.color.bg_color_149696 : R.color.bg_color_283282));
                } else if (index == 0 && !horizontal) {
                    cornerButton.setBorder(0);
                    cornerButton.setBackgroundColor(ResourceUtil.getColor(hotelStyle ? R.color.bg_color_149696 : R.color.bg_color_283282));
                }
                mButtonLayout.addView(cornerButton);
                mButtonLayout.setGravity(Gravity.CENTER);
            }
        }

        // Card mode hides the normal panel and shows the card; an empty title or text hides its
        // own row.
        if (card) {
            rootCrl.setVisibility(View.GONE);
            cardRootCrl.setVisibility(View.VISIBLE);

            cardTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            cardContent.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            cardTitle.setText("" + title);
            cardContent.setText("" + desc);

            // In card mode a tap anywhere on the dialog's view closes it, since the card has no
            // buttons.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dismiss();
                }
            });
        } else {
            rootCrl.setVisibility(View.VISIBLE);
            cardRootCrl.setVisibility(View.GONE);

            cardTitle.setVisibility(View.GONE);
            cardContent.setVisibility(View.GONE);

            // The tap-to-close listener is removed so only the buttons close a non-card dialog.
            root.setOnClickListener(null);

        }

        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The identity check keeps an older dialog's dismissal from clearing a newer one that has
        // taken over the static field.
        if (instance == this) {
            instance = null;
        }
    }

    // Dismisses the dialog if it is already visible, otherwise shows it
    public static void show(BaseFragment fragment, ArrayList<String> list, String desc, boolean canBack, boolean horizontal, OnButtonClickListener listener) {
        try {
            if (instance == null) {
                // A dialog is reused while it exists; it is only built anew after the previous one
                // has cleared the field on dismissal.
                instance = new BlurNoticeDialog();
            }
            if (instance.isVisible()) {
                instance.dismiss();
            } else {
                Bundle args = new Bundle();
                args.putString(ARG_DESC, desc);
                args.putStringArrayList(ARG_TEXT_LIST, list);
                args.putBoolean(ARG_CAN_BACK, canBack);
                args.putBoolean(ARG_HORIZONTAL, horizontal);
                instance.listener = listener;
                instance.setArguments(args);
                instance.blurBackground(fragment);
                // Each add uses a random UUID tag, so the static field is the only handle to the
                // dialog; commitAllowingStateLoss lets the add go through even after the host has
                // saved its state.
                fragment.getFragmentManager().beginTransaction().add(instance, UUID.randomUUID() + "").commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // Any failure during show is only printed, so the caller gets no signal that nothing
            // appeared.
            e.printStackTrace();
        }
    }

    /**
     * Any visible dialog is closed first, and a fresh one is always built; no listener is set, and
     * an empty label list means no buttons are made.
     */
    public static void showCard(BaseFragment fragment, String title, String content) {
        try {
            if (instance != null && instance.isVisible()) {
                instance.dismiss();
            }

            instance = new BlurNoticeDialog();
            Bundle args = new Bundle();
            args.putString(ARG_DESC, content);
            args.putStringArrayList(ARG_TEXT_LIST, new ArrayList<String>());
            args.putBoolean(ARG_CAN_BACK, true);
            args.putBoolean(ARG_HORIZONTAL, true);
            args.putString(ARG_TITLE, title);
            args.putBoolean(ARG_CARD, true);

            instance.setArguments(args);
            instance.blurBackground(fragment);
            fragment.getFragmentManager().beginTransaction().add(instance, UUID.randomUUID() + "").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a tracked dialog exists and is currently visible.
     */
    public static boolean isShowing() {
        if (instance == null) {
            return false;
        } else {
            if (instance.isVisible()) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static void showHorizontal(BaseFragment fragment, ArrayList<String> list, String desc, boolean canBack, String title, OnButtonClickListener listener) {
        // A dialog already added to a manager is not reused; a fresh one takes its place in the
        // static field.
        if (instance == null || instance.isAdded()) {
            instance = new BlurNoticeDialog();
        }
        try {
            Bundle args = new Bundle();
            args.putString(ARG_DESC, desc);
            args.putStringArrayList(ARG_TEXT_LIST, list);
            args.putBoolean(ARG_CAN_BACK, canBack);
            args.putBoolean(ARG_HORIZONTAL, true);
            instance.listener = listener;
            instance.setArguments(args);
            instance.blurBackground(fragment);
            fragment.getFragmentManager().beginTransaction().add(instance, UUID.randomUUID() + "").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showHorizontal with the notice3 flag added, which selects the fixed cancel and
     * ok buttons that report positions 0 and 1.
     */
    public static void showNotice3(BaseFragment fragment, ArrayList<String> list, String desc, boolean canBack, String title, OnButtonClickListener listener) {
        if (instance == null || instance.isAdded()) {
            instance = new BlurNoticeDialog();
        }
        try {
            Bundle args = new Bundle();
            args.putString(ARG_DESC, desc);
            args.putStringArrayList(ARG_TEXT_LIST, list);
            args.putBoolean(ARG_CAN_BACK, canBack);
            args.putBoolean(ARG_HORIZONTAL, true);
            args.putBoolean(ARG_NOTICE3, true);
            instance.listener = listener;
            instance.setArguments(args);
            instance.blurBackground(fragment);
            fragment.getFragmentManager().beginTransaction().add(instance, UUID.randomUUID() + "").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the index of the tapped button in the label list.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }
}
