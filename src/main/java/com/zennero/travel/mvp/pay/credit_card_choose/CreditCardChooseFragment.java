/*
 * Shows a bottom sheet listing card options as rows, keeps at most one marked as selected, and
 * reports selection changes over EventBus. Callers pass the list through setCards, and
 * createContentView binds the container and calls refreshView, which reuses the existing rows when
 * the count still matches and rebuilds them otherwise. A row tap or selectCardByNumber goes
 * through selectCard, which clears every selected flag, marks one card, redraws, posts a
 * CreditCardEvent carrying that card and dismisses the sheet if it is attached. The cards list and
 * its selected flags are the state all methods share.
 */
package com.zennero.travel.mvp.pay.credit_card_choose;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.event.CreditCardEvent;
import com.zennero.travel.mvp.pay.payment.CreditCardView;
import com.zennero.travel.ui.fragment.BottomSlideFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreditCardChooseFragment extends BottomSlideFragment implements View.OnClickListener {

    @BindView(R.id.credit_card_type_container) LinearLayout mCreditCardTypeContainer;

    // Card number prefixes identifying each brand
    private final int[] visaPrefixes       = {4};
    private final int[] masterCardPrefixes = {51, 52, 53, 54};
    private final int[] amexPrefixes       = {34, 37};
    private final int[] dinersPrefixes     = {300, 301, 302, 303, 304, 305, 36};
    private final int[] discoverPrefixes   = {6011, 644, 645, 646, 647, 648, 649, 65};
    /**
     * Rows must be these exact field arrays, because getCardTypeForPrefixes maps a row to a brand
     * by reference, not by content.
     */
    private final int[][] prefixTable = {
            visaPrefixes,
            masterCardPrefixes,
            amexPrefixes,
            dinersPrefixes,
            discoverPrefixes
    };

    /**
     * Each row's tag holds an element of this list, so the list order fixes the row order.
     */
    private List<CreditCardView.CardOption> cards = new ArrayList<>();

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_choose_credit_card, container, false);
        ButterKnife.bind(this, contentView);
        refreshView();
        return contentView;
    }

    /**
     * Only stores the list; rows are redrawn on the next refreshView, or when the view is first
     * created if it does not exist yet.
     */
    public void setCards(List<CreditCardView.CardOption> cards) {
        this.cards = cards;
    }

    /**
     * Drops every row and inflates one row per card, tagging each with its option so onClick can
     * find it.
     */
    private void rebuildCardViews() {
        mCreditCardTypeContainer.removeAllViews();
        if (cards == null) {
            return;
        }
        int len = cards.size();
        for (int i = 0; i < len; i++) {
            View card = LayoutInflater.from(getContext()).inflate(R.layout.item_credit_card_type, null);
            bindCardView(i, len, card);
            card.setOnClickListener(this);
            card.setTag(cards.get(i));
            mCreditCardTypeContainer.addView(card);
        }
    }

    /**
     * Rebuilds when the list is null or empty or the row count differs (for example 3 rows for 4
     * cards); otherwise it rebinds the rows in place and refreshes their tags.
     */
    private void refreshCardViews() {
        if (cards == null || mCreditCardTypeContainer.getChildCount() != cards.size() || cards.size() == 0) {
            rebuildCardViews();
            return;
        }
        int len = mCreditCardTypeContainer.getChildCount();
        for (int i = 0; i < len; i++) {
            bindCardView(i, len, mCreditCardTypeContainer.getChildAt(i));
            mCreditCardTypeContainer.getChildAt(i).setTag(cards.get(i));
        }
    }

    private void bindCardView(int i, int len, View card) {
        ImageView iconIv = card.findViewById(R.id.icon_iv);
        ImageView checkIv = card.findViewById(R.id.check_iv);
        TextView nameTv = card.findViewById(R.id.name_tv);
        TextView descTv = card.findViewById(R.id.desc_tv);
        // The divider is hidden on the last row only; INVISIBLE keeps its space, so every row has
        // the same height.
        card.findViewById(R.id.divider_v).setVisibility(i == len - 1 ? View.INVISIBLE : View.VISIBLE);
        iconIv.setImageResource(cards.get(i).getIconRes());
        nameTv.setText(cards.get(i).displayLabel);
        descTv.setText(cards.get(i).displayName);
        checkIv.setImageResource(cards.get(i).selected ? R.drawable.setting_check : R.drawable.img_uncheck_gray);
        // Rows whose displayName is null or empty collapse the description line.
        descTv.setVisibility(TextUtils.isEmpty(cards.get(i).displayName) ? View.GONE : View.VISIBLE);
    }

    public void refreshView() {
        // The container is null until createContentView has bound it, so calls made before then
        // only update the data.
        if (mCreditCardTypeContainer != null) {
            refreshCardViews();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getTag() instanceof CreditCardView.CardOption) {
            selectCard((CreditCardView.CardOption) v.getTag());
            // Posted after selectCard's own event, so listeners first get the chosen card, then a
            // null-card event with the enabled flag set.
            CreditCardEvent event = new CreditCardEvent(null).setEnabled(true);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Picks the brand from the number's leading digits, then selects the first card of that brand,
     * for example "37…" matches amexPrefixes and selects the first American_Express option.
     * Returns null when the number is null, no prefix matches, or no card has that brand.
     */
    public CreditCardView.CardOption selectCardByNumber(String cardNumber) {
        if (cardNumber == null) {
            return null;
        }
        CreditCardView.CardOption.CardBrand cardBrand = null;
        for (int[] prefixes : prefixTable) {
            for (int prefix : prefixes) {
                if (cardNumber.startsWith(prefix + "")) {
                    cardBrand = getCardTypeForPrefixes(prefixes);
                    // The break leaves only the inner loop, so the outer loop still checks the
                    // later rows and the last row that matches wins.
                    break;
                }
            }
        }
        if (cardBrand != null) {
            for (CreditCardView.CardOption cardOption : cards) {
                if (cardOption.brand == cardBrand) {
                    selectCard(cardOption);
                    return cardOption;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for any array that is not one of the five field arrays.
     */
    private CreditCardView.CardOption.CardBrand getCardTypeForPrefixes(int[] prefixes) {
        if (prefixes == visaPrefixes) {
            return CreditCardView.CardOption.CardBrand.VISA;
        }
        if (prefixes == masterCardPrefixes) {
            return CreditCardView.CardOption.CardBrand.MasterCard;
        }
        if (prefixes == amexPrefixes) {
            return CreditCardView.CardOption.CardBrand.American_Express;
        }
        if (prefixes == dinersPrefixes) {
            return CreditCardView.CardOption.CardBrand.Diners_Club;
        }
        if (prefixes == discoverPrefixes) {
            return CreditCardView.CardOption.CardBrand.Discover;
        }
        return null;
    }

    /**
     * Unlike selectCard, this leaves the sheet open and posts an event with a null card.
     */
    public void clearSelection() {
        for (CreditCardView.CardOption cardOption : cards) {
            cardOption.selected = false;
        }
        refreshView();
        EventBus.getDefault().post(new CreditCardEvent(null));
    }

    public boolean hasSelection() {
        for (CreditCardView.CardOption cardOption : cards) {
            if (cardOption.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing all flags first keeps at most one card selected.
     */
    private void selectCard(CreditCardView.CardOption card) {
        for (CreditCardView.CardOption cardOption : cards) {
            cardOption.selected = false;
        }
        card.selected = true;
        refreshView();
        EventBus.getDefault().post(new CreditCardEvent(card));
        // The isAdded check lets selectCardByNumber run while the sheet is not showing without
        // calling dismiss.
        if (isAdded()) {
            dismiss();
        }
    }
}
