/*
 * Two lists back the page: cards feeds the swipe adapter and listCards the list adapter.
 * onDualCardsLoaded swaps in both lists and builds the adapters, and the nearby load later appends
 * to those same objects. Each asynchronous answer (main cards, nearby cards, gif, favourite,
 * attitude) checks the destroyed flag that stop(true) sets. Card-mode actions resolve their card
 * through currentCard() and list-mode actions through a bounds-checked position. Both then use
 * shared helpers that need a logged-in member before they call the model.
 */
package com.zennero.travel.mvp.aiRecommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.AiRecommendResultWrapper;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SummaryParam;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.adapter.AiRecommendHorizontalAdapter;
import com.zennero.travel.ui.adapter.AiRecommendHorizontalListAdapter;
import com.zennero.travel.weex.module.NativeModule;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Drives the AI recommendation page: loads the cards through the model, hands both adapters to
 * the view and answers the card actions (share, similar flights, booking, favourite, attitude).
 * Card-mode actions act on the card at the current index, list-mode actions on the tapped row.
 */
public class AiRecommendPresenter implements AiRecommendContract.DualCardsCallback,
        AiRecommendHorizontalAdapter.CardActionListener, AiRecommendHorizontalListAdapter.CardActionListener {

    /**
     * Handed to the view's share dialog, which asks for the picture of the current card.
     */
    public interface PresenterCallback {
        void requestBitmap(NativeModule.BitmapCallback callback);
    }

    private AiRecommendContract.AiRecommendView view;
    private AiRecommendContract.AiRecommendModel model;

    private AiRecommendHorizontalAdapter cardAdapter;
    private AiRecommendHorizontalListAdapter listAdapter;
    /**
     * Start empty so getCardCount() and currentCard() see no cards before the main load;
     * onDualCardsLoaded then replaces them with the model's own lists.
     */
    private List<AiRecommendResultWrapper.AiCardData> cards = new ArrayList<>();
    private List<AiRecommendResultWrapper.AiCardData> listCards = new ArrayList<>();

    /**
     * Set by both outcomes of the main load, even when the view is already destroyed; the nearby
     * load never sets it.
     */
    private boolean loadFinished;
    private boolean destroyed;
    /**
     * Last index stored by onIndexChanged; reapplied to the view after nearby cards are appended
     * so the pager stays on the same card.
     */
    private int currentIndex;

    public AiRecommendPresenter(AiRecommendContract.AiRecommendView view) {
        this.view = view;
        this.model = new AiRecommendModelImpl();
    }

    /**
     * Shows the loading view and starts both card requests. Nearby cards that arrive after the
     * main cards are appended to both lists.
     */
    public void start() {
        // Both requests start here without waiting for each other; nothing in this class orders
        // their answers.
        view.showNoResult();
        model.loadCards(this);
        model.loadNearbyCards(new AiRecommendContract.CardsCallback() {
            @Override
            public void onLoadFailed() {
                // Nearby cards are optional; the main cards stay as they are.
            }

            @Override
            public void onCardsLoaded(List<AiRecommendResultWrapper.AiCardData> cardData) {
                // Nearby cards that answer before the main cards are dropped: cardAdapter is still
                // null then, and onDualCardsLoaded would replace the lists anyway.
                if (destroyed || cardData == null || cardAdapter == null) {
                    return;
                }
                // Appends to the same list objects onDualCardsLoaded gave the adapters, so
                // notifying them is enough to show the new rows.
                cards.addAll(cardData);
                listCards.addAll(cardData);
                cardAdapter.notifyDataSetChanged();
                listAdapter.notifyDataSetChanged();
                view.setCurrentIndex(currentIndex);
            }
        });
    }

    @Override
    public void onDualCardsLoaded(List<AiRecommendResultWrapper.AiCardData> cardData,
                                  List<AiRecommendResultWrapper.AiCardData> listData) {
        // Marked before the destroyed check, so isLoadFinished() turns true even when the answer
        // is thrown away.
        loadFinished = true;
        if (destroyed || view.getContext() == null) {
            return;
        }
        // Takes the model's lists as they are; later appends and mask, favourite or attitude
        // changes all act on these objects.
        cards = cardData;
        listCards = listData;
        // A fresh pair of adapters is built on every successful load, each reporting its actions
        // back to this presenter.
        cardAdapter = new AiRecommendHorizontalAdapter(view.getContext(), cards);
        cardAdapter.setUpdater(this);
        listAdapter = new AiRecommendHorizontalListAdapter(listCards, this);
        view.setAdapters(cardAdapter, listAdapter);
    }

    @Override
    public void onLoadFailed() {
        loadFinished = true;
        if (destroyed) {
            return;
        }
        // The cards keep whatever they held before; only the view switches to showListBlock().
        view.showListBlock();
    }

    public void loadLoadingGif() {
        // The target gets the file only once it is ready; a destroyed presenter, a missing icon
        // view or a null file leave the icon as it is.
        model.loadGif(view.getContext(), new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                ImageView gifView = view.getModeIcon();
                if (destroyed || gifView == null || resource == null) {
                    return;
                }
                // GifDrawable decodes the file; a file it cannot read throws, which is logged and
                // leaves the icon unchanged.
                try {
                    gifView.setImageDrawable(new GifDrawable(resource));
                } catch (Exception e) {
                    LogUtil.error("ai_gif", "" + e.getMessage());
                }
            }
        });
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    /**
     * Returns null when there are no arguments or no outbound date.
     */
    public String getTripDate(Bundle arguments) {
        if (arguments == null) {
            return null;
        }
        return model.getTripDateText(arguments);
    }

    public int getCardCount() {
        return cards == null ? 0 : cards.size();
    }

    public void onIndexChanged(int oldIndex, int newIndex) {
        // oldIndex is ignored and only the new index is kept. onPositionChanged does not update
        // it; it only forwards to the view.
        currentIndex = newIndex;
    }

    /**
     * Hiding keeps loading going; destroying the view cancels the polls and the gif load, and
     * drops every later answer.
     */
    public void stop(boolean destroy) {
        // release() runs after destroyed is set, so an answer still in flight sees the flag;
        // stop(false) changes nothing.
        if (destroy) {
            destroyed = true;
            model.release();
        }
    }

    /**
     * The card pager turns this list as the cards are swiped, so the shown card is always the
     * first.
     */
    private AiRecommendResultWrapper.AiCardData currentCard() {
        // Returns null for a null or empty list, and every card-mode action treats null as nothing
        // to do.
        if (cards == null || cards.isEmpty()) {
            return null;
        }
        return cards.get(0);
    }

    private void notifyCardsChanged() {
        // Either adapter is still null before the main load succeeds, so each is checked on its
        // own.
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    // ---------------------------------- card mode ----------------------------------

    @Override
    public void onShareClick() {
        if (currentCard() != null) {
            // The dialog callback is installed only when a card exists; the picture is drawn
            // later, from whichever card is first when the dialog asks.
            view.setPresenter(new PresenterCallback() {
                @Override
                public void requestBitmap(NativeModule.BitmapCallback callback) {
                    AiRecommendPresenter.this.requestBitmap(callback);
                }
            });
        }
    }

    /**
     * Draws the current card, with its whole detail text, into a bitmap the width of the screen.
     */
    void requestBitmap(NativeModule.BitmapCallback callback) {
        AiRecommendResultWrapper.AiCardData card = currentCard();
        Context context = view.getContext();
        if (card == null || context == null || callback == null) {
            return;
        }
        // Inflated without a parent, so this is a new, detached row, not the one on screen.
        View cardView = LayoutInflater.from(context).inflate(R.layout.row_ai_recommend_horizontal, null);
        // Whatever int getCardIndex returns for this view and card is added to the measured height
        // below.
        int offset = view.getCardIndex(cardView, card);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Exact screen width with unspecified height lets the row take its natural height for that
        // width, so long detail text is not cut off.
        cardView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = cardView.getMeasuredHeight() + offset;
        cardView.layout(0, 0, width, height);
        // Example: width 1080, measured height 1500 and offset 200 give a 1080 by 1700 ARGB_8888
        // bitmap at 4 bytes a pixel, 7,344,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB bitmap starts transparent, so the white fill gives the picture a solid
        // background.
        canvas.drawColor(Color.WHITE);
        cardView.draw(canvas);
        // The callback runs synchronously, on the thread that asked for the bitmap.
        callback.onBitmapReady(bitmap);
    }

    @Override
    public void onPositionChanged(int index) {
        view.setCurrentIndex(index);
    }

    @Override
    public void onSimilarFlightsClick() {
        AiRecommendResultWrapper.AiCardData card = currentCard();
        if (card == null) {
            return;
        }
        // HashMap fixes no key order, so the three fields can appear in any order in the JSON and
        // must be read by name.
        Map<String, String> query = new HashMap<>();
        query.put("sessionId", card.getSessionId());
        query.put("fsk", card.getFsk());
        query.put("resultId", card.getResultId());
        view.showTripDate(new Gson().toJson(query));
    }

    @Override
    public void onBookingClick() {
        openSummary(currentCard());
    }

    @Override
    public void onFavorClick() {
        toggleFavor(currentCard());
    }

    @Override
    public void onAttitudeLike() {
        sendAttitude(currentCard(), AiRecommendResultWrapper.Attitude.LIKE);
    }

    @Override
    public void onAttitudeDislike() {
        sendAttitude(currentCard(), AiRecommendResultWrapper.Attitude.DISLIKE);
    }

    @Override
    public void onAttitudeNormal() {
        sendAttitude(currentCard(), AiRecommendResultWrapper.Attitude.NORMAL);
    }

    /**
     * Attitudes need a member; a guest gets the login dialog instead.
     */
    @Override
    public boolean canToggleAttitude() {
        // A guest gets setClickInterceptor(false) and false, the same flag sendAttitude passes;
        // toggleFavor passes true instead.
        if (!MemberAccount.isLogin()) {
            view.setClickInterceptor(false);
            return false;
        }
        return true;
    }

    /**
     * Shows the whole recommendation text of the current card, bullets as on the card, with its
     * strong words highlighted.
     */
    @Override
    public void onDetailInfoClick() {
        AiRecommendResultWrapper.AiCardData card = currentCard();
        if (card == null || card.getRecommendDetail() == null) {
            return;
        }
        // Example: contents "A", "" and "B" give "• A\n\n• B"; the separator is added only once
        // some text exists, so skipped entries leave no gap.
        String text = "";
        List<String> strongs = new ArrayList<>();
        for (int i = 0; i < card.getRecommendDetail().size(); i++) {
            // TextUtils.isEmpty also catches null, so entries without content are skipped along
            // with their strong words.
            if (TextUtils.isEmpty(card.getRecommendDetail().get(i).getContent())) {
                continue;
            }
            if (!TextUtils.isEmpty(text)) {
                text += "\n\n";
            }
            text += "• " + card.getRecommendDetail().get(i).getContent();
            if (card.getRecommendDetail().get(i).getStrong() != null) {
                // Strong words of all kept entries are gathered in order, with duplicates kept.
                strongs.addAll(card.getRecommendDetail().get(i).getStrong());
            }
        }
        // Called even when every entry was skipped, with an empty text and an empty list.
        view.showIndexTabs(text, strongs);
    }

    @Override
    public void onMaskConfirm() {
        AiRecommendResultWrapper.AiCardData card = currentCard();
        if (card != null) {
            // Clears the mask on the first card, then refreshes both adapters rather than a single
            // row.
            card.setShowMaskBlock(false);
            notifyCardsChanged();
        }
    }

    // ---------------------------------- list mode ----------------------------------

    @Override
    public void onFavorClick(int position) {
        // Positions outside listCards, such as a tap on a row that no longer exists, are ignored.
        if (listCards != null && position >= 0 && position < listCards.size()) {
            toggleFavor(listCards.get(position));
        }
    }

    @Override
    public void onItemClick(int position) {
        if (listCards != null && position >= 0 && position < listCards.size()) {
            openSummary(listCards.get(position));
        }
    }

    @Override
    public void onMaskConfirmClick(int position) {
        if (listCards != null && position >= 0 && position < listCards.size()) {
            listCards.get(position).setShowMaskBlock(false);
            // listAdapter is set here, because a valid position means onDualCardsLoaded has
            // replaced the empty list. Only this row is refreshed, and the card adapter is not
            // told.
            listAdapter.notifyItemChanged(position);
        }
    }

    // ---------------------------------- shared ----------------------------------

    /**
     * Opens the fare summary for the card's flight, with the passenger counts of the saved search.
     */
    private void openSummary(AiRecommendResultWrapper.AiCardData card) {
        if (card == null) {
            return;
        }
        // Adult and child counts come from the saved search, not from the card.
        SearchData searchData = SearchData.getFromSP();
        SummaryParam param = new SummaryParam("aiRecommend", card.getSessionId(), card.getFsk(),
                searchData.getAdult(), searchData.getChild());
        view.showTitle(param.toJson());
    }

    /**
     * A guest gets the login dialog. A member's favourite flips only when the server answers 200.
     */
    private void toggleFavor(final AiRecommendResultWrapper.AiCardData card) {
        if (card == null) {
            return;
        }
        // A guest gets setClickInterceptor(true) and no request is sent.
        if (!MemberAccount.isLogin()) {
            view.setClickInterceptor(true);
            return;
        }
        model.toggleFavor(card, new AiRecommendContract.FavorCallback() {
            @Override
            public void onError(boolean favor) {
                // Only a log line is written; the card keeps its old favourite state.
                LogUtil.error("ai_favor", "fail:" + favor);
            }

            @Override
            public void onSuccess(boolean favor, ResponseModel responseModel) {
                // Applies the favor value from the callback only for result code 200 and while the
                // presenter is alive; any other answer leaves the card unchanged.
                if (destroyed || responseModel == null || responseModel.getResultCode() != 200) {
                    return;
                }
                card.setFavor(favor);
                notifyCardsChanged();
            }
        });
    }

    /**
     * A guest gets the login dialog. The card shows the new attitude once the server answers 200.
     */
    private void sendAttitude(final AiRecommendResultWrapper.AiCardData card, final AiRecommendResultWrapper.Attitude attitude) {
        if (card == null) {
            return;
        }
        if (!MemberAccount.isLogin()) {
            view.setClickInterceptor(false);
            return;
        }
        // The callback's favor argument is not read here; the attitude stored on success is the
        // one that was sent.
        model.sendAttitude(card, attitude, new AiRecommendContract.FavorCallback() {
            @Override
            public void onError(boolean favor) {
                LogUtil.error("ai_attitude", "fail");
            }

            @Override
            public void onSuccess(boolean favor, ResponseModel responseModel) {
                // Same rule as for favourites: anything but a live presenter and result code 200
                // leaves the card's attitude as it was.
                if (destroyed || responseModel == null || responseModel.getResultCode() != 200) {
                    return;
                }
                card.setAttitude(attitude);
                notifyCardsChanged();
            }
        });
    }
}
