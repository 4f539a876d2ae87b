/*
 * A contact list bound onto a fragment's views. bindFragment reads the fragment's arguments, wires
 * up the RecyclerView, the refresh layout and, for user type 2, a submit button, and then loads
 * contacts. Logged-in users get their contacts from ContactCRUDAgent, which reports back through
 * the ContactListener callbacks; guests work on a copy of ContactCache.contactCache. Row actions
 * arrive through the UserActionListener callbacks, which select a contact, open
 * ContactFormFragment to add or edit it, or confirm a delete. updateContact and deleteContact
 * apply changes to the list and refresh the adapter.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.agent.ContactCRUDAgent;
import com.zennero.travel.agent.ContactCache;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Field;
import com.zennero.travel.model.User;
import com.zennero.travel.model.response.GenerateFormResponse;
import com.zennero.travel.mvp.contact.contact_form.ContactFormFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.share.UserActionListener;
import com.zennero.travel.ui.adapter.ContactsAdapter;
import com.zennero.travel.ui.fragment.NoticeDialogFragment;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.FieldValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Deprecated
public class ContactsView implements ContactCRUDAgent.ContactListener, UserActionListener {


    /**
     * Read from the USER_TYPE argument: 1 enables pull-to-refresh and opens the edit form from
     * onStopUser, and 2 shows the title bar and the submit button.
     */
    private int userType;

    /**
     * Replaced whole by onContactsRetrieved and by the guest copy in loadContacts; updateContact
     * and deleteContact edit it in place.
     */
    private List<Contact> contacts = new ArrayList<Contact>();

    private ContactsAdapter adapter;
    /**
     * Created with this view as its listener, so retrieval and deletion results arrive in the
     * ContactListener methods below.
     */
    public ContactCRUDAgent presenter = new ContactCRUDAgent(this);

    public boolean attached = false;

    private BaseFragment fragment;
    private Context context;
    private GenerateFormResponse formResponse;
    private ArrayList<Field> contactFields;
    /**
     * Starts from the SELECTED_CONTACT argument. The user callbacks and updateContact overwrite
     * it, and both the submit button and the form read it.
     */
    private Contact selectedContact;


    /**
     * Implemented by the previous fragment to receive the contact chosen on submit.
     */
    public static interface ContactSelectListener {
        public void onContactSelected(Contact contact);
    }

    @BindView(R.id.contact_recycler_view)
    RecyclerView mContactRecyclerView;
    LinearLayout noticeLayout;
    public AnimationProgress progressView;
    View titleLayout;
    Button submitButton;
    public PullLoadingLayout pullLoadingLayout;

    /**
     * Must be called before the view is otherwise used; the fragment must have arguments, since
     * each key is read from them directly.
     */
    public void bindFragment(View view, BaseFragment fragment) {
        this.attached = true;
        context = fragment.getContext();
        this.fragment = fragment;
        this.userType = fragment.getArguments().getInt("USER_TYPE");
        contactFields = fragment.getArguments().getParcelableArrayList("CONTACT_FIELDS");
        selectedContact = fragment.getArguments()
                .getParcelable("SELECTED_CONTACT");
        formResponse = fragment.getArguments().getParcelable("GENERATE_FORM_RESPONSE");
        initViews(view);
        loadContacts();
    }

    private void initViews(View view) {
        mContactRecyclerView = view.findViewById(R.id.contact_recycler_view);
        noticeLayout = view.findViewById(R.id.notice_rl);
        progressView = view.findViewById(R.id.load_progress);
        titleLayout = view.findViewById(R.id.title_layout);
        pullLoadingLayout = view.findViewById(R.id.refresh_pll);
        submitButton = view.findViewById(R.id.submit_btn);

        if (2 == userType) {
            titleLayout.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Ignores clicks that App.isDoubleRequest reports as repeats.
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    // A submit needs a selection that passes FieldValidator against the contact
                    // fields; only then is the previous fragment notified and the screen closed.
                    if (selectedContact == null) {
                        DialogUtils.showMessage(fragment.getString(R.string.select_contacts), fragment.getFragmentManager());
                    }else if (FieldValidator.validateContact(selectedContact, contactFields)) {
                        if (fragment.getPreviousFragment() instanceof ContactSelectListener) {
                            ((ContactSelectListener) fragment.getPreviousFragment()).onContactSelected(selectedContact);
                        }
                        fragment.goBack();
                    } else {
                        DialogUtils.showMessage(fragment.getString(R.string.contacts_not_illegal), fragment.getFragmentManager());
                    }
                }
            });
        }

        // The adapter gets this view as its UserActionListener, so row events come back to the
        // callbacks below.
        adapter = new ContactsAdapter(contacts, selectedContact, userType, this);
        mContactRecyclerView.setHasFixedSize(true);
        mContactRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mContactRecyclerView.setAdapter(adapter);

        // A pull calls retrieveContacts directly, without the 1000 ms delay used on the first
        // load.
        pullLoadingLayout.setOnLoadingListener(new PullLoadingLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.retrieveContacts();
            }
        });
        if (userType == 1) {
            pullLoadingLayout.setRefreshEnable(true);
        } else {
            pullLoadingLayout.setRefreshEnable(false);
        }
        pullLoadingLayout.setListView(mContactRecyclerView);
    }


    /**
     * Logged-in users wait for the agent while the progress view shows. Guests get a new list
     * holding the cached contacts, so adding or removing rows does not change the cache list;
     * updateContact writes guest changes back separately.
     */
    private void loadContacts() {
        if (MemberAccount.isLogin()) {
            progressView.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
            progressView.setVisibility(View.VISIBLE);
            pullLoadingLayout.setIsRefreshing(true);
            presenter.retrieveContactsDelayed(1000L);
        } else {
            mContactRecyclerView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            contacts = ContactCache.contactCache;
            List<Contact> list = new ArrayList<>();
            list.addAll(contacts); // 复制一份缓存中的联系人
            contacts = list;
            adapter.setContacts(contacts);
        }
    }

    @Override
    public void onContactsRetrieved(List<Contact> contacts) {
        mContactRecyclerView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        pullLoadingLayout.setLoading(false);
        this.contacts = contacts;
        adapter.setContacts(this.contacts);
    }

    @Override
    public void onContactSaved(Contact contact) {

    }

    @Override
    public void onContactDeleted(final Contact contact) {
        // Removes the contact locally once the agent reports the delete.
        deleteContact(contact);
    }

    @Override
    public void onContactError(String message, ContactCRUDAgent.ErrorType errorType) {
        mContactRecyclerView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        pullLoadingLayout.setLoading(false);
    }

    @Override
    public void onStartUser(User user) {
        selectedContact = (Contact) user;
        openContactForm(2);
    }

    @Override
    public void onStopUser(User user) {
        if (2 == userType) {
            selectedContact = (Contact) user;
        } else if (1 == userType) {
            selectedContact = (Contact) user;
            openContactForm(2);
        }
    }

    @Override
    public void onPauseUser(User user) {
        selectedContact = (Contact) user;
    }

    @Override
    public void onResumeUser(final User user) {
        selectedContact = (Contact) user;
        mContactRecyclerView.invalidate();
        DialogUtils.showNoticeById(R.drawable.img_icon_info, R.string.delete_contact, R.string.Yes, R.string.No, fragment, new NoticeDialogFragment.NoticeListener() {
            @Override
            public void onOkClick() {
                presenter.deleteContact((Contact) user);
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
        openContactForm(1);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Packs the form arguments: whether any contact is already default, the selected contact, the
     * form type and the field list. NEED_SHOW_DETAIL is set only when a form response exists and
     * its major product's supported cards do not include ID.
     */
    private void openContactForm(int actionType) {
        final ContactFormFragment formFragment = new ContactFormFragment();
        Bundle args = new Bundle();
        boolean defaultContact = hasDefaultContact();
        args.putBoolean("HAS_DEFAULT", defaultContact);
        args.putParcelable("SELECTED_CONTACT", selectedContact);
        args.putInt("FORM_TYPE", actionType);
        args.putParcelableArrayList("CONTACT_FIELDS", contactFields);
        if (formResponse != null && !formResponse.getMajorProduct().getSupportCards().contains("ID")) {
            args.putBoolean("NEED_SHOW_DETAIL", true);
        }
        formFragment.setArguments(args);
        fragment.activity.addFragmentView(formFragment);
    }

    /**
     * True when any loaded contact is marked default; a null list counts as none.
     */
    private boolean hasDefaultContact() {
        for (int i = 0; contacts != null && i < contacts.size(); i++) {
            if (contacts.get(i).isDefault()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 1 adds the contact unless Contact.isSameContact finds a match, and for guests also
     * gives it a random GUID and a cache entry. Any other type replaces the first equal contact in
     * the list and, for guests, in the cache. A new default clears the default flag on each
     * contact with a different GUID, so every contact in the list needs a GUID here.
     */
    public void updateContact(int actionType, User user) {
        Contact contact = (Contact) user;
        selectedContact = contact;
        if (actionType != 1) {
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).equals(contact)) {
                    contacts.set(i, contact);
                    break;
                }
            }
            if (!MemberAccount.isLogin()) {
                for (int i = 0; i < ContactCache.contactCache.size(); i++) {
                    if (ContactCache.contactCache.get(i).equals(contact)) {
                        ContactCache.contactCache.set(i, contact);
                        break;
                    }
                }
            }
        } else {
            if (!Contact.isSameContact(contacts, contact)) {
                contacts.add(contact);
                if (!MemberAccount.isLogin()) {
                    contact.setGuid(UUID.randomUUID().toString());
                    ContactCache.contactCache.add(contact);
                }
            }
        }
        if (contact.isDefault()) {
            for (int i = 0; i < contacts.size(); i++) {
                if (!contacts.get(i).getGuid().equals(contact.getGuid())) {
                    contacts.get(i).setDefault(false);
                }
            }
        }
        adapter.updateContacts(contacts, selectedContact);
    }

    /**
     * Removes only the first equal contact and leaves ContactCache as it is.
     */
    public void deleteContact(User user) {
        Contact contact = (Contact) user;
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).equals(contact)) {
                contacts.remove(i);
                break;
            }
        }
        adapter.setContacts(contacts);
    }
}
