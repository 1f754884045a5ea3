/*
 * Shared base for the app's screens. onCreate turns on the action bar's up arrow, and
 * onSupportNavigateUp sends that arrow through the normal back handling. The keyboard helpers work
 * on whichever view has focus, or on a given EditText. The message helpers look up
 * R.id.textViewMessage in the current layout and do nothing when the layout lacks it.
 * handleEditTextFocusChange can be attached as a focus listener to empty a field when it gains
 * focus.
 */
package com.example.multibarcode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.multibarcode.functions.Beeps;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void hideVirtualKeyboard() {
        //Hides the virtual keyboard, if open.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showVirtualKeyboard() {
        //Shows the virtual keyboard, if a view has focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput switches the current keyboard state. If the keyboard is already
            // open, this call can close it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Uses the given field's window token, so it works even when no view currently has focus.
     */
    public void hideVirtualKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showMessage(String message) {
        TextView textView = findViewById(R.id.textViewMessage);
        if (textView != null) {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike showMessage, this does not make the view visible. After hideMessage, the text changes
     * but stays hidden, while the error beep still plays.
     */
    public void errorMessage(String message) {
        TextView textView = findViewById(R.id.textViewMessage);
        if (textView != null) {
            textView.setText(message);
        }
        Beeps.beepError();
    }

    /**
     * Empties the text but keeps the current visibility; hideMessage is the one that removes the
     * view from the layout.
     */
    public void clearMessage() {
        TextView textView = findViewById(R.id.textViewMessage);
        if (textView != null) {
            textView.setText("");
        }
    }

    public void hideMessage() {
        TextView textView = findViewById(R.id.textViewMessage);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The signature matches View.OnFocusChangeListener, so subclasses pass
     * this::handleEditTextFocusChange. Losing focus leaves the text as it is, and views that are
     * not EditText are ignored.
     */
    public void handleEditTextFocusChange(View v, boolean hasFocus) {
        if (!(v instanceof EditText)) {
            return;
        }
        if (hasFocus) {
            ((EditText) v).setText("");
        }
    }
}
