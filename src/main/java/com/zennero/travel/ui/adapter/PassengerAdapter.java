/*
 * Feeds a RecyclerView with passenger rows whose layout and click handling depend on an integer
 * mode. Modes 0, 3 and 4 show one row per passenger, and mode 1 puts an add-passenger row on top.
 * Mode 2 splits the list into a selected section and a saved section, each under its own header,
 * with the add row between them. getItemCount, getItemViewType and onBindViewHolder must agree on
 * one position map, which mode 2 derives from selectedPassengers and unselectedPassengers. Clicks
 * move passengers between those lists, spend or return a selection quota and report to the
 * UserActionListener, and refreshSelection then rebuilds and redraws.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.Field;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.User;
import com.zennero.travel.share.UserActionListener;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PassengerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Full list in display order for modes 0, 1, 3 and 4; in mode 2 it is the set the two sections
     * are split from, and its size drives the item count when both sections are present.
     */
    private List<Passenger> passengers;
    /**
     * Held by reference to the caller's list: refreshSelection and the delete and select clicks
     * clear and refill it in place. Only the ten-argument constructor sets it.
     */
    private List<Passenger> selectedPassengers;
    /**
     * Saved-section passengers, built by this adapter; refreshSelection treats every passenger not
     * in this list as selected.
     */
    private List<Passenger> unselectedPassengers;
    private UserActionListener listener;
    /**
     * 0, 3 and 4 are plain lists, 1 adds an add row on top, and 2 is the two-section layout. Any
     * other value counts and types rows like a plain list but binds nothing. Only the constructors
     * set it.
     */
    private int mode;
    private Context context;
    private List<Field> fields;
    /**
     * Set only by the field constructor; switches the add row and its empty state to traveller
     * wording.
     */
    private boolean isFieldMode = false;
    /**
     * Compared with card expiry times in milliseconds and passed to canBeSelectBooking; stays 0
     * until setReferenceTime is called.
     */
    private long referenceTime = 0;
    /**
     * Remaining selections while useSelectedCount is true: a select tap needs it above zero and
     * decrements it, and a delete tap increments it.
     */
    private int selectedCount = 0;
    /**
     * Quota used while useSelectedCount is false; at zero, a select tap calls listener.onStop()
     * instead of selecting.
     */
    private int pendingSelectCount= 0;
    /**
     * Chooses which counter guards a select tap; only the selectedCount path also caps the
     * selected section at 10.
     */
    private boolean useSelectedCount = false;
    /**
     * When false, a child (or, for allowBaby, a baby) rejected by canBeSelectBooking raises a
     * listener callback instead of a toast.
     */
    private boolean allowChild = false;
    private boolean allowBaby = false;

    /**
     * Leaves selectedPassengers and unselectedPassengers unset, so it suits modes 0, 1, 3 and 4;
     * mode 2 counting and binding read both lists and need the ten-argument constructor.
     */
    public PassengerAdapter(List<Passenger> passengers, int mode, UserActionListener listener){
        this.passengers = passengers;
        this.mode = mode;
        this.listener = listener;
        User.setDefaultToTop(this.passengers);
        User.setDefaultToTop(this.selectedPassengers);
        User.setDefaultToTop(this.unselectedPassengers);
    }

    /**
     * passengers and selectedPassengers must be assigned before buildUnselectedPassengers runs,
     * since it reads both, and the saved list must exist before all three lists go through
     * User.setDefaultToTop.
     */
    public PassengerAdapter(List<Passenger> passengers, List<Passenger> selectedPassengers, List<Field> fields, int mode, UserActionListener listener, int selectedCount, boolean useSelectedCount, int pendingSelectCount, boolean allowChild, boolean allowBaby) {
        this.passengers = passengers;
        this.selectedPassengers = selectedPassengers;
        this.mode = mode;
        this.fields = fields;
        this.listener = listener;
        this.selectedCount = selectedCount;
        this.useSelectedCount = useSelectedCount;
        this.pendingSelectCount = pendingSelectCount;
        this.allowChild = allowChild;
        this.allowBaby = allowBaby;
        buildUnselectedPassengers();
        User.setDefaultToTop(this.passengers);
        User.setDefaultToTop(this.selectedPassengers);
        User.setDefaultToTop(this.unselectedPassengers);
    }
    public void setReferenceTime(long time){
        this.referenceTime = time;
    }

    /**
     * Delegates to the three-argument constructor, so the selection lists stay unset, then marks
     * field mode.
     */
    public PassengerAdapter(List<Passenger> passengers, List<Field> fields, int mode, UserActionListener listener) {
        this(passengers, mode, listener);
        this.fields = fields;
        this.listener = listener;
        this.isFieldMode = true;
    }
    /**
     * Keeps the order of passengers and matches through List.contains, so Passenger.equals decides
     * membership; a passenger listed twice stays twice unless it is selected.
     */
    private void buildUnselectedPassengers() {
        unselectedPassengers = new ArrayList<>();
        for (Passenger passenger : passengers) {
            if (!selectedPassengers.contains(passenger)) {
                unselectedPassengers.add(passenger);
            }
        }
    }

    // view types: 1 passenger row, 2 section header, 3 add-passenger row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            context = parent.getContext();
            View v = LayoutInflater.from(context).inflate(R.layout
                    .row_order_user, parent, false);
            return new PassengerViewHolder(v);
        } else if (2 == viewType) {
            context = parent.getContext();
            View v = LayoutInflater.from(context).inflate(R.layout
                    .row_selected_header, parent, false);
            return new HeaderPassengerViewHolder(v);
        } else if (3 == viewType) {
            context = parent.getContext();
            View v = LayoutInflater.from(context).inflate(R.layout
                    .row_add_new_user, parent, false);
            return new AddPassengerViewHolder(v);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PassengerViewHolder) {
            // Maps the adapter position to a list index; each mapping mirrors getItemViewType for
            // the same mode.
            switch (mode) {
                case 0:
                case 4:
                case 3:
                    bindPassengerViewHolder(holder, passengers.get(position), position);
                    break;
                case 1:
                    // Position 0 is the add row, so passenger i sits at position i + 1.
                    bindPassengerViewHolder(holder, passengers.get(position - 1), position);
                    break;
                case 2:
                    // Nothing selected: add row at 0 and saved header at 1, so saved passenger i
                    // sits at position i + 2.
                    if (selectedPassengers.size() == 0) {
                        bindPassengerViewHolder(holder, unselectedPassengers.get(position - 2), position);
                    } else if (selectedPassengers.size() >= position) {
                        bindPassengerViewHolder(holder, selectedPassengers.get(position - 1), position);
                    } else if (position > selectedPassengers.size()) {
                        bindPassengerViewHolder(holder, unselectedPassengers.get(position - 3 - selectedPassengers.size()), position);
                    }
                    break;
                default:
                    break;
            }
        } else if (holder instanceof AddPassengerViewHolder) {
            bindAddViewHolder(holder, position);
        } else if (holder instanceof HeaderPassengerViewHolder) {
            bindHeaderViewHolder(holder, position);
        }
    }

    private void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderPassengerViewHolder headerPassengerViewHolder = (HeaderPassengerViewHolder) holder;
        headerPassengerViewHolder.noticeLayout.setVisibility(View.GONE);
        // Position 0 is a header only when something is selected, so it titles the selected
        // section; the header at 1 (nothing selected) or at S + 2 titles the saved passengers.
        if (position == 0) {
            headerPassengerViewHolder.mHeaderTv.setText(R.string.selected_user);
        } else {
            headerPassengerViewHolder.mHeaderTv.setText(R.string.saved_passenger);
        }
    }

    private void bindAddViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddPassengerViewHolder addPassengerViewHolder = (AddPassengerViewHolder) holder;

        // Hidden when the add row is last, which happens when it is the only row or in mode 2 with
        // nothing saved; for example, S = 2 gives a count of 4 with the add row at 3.
        addPassengerViewHolder.divider.setVisibility(position == (getItemCount() - 1) ? View.GONE : View.VISIBLE);
        // The empty-state block shows only when passengers is empty; outside field mode its text
        // keeps the layout's own wording.
        if (passengers.size() == 0) {
            addPassengerViewHolder.mNoResultLayout.setVisibility(View.VISIBLE);
            if (isFieldMode)
                addPassengerViewHolder.noHistoryTv.setText(ResourceUtil.getString(R.string.no_history_travller));
        } else {
            addPassengerViewHolder.mNoResultLayout.setVisibility(View.GONE);
        }
        if (isFieldMode) {
            addPassengerViewHolder.mAddPassengerTv.setText(ResourceUtil.getString(R.string.add_new_traveller));
        }
        addPassengerViewHolder.mAddPassengerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped whenever App.isDoubleRequest(v) reports true; the same guard
                // precedes every listener call here except the long click.
                if (App.isDoubleRequest(v)) return;
                listener.onStart();
            }
        });
        addPassengerViewHolder.noticeLayout.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // Must match getItemViewType and onBindViewHolder: mode 1 adds the add row, and mode 2
        // adds the add row plus one header per non-empty section.
        switch (mode) {
            case 0:
            case 3:
            case 4:
                return passengers.size();
            case 1:
                return passengers.size() + 1;
            case 2:
                // With U the saved size: S = 0 and U = 0 leave only the add row; S = 0 and U = 3
                // give add, header and 3 rows, which is 5.
                if (selectedPassengers.size() == 0) {
                    return unselectedPassengers.size() == 0 ? 1 : unselectedPassengers.size() + 2;
                } else if (unselectedPassengers.size() == 0) {
                    // For example, S = 2 gives a header, 2 rows and the add row, which is 4.
                    return selectedPassengers.size() + 2;
                } else {
                    // Two headers and the add row on top of all passengers; this matches the
                    // layout only while passengers.size() equals S + U, so 2 + 3 passengers give 8
                    // rows.
                    return passengers.size() + 3;
                }
            default:
                return passengers.size();
        }
    }

    /**
     * Holders are recycled, so each case resets the visibility of the icons it uses and replaces
     * listeners. Mode 0 sets neither, and because mode never changes after construction, its rows
     * keep the inflated layout's state.
     */
    public void bindPassengerViewHolder(RecyclerView.ViewHolder holder, final Passenger passenger, final int position) {
        PassengerViewHolder passengerViewHolder = (PassengerViewHolder) holder;

        // Hidden first so that only modes 1 and 2 can show the badge, and only for a default
        // passenger.
        passengerViewHolder.defaultIv.setVisibility(View.GONE);
        switch (mode) {
            case 0:
                break;
            // Display only: this case sets no click listener.
            case 3:
                passengerViewHolder.mDeleteIv.setVisibility(View.GONE);
                passengerViewHolder.mPassengerIv.setVisibility(View.VISIBLE);
                passengerViewHolder.mEditIv.setVisibility(View.GONE);
                passengerViewHolder.mArrowIv.setVisibility(View.GONE);
                break;
            case 1:
                passengerViewHolder.defaultIv.setVisibility(passenger.isDefault() ? View.VISIBLE : View.GONE);
                passengerViewHolder.mDeleteIv.setVisibility(View.GONE);
                passengerViewHolder.mPassengerIv.setVisibility(View.VISIBLE);
                passengerViewHolder.mEditIv.setVisibility(View.GONE);
                passengerViewHolder.mArrowIv.setVisibility(View.VISIBLE);
                passengerViewHolder.mPassengerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (App.isDoubleRequest(v)) return;
                        listener.onStopUser(passenger);
                    }
                });
                // Not guarded by App.isDoubleRequest; returning true consumes the press so no
                // ordinary click follows it.
                passengerViewHolder.mPassengerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.onResumeUser(passenger);
                        return true;
                    }
                });
                break;
            case 2:
                passengerViewHolder.defaultIv.setVisibility(passenger.isDefault() ? View.VISIBLE : View.GONE);
                // Selected rows show the delete icon and drop the row listener, so tapping the row
                // does nothing; saved rows use the row tap to try selecting.
                if (selectedPassengers.contains(passenger)) {
                    passengerViewHolder.mDeleteIv.setVisibility(View.VISIBLE);
                    passengerViewHolder.mPassengerIv.setVisibility(View.GONE);
                    passengerViewHolder.mEditIv.setVisibility(View.VISIBLE);
                    passengerViewHolder.mArrowIv.setVisibility(View.GONE);
                    passengerViewHolder.mPassengerLayout.setOnClickListener(null);
                    passengerViewHolder.mDeleteIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (App.isDoubleRequest(v)) return;
                            // Removing a passenger returns one slot to both counters, since either
                            // may be the one in use.
                            selectedCount++;
                            pendingSelectCount++;
                            selectedPassengers.remove(passenger);
                            unselectedPassengers.add(passenger);
                            // refreshSelection recomputes selectedPassengers as passengers minus
                            // unselectedPassengers and redraws, which moves the row into the saved
                            // section.
                            refreshSelection();
                            listener.onPauseUser(passenger);
                        }
                    });
                } else {
                    passengerViewHolder.mDeleteIv.setVisibility(View.GONE);
                    passengerViewHolder.mPassengerIv.setVisibility(View.VISIBLE);
                    passengerViewHolder.mEditIv.setVisibility(View.VISIBLE);
                    passengerViewHolder.mArrowIv.setVisibility(View.GONE);
                    passengerViewHolder.mPassengerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (App.isDoubleRequest(v)) return;
                            // Bookability is checked against referenceTime, the required fields
                            // and the child and baby flags before any quota is touched.
                            if (passenger.canBeSelectBooking(referenceTime, fields, allowChild, allowBaby)) {
                                if (useSelectedCount) {
                                    LogUtil.debug("PassengerAdapter", "onClick: " + selectedCount);
                                    // With selectedCount at 0 the tap selects nothing and raises
                                    // no quota callback, though onStopUser below still fires.
                                    if (selectedCount > 0) {
                                        // Caps the selected section at 10: with 10 or more already
                                        // selected, onStop() is raised instead.
                                        if (selectedPassengers.size() > 9) {
                                            listener.onStop();
                                        } else {
                                            unselectedPassengers.remove(passenger);
                                            selectedPassengers.add(passenger);
                                            refreshSelection();
                                            selectedCount--;
                                        }
                                    }
                                } else {
                                    LogUtil.debug("PassengerAdapter", "onClick: " + pendingSelectCount);
                                    if (pendingSelectCount > 0) {
                                        unselectedPassengers.remove(passenger);
                                        selectedPassengers.add(passenger);
                                        refreshSelection();
                                        pendingSelectCount--;
                                    } else {
                                        listener.onStop();
                                    }
                                }
                                // Reached for every bookable passenger, whether or not a quota
                                // allowed the selection.
                                listener.onStopUser(passenger);
                            } else {
                                // Child and baby rejections take precedence over the toasts; a
                                // passenger that is both, with neither allowed, only triggers
                                // onResume().
                                if (!allowChild && passenger.isChild()) {
                                    listener.onResume();
                                }else if(!allowBaby && passenger.isBaby()){
                                    listener.onPause();
                                }else{
                                    // Shows the expiry message when the card expires before
                                    // referenceTime, for example an expiry of 1000 ms against a
                                    // referenceTime of 2000 ms; a null expiry falls through to the
                                    // generic message. Both paths then call onStartUser, the same
                                    // callback as the edit icon.
                                    if(passenger.getCardExpiredCalendar() != null && passenger.getCardExpiredCalendar().getTimeInMillis() < referenceTime){
                                        ToastUtils.showMessage(R.string.experiation_title);
                                    }else{
                                        ToastUtils.showMessage(R.string.passenger_not_illegal);
                                    }
                                    listener.onStartUser(passenger);
                                }
                            }
                        }
                    });

                }
                break;
            case 4:
                passengerViewHolder.passportTv.setVisibility(View.GONE);
                passengerViewHolder.mDeleteIv.setVisibility(View.GONE);
                passengerViewHolder.mPassengerIv.setVisibility(View.VISIBLE);
                passengerViewHolder.mEditIv.setVisibility(View.GONE);
                passengerViewHolder.mArrowIv.setVisibility(View.VISIBLE);
                passengerViewHolder.mPassengerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (App.isDoubleRequest(v)) return;
                        listener.onStopUser(passenger);
                    }
                });
                break;
            default:
                break;
        }
        // Only mode 2 makes the edit icon visible, so it is the only mode that gets this listener,
        // unless mode 0's layout already shows the icon.
        if (passengerViewHolder.mEditIv.getVisibility() == View.VISIBLE) {
            passengerViewHolder.mEditIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v)) return;
                    listener.onStartUser(passenger);
                }
            });
        }

        if (passengerViewHolder.mPassengerIv.getVisibility() == View.VISIBLE) {
            passengerViewHolder.mPassengerIv.setImageDrawable(passenger.getAgeTypeDrawable());
        }

        // The country name is used in both branches; the number is masked only when passportTv is
        // visible outside mode 2, and maskString is told whether the card type code is "ID".
        String cardIssueCountry = passenger.getCardIssueType().getName();
        if (passengerViewHolder.passportTv.getVisibility() == View.VISIBLE && mode != 2) {
            String idNo = StringUtils.maskString(passenger.getIdNo(), passenger.getCardIssueType().getCode().equals("ID"));
            passengerViewHolder.passportTv.setText(String.format(App.getContext()
                    .getString(R.string.passport), cardIssueCountry, idNo));
        } else {
            // Mode 2, and any row whose passportTv is hidden, gets the unmasked number; mode 4
            // hides the view but still fills it.
            passengerViewHolder.passportTv.setText(String.format(App.getContext()
                    .getString(R.string.passport), cardIssueCountry, passenger.getIdNo()));
        }


        // Narrows the name to 200 dp when the default badge is showing and allows 260 dp
        // otherwise; ScreenUtil.dpToPx converts the value to pixels.
        passengerViewHolder.mUserNameTv.setMaxWidth(ScreenUtil.dpToPx(passengerViewHolder.defaultIv.getVisibility() == View.VISIBLE? 200.0F: 260.0F));
        //年龄
        passengerViewHolder.mInfoTv.setText(passenger.getAgeTypeText());
        passengerViewHolder.mUserNameTv.setText(passenger.fullName());
        passengerViewHolder.mUserNameTv.invalidate();
    }

    @Override
    public int getItemViewType(int position) {
        // Mode 4 has no case of its own and, like any unknown mode, falls through to the return of
        // 1 below.
        switch (mode) {
            case 0:
            case 3:
                return 1;
            case 1:
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }
            case 2:
                // S = 0: add row at 0, then a saved header at 1 only if something is saved.
                if (selectedPassengers.size() == 0) {
                    if (position == 0) {
                        return 3;
                    } else if (unselectedPassengers.size() > 0 && position == 1) {
                        return 2;
                    } else {
                        return 1;
                    }
                } else if (unselectedPassengers.size() == 0) {
                    if (position == 0) {
                        return 2;
                    } else {
                        if (position == selectedPassengers.size() + 1) {
                            return 3;
                        } else {
                            return 1;
                        }
                    }
                } else {
                    // Both present: header at 0, selected rows at 1 to S, add row at S + 1, saved
                    // header at S + 2, and saved rows from S + 3.
                    if (position == 0) {
                        return 2;
                    } else {
                        if (position == selectedPassengers.size() + 1) {
                            return 3;
                        } else if (position == selectedPassengers.size() + 2) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                }
        }
        return 1;
    }

    /**
     * In mode 2 the saved section is rebuilt from the new list against the current
     * selectedPassengers before refreshSelection recomputes the selected side; pendingSelectCount
     * is left unchanged.
     */
    public void setPassengers(List<Passenger> passengers, int selectedCount) {
        this.passengers = passengers;
        if (mode == 2) {
            buildUnselectedPassengers();
        }
        this.selectedCount = selectedCount;
        refreshSelection();
    }

    /**
     * Makes selectedPassengers every passenger not in unselectedPassengers, in passengers order
     * rather than tap order, so the two lists split passengers as the mode 2 count assumes. The
     * rebuild is skipped when selectedPassengers was never set, as with the shorter constructors.
     * Ends with notifyDataSetChanged, so every visible row rebinds.
     */
    public void refreshSelection() {
        if (selectedPassengers != null) {
            selectedPassengers.clear();
            for (Passenger passenger : passengers) {
                if (!unselectedPassengers.contains(passenger)) {
                    selectedPassengers.add(passenger);
                }
            }
        }
        User.setDefaultToTop(this.passengers);
        User.setDefaultToTop(this.selectedPassengers);
        User.setDefaultToTop(this.unselectedPassengers);
        notifyDataSetChanged();
    }

    /**
     * Passenger row; its fields are package-private so the matching _ViewBinding class in this
     * package can assign and clear them during ButterKnife.bind and unbind.
     */
    public static class PassengerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name_tv)
        TextView mUserNameTv;
        @BindView(R.id.edit_iv)
        ImageView mEditIv;
        @BindView(R.id.user_iv)
        ImageView mPassengerIv;
        @BindView(R.id.arrow_iv)
        ImageView mArrowIv;
        @BindView(R.id.delete_iv)
        ImageView mDeleteIv;
        @BindView(R.id.info_tv)
        TextView mInfoTv;
        @BindView(R.id.passport_tv)
        TextView passportTv;
        @BindView(R.id.user_layout)
        View mPassengerLayout;
        @BindView(R.id.default_iv)
        ImageView defaultIv;

        public PassengerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Add-passenger row, which also holds the empty-state block and the divider below it.
     */
    public static class AddPassengerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_user_tv)
        TextView mAddPassengerTv;
        @BindView(R.id.no_result_layout)
        View mNoResultLayout;
        @BindView(R.id.no_history_contact)
        TextView noHistoryTv;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.notice_layout)
        View noticeLayout;
        @BindView(R.id.notice_tv)
        TextView noticeTv;
        public AddPassengerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Section header row; the adapter sets its title and always hides its notice area.
     */
    public static class HeaderPassengerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_header_tv)
        TextView mHeaderTv;
        @BindView(R.id.notice_layout)
        View noticeLayout;
        @BindView(R.id.notice_tv)
        TextView noticeTv;
        public HeaderPassengerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
