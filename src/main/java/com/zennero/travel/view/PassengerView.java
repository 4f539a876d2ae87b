/*
 * Drives a passenger list inside a BaseFragment. init reads the fragment arguments (preselected
 * passengers, user type, ticket count, form and surprise data), builds the views and adapter, then
 * loads passengers from PassengerCRUDAgent when logged in or from PassengerCache otherwise. Agent
 * callbacks and adapter actions then change the shared passengers and selectedPassengers lists and
 * one quota counter, leftTickets when showTicket is set and maxPassengers otherwise. In user type
 * 2 the submit button checks the adult, child and infant counts and hands the selection to the
 * previous fragment if it implements PassengersCallback. init must run first, because the other
 * methods use the views, adapter and values it sets up.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.agent.PassengerCRUDAgent;
import com.zennero.travel.agent.PassengerCache;
import com.zennero.travel.model.Field;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.SurpriseData;
import com.zennero.travel.model.User;
import com.zennero.travel.model.response.GenerateFormResponse;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.share.UserActionListener;
import com.zennero.travel.ui.adapter.PassengerAdapter;
import com.zennero.travel.ui.fragment.NoticeDialogFragment;
import com.zennero.travel.ui.fragment.PassengerFormFragment;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Implements both the agent's listener and the adapter's UserActionListener, so list data,
 * selection and quota are all changed from this one object.
 */
@Deprecated
public class PassengerView implements PassengerCRUDAgent.PassengerListener, UserActionListener {

    /**
     * The list the adapter shows. Each load replaces it with a new list, filtered by supported
     * cards when a form response is present.
     */
    private List<Passenger> passengers = new ArrayList<>();

    /**
     * Starts from the PASSENGERS argument. Type 2 passes it to the adapter, and submit passes it
     * to the callback.
     */
    private List<Passenger> selectedPassengers = new ArrayList<>();

    /**
     * Created with this object as its listener, so retrieve and delete results come back through
     * the PassengerListener methods below.
     */
    public PassengerCRUDAgent presenter = new PassengerCRUDAgent(this);

    public AnimationProgress loadProgress;

    public PullLoadingLayout refreshLayout;

    public interface PassengersCallback {
        void onPassengersSelected(List<Passenger> selectedPassengers);
    }

    private int userType;

    private PassengerAdapter adapter;

    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;

    private LinearLayout noticeLayout;

    private View titleLayout;

    private Button submitButton;

    private TextView leftTicketText;

    private ArrayList<String> supportCards;

    private List<Field> passengerFields;

    private GenerateFormResponse generateFormResponse;

    private SurpriseData surpriseData;

    private String flightTime;

    private Context context;

    private BaseFragment fragment;

    /**
     * Remaining ticket quota used when showTicket is set. It is read from LEFT_TICKETS and then
     * lowered by the number of preselected passengers.
     */
    private int leftTickets = 0;

    /**
     * Seat cap used when showTicket is not set, lowered by the number of preselected passengers in
     * initViews.
     */
    private int maxPassengers = 9;

    private boolean showTicket = false;

    private boolean supportChild;
    private boolean supportInfant;

    private boolean isCommon = false;

