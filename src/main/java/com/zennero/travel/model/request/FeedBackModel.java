/*
 * Feedback request holding the issue type, contact details and URL-encoded issue text, with the
 * member id, platform and app version filled at construction. IssueType links each issue kind to a
 * localized label. getList supplies the kinds in a fixed order and getString gives each label, so
 * a label picked from that list can be mapped back by byString and passed to setIssueType. The
 * string setters skip blank input and keep the previous value.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FeedBackModel extends RequestModel {

    public enum IssueType {
        BOOKING_ISSUE,
        BUG_REPORT,
        ADVICE;

        public String getString() {
            int id = 0;
            switch (this) {
                case BOOKING_ISSUE:
                    id = R.string.booking_issue;
                    break;
                case BUG_REPORT:
                    id = R.string.bug_report;
                    break;
                case ADVICE:
                    id = R.string.advice;
                    break;

            }
            return App.getContext().getString(id);
        }

        public static List<IssueType> getList() {
            List<IssueType> list = new ArrayList<>();
            list.add(BOOKING_ISSUE);
            list.add(BUG_REPORT);
            list.add(ADVICE);
            return list;
        }

        /**
         * Compares against the current locale's labels, checking BOOKING_ISSUE first, so identical
         * labels resolve to the earlier constant. A null or unmatched label gives null.
         */
        public static IssueType byString(String s) {
            if (s == null) {
                return null;
            }
            final String bookingIssue = App.getContext().getString(R.string.booking_issue);
            final String bugReport = App.getContext().getString(R.string.bug_report);
            final String advice = App.getContext().getString(R.string.advice);
            if (s.equals(bookingIssue)) {
                return BOOKING_ISSUE;
            }
            if (s.equals(bugReport)) {
                return BUG_REPORT;
            }
            if (s.equals(advice)) {
                return ADVICE;
            }
            return null;
        }
    }

    private String userId = MemberAccount.getGuid();
    private String platform = "ANDROID";
    private String issueType;
    private String versionName = ApiVersionUtils.getVersionName();
    private String mobile;
    private String email;
    private String issueContent;

    public void setIssueType(IssueType issueType) {
        // Stores the enum name, so BUG_REPORT becomes "BUG_REPORT". A null argument throws
        // NullPointerException.
        this.issueType = issueType.toString();
    }

    public void setIssueContent(String issueContent) {
        if (!StringUtils.isBlank(issueContent)) {
            try {
                // URL-encodes as UTF-8, so "a b?" is stored as "a+b%3F".
                this.issueContent = URLEncoder.encode(issueContent, "UTF-8").replace("\\", "\\\\");
            } catch (UnsupportedEncodingException e) {
                // On failure the field keeps its earlier value.
                e.printStackTrace();
            }
        }
    }

    public void setMobile(String mobile) {
        if (!StringUtils.isBlank(mobile)) {
            this.mobile = mobile;
        }
    }

    public void setEmail(String email) {
        if (!StringUtils.isBlank(email)) {
            this.email = email;
        }
    }
}
