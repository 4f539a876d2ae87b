/*
 * Caps the text length of one or more EditTexts by undoing any change that pushes a field past
 * maxLength. Each field gets a TextWatcher. beforeTextChanged and onTextChanged maintain
 * lastValidText, a single snapshot shared by all fields, and an overflowing change is replaced by
 * that snapshot. The limit starts at 0 and the limiter starts disabled. setMaxLength must
 * therefore come before enable, or enable empties every field.
 */
package com.zennero.base.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class InputLimiter {

    private boolean enabled;
    private int maxLength;
    private String lastValidText;
    private EditText[] editTexts;

    public InputLimiter (EditText... editTexts) {
        this.editTexts = editTexts;
        if (this.editTexts != null) {
            for (final EditText editText : this.editTexts) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        if (enabled && s.length() <= maxLength) {
                            lastValidText = s.toString();
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        if (!enabled) {
                            return;
                        }

                        // Text within the limit, taken just before each change, is the snapshot
                        // restored on overflow.
                        if (s.length() == maxLength) {
                            lastValidText = s.toString();
                        } else if (s.length() > maxLength) {

                            // The cursor goes one place left of where the overflowing change left
                            // it, clamped to the restored text. For example, with maxLength 5,
                            // typing f after abcde puts the cursor at 6, and restoring abcde
                            // places it at 5. The restoring setText fires the watcher again, but
                            // the snapshot fits the limit, so nothing repeats.
                            int selectionIndex = editText.getSelectionStart() - 1;
                            editText.setText(lastValidText);
                            editText.setSelection(Math.max(0, Math.min(selectionIndex, editText.getText().length())));
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
    }

    public InputLimiter setMaxLength(int val) {
        maxLength = val;
        return this;
    }

    public void enable() {
        enabled = true;
        if (this.editTexts != null) {
            for (int i = 0; i < this.editTexts.length; i++) {
                EditText editText = this.editTexts[i];
                // Fields at or over the limit are cut to it, and the trimmed text becomes the
                // snapshot.
                if (editText.getText().length() >= maxLength) {
                    editText.setText(editText.getText().toString().substring(0, maxLength));
                    lastValidText = editText.getText().toString();
                }
            }
        }
    }

    public void disable() {
        enabled = false;
    }
}