    public void init(View view, boolean isCommon, BaseFragment fragment) {
        context = fragment.getContext();
        this.fragment = fragment;
        this.isCommon = isCommon;

        // getArguments() must not be null here, or these reads throw a NullPointerException.
        List<Passenger> passengers = fragment.getArguments().getParcelableArrayList("PASSENGERS");

        userType =  fragment.getArguments().getInt("USER_TYPE", 0);

        leftTickets = fragment.getArguments().getInt("LEFT_TICKETS");

        showTicket = fragment.getArguments().getBoolean("SHOW_TICKET");

        // Form and surprise data are read only when a PASSENGERS list is given. Without one they
        // stay null, so no card filtering happens and getMaxDate counts from today.
        if (passengers != null) {
            for (Passenger passenger : passengers) {
                selectedPassengers.add(passenger);
            }

            generateFormResponse = fragment.getArguments().getParcelable("GENERATE_FORM_RESPONSE");

            surpriseData = fragment.getArguments().getParcelable("SURPRISE_DATA");
            if (surpriseData != null) {
                // Surprise data, when present, must carry a last flight, or this call throws.
                flightTime = surpriseData.getLastFlight().getFlightTime();
            }

            if (generateFormResponse != null) {
                passengerFields = generateFormResponse.getMajorProduct().getCustomerFields();
                // The cast needs getSupportCards to return an ArrayList at runtime, or it throws a
                // ClassCastException.
                supportCards = (ArrayList<String>) generateFormResponse.getMajorProduct().getSupportCards();

                supportChild = generateFormResponse.getMajorProduct().isSupportChild();
                supportInfant = generateFormResponse.getMajorProduct().isSupportInfant();
            }
        }

        // initViews must come first, because loadPassengers uses the adapter, loadProgress,
        // refreshLayout and recyclerView that it assigns.
        initViews(view);
        loadPassengers();
    }

