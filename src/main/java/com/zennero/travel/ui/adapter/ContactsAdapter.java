/*
 * Feeds a RecyclerView of contacts whose row layout depends on an integer mode that is set only in
 * the constructor. Modes 0, 3 and 4 show one contact row per entry. Mode 1 puts an add-contact row
 * first. Mode 2 builds a picker with a selected section, an add row and a saved-contacts section
 * taken from unselectedContacts. For each mode, getItemCount, getItemViewType and onBindViewHolder
 * must agree on the same position layout, so a change to one needs matching changes in the other
 * two. Taps go to the UserActionListener, and in mode 2 they also move contacts between
 * selectedContact and unselectedContacts and then rebind the whole list.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.User;
import com.zennero.travel.share.UserActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Contact.
 */
public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder; it stays null until the first holder is
     * created.
     */
    private Context context;
    /**
     * The full list. In modes 0, 1, 3 and 4, rows index straight into it. rebuildContactList
     * replaces a null list with an empty one.
     */
    private List<Contact> contacts;

    /**
     * Mode 2's saved section: contacts minus the selected one. rebuildContactList rebuilds it, and
     * the mode 2 row clicks edit it in place.
     */
    private List<Contact> unselectedContacts;

    private final UserActionListener listener;
    /**
     * In mode 2 this contact is shown alone at position 1; null means nothing is selected.
     */
    private Contact selectedContact;
    private int mode;

    public ContactsAdapter(List<Contact> newContacts, Contact selectedContact, int mode, UserActionListener listener) {
        contacts = newContacts;
        this.listener = listener;
        this.selectedContact = selectedContact;
        this.mode = mode;
        // Built in every mode so that refreshItems and the setDefaultToTop calls below always get
        // a list, even though only mode 2 reads it for rows.
        rebuildContactList();
        User.setDefaultToTop(contacts);
        User.setDefaultToTop(unselectedContacts);
    }

    /**
     * With no selection, copies every contact. Otherwise it skips null entries and the entry equal
     * to selectedContact, and points selectedContact at that list entry so the selected row shows
     * the list's instance. Example: contacts [A, B, C] with a selection equal to B gives
     * unselected [A, C], and selectedContact becomes the B from the list. A selection that matches
     * no entry is kept as given.
     */
    public void rebuildContactList() {
        unselectedContacts = new ArrayList<>();
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        if (selectedContact == null) {
            unselectedContacts.addAll(contacts);
        } else {
            for (Contact contact : contacts) {
                if (contact == null) {
                    continue;
                }
                if (!selectedContact.equals(contact)) {
                    unselectedContacts.add(contact);
                } else {
                    selectedContact = contact;
                }
            }
        }
    }

    /**
     * Replaces both the list and the selection. Only mode 2 rebuilds the saved section, because
     * the other modes read contacts directly.
     */
    public void updateContacts(List<Contact> newContacts, Contact selectedContact) {
        this.contacts = newContacts;
        this.selectedContact = selectedContact;
        User.setDefaultToTop(contacts);

        if (mode == 2) {
            rebuildContactList();
        }
        refreshItems();
    }

    /**
     * Like updateContacts but keeps the current selection; in mode 2, rebuildContactList matches
     * it against the new list.
     */
    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        User.setDefaultToTop(this.contacts);
        if (mode == 2) {
            rebuildContactList();
        }
        refreshItems();
    }

    /**
     * Uses a full notifyDataSetChanged because a selection change moves rows between sections and
     * changes the item count.
     */
    private void refreshItems() {
        User.setDefaultToTop(contacts);
        User.setDefaultToTop(unselectedContacts);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout with attachToRoot false and leaves attaching the
        // view to the RecyclerView.
        if (1 == viewType) {
            context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.row_order_user, parent, false);
            return new ContactViewHolder(view);
        }

        if (2 == viewType) {
            context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.row_selected_header, parent, false);
            return new HeaderContactViewHolder(view);
        }

        if (3 == viewType) {
            context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.row_add_new_user, parent, false);
            return new AddContactViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Turns the adapter position into a list index using the same per-mode layout that
        // getItemCount and getItemViewType use.
        if (holder instanceof ContactViewHolder) {
            switch (mode) {
                case 0:
                case 3:
                case 4:
                    bindContactHolder(holder, contacts.get(position), position);
                    break;
                case 1:
                    // Position 0 is the add row in mode 1, so position 3 shows contacts.get(2).
                    bindContactHolder(holder, contacts.get(position - 1), position);
                    break;
                case 2:
                    if (selectedContact == null) {
                        // With no selection, the add row and the header come first, so position 2
                        // shows unselectedContacts.get(0).
                        bindContactHolder(holder, unselectedContacts.get(position - 2), position);
                    } else {
                        // Positions 2 and 3 hold the add row and the saved header, so saved rows
                        // start at 4; for example, position 5 shows unselectedContacts.get(1).
                        if (1 == position) {
                            bindContactHolder(holder, selectedContact, position);
                        } else if (position > 1) {
                            bindContactHolder(holder, unselectedContacts.get(position - 4),
                                    position);
                        }
                    }
                    break;
            }
        } else if (holder instanceof AddContactViewHolder) {
            bindAddContactHolder(holder, position);
        } else if (holder instanceof HeaderContactViewHolder) {
            bindHeaderHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
            case 3:
            case 4:
                return contacts.size();
            case 1:
                return contacts.size() + 1;
            case 2:
                if (selectedContact == null) {
                    // No selection: the add row, plus a header and one row per contact when saved
                    // contacts exist. Three saved contacts give 5 items; none gives only the add
                    // row.
                    return unselectedContacts.size() != 0 ? unselectedContacts.size() + 2 : 1;
                } else {
                    // With a selection, the header, the selected row and the add row make 3; a
                    // second header comes before saved rows, so 2 saved contacts give 6 items.
                    if (unselectedContacts.size() == 0) {
                        return 3;
                    }
                    return unselectedContacts.size() + 4;
                }

            default:
                return contacts.size();
        }
    }

    /**
     * Only mode 2 with a selection puts a header at position 0, so that header gets the
     * selected-user title. The saved-contacts header is at position 1 or 3, and the notice area is
     * always hidden.
     */
    private void bindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderContactViewHolder headerHolder = (HeaderContactViewHolder) holder;
        headerHolder.noticeLayout.setVisibility(View.GONE);
        if (position == 0) {
            headerHolder.mHeaderTv.setText(R.string.selected_user);
        } else {
            headerHolder.mHeaderTv.setText(R.string.saved_contacts);
        }
    }

    private void bindAddContactHolder(RecyclerView.ViewHolder holder, int position) {
        AddContactViewHolder addHolder = (AddContactViewHolder) holder;
        // The divider is hidden when the add row is the last item, as in mode 2 with no saved
        // contacts, where the count is 1 or 3.
        addHolder.divider.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View
                .GONE);
        // The empty-state message depends on the whole contacts list, not on the saved section.
        if (contacts.size() == 0) {
            addHolder.mNoResultLayout.setVisibility(View.VISIBLE);
            addHolder.noHistoryContact.setText(R.string.no_history_contact);
        } else {
            addHolder.mNoResultLayout.setVisibility(View.GONE);
        }
        addHolder.addUserTv.setText(R.string.add_new_contacts);
        addHolder.addUserTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // App.isDoubleRequest drops repeated taps; every click callback in this adapter
                // passes the same check before it calls the listener.
                if (App.isDoubleRequest(v)) {
                    return;
                }
                listener.onStart();
            }
        });

        addHolder.noticeLayout.setVisibility(View.GONE);
    }

    /**
     * Holders are recycled, so each branch sets the visibility of every icon itself. defaultIv is
     * reset first because modes 3 and 4 never set it. Mode 0 matches no case, so only the shared
     * steps after the switch run.
     */
    public void bindContactHolder(RecyclerView.ViewHolder holder, final Contact contact, int position) {
        ContactViewHolder contactHolder = (ContactViewHolder) holder;
        contactHolder.defaultIv.setVisibility(View.GONE);
        switch (mode) {
            case 1:
                contactHolder.defaultIv.setVisibility(contact.isDefault() ? View.VISIBLE : View.GONE);
                contactHolder.mDeleteIv.setVisibility(View.GONE);
                contactHolder.mContactIv.setVisibility(View.VISIBLE);
                contactHolder.mEditIv.setVisibility(View.GONE);
                contactHolder.mArrowIv.setVisibility(View.VISIBLE);
                contactHolder.mContactLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (App.isDoubleRequest(v)) {
                            return;
                        }
                        listener.onStopUser(contact);
                    }
                });

                // Returning true marks the long press as handled, so no click is delivered after
                // it.
                contactHolder.mContactLayout.setOnLongClickListener(new View
                        .OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.onResumeUser(contact);
                        return true;
                    }
                });

                contactHolder.mInfoTv.setText(contact.getMobileHiddenText());
                break;
            case 2:
                contactHolder.defaultIv.setVisibility(contact.isDefault() ? View.VISIBLE : View.GONE);
                // The selected row shows delete in place of the avatar, and its tap listener is
                // removed so a recycled holder does not keep an earlier row's select handler.
                if (selectedContact != null && selectedContact.equals(contact)) {
                    contactHolder.mDeleteIv.setVisibility(View.VISIBLE);
                    contactHolder.mContactIv.setVisibility(View.GONE);
                    contactHolder.mEditIv.setVisibility(View.VISIBLE);
                    contactHolder.mArrowIv.setVisibility(View.GONE);
                    contactHolder.mContactLayout.setOnClickListener(null);

                    contactHolder.mDeleteIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (App.isDoubleRequest(v)) {
                                return;
                            }
                            // Deselecting appends the contact to the saved list and rebinds, which
                            // switches the layout to the no-selection form before the listener is
                            // told.
                            selectedContact = null;
                            unselectedContacts.add(contact);
                            refreshItems();

                            listener.onPauseUser(contact);
                        }
                    });
                } else {
                    contactHolder.mDeleteIv.setVisibility(View.GONE);
                    contactHolder.mContactIv.setVisibility(View.VISIBLE);
                    contactHolder.mEditIv.setVisibility(View.VISIBLE);
                    contactHolder.mArrowIv.setVisibility(View.GONE);
                    contactHolder.mContactLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (App.isDoubleRequest(v)) {
                                return;
                            }
                            // Swaps the selection: the tapped contact leaves the saved list, the
                            // previous selection (if any) is appended to it, and the list is
                            // rebound before listener.onStopUser runs.
                            Contact previousSelected = selectedContact;

                            unselectedContacts.remove(contact);
                            if (previousSelected != null) {
                                unselectedContacts.add(previousSelected);
                            }
                            selectedContact = contact;
                            refreshItems();

                            listener.onStopUser(contact);
                        }
                    });
                }
                // Modes 2 and 4 show getMobileText; modes 1 and 3 show getMobileHiddenText.
                contactHolder.mInfoTv.setText(contact.getMobileText());
                break;
            case 3:
                contactHolder.mDeleteIv.setVisibility(View.GONE);
                contactHolder.mContactIv.setVisibility(View.VISIBLE);
                contactHolder.mEditIv.setVisibility(View.GONE);
                contactHolder.mArrowIv.setVisibility(View.GONE);
                contactHolder.mInfoTv.setText(contact.getMobileHiddenText());
                break;
            case 4:
                contactHolder.mDeleteIv.setVisibility(View.GONE);
                contactHolder.mContactIv.setVisibility(View.VISIBLE);
                contactHolder.mEditIv.setVisibility(View.GONE);
                contactHolder.mArrowIv.setVisibility(View.VISIBLE);
                contactHolder.mContactLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (App.isDoubleRequest(v)) {
                            return;
                        }
                        listener.onStopUser(contact);
                    }
                });
                contactHolder.mInfoTv.setText(contact.getMobileText());
                break;
        }
        // The edit listener is attached only while the edit icon is visible, which the switch
        // above allows only in mode 2.
        if (contactHolder.mEditIv.getVisibility() == View.VISIBLE) {
            contactHolder.mEditIv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    listener.onStartUser(contact);
                }
            });
        }

        // The name's maximum width shrinks from 160dp to 100dp when the default badge is shown,
        // leaving room for the badge on the row.
        contactHolder.mUserNameTv.setMaxWidth(ScreenUtil.dpToPx
                (contactHolder.defaultIv.getVisibility() == View.VISIBLE ? 100f : 160f));
        contactHolder.mUserNameTv.setText(contact.fullName());
        contactHolder.mUserNameTv.invalidate();
        // The passport line is hidden in every mode.
        contactHolder.passportTv.setVisibility(View.GONE);

    }

    @Override
    public int getItemViewType(int position) {
        // Mode 4 and any unlisted mode reach the default and get a contact row.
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
                // 1 = contact row, 2 = section header, 3 = "add new" row
                if (selectedContact == null) {
                    if (position == 0) {
                        return 3;
                    } else if (unselectedContacts.size() > 0 && position == 1) {
                        return 2;
                    } else {
                        return 1;
                    }
                } else {
                    // With a selection: 0 is the header, 1 the selected contact and 2 the add row;
                    // position 3 is the saved header only when saved contacts exist.
                    if (unselectedContacts.size() == 0) {
                        if (position == 0) {
                            return 2;
                        } else if (position == 2) {
                            return 3;
                        } else {
                            return 1;
                        }
                    } else {
                        if (position == 0) {
                            return 2;
                        } else if (position == 2) {
                            return 3;
                        } else if (position == 3) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                }

            default:
                return 1;

        }
    }

    public static class HeaderContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_header_tv) TextView mHeaderTv;

        @BindView(R.id.notice_layout) View noticeLayout;
        @BindView(R.id.notice_tv) TextView noticeTv;

        public HeaderContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The add row: the empty-state block, the add link, a divider and a notice area that the
     * adapter always hides.
     */
    public static class AddContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.no_result_layout) View mNoResultLayout;
        @BindView(R.id.no_history_contact) TextView noHistoryContact;
        @BindView(R.id.add_user_tv) TextView addUserTv;
        @BindView(R.id.divider) View divider;

        @BindView(R.id.notice_layout) View noticeLayout;
        @BindView(R.id.notice_tv) TextView noticeTv;

        public AddContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One contact row. The adapter switches these icons on and off per mode and per selection
     * state.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edit_iv) ImageView mEditIv;
        @BindView(R.id.user_layout) View mContactLayout;
        @BindView(R.id.user_name_tv) TextView mUserNameTv;
        @BindView(R.id.user_iv) ImageView mContactIv;
        @BindView(R.id.arrow_iv) ImageView mArrowIv;
        @BindView(R.id.delete_iv) ImageView mDeleteIv;
        @BindView(R.id.info_tv) TextView mInfoTv;
        @BindView(R.id.passport_tv) TextView passportTv;
        @BindView(R.id.default_iv) ImageView defaultIv;

        public ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
