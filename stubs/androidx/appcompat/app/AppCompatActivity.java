/*
 * Stand-in for androidx.appcompat's AppCompatActivity (Google's repository is not reachable here):
 * a framework Activity with the support calls the app makes.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class AppCompatActivity extends Activity {

    /** Request codes from here on belong to registerForActivityResult launchers. */
    private static final int LAUNCHER_REQUEST_CODE = 0xA000;

    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(this::finish);
    private final List<ActivityResultCallback<ActivityResult>> resultCallbacks = new ArrayList<>();

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    public boolean onSupportNavigateUp() {
        // This always returns false here, so Up does nothing; the library version navigates to the
        // parent activity and returns true when it does.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && onSupportNavigateUp()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    public ActivityResultLauncher<Intent> registerForActivityResult(ActivityResultContracts.StartActivityForResult contract,
                                                                    ActivityResultCallback<ActivityResult> callback) {
        // Codes count up from 0xA000 in registration order, with no lifecycle check; the library
        // throws if an activity registers after it has started.
        int requestCode = LAUNCHER_REQUEST_CODE + resultCallbacks.size();
        resultCallbacks.add(callback);
        return new ActivityResultLauncher<>(intent -> startActivityForResult(intent, requestCode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = requestCode - LAUNCHER_REQUEST_CODE;
        if (index >= 0 && index < resultCallbacks.size()) {
            resultCallbacks.get(index).onActivityResult(new ActivityResult(resultCode, data));
        }
    }
}