    public void initViews(View view) {
        LogUtil.debug("PassengerView", "renderView:0 " + leftTickets);

        recyclerView = ((RecyclerView)view.findViewById(R.id.passenger_recycler_view));

        noticeLayout = view.findViewById(R.id.notice_rl);

        loadProgress = view.findViewById(R.id.load_progress);

        titleLayout = view.findViewById(R.id.title_layout);

        refreshLayout = view.findViewById(R.id.refresh_pll);

        submitButton = view.findViewById(R.id.submit_btn);

        leftTicketText = view.findViewById(R.id.left_ticket_tv);

        // The label is formatted before the subtraction. For example, LEFT_TICKETS 5 with 2
        // preselected shows 5 and leaves leftTickets at 3. Without showTicket, maxPassengers goes
        // from 9 to 7.
        if (showTicket) {
            leftTicketText.setVisibility(View.VISIBLE);
            leftTicketText.setText(String.format(App.getContext().getString(R.string.left_ticket2), leftTickets));
            leftTickets -= selectedPassengers.size();
            LogUtil.debug("PassengerView", "renderView:1 " + leftTickets);
        } else {
            leftTicketText.setVisibility(View.GONE);
            maxPassengers -= selectedPassengers.size();
        }

        // Type 2 is the selecting mode: the adapter gets the selection, both quotas and the child
        // and infant support flags, and the title bar and submit button are shown. Other types get
        // the plain adapter.
        if (2 == userType) {
            LogUtil.debug("PassengerView", "renderView: " + leftTickets + " " + showTicket);
            adapter = new PassengerAdapter(
                    passengers, selectedPassengers,
                    passengerFields, userType,
                    this, leftTickets, showTicket, maxPassengers, supportChild, supportInfant);
            titleLayout.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores the click when App.isDoubleRequest reports a repeated tap.
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    if (selectedPassengers.size() == 0) {
                        DialogUtils.showMessage(fragment.getString(R.string.select_passenger), fragment.getFragmentManager());
                    } else {
                        submitPassengers();
                    }
                }
            });
        } else {
            adapter = new PassengerAdapter(passengers, passengerFields, userType, this);
        }

        // Passes the adapter the cutoff computed by getMaxDate.
        adapter.setReferenceTime(getMaxDate());

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnLoadingListener(new PullLoadingLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.retrievePassengers();
            }
        });
        // Pull-to-refresh is enabled only for user type 1, but the listener is registered for
        // every type.
        if (userType == 1) {
            refreshLayout.setRefreshEnable(true);
        } else {
            refreshLayout.setRefreshEnable(false);
        }

        refreshLayout.setListView(recyclerView);
    }

    /**
     * Returns, in epoch milliseconds, midnight of the last flight's departure day (parsed as
     * "yyyy-MM-dd HH:mm"), or of today when there is no surprise data, plus 183 calendar days. A
     * departure at 14:30 is first cut back to 00:00 of that day and then moved 183 days ahead.
     */
    private long getMaxDate() {
        Calendar calendar;

        if (surpriseData != null) {
            calendar = DateUtils.parseCalendar(surpriseData.getLastFlight().getDeptime(), "yyyy-MM-dd HH:mm");
        } else {
            calendar = Calendar.getInstance();
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, 183);

        return calendar.getTimeInMillis();
    }

    private void loadPassengers() {
        // When logged in, shows the loading overlay and asks the presenter to fetch after 1000 ms.
        // The result arrives in onPassengersRetrieved or onPassengerError.
        if (MemberAccount.isLogin()) {
            loadProgress.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
            loadProgress.setVisibility(View.VISIBLE);
            refreshLayout.setIsRefreshing(true);
            presenter.retrievePassengersDelayed(1000L);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            // Copies the shared cache into a new list, so filtering and later adds to passengers
            // do not change PassengerCache. updatePassenger writes to the cache separately.
            passengers = PassengerCache.passengerCache;
            List<Passenger> allPassengers = new ArrayList<>();
            allPassengers.addAll(passengers);
            if (generateFormResponse != null) {
                passengers = filterSupportedPassengers(allPassengers);
            } else {
                passengers = allPassengers;
            }
            // Runs on every copied entry, including those the filter dropped. Only the list was
            // copied, so these are the same objects held in the cache.
            for (Passenger passenger : allPassengers) {
                passenger.fixLangauge();
            }
            adapter.setPassengers(passengers, leftTickets);
        }
    }

    @Override
    public void onPassengerSaved(Passenger passenger) {
    }

    @Override
    public void onPassengersRetrieved(ArrayList<Passenger> passengers) {
        recyclerView.setVisibility(View.VISIBLE);
        loadProgress.setVisibility(View.GONE);
        refreshLayout.setLoading(false);

        this.passengers = passengers;
        List<Passenger> allPassengers = new ArrayList<>();
        allPassengers.addAll(this.passengers);
        if (generateFormResponse != null) {
            this.passengers = filterSupportedPassengers(allPassengers);
        } else {
            this.passengers = allPassengers;
        }

        adapter.setPassengers(this.passengers, leftTickets);
    }

    /**
     * Looks only at the shown, possibly filtered list. The result is passed to the form as
     * HAS_DEFAULT.
     */
    private boolean hasDefaultPassenger() {
        for (int i = 0; passengers != null && i < passengers.size(); i++) {
            if (passengers.get(i).isDefault()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPassengerDeleted(Passenger passenger) {
        removePassenger(passenger);
    }

    @Override
    public void onPassengerError(String message, PassengerCRUDAgent.ErrorType type) {
        recyclerView.setVisibility(View.VISIBLE);
        loadProgress.setVisibility(View.GONE);
        refreshLayout.setLoading(false);
    }

    /**
     * Type 1 adds a new passenger; any other type replaces an existing one, matched by guid in the
     * shown list, in the cache when logged out, and in the selection. Afterwards at most one shown
     * passenger stays marked default.
     */
    public void updatePassenger(int type, User user) {
        Passenger passenger = (Passenger) user;
        if (type != 1) {
            for (int i = 0; i < passengers.size(); i++) {
                if (passengers.get(i).getGuid().equals(passenger.getGuid())) {
                    passengers.set(i, passenger);
                    break;
                }
            }
            if (!MemberAccount.isLogin()) {
                for (int i = 0; i < PassengerCache.passengerCache.size(); i++) {
                    if (PassengerCache.passengerCache.get(i).getGuid().equals(passenger.getGuid())) {
                        PassengerCache.passengerCache.set(i, passenger);
                        break;
                    }
                }
            }
            // contains relies on Passenger.equals, while the replacement below matches by guid. An
            // unselected passenger is added only if the quota allows.
            if (!selectedPassengers.contains(passenger)) {
                addSelectedPassenger(passenger);
            } else {
                for (int i = 0; i < selectedPassengers.size(); i++) {
                    if (selectedPassengers.get(i).getGuid().equals(passenger.getGuid())) {
                        selectedPassengers.set(i, passenger);
                        break;
                    }
                }
            }
        } else {
            // A passenger that isSameContact reports as already present is neither added nor
            // selected.
            if (!Passenger.isSameContact(passengers, passenger)) {
                if (!MemberAccount.isLogin()) {
                    // Logged-out passengers get a random UUID guid, so the guid matches in later
                    // edits can find them in the cache.
                    passenger.setGuid(UUID.randomUUID().toString());
                    PassengerCache.passengerCache.add(passenger);
                }
                passengers.add(passenger);
                addSelectedPassenger(passenger);
            }
        }
        if (passenger.isDefault()) {
            // Only one passenger may be the default one
            for (int i = 0; i < passengers.size(); i++) {
                if (!passengers.get(i).getGuid().equals(passenger.getGuid())) {
                    passengers.get(i).setDefault(false);
                }
            }
        }

        adapter.setPassengers(passengers, leftTickets);
    }

    /**
     * Selects only while the active quota is above zero and uses up one unit. With leftTickets 1,
     * the first call selects and sets it to 0, and a second call does nothing.
     */
    private void addSelectedPassenger(Passenger passenger) {
        if (!showTicket) {
            if (maxPassengers > 0) {
                maxPassengers--;
                selectedPassengers.add(passenger);
            }
        } else {
            if (leftTickets > 0) {
                leftTickets--;
                selectedPassengers.add(passenger);
            }
        }
    }

    /**
     * Removes only the first equal entry from each list and gives back the quota unit of a
     * removed selection.
     */
    public void removePassenger(User user) {
        // Matches with equals, not by guid. The quota unit comes back only when the passenger was
        // found in the selection.
        Passenger passenger = (Passenger) user;
        if (this.selectedPassengers != null) {
            for (int i = 0; i < this.selectedPassengers.size(); i++) {
                if (selectedPassengers.get(i).equals(passenger)) {
                    selectedPassengers.remove(i);
                    if (showTicket) {
                        leftTickets++;
                    } else {
                        maxPassengers++;
                    }
                    break;
                }
            }
        }
        for (int i = 0; i < passengers.size(); i++) {
            if (passengers.get(i).equals(passenger)) {
                passengers.remove(i);
                break;
            }
        }
        adapter.setPassengers(passengers, leftTickets);
    }

    /**
     * Keeps passengers whose isSupportBooking accepts the product's support cards.
     * generateFormResponse must be non-null, which every caller checks first.
     */
    private List<Passenger> filterSupportedPassengers(List<Passenger> allPassengers) {
        List<Passenger> filterPassengers = new ArrayList<>();
        for (Passenger passenger : allPassengers) {
            if (passenger.isSupportBooking(generateFormResponse.getMajorProduct().getSupportCards())) {
                filterPassengers.add(passenger);
            }
        }
        return filterPassengers;
    }

    /**
     * formType 1 opens an empty add form (from onStart) and 2 opens an edit form for the given
     * passenger. The passengerFields cast needs an ArrayList or null, and SUPPORT_CARD is sent
     * only when there is a form response.
     */
    private void openPassengerForm(int formType, Passenger passenger) {
        PassengerFormFragment fragment = new PassengerFormFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean("HAS_DEFAULT", hasDefaultPassenger());
        arguments.putParcelable("SELECTED_PASSENGER", passenger);
        arguments.putInt("FORM_TYPE", formType);
        arguments.putBoolean("IS_COMMON", isCommon);

        arguments.putParcelable("SURPRISE_DATA", surpriseData);
        arguments.putParcelableArrayList("PASSENGER_FIELDS", (ArrayList<? extends Parcelable>) passengerFields);

        if (generateFormResponse != null) {
            arguments.putStringArrayList("SUPPORT_CARD", supportCards);
        }

        fragment.setArguments(arguments);
        this.fragment.activity.addFragmentView(fragment);
    }

    @Override
    public void onStartUser(User user) {
        openPassengerForm(2, (Passenger) user);
    }

    @Override
    public void onStopUser(final User user) {
        if (1 == userType) {
            openPassengerForm(2, (Passenger) user);
        }

        if (showTicket) {
            if (leftTickets > 0) {
                leftTickets--;
            } else {
                showMessage(App.getContext().getString(R.string.no_ticket));
            }
        } else {
            if (maxPassengers > 0) {
                maxPassengers--;
            }
        }
    }

    @Override
    public void onPauseUser(User user) {
        if (showTicket) {
            leftTickets++;
        } else {
            maxPassengers++;
        }
    }

    @Override
    public void onResumeUser(final User user) {
        recyclerView.invalidate();
        DialogUtils.showNoticeById(R.drawable.img_icon_info,
                R.string.delete_passenger, R.string.Yes, R.string.No, fragment,
                new NoticeDialogFragment.NoticeListener() {
                    @Override
                    public void onOkClick() {
                        presenter.deletePassenger((Passenger) user);
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onDialogDismissed() {

                    }
                });
    }

    @Override
    public void onStart() {
        openPassengerForm(1, null);
    }

    @Override
    public void onStop() {
        showMessage(App.getContext().getString(R.string.no_ticket2));
    }

    @Override
    public void onPause() {
        showMessage(App.getContext().getString(R.string.not_support_infant));
    }

    @Override
    public void onResume() {
        showMessage(App.getContext().getString(R.string.not_support_child));
    }

    /**
     * Counts selected passengers by the type strings Adult, Child and Infant. It shows the first
     * validation error in a Snackbar, which is skipped if the fragment has no view. Otherwise it
     * hands the selection back and leaves. If the previous fragment is not a PassengersCallback,
     * nothing happens.
     */
    private void submitPassengers() {
        int adultCount = Passenger.getPassengerCount("Adult", selectedPassengers);
        int childCount = Passenger.getPassengerCount("Child", selectedPassengers);
        int infantCount = Passenger.getPassengerCount("Infant", selectedPassengers);

        String message = validatePassengerCount(adultCount, childCount, infantCount);
        if (!TextUtils.isEmpty(message)) {
            if (null == fragment.getView()) {
                return;
            }
            Snackbar.make(fragment.getView(), message, Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (fragment.getPreviousFragment() instanceof PassengersCallback) {
            ((PassengersCallback) fragment.getPreviousFragment()).onPassengersSelected(selectedPassengers);
            fragment.goBack();
        }
    }

    @Nullable
    private String validatePassengerCount(int adultCount, int childCount, int infantCount) {
        if (childCount > 0) {
            if (!generateFormResponse.getMajorProduct().isSupportChild()) {
                return getFragmentString(R.string.error_child_not_provide);
            }

            if (adultCount == 0) {
                return getFragmentString(R.string.error_child_no_adult);
            }
        }

        if (infantCount > 0) {
            if (!generateFormResponse.getMajorProduct().isSupportInfant()) {
                return getFragmentString(R.string.error_infant_not_provide);
            }

            if (adultCount == 0) {
                return getFragmentString(R.string.error_infant_no_adult);
            }
        }

        // Allows at most two children per adult.
        if (childCount > adultCount * 2) {
            return getFragmentString(R.string.error_child_exceeds_limit);
        }

        if (infantCount > adultCount) {
            return getFragmentString(R.string.error_infant_exceeds_limit);
        }

        // The combined child and infant cap reuses the infant-limit message.
        if (childCount + infantCount > adultCount * 2) {
            return getFragmentString(R.string.error_infant_exceeds_limit);
        }

        // The 9-passenger cap applies only when the product has price verification, and " 9" is
        // appended to the message.
        if (generateFormResponse.getMajorProduct().getPriceVerification() != null
                && selectedPassengers.size() > 9) {
            return getFragmentString(R.string.error_passenger_limit_seat) + " 9";
        }

        return null;
    }

    private String getFragmentString(int resId) {
        return fragment.getString(resId);
    }

    private void showMessage(String msg) {
        // The listener's callbacks are empty, so the dialog only informs the user.
        DialogUtils.showMessageWithListener(msg,
                fragment.getFragmentManager(),
                new NoticeDialogFragment.NoticeListener() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onDialogDismissed() {

                    }
                });

        // The no-arg Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one. DialogUtils.dismissNotice is called 5000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissNotice();
            }
        }, 5000);
    }
}
