/*
 * Shows a credit card form with a list of selectable card types and fields for card number,
 * security code and expiry date. The host passes the type list through setData, then calls
 * reloadCardTypes or refreshCardTypes to draw it. Clicking a row makes it the only selected type
 * and notifies the ChooseChangedListener. Text watchers regroup the number in fours and put a
 * slash after the first two expiry digits while keeping the cursor in place. Both watchers share
 * one buffer that holds the text from before each edit. buildPreAuthRequest checks the fields in
 * order and returns either a filled request or null after showing a toast.
 */
package com.zennero.travel.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.DateEvent;
import com.zennero.travel.util.LoadingUtils;
import com.zennero.travel.model.PayParams;
import com.zennero.travel.model.request.IPayLinksPreAuthRequest;
import com.zennero.travel.mvp.pay.credit_card_sec_code_tip.CreditCardSecCodeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreditCardView extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private LinearLayout cardTypeContainer;
    private EditText cardNumberEt;
    private EditText secCodeEt;
    private ImageView secCodeIv;
    private EditText dateExpiredEt;
    /**
     * setData may replace this list with null; rendering and getChoseCardType treat null as an
     * empty selection.
     */
    private List<CardTypeItem> cardTypes = new ArrayList<>();
    private ChooseChangedListener chooseChangedListener;

    public CreditCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CreditCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CreditCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, and it inflates the layout straight into this view.
     */
    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_credit_card_type, this, true);

        cardTypeContainer = layout.findViewById(R.id.credit_card_type_container);
        cardNumberEt = layout.findViewById(R.id.card_number_et);
        secCodeEt = layout.findViewById(R.id.sec_code_et);
        secCodeIv = layout.findViewById(R.id.sec_code_iv);
        dateExpiredEt = layout.findViewById(R.id.date_expired_et);

        TextView cardNumberTv = (TextView) layout.findViewById(R.id.card_number_tv);
        TextView secCodeTv = (TextView) layout.findViewById(R.id.sec_code_tv);
        TextView cardExpiredTv = (TextView) layout.findViewById(R.id.card_expired_tv);


        // Outside Chinese locale, labels and inputs drop to text size 13.
        if (!LoadingUtils.isChinese()) {
            cardNumberTv.setTextSize(13);
            secCodeTv.setTextSize(13);
            cardExpiredTv.setTextSize(13);
            secCodeEt.setTextSize(13);
            dateExpiredEt.setTextSize(13);
            cardNumberEt.setTextSize(13);
        }

        secCodeIv.setOnClickListener(this);

        cardNumberEt.setOnFocusChangeListener(this);
        secCodeEt.setOnFocusChangeListener(this);
        dateExpiredEt.setOnFocusChangeListener(this);

        // A one-element array lets the anonymous watchers write this value. Each watcher fills it
        // in beforeTextChanged just before its own afterTextChanged reads it, so sharing it
        // between the two fields is consistent.
        final String[] lastText = new String[1];
        cardNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText[0] = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cursor position is read before the text is replaced, so it can be moved to
                // match the reformatted text.
                int selectionLength = cardNumberEt.getSelectionEnd();
                String currentContent = editable.toString();
                int editableLength = currentContent.length();

                currentContent = formatCardNumber(currentContent);

                int endLength = currentContent.length();

                // If regrouping made the text two characters shorter, the cursor moves back one.
                // If it made the text longer, a space was inserted ahead of the cursor, so the
                // cursor moves forward one.
                if (editableLength == endLength + 2) {
                    selectionLength--;
                } else if (editableLength < endLength) {
                    selectionLength++;
                    // Example: the text is "1234 5678" and backspace removes the space, giving
                    // "12345678" with the cursor at 4. Regrouping gives back "1234 5678", and the
                    // cursor becomes 5. The length matches the old text, so "4 " is deleted,
                    // leaving "1235678" with the cursor at 3, which regroups to "1235 678".
                    if (endLength == lastText[0].length()) {
                        // A deleted space also removes the digit before the cursor
                        currentContent = new StringBuilder(currentContent).delete(selectionLength - 2, selectionLength).toString();
                        selectionLength -= 2;
                        currentContent = formatCardNumber(currentContent);
                    }
                }

                // Clamping keeps setSelection within the new text after the shifts above.
                if (selectionLength > currentContent.length()) {
                    selectionLength = currentContent.length();
                }

                if (selectionLength < 0) {
                    selectionLength = 0;
                }

                // The watcher is detached during setText; otherwise setText would call
                // afterTextChanged again recursively.
                cardNumberEt.removeTextChangedListener(this);
                cardNumberEt.setText(currentContent);
                cardNumberEt.setSelection(selectionLength);
                cardNumberEt.addTextChangedListener(this);
            }
        });

        dateExpiredEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText[0] = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int selectionStart = dateExpiredEt.getSelectionEnd();
                String currentContent = formatExpiredDate(editable.toString());
                // Example: "12/34" loses its slash, giving "1234" with the cursor at 2. Formatting
                // gives back "12/34", which is the same length. Removing "2/" leaves "134", the
                // cursor moves to 1, and the text reformats to "13/4".
                if (currentContent.length() == lastText[0].length() && lastText[0].length() > 1
                        && lastText[0].contains("/") && !editable.toString().contains("/")) {
                    // A deleted slash also removes the digit before it
                    currentContent = currentContent.replace(lastText[0].charAt(1) + "/", "");
                    selectionStart--;
                    currentContent = formatExpiredDate(currentContent);
                }

                // Example: "1" becomes "12", which formats to "12/". The cursor moves from 2 to 3
                // so it lands after the new slash.
                if (!lastText[0].contains("/") && currentContent.contains("/")) {
                    selectionStart = selectionStart + 1;
                }

                dateExpiredEt.removeTextChangedListener(this);
                dateExpiredEt.setText(currentContent);
                dateExpiredEt.setSelection(selectionStart);
                dateExpiredEt.addTextChangedListener(this);
            }
        });
    }

    /**
     * Strips spaces, then puts a space every fifth position. For example, "123456789" becomes
     * "1234 5678 9". A trailing space never appears, because the loop stops once i reaches the
     * length.
     */
    private String formatCardNumber(String text) {
        StringBuilder sb = new StringBuilder(text.replace(" ", ""));
        for (int i = 4; i < sb.length(); i += 5) {
            sb.insert(i, ' ');
        }
        return sb.toString();
    }

    /**
     * Strips slashes and puts one after the first two characters when there are at least two. For
     * example, "1234" becomes "12/34" and "1" stays "1". The length is not capped here.
     */
    private String formatExpiredDate(String text) {
        StringBuilder sb = new StringBuilder(text.replace("/", ""));
        if (sb.length() >= 2) {
            sb.insert(2, '/');
        }
        return sb.toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister on detach. EventBus rejects registering a
        // class that has no @Subscribe method, and this class has one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds every row from scratch. A null list leaves the container empty.
     */
    private void renderCardTypes() {
        cardTypeContainer.removeAllViews();

        if (cardTypes == null) return;

        int size = cardTypes.size();

        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_credit_card_type, null);
            bindCardTypeItem(i, size, view);

            view.setOnClickListener(this);
            // The tag is what lets onClick tell a card type row apart from the security code icon.
            view.setTag(cardTypes.get(i));

            cardTypeContainer.addView(view);
        }
    }

    private void updateCardTypes() {
        // Existing rows are rebound in place only when their count matches a non-empty list. Any
        // other case falls back to a full rebuild.
        if (cardTypes != null && cardTypeContainer.getChildCount() == cardTypes.size() && cardTypes.size() != 0) {
            int size = cardTypeContainer.getChildCount();
            for (int i = 0; i < size; i++) {
                bindCardTypeItem(i, size, cardTypeContainer.getChildAt(i));
                cardTypeContainer.getChildAt(i).setTag(cardTypes.get(i));
            }
        } else {
            renderCardTypes();
        }
    }

    private void bindCardTypeItem(int position, int size, View cardTypeView) {
        ImageView iconIv = (ImageView) cardTypeView.findViewById(R.id.icon_iv);
        ImageView checkIv = (ImageView) cardTypeView.findViewById(R.id.check_iv);
        TextView nameTv = (TextView) cardTypeView.findViewById(R.id.name_tv);
        TextView descTv = (TextView) cardTypeView.findViewById(R.id.desc_tv);
        View dividerView = cardTypeView.findViewById(R.id.divider_v);

        // Only the last row hides its divider. INVISIBLE keeps the divider's space, so every row
        // has the same height.
        dividerView.setVisibility(position == size - 1 ? INVISIBLE : VISIBLE);

        iconIv.setImageResource(cardTypes.get(position).getIconRes());
        nameTv.setText(cardTypes.get(position).cardName);
        descTv.setText(cardTypes.get(position).description);
        checkIv.setImageResource(cardTypes.get(position).selected ? R.drawable.setting_check : R.drawable.img_uncheck_gray);

        // The description line collapses when the text is null or empty.
        descTv.setVisibility(TextUtils.isEmpty(cardTypes.get(position).description) ? GONE : VISIBLE);
    }

    /**
     * Only the reference is stored, and nothing is redrawn until refreshCardTypes or
     * reloadCardTypes is called.
     */
    public void setData(List<CardTypeItem> cardTypes) {
        this.cardTypes = cardTypes;
    }

    public void refreshCardTypes() {
        updateCardTypes();
    }

    public void reloadCardTypes() {
        renderCardTypes();
    }


    /**
     * Returns the entity of the first selected item. It returns null when the list is null or
     * nothing is selected.
     */
    public PayParams.Ipaylinks.CardListEntity getChoseCardType() {
        if (cardTypes == null) return null;

        for (CardTypeItem cardTypeItem : cardTypes)
            if (cardTypeItem.selected) return cardTypeItem.cardInfo;

        return null;
    }

    @Subscribe
    public void CreditCardDateEvent(DateEvent dateEvent) {

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getTag() instanceof CardTypeItem) {
            CardTypeItem cardTypeItem = (CardTypeItem) view.getTag();
            // Clearing every flag before setting the clicked one keeps at most one type selected.
            for (CardTypeItem item : cardTypes) item.selected = false;
            cardTypeItem.selected = true;

            // The row count is unchanged, so this rebinds the existing rows in place instead of
            // inflating new ones.
            refreshCardTypes();
            if (chooseChangedListener != null) {
                chooseChangedListener.onChooseChanged();
            }
        } else {
            if (view.getId() == R.id.sec_code_iv) {
                CreditCardSecCodeDialogFragment fragment = new CreditCardSecCodeDialogFragment();
                // The security code dialog is hosted by the fragment currently selected in the
                // app's current activity.
                fragment.setHostFragment(App.mCurrentActivity.getSelectedFragment());
                if (!((Object) fragment instanceof Dialog)) {
                    fragment.show();
                } else {
                    VdsAgent.showDialog((Dialog) (Object) fragment);
                }
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus changes are ignored while this view is not visible. Losing focus runs the
        // empty-field check.
        if (view instanceof EditText && getVisibility() == VISIBLE) {
            EditText editText = ((EditText) view);
            editText.setHintTextColor(ResourceUtil.getColor(hasFocus ? R.color.color_BEC8DC : R.color.main_text_color_2));
            editText.setTextColor(ResourceUtil.getColor(R.color.main_text_color));
            if (!hasFocus) {
                validateField(editText);
            }
        }
    }

    /**
     * Returns true when the trimmed text is empty, which means invalid. It also shows a toast
     * naming that field.
     */
    private boolean validateField(EditText editText) {
        boolean inValidated = TextUtils.isEmpty(getFieldText(editText));
        if (inValidated) {
            if (editText == cardNumberEt) {
                ToastUtils.showMessage(getContext().getString(R.string.payment_enter_card_number_tip));
            } else if (editText == secCodeEt) {
                ToastUtils.showMessage(getContext().getString(R.string.payment_enter_sec_code_tip));
            } else if (editText == dateExpiredEt) {
                ToastUtils.showMessage(getContext().getString(R.string.payment_enter_card_expired_date_tip));
            }
            editText.setHintTextColor(ResourceUtil.getColor(R.color.main_text_color_2));
        }

        return inValidated;
    }

    private String getFieldText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Checks run in a fixed order: card number, security code, expiry date, length checks and then
     * card type. The first failure shows its message and returns null.
     */
    public IPayLinksPreAuthRequest buildPreAuthRequest(String source) {
        if (validateField(cardNumberEt)) return null;

        if (validateField(secCodeEt)) return null;

        if (validateField(dateExpiredEt)) return null;

        IPayLinksPreAuthRequest request = new IPayLinksPreAuthRequest();
        request.setOrderId(source);
        // Spaces added by the number watcher are stripped, so "1234 5678 9012 3" counts as 13
        // digits.
        String cardNumber = getFieldText(cardNumberEt).replace(" ", "");
        String securityCode = getFieldText(secCodeEt);
        if (cardNumber.length() < 13) {
            showError(3101);
            return null;
        }

        String expiredDate = getFieldText(dateExpiredEt);

        // Accepts only the MM/YYYY shape: seven characters with the slash at index 2. On failure
        // the field is cleared so the user retypes it.
        if (!expiredDate.contains("/") || expiredDate.indexOf("/") != 2 || expiredDate.length() != 7) {
            ToastUtils.showMessage(ResourceUtil.getString(R.string.payment_date_invalid_tip));
            dateExpiredEt.getText().clear();
            dateExpiredEt.setHintTextColor(ResourceUtil.getColor(R.color.main_text_color_2));
            return null;
        }

        // The part before the slash becomes the month and the part after it becomes the year.
        String[] monthYear = expiredDate.split("/");

        request.setCardMonth(monthYear[0]);
        request.setCardYear(monthYear[1]);
        request.setCardNumber(cardNumber);
        request.setCardSecurityCode(securityCode);
        request.setLang(LoadingUtils.getLanguage());
        PayParams.Ipaylinks.CardListEntity choseCardType = getChoseCardType();
        // The card type is checked last, so a missing selection is reported only after the typed
        // fields pass.
        if (choseCardType == null) {
            ToastUtils.showMessage(ResourceUtil.getString(R.string.payment_choose_card_type));
            return null;
        }
        request.setCardType(choseCardType.getCardName());
        return request;
    }

    /**
     * Maps three codes to a toast and dims the text of the field involved. Any other code does
     * nothing. buildPreAuthRequest uses code 3101 for a card number that is too short.
     */
    public void showError(int errorCode) {
        if (errorCode == 3096) {
            ToastUtils.showMessage(ResourceUtil.getString(R.string.payment_date_invalid_tip));
            dateExpiredEt.setTextColor(ResourceUtil.getColor(R.color.main_text_color_2));
        } else if (errorCode == 3101) {
            ToastUtils.showMessage(ResourceUtil.getString(R.string.payment_card_number_invalid));
            cardNumberEt.setTextColor(ResourceUtil.getColor(R.color.main_text_color_2));
        } else if (errorCode == 3104) {
            ToastUtils.showMessage(ResourceUtil.getString(R.string.payment_card_sec_code_invalid));
            secCodeEt.setTextColor(ResourceUtil.getColor(R.color.main_text_color_2));
        }
    }

    public void setChooseChangedListener(ChooseChangedListener listener) {
        chooseChangedListener = listener;
    }

    public interface ChooseChangedListener {
        void onChooseChanged();
    }

    /**
     * Wraps one card entity for display. onClick changes its selected flag, and that flag drives
     * the check mark.
     */
    public static class CardTypeItem {
        public PayParams.Ipaylinks.CardListEntity cardInfo;
        public String cardName;
        public String description;
        public boolean selected;
        private int iconRes;

        public CardTypeItem(PayParams.Ipaylinks.CardListEntity entity) {
            this(entity.getCardName());
            cardInfo = entity;
        }

        private CardTypeItem(String cardName) {
            this.cardName = cardName;
        }

        /**
         * Matches the card name without regard to case, so "visa" or "Master" pick their icons.
         * Names that do not match fall back to the default icon set on the first line.
         */
        public int getIconRes() {
            iconRes = R.drawable.img_ipaylinks;
            if ("VISA".equalsIgnoreCase(cardName)) {
                iconRes = R.drawable.new_payment_group_cell_visa;
            } else if ("mastercard".equalsIgnoreCase(cardName) || "master".equalsIgnoreCase(cardName)) {
                iconRes = R.drawable.new_payment_group_cell_mastercard;
            } else if ("american express".equalsIgnoreCase(cardName) || "ae".equalsIgnoreCase(cardName)) {
                iconRes = R.drawable.new_payment_group_cell_american_express;
            } else if ("diners club".equalsIgnoreCase(cardName) || "diners".equalsIgnoreCase(cardName)) {
                iconRes = R.drawable.new_payment_group_cell_diners_club;
            } else if ("discover".equalsIgnoreCase(cardName)) {
                iconRes = R.drawable.new_payment_group_cell_discover_card;
            }
            return iconRes;
        }
    }
}
