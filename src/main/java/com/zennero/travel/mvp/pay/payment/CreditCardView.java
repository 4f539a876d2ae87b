/*
 * Collects and checks credit-card details for a payment pre-authorisation form. While the user
 * types, the card number is regrouped into blocks of four and the cursor is kept in place. Taps
 * open dialogs for the security-code tip, the expiry date and the card type. The date and
 * card-type results come back as EventBus events, which reach this view only while it is attached
 * to a window. Fields are checked when they lose focus and again in buildPreAuthRequest, which
 * returns a filled request or null. The CardOption list is shared with the chooser fragment, and
 * its selected flags decide the card type sent.
 */
package com.zennero.travel.mvp.pay.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.CreditCardEvent;
import com.zennero.travel.event.StringPairEvent;
import com.zennero.travel.model.PayParams;
import com.zennero.travel.model.request.IPayLinksPreAuthRequest;
import com.zennero.travel.mvp.pay.credit_card_choose.CreditCardChooseFragment;
import com.zennero.travel.mvp.pay.credit_card_date.CreditCardDateFragment;
import com.zennero.travel.mvp.pay.credit_card_sec_code_tip.CreditCardSecCodeDialogFragment;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click and focus listener, telling the source apart by view id in onClick and by
 * instance in onFocusChange.
 */
