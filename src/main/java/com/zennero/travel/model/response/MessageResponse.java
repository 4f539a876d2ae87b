/*
 * Holds a list of messages. Each MessageItem carries display text, an image, ids and several
 * routing fields, and read is its only field with a setter.
 */
package com.zennero.travel.model.response;

import java.util.List;

import com.zennero.travel.model.response.ResponseModel;

public class MessageResponse extends ResponseModel {
    /**
     * getResult returns the held list itself, so a setRead on an element is seen by every holder
     * of that list.
     */
    private List<MessageResponse.MessageItem> result;

    public List<MessageResponse.MessageItem> getResult() {
        return result;
    }

    public static class MessageItem {
        private boolean read;
        private String title;
        private String content;
        private String dateStr;
        private String image;
        /**
         * link and jump are booleans kept apart from the jumpType string. This class does not tie
         * them together, so a caller may see link true with any jumpType.
         */
        private boolean link;
        private String jumpValue;
        private boolean jump;
        private String type;
        private String comboOrderId;
        private String messageId;
        private String jumpType;
        private String jumpParam;

        public boolean isRead() {
            return read;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDateStr() {
            return dateStr;
        }

        public String getImage() {
            return image;
        }

        public boolean isLink() {
            return link;
        }

        public String getJumpValue() {
            return jumpValue;
        }

        public boolean isJump() {
            return jump;
        }

        public String getType() {
            return type;
        }

        public String getComboOrderId() {
            return comboOrderId;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpParam() {
            return jumpParam;
        }

        /**
         * Sets the flag on this object only; nothing in this class sends the change anywhere.
         */
        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