public class CreditCardView extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private EditText cardNumberEt;
    private EditText secCodeEt;
    private ImageView secCodeIv;
    private TextView expiredDateTv;
    private TextView cardTypeValueTv;
    private ImageView cardTypeValueIv;
    private View cardTypeFl;

    private PaymentFragment paymentFragment;
    /**
     * Created on the first expiry-date tap and then reused, so arguments set by an earlier open
     * stay in place unless a later open replaces them.
     */
    private CreditCardDateFragment dateFragment;
    private CreditCardChooseFragment chooseFragment;

    /**
     * Passed by reference to chooseFragment in setData, so the selected flags read by
     * getChoseCardType are the same entries the chooser works on.
     */
    private List<CardOption> cards = new ArrayList<>();
    private boolean useDefaultTextSize;
    /**
     * Set when the card type is tapped while the number field has focus. It is cleared only by
     * showCardTypeChooser, so it stays set when validateCardNumber returns early for empty,
     * rejected or short input.
     */
    private boolean chooseCardTypePending;

    /**
     * Called after every chooser result that updates the shown card type; may stay null.
     */
    private OnChooseChangedListener chooseChangedListener;

    public CreditCardView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CreditCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CreditCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setPaymentFragment(PaymentFragment fragment) {
        this.paymentFragment = fragment;
    }

    private void initViews() {
        useDefaultTextSize = LanguageUtils.isChinese();

        // Created here rather than on demand so that setData can hand it the cards before it is
        // ever shown.
        chooseFragment = new CreditCardChooseFragment();

        // With attachToRoot true the layout becomes children of this FrameLayout, and the returned
        // view is this view itself.
        View componentsView = LayoutInflater.from(getContext()).inflate(R.layout.layout_credit_card_type, this, true);
        cardNumberEt = componentsView.findViewById(R.id.card_number_et);
        secCodeEt = componentsView.findViewById(R.id.sec_code_et);
        secCodeIv = componentsView.findViewById(R.id.sec_code_iv);
        expiredDateTv = componentsView.findViewById(R.id.date_expired_tv);
        cardTypeFl = componentsView.findViewById(R.id.card_type_fl);
        cardTypeValueTv = componentsView.findViewById(R.id.card_type_value_tv);
        cardTypeValueIv = componentsView.findViewById(R.id.card_type_value_iv);

        TextView cardNumberTv = componentsView.findViewById(R.id.card_number_tv);
        TextView secCodeTv = componentsView.findViewById(R.id.sec_code_tv);
        TextView cardExpiredTv = componentsView.findViewById(R.id.card_expired_tv);
        TextView cardTypeTv = componentsView.findViewById(R.id.card_type_tv);

        // smaller text sizes when the language is not Chinese
        if (!useDefaultTextSize) {
            cardNumberTv.setTextSize(12);
            secCodeTv.setTextSize(12);
            cardExpiredTv.setTextSize(12);
            cardTypeTv.setTextSize(12);

            secCodeEt.setTextSize(12);
            expiredDateTv.setTextSize(12);
            cardNumberEt.setTextSize(12);
            cardTypeValueTv.setTextSize(12);

            // The hint gets its own 10dip span so it stays smaller than the 12sp text typed over
            // it.
            SpannableString hint = new SpannableString(ResourceUtil.getString(R.string.payment_fill_sec_code));
            hint.setSpan(new AbsoluteSizeSpan(10, true), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            secCodeEt.setHint(hint);
        }


        secCodeIv.setOnClickListener(this);
        expiredDateTv.setOnClickListener(this);
        cardNumberEt.setOnFocusChangeListener(this);
        secCodeEt.setOnFocusChangeListener(this);
        cardTypeFl.setOnClickListener(this);

        // A one-element array lets the anonymous watcher store the text as it was before the edit,
        // because a captured local must be effectively final. afterTextChanged compares against it
        // to detect a deleted space.
        final String[] previousText = new String[1];
        cardNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText[0] = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int cursor = cardNumberEt.getSelectionEnd();
                String text = s.toString();
                int length = text.length();
                text = formatCardNumber(text);
                // Compares the edited length with the regrouped length. For example, typing a
                // fifth digit into "1234" gives "12345" (5 chars), which regroups to "1234 5" (6
                // chars), so the cursor moves from 5 to 6.
                if (length == text.length() + 2) {
                    // spaces were removed by formatting, move the cursor left
                    cursor--;
                } else if (length < text.length()) {
                    // a space was inserted by formatting, move the cursor right
                    cursor++;
                    // Example: backspacing the space in "1234 5" leaves "12345" with the cursor at
                    // 4. It regroups to six characters, the same length as before, so the cursor
                    // becomes 5. delete(3, 5) then removes "4 ", giving "1235" with the cursor at
                    // 3.
                    if (text.length() == previousText[0].length()) {
                        // a space was deleted: also delete the digit before it
                        StringBuilder builder = new StringBuilder(text);
                        builder.delete(cursor - 2, cursor);
                        text = builder.toString();
                        cursor -= 2;
                        // reformat it
                        text = formatCardNumber(text);
                    }
                }

                // Keeps the cursor inside the new text, since setSelection rejects positions
                // outside it.
                if (cursor > text.length()) {
                    cursor = text.length();
                }
                if (cursor < 0) {
                    cursor = 0;
                }
                // Detaching the watcher around setText stops the reformatted text from re-entering
                // afterTextChanged in an endless loop.
                cardNumberEt.removeTextChangedListener(this);
                cardNumberEt.setText(text);
                cardNumberEt.setSelection(cursor);
                cardNumberEt.addTextChangedListener(this);
            }
        });
    }

    /**
     * Formats the card number in blocks of 4, in the format "1234 1234 1234 1234 12".
     *
     * @param number the card number
     * @return formatted card number
     */
    private String formatCardNumber(String number) {
        String digitsOnlyUserInput = number.replace(" ", "");
        StringBuilder spacedNumber = new StringBuilder(digitsOnlyUserInput);

        // The step of 5 accounts for the space just inserted. For "1234567890", a space goes in at
        // 4 (length 11), then at 9, giving "1234 5678 90". Exactly 4 or 8 digits get no trailing
        // space, because i must stay below the length.
        for (int i = 4; i < spacedNumber.length(); i += 5 ) {
            spacedNumber.insert(i, ' ');
        }
        return spacedNumber.toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached, which is when the two @Subscribe
        // handlers below receive date and card-type events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the same list the chooser gets, so a selection made in the chooser shows up here. A
     * null list makes getChoseCardType return null.
     */
    public void setData(List<CardOption> cards) {
        this.cards = cards;
        chooseFragment.setCards(cards);
    }

    public List<CardOption> getData () {
        return cards;
    }

    /**
     * Returns the entity of the first option flagged as selected. It returns null when the list is
     * null or nothing is selected, and buildPreAuthRequest treats null as "no type chosen".
     */
    public PayParams.Ipaylinks.CardListEntity getChoseCardType() {
        if (cards == null) {
            return null;
        }

        for (CardOption card : cards) {
            if (card.selected) {
                return card.cardEntity;
            }
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.sec_code_iv: {
            CreditCardSecCodeDialogFragment cardSecCodeDialogDialogFragment = new CreditCardSecCodeDialogFragment();
            // Blurs the screen behind the fragment currently selected in the activity held by
            // App.mCurrentActivity.
            cardSecCodeDialogDialogFragment.blurBackground(App.mCurrentActivity.getSelectedFragment());
            cardSecCodeDialogDialogFragment.showDialog();
            break;
        }


        case R.id.date_expired_tv: {
            // Clearing focus first runs the card number's focus-loss validation before the date
            // picker appears.
            if (cardNumberEt.hasFocus()) {
                cardNumberEt.clearFocus();
            }
            if (dateFragment == null) {
                dateFragment = new CreditCardDateFragment();
            }
            // Prefills the picker from the current "MM/YYYY" text, so "05/YYYY" passes {5, year}
            // as extra_month_year. A part that will not parse is caught, and the picker opens
            // without new arguments.
            try {
                String expiredDate = expiredDateTv.getText().toString();
                if (expiredDate.contains("/")) {
                    String[] dateParts = expiredDate.split("/");
                    int month = Integer.parseInt(dateParts[0]);
                    int year = Integer.parseInt(dateParts[1]);

                    Bundle arguments = new Bundle();
                    arguments.putIntArray("extra_month_year", new int[] {month, year});
                    dateFragment.setArguments(arguments);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dateFragment.show(App.mCurrentActivity.getSupportFragmentManager());

            trackEvent("foreignCurrency_expiryDate");
            break;
        }


        case R.id.card_type_fl: {
            // Opening the chooser is deferred here. Clearing focus fires onFocusChange, and its
            // validateCardNumber opens the chooser once the number has been checked.
            if (cardNumberEt.hasFocus()) {
                chooseCardTypePending = true;
                cardNumberEt.clearFocus();
            } else {
                showCardTypeChooser();
            }
            break;
        }
        }
    }

    private void showCardTypeChooser() {
        chooseFragment.show(App.mCurrentActivity.getSupportFragmentManager());
        chooseCardTypePending = false;
        trackEvent("foreignCurrency_chooseCardType");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reacts only while the view is visible, so focus moves inside a hidden form raise no
        // toasts and no validation.
        if (v instanceof EditText && getVisibility() == VISIBLE) {
            EditText et = (EditText) v;
            et.setHintTextColor(ResourceUtil.getColor(hasFocus ? R.color.text_color_BEC8DC : R.color.text_color_FF7800));
            // Resetting the text colour on every focus change undoes the orange error colour that
            // showError sets on the number and code fields.
            et.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));

            if (!hasFocus) {
                checkEmpty(et);
                if (et == cardNumberEt) {
                    validateCardNumber();
                }
            }

            if (hasFocus) {
                if (et == cardNumberEt) {
                    trackEvent("foreignCurrency_cardNO");
                } else if (et == secCodeEt) {
                    trackEvent("foreignCurrency_CVV");
                }
            }
        }
    }

    /**
     * Runs when the number field loses focus. Empty input returns quietly, since checkEmpty has
     * already warned. A number starting with 62 is cleared and rejected, and fewer than 13 digits
     * goes to showError(3101). Otherwise the chooser is asked to pick a card from the number. In
     * every remaining branch a pending chooser opens. With no match and no existing selection and
     * nothing pending, the user is prompted to pick a type instead.
     */
    private void validateCardNumber() {
        String cardNumber = getCardNumber();
        if (cardNumber.length() < 1) {
            // empty
            return;
        }

        // unionPay
        if (cardNumber.startsWith("62")) {
            cardNumberEt.setHintTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
            cardNumberEt.setText("");
            ToastUtils.showCenteredMessage(ResourceUtil.getString(R.string.payment_not_support_union_card));
            hideCardChooser();
            return;
        }

        // less than 13
        if (cardNumber.length() < 13) {
            showError(3101);
            return;
        }

        // select card as per card number
        if (chooseFragment.selectCardByNumber(cardNumber) == null) {
            if (!chooseFragment.hasSelection()) {
                hideCardChooser();
                if (chooseCardTypePending) {
                    // the card type was tapped while the number had focus, so open the chooser now
                    showCardTypeChooser();
                } else {
                    ToastUtils.showCenteredMessage(ResourceUtil.getString(R.string.payment_choose_card_type));
                    cardTypeValueTv.setHintTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
                }
            } else if (chooseCardTypePending) {
                showCardTypeChooser();
            }
        } else if (chooseCardTypePending) {
            showCardTypeChooser();
        }
    }

    /**
     * Returns the digits as entered, with surrounding whitespace trimmed and the grouping spaces
     * removed.
     */
    private String getCardNumber() {
        return textOf(cardNumberEt).replace(" ", "");
    }

    private void hideCardChooser() {
        chooseFragment.clearSelection();
    }

    /**
     * Returns true when the trimmed text is empty. In that case it shows a message for that field
     * and turns its hint orange; an empty card number also clears the chooser's selection.
     */
    private boolean checkEmpty(TextView tv) {
        String text = textOf(tv);
        boolean isEmpty = TextUtils.isEmpty(text);
        if (isEmpty) {
            if (tv == cardNumberEt) {
                ToastUtils.showCenteredMessage(ResourceUtil.getString(R.string.payment_enter_card_number_tip));
                hideCardChooser();
            } else if (tv == secCodeEt) {
                ToastUtils.showCenteredMessage(getContext().getString(R.string.payment_enter_sec_code_tip));
            } else if (tv == expiredDateTv) {
                ToastUtils.showCenteredMessage(ResourceUtil.getString(R.string.payment_enter_card_expired_date_tip));
            }

            tv.setHintTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
        }

        return isEmpty;
    }

    private String textOf(TextView tv) {
        return tv.getText().toString().trim();
    }

    /**
     * Checks fields in this order: number present, at least 13 digits, card type chosen, security
     * code present and at least 3 characters, expiry present and shaped as "MM/YYYY". It returns
     * null at the first failure after showing its message, so a request is built only when every
     * check passes.
     */
    public IPayLinksPreAuthRequest buildPreAuthRequest(String orderId) {
        if (checkEmpty(cardNumberEt)) {
            return null;
        }

        String cardNumber = getCardNumber();
        if (cardNumber.length() < 13) {
            showError(3101);
            return null;
        }

        if (getChoseCardType() == null) {
            ToastUtils.showCenteredMessage(ResourceUtil.getString(R.string.payment_choose_card_type));
            cardTypeValueTv.setHintTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
            return null;
        }

        if (checkEmpty(secCodeEt)) {
            return null;
        }

        String secCode = textOf(secCodeEt);
        if (secCode.length() < 3) {
            showError(3104);
            return null;
        }

        if (checkEmpty(expiredDateTv)) {
            return null;
        }

        IPayLinksPreAuthRequest request = new IPayLinksPreAuthRequest();

        String cardExpired = textOf(expiredDateTv);
        // Accepts exactly seven characters with the slash at index 2, which is the shape
        // CreditCardDateEvent produces from a month and a four-digit year. Values like "5/YYYY" or
        // "05/YY" are cleared and rejected.
        if (!cardExpired.contains("/") || cardExpired.indexOf("/") != 2 || cardExpired.length() != 7) {
            ToastUtils.showCenteredMessage(ResourceUtil.getString(R.string.payment_date_invalid_tip));
            expiredDateTv.setText("");
            expiredDateTv.setHintTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
            return null;
        }

        // "05/YYYY" gives card month "05" and the four-digit year as the card year, both kept as
        // strings.
        String[] dateParts = cardExpired.split("/");
        request.setCardMonth(dateParts[0]);
        request.setCardYear(dateParts[1]);

        request.setOrderId(orderId);
        request.setCardNumber(cardNumber);
        request.setCardSecurityCode(secCode);
        request.setLang(LanguageUtils.getLanguageCode());

        // getChoseCardType was checked for null above, so the entity's card name is sent as the
        // card type.
        request.setCardType(getChoseCardType().getCardName());

        return request;
    }

    /**
     * Code 3096 marks the expiry field, 3101 the card number and 3104 the security code; any other
     * code does nothing. Code 3101 also clears the chooser's selection.
     */
    public void showError(int errorCode) {
        if (errorCode == 3096) {
            // date
            ToastUtils.showCenteredMessage(ResourceUtil.getString(R.string.payment_date_invalid_tip));
            expiredDateTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
        } else if (errorCode == 3101) {
            // card number
            ToastUtils.showCenteredMessage(ResourceUtil.getString(R.string.payment_card_number_invalid));
            cardNumberEt.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
            hideCardChooser();
        } else if (errorCode == 3104) {
            // sec code
            ToastUtils.showCenteredMessage(ResourceUtil.getString(R.string.payment_card_sec_code_invalid));
            secCodeEt.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
        }
    }

    @Subscribe
    public void CreditCardDateEvent(StringPairEvent event) {
        try {
            int month = Integer.parseInt(event.first);
            expiredDateTv.setText(String.format("%s/%s", month < 10 ? "0" + month : "" + month, event.second));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void chooseCardTypeEvent(CreditCardEvent event) {
        if (event.enabled) {
            trackEvent("foreignCurrency_changeCardType");
        } else {
            cardTypeValueTv.setHintTextColor(ResourceUtil.getColor(R.color.text_color_BEC8DC));
            if (event.callback != null) {
                cardTypeValueTv.setHint("");
                cardTypeValueIv.setImageResource(event.callback.getIconRes());
            } else {
                cardTypeValueTv.setHint(R.string.payment_choose_card_type);
                cardTypeValueIv.setImageBitmap(null);
            }
            if (chooseChangedListener != null) {
                chooseChangedListener.onChooseChanged();
            }
        }
    }

    /**
     * Dismisses only the dialogs that are currently added; any exception raised while dismissing
     * is caught and printed.
     */
    public void dismissDialogs() {
        try {
            if (dateFragment != null && dateFragment.isAdded()) {
                dateFragment.dismiss();
            }
            if (chooseFragment != null && chooseFragment.isAdded()) {
                chooseFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until setPaymentFragment has been called.
     */
    private void trackEvent(String eventAction) {
        if (paymentFragment != null) {
            paymentFragment.trackForeignCurrencyEvent(eventAction);
        }
    }

    public void setChooseChangedListener(OnChooseChangedListener chooseChangedListener) {
        this.chooseChangedListener = chooseChangedListener;
    }

    /**
     * Wraps one card entity with a brand, a display label and an icon, all derived from its card
     * name.
     */
    public static class CardOption {
        public enum CardBrand {
            VISA,
            MasterCard,
            American_Express,
            Diners_Club,
            Discover
        }

        public String rawName;
        public String displayName;
        public String displayLabel;
        public CardBrand brand;
        public boolean selected;

        private int iconRes;
        public PayParams.Ipaylinks.CardListEntity cardEntity;

        public CardOption(PayParams.Ipaylinks.CardListEntity cardEntity) {
            this(cardEntity.getCardName());
            this.cardEntity = cardEntity;
        }

        /**
         * Matches names case-insensitively, so "master" and "MasterCard" both give the MasterCard
         * brand and label. An unmatched name keeps itself as the label, leaves brand null and gets
         * the fallback icon.
         */
        private CardOption(@NonNull String cardName) {
            this.rawName = cardName;
            displayLabel = cardName;

            if ("VISA".equalsIgnoreCase(cardName)) {
                iconRes = R.drawable.new_payment_group_cell_visa;
                brand = CardBrand.VISA;
                displayLabel = "VISA";
            } else if ("mastercard".equalsIgnoreCase(cardName) || "master".equalsIgnoreCase(cardName)) {
                iconRes = R.drawable.new_payment_group_cell_mastercard;
                brand = CardBrand.MasterCard;
                displayLabel = "MasterCard";
            } else if ("american express".equalsIgnoreCase(cardName) || "ae".equalsIgnoreCase(cardName)) {
                iconRes = R.drawable.new_payment_group_cell_american_express;
                brand = CardBrand.American_Express;
                displayLabel = "American Express";
            } else if ("diners club".equalsIgnoreCase(cardName) || "diners".equalsIgnoreCase(cardName)) {
                iconRes = R.drawable.new_payment_group_cell_diners_club;
                brand = CardBrand.Diners_Club;
                displayLabel = "Diners Club";
            } else if ("discover".equalsIgnoreCase(cardName)) {
                iconRes = R.drawable.new_payment_group_cell_discover_card;
                brand = CardBrand.Discover;
                displayLabel = "Discover";
            }

            // iconRes still holds the int default 0 only when no branch above matched.
            if (iconRes == 0) {
                iconRes = R.drawable.img_ipaylinks;
            }
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    public interface OnChooseChangedListener {
        void onChooseChanged();
    }
}
